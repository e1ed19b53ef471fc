/*
 * Checks the data import against the provider: a first run fills the manufacturer and sheet piling
 * tables, a repeat run adds nothing, and a half-empty database is reloaded to the same counts.
 */
package com.solvabex.sheetpilingadviser;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.solvabex.sheetpilingadviser.SpundwandProvider.Manufacturer;
import com.solvabex.sheetpilingadviser.SpundwandProvider.SheetPiling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImportDataServiceTest {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private int count(Uri uri) {
		Cursor cursor = resolver.query(uri, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void importFillsEmptyTablesOnce() {
		TestSupport.importData();
		assertEquals(3, count(Manufacturer.CONTENT_URI));
		assertEquals(9, count(SheetPiling.CONTENT_URI));

		// Spot-checks one imported row; its fields come back from the provider as strings.
		Cursor cursor = resolver.query(SheetPiling.CONTENT_URI, null, "name=?", new String[] { "PZC18" }, null);
		cursor.moveToFirst();
		SheetPiling pzc18 = SheetPiling.fromCursor(cursor);
		cursor.close();
		assertEquals("7", pzc18.manufacturerId);
		assertEquals("1630", pzc18.value0);
		assertEquals("579", pzc18.value26);

		// The tables are already filled, so the second run must leave the counts unchanged rather
		// than add duplicates.
		TestSupport.importData();
		assertEquals(3, count(Manufacturer.CONTENT_URI));
		assertEquals(9, count(SheetPiling.CONTENT_URI));
	}

	@Test
	public void oneEmptyTableReloadsBoth() {
		TestSupport.importData();
		// Empties the sheet pilings and adds a fourth manufacturer, so only one table is empty
		// before the next import.
		resolver.delete(SheetPiling.CONTENT_URI, null, null);
		ContentValues extra = new ContentValues();
		extra.put(Manufacturer.COLUMN_NAME, "extra");
		resolver.insert(Manufacturer.CONTENT_URI, extra);

		// The counts return to 3 and 9, so the extra manufacturer is gone as well.
		TestSupport.importData();
		assertEquals(3, count(Manufacturer.CONTENT_URI));
		assertEquals(9, count(SheetPiling.CONTENT_URI));
	}
}
