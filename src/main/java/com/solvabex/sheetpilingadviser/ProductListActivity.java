/*
 * Lists products, optionally filtered by a manufacturer id or a search keyword passed as intent
 * extras. It opens a product's details either in a side pane or in ProductDetailActivity. onCreate
 * forwards the extras to a new ProductListFragment and detects the two-pane layout by whether the
 * detail container exists. It also looks up the manufacturer on a background thread and uses its
 * name as the title. The fragment reports clicks back through onItemSelected.
 */
package com.solvabex.sheetpilingadviser;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solvabex.sheetpilingadviser.SpundwandProvider.Manufacturer;

public class ProductListActivity extends SherlockFragmentActivity implements
		ProductListFragment.Callbacks {

	/**
	 * True when the layout contains mymaster_detail_container; it decides between in-place detail
	 * fragments and a separate activity.
	 */
	private boolean mTwoPane;

	private String manufacturerId;

	private Manufacturer mManufacturer;

	public static final String EXTRA_MANUFACTURER_ID = "manufacturerId";
	public static final String EXTRA_SEARCH_KEYWORD = "searchKeyword";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_list);

		Bundle listArguments = new Bundle();

		manufacturerId = getIntent().getStringExtra(EXTRA_MANUFACTURER_ID);
		// Only extras that are present are copied, so the fragment sees an absent key rather than
		// a null value.
		if (manufacturerId != null) {
			listArguments.putString(EXTRA_MANUFACTURER_ID, manufacturerId);
		}

		String keyword = getIntent().getStringExtra(EXTRA_SEARCH_KEYWORD);
		if (keyword != null) {
			listArguments.putString(EXTRA_SEARCH_KEYWORD, keyword);
		}

		ProductListFragment listFragment = new ProductListFragment();
		listFragment.setArguments(listArguments);



		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.mymaster_list, listFragment)
				.commit();
		// commit() is asynchronous. Running the pending transactions makes the fragment findable
		// by id just below; otherwise findFragmentById could return null there.
		getSupportFragmentManager().executePendingTransactions();

		if (findViewById(R.id.mymaster_detail_container) != null) {
			mTwoPane = true;

			((ProductListFragment) getSupportFragmentManager()
					.findFragmentById(R.id.mymaster_list))
					.setActivateOnItemClick(true);
		}

		// An empty id is still passed to the fragment but skips the title lookup.
		if (!TextUtils.isEmpty(manufacturerId)) {
			new AsyncTask<String, Void, Manufacturer>() {

				@Override
				protected Manufacturer doInBackground(String... params) {
					String id = params[0];
					Cursor cursor = null;

					try {
						// Matches on the manufacturer_id column, not on the row id. If several
						// rows match, only the first is used, and the finally block closes the
						// cursor on every path.
						cursor = getContentResolver().query(
								Manufacturer.CONTENT_URI, null,
								"manufacturer_id=?", new String[] { id }, null);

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
					// Runs on the main thread; a null result keeps the existing title.
					mManufacturer = result;
					if (mManufacturer != null) {
						setTitle(mManufacturer.name);
					}
				}

			}.execute(manufacturerId);
		}

	}

	@Override
	public void onItemSelected(String id) {
		if (mTwoPane) {
			Bundle arguments = new Bundle();
			arguments.putString(ProductDetailFragment.ARG_ITEM_ID, id);
			ProductDetailFragment fragment = new ProductDetailFragment();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.mymaster_detail_container, fragment).commit();
		} else {
			Intent detailIntent = new Intent(this, ProductDetailActivity.class);
			detailIntent.putExtra(ProductDetailFragment.ARG_ITEM_ID, id);
			startActivity(detailIntent);
		}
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

}
