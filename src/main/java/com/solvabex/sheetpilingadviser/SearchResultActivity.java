/*
 * Hosts a SearchResultFragment for a search type and keyword taken from the intent, and opens
 * ProductDetailActivity for the chosen product.
 */
package com.solvabex.sheetpilingadviser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class SearchResultActivity extends SherlockFragmentActivity implements SearchResultFragment.Callbacks {

	public static final String EXTRA_SEARCH_TYPE = "searchType";
	public static final String EXTRA_SEARCH_KEYWORD = "keyword";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);

		Bundle arguments = new Bundle();
		// A missing search type arrives as -1, and a missing keyword as null.
		arguments.putInt(EXTRA_SEARCH_TYPE, getIntent().getIntExtra(EXTRA_SEARCH_TYPE, -1));
		arguments.putString(EXTRA_SEARCH_KEYWORD, getIntent().getStringExtra(EXTRA_SEARCH_KEYWORD));

		// On recreation the fragment manager restores the existing fragment, so a new one is only
		// created on first launch and the restored one keeps its state.
		if(savedInstanceState == null){
			SearchResultFragment fragment = new SearchResultFragment();
			fragment.setArguments(arguments);
			
			getSupportFragmentManager().beginTransaction().replace(R.id.search_result, fragment).commit();
		}
		
	}

	@Override
	public void onItemSelected(String id) {
		// Unlike ProductListActivity there is no two-pane branch; each selection starts a new
		// detail activity.
		Intent detailIntent = new Intent(this, ProductDetailActivity.class);
		detailIntent.putExtra(ProductDetailFragment.ARG_ITEM_ID, id);
		startActivity(detailIntent);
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
