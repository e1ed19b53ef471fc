/*
 * Shows all manufacturers in a list and opens ProductListActivity for the one tapped. A loader
 * queries Manufacturer.CONTENT_URI and feeds its cursor to a SimpleCursorAdapter that shows the
 * name column. A tap hands the row id to showDetail, which fetches that row off the main thread
 * and passes its manufacturerId on. The activity also builds an enquiry email with a dated
 * subject.
 */
package com.solvabex.sheetpilingadviser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NavUtils;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solvabex.sheetpilingadviser.SpundwandProvider.Manufacturer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RangeActivity extends SherlockFragmentActivity implements
		LoaderManager.LoaderCallbacks<Cursor> {

	private SimpleCursorAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_range);

		ListView rangeList = (ListView) findViewById(R.id.range_listview);
		// Maps the name column onto entry_name. The cursor starts null and arrives from the
		// loader, and flags 0 leaves requerying to the loader. The cursor needs an _id column,
		// whose value is the id passed to onItemClick.
		mAdapter = new SimpleCursorAdapter(this, R.layout.entry_item, null,
				new String[] { "name" },
				new int[] { R.id.entry_name }, 0);
		rangeList.setAdapter(mAdapter);
		rangeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				showDetail(id);
			}
		});

		getSupportLoaderManager().initLoader(0, null, this);
	}

	/**
	 * Turns a list row id into the manufacturer's own manufacturerId. The row id selects one row
	 * through CONTENT_ID_URI_BASE, and the manufacturerId read from that row is what
	 * ProductListActivity filters on. If the row is gone, no activity starts.
	 */
	private void showDetail(long rowId) {
		new AsyncTask<Long, Void, Manufacturer>() {

			@Override
			protected Manufacturer doInBackground(Long... params) {
				Uri manUri = Uri.withAppendedPath(
						Manufacturer.CONTENT_ID_URI_BASE,
						Long.toString(params[0]));

				Cursor cursor = null;
				try {
					cursor = getContentResolver().query(manUri, null, null,
							null, null);
					if (cursor.moveToFirst()) {
						return Manufacturer.fromCursor(cursor);
					} else {
						return null;
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}

			@Override
			protected void onPostExecute(Manufacturer result) {
				if (result != null) {
					Intent rangeIntent = new Intent(getApplicationContext(),
							ProductListActivity.class);
					rangeIntent.putExtra(ProductListActivity.EXTRA_MANUFACTURER_ID, result.manufacturerId);
					startActivity(rangeIntent);
				}
			}
		}.execute(rowId);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_blank, menu);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The recipient list holds a single address read from the string resources.
	 */
	public void emailQuestionClick(View view) {
		String emailAdresse[] = { getResources().getString(R.string.email_thyssen) };
		sendEmail(RangeActivity.this, emailAdresse);

	}

	private void sendEmail(Activity activity, String[] email) {

		Date todaysDate = new Date();

		// The subject is the enquiry_app string, then " / ", then today's date as
		// day.month.four-digit year with zero-padded day and month, in the default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");

		String emailSubject = activity.getResources().getString(
				R.string.enquiry_app);
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject
				+ " / " + formatter.format(todaysDate));

		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, email);

		// The chooser lets the user pick the mail app; the body is left empty.
		activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorLoader(this, Manufacturer.CONTENT_URI, null, null,
				null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		mAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Detaches the cursor before the loader closes it. swapCursor does not close the old
		// cursor, which stays owned by the loader.
		mAdapter.swapCursor(null);
	}

}
