/*
 * Shows one section's detail screen. On first creation it passes the intent's ARG_ITEM_ID extra to
 * a new ProductDetailFragment as an argument and adds that fragment straight into the window
 * content; no layout is set. Its options menu offers Up, which goes back to the parent screen, and
 * a drawing item that starts DrawingActivity for the section now in the title.
 */
package com.solvabex.sheetpilingadviser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Hosts ProductDetailFragment for the section passed under ProductDetailFragment.ARG_ITEM_ID.
 */
public class ProductDetailActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After a restore the fragment manager brings the fragment back itself, so adding one here
		// would stack a second copy.
		if (savedInstanceState == null) {
			Bundle arguments = new Bundle();
			arguments.putString(ProductDetailFragment.ARG_ITEM_ID,
					getIntent().getStringExtra(ProductDetailFragment.ARG_ITEM_ID));
			ProductDetailFragment fragment = new ProductDetailFragment();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, fragment).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_detail, menu);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.menu_drawing:
			// The fragment has put the section's name into the title.
			Intent drawingIntent = new Intent(this, DrawingActivity.class);
			// PRODUKTNAME is the key DrawingActivity reads the section name from.
			drawingIntent.putExtra("PRODUKTNAME", getTitle().toString());
			startActivity(drawingIntent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
