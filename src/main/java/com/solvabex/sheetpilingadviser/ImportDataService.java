/*
 * Fills the content provider with default manufacturers and sheet pilings from a bundled JSON
 * asset when either table is empty. It runs on the IntentService worker thread: it counts the rows
 * in both tables, and if either count is zero it clears both and re-inserts everything, so the two
 * tables are reloaded together. An intent with any other action is ignored.
 */
package com.solvabex.sheetpilingadviser;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.solvabex.sheetpilingadviser.SpundwandProvider.Manufacturer;
import com.solvabex.sheetpilingadviser.SpundwandProvider.SheetPiling;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ImportDataService extends IntentService {

	private static final String TAG = "ImportDataService";

	/**
	 * The start intent must carry this action, because onHandleIntent does nothing for any other
	 * action.
	 */
	public static final String START_IMPORT_DATA_ACTION = "com.solvabex.sheetpilingadviser.ImportDataService.START_IMPORT_DATA_ACTION";
	public static final String IMPORT_DATA_COMPLETED_ACTION = "com.solvabex.sheetpilingadviser.ImportDataService.IMPORT_DATA_COMPLETED_ACTION";

	public ImportDataService() {
		super(ImportDataService.class.getName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (START_IMPORT_DATA_ACTION.equals(intent.getAction())) {
			Cursor cursor = null, cursor2 = null;
			int manufacturers = 0;
			int sheetpilings = 0;
			try {
				// if fresh install then no data so import
				cursor = getContentResolver().query(
						SpundwandProvider.Manufacturer.CONTENT_URI,
						new String[] { "count(*) AS _count" }, null, null, null);
				cursor2 = getContentResolver().query(
						SpundwandProvider.SheetPiling.CONTENT_URI,
						new String[] { "count(*) AS _count" }, null, null, null);
				// A count query returns one row with the aliased _count column; if no row comes
				// back, the count stays 0 and the import runs.
				if (cursor.moveToFirst())
					manufacturers = cursor.getInt(cursor
							.getColumnIndex("_count"));
				if (cursor2.moveToFirst())
					sheetpilings = cursor2.getInt(cursor2
							.getColumnIndex("_count"));
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (cursor2 != null) {
					cursor2.close();
				}
			}

			Log.d(TAG, "manufacturers in db: " + manufacturers);
			Log.d(TAG, "sheetpilings in db: " + sheetpilings);

			// Both tables are cleared before the insert even if one still has rows, so a state
			// such as 5 manufacturers and 0 sheet pilings ends with only the asset's rows and no
			// duplicates.
			if (manufacturers <= 0 || sheetpilings <= 0) {
				getContentResolver().delete(
						SpundwandProvider.Manufacturer.CONTENT_URI, null, null);
				getContentResolver().delete(
						SpundwandProvider.SheetPiling.CONTENT_URI, null, null);
				
				// Only fields marked with Expose are read from the JSON, and any field without the
				// annotation is skipped.
				Gson gson = new GsonBuilder()
					.excludeFieldsWithoutExposeAnnotation()
					.create();

				// Try-with-resources closes the reader and the stream; an IOException only prints
				// a stack trace and keeps whatever rows were inserted so far.
				try (InputStream inputStream = getAssets().open("DefaultData.json");
						InputStreamReader jsonReader = new InputStreamReader(inputStream)) {
					DefaultJsonData data = gson.fromJson(jsonReader,
							DefaultJsonData.class);
					System.out.println(data);

					for (Manufacturer manufacturer : data.manufacturers) {
						getContentResolver().insert(
								Manufacturer.CONTENT_URI,
								manufacturer.getContentValues());
					}
					
					for (SheetPiling sheetPiling : data.sheetpilings) {
						getContentResolver().insert(SheetPiling.CONTENT_URI,
								sheetPiling.getContentValues());
					}
										
					Log.d(TAG, data.manufacturers.size()
							+ " manufacturers inserted");
					Log.d(TAG, data.sheetpilings.size() + " sheetpilings inserted");
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Gson target for the asset: the top-level JSON keys must be named manufacturers and
	 * sheetpilings for these lists to be filled.
	 */
	private class DefaultJsonData {
		@Expose public List<Manufacturer> manufacturers;
		@Expose public List<SheetPiling> sheetpilings;
	}
}
