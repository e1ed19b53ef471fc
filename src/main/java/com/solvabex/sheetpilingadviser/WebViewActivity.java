/*
 * Shows one WebViewFragment inside this activity's layout container and gives the action bar an Up
 * button that leads to InfoActivity. The fragment gets its argument from a string extra on the
 * launching intent.
 */
package com.solvabex.sheetpilingadviser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/** activity for web view */
public class WebViewActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_screen);

		// Add the fragment only on first creation; after recreation the fragment manager restores
		// the existing one, and adding again would stack a duplicate.
		if (savedInstanceState == null) {
			Bundle arguments = new Bundle();
			// Copies the intent extra into the fragment arguments under the same key; a missing
			// extra is stored as null.
			arguments
					.putString(
							"http://www.solvabex-bautechnik.de/ueber-uns/",
							getIntent()
									.getStringExtra(
											"http://www.solvabex-bautechnik.de/ueber-uns/"));
			WebViewFragment fragment = new WebViewFragment();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.webDetailFragment, fragment).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.menu_blank, menu);
		// Turns on the Up affordance, whose taps arrive as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;

		// ActionBar action
		switch (item.getItemId()) {

		case android.R.id.home:
			// Up always targets InfoActivity, whichever activity launched this one.
			Intent upIntent = new Intent(this, InfoActivity.class);
			NavUtils.navigateUpTo(this, upIntent);
			handled = true;
			break;

		default:
			// Any other item is passed to the superclass, and its result is returned.
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

}
