/*
 * Information screen whose public methods taking a View act as click handlers for email, phone and
 * the company web page. Each handler passes control to another app or activity through an intent,
 * and the screen keeps no state of its own. Up returns to the parent activity declared for it.
 */
package com.solvabex.sheetpilingadviser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class InformationActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_blank, menu);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		return true;
	}

	/**
	 * Called when the Email view has been clicked.
	 */
	public void onClickEmail(View view) {
		String email = getResources().getString(R.string.email);
		String[] emailAdresse = { email };

		sendEmail(this, emailAdresse);

	}

	public void onClickPhone(View view) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call, so no call permission is needed.
		Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + getResources().getString(R.string.telefon)));
		startActivity(phoneIntent);
	}

	public void onClickCompany(View view) {
		Intent companyIntent = new Intent(this, WebViewActivity.class);
		// The extra key is the same literal that InfoActivity uses; the page that is actually
		// shown is the value of the about-us URL resource.
		companyIntent.putExtra("http://www.solvabex-bautechnik.de/ueber-uns/",
				getResources().getString(R.string.about_us_url));
		startActivity(companyIntent);
	}

	/**
	 * Builds an ACTION_SEND with an empty subject and body and the given recipients, then wraps it
	 * in a chooser so the user picks the mail app.
	 */
	public static void sendEmail(Activity activity, String[] email) {
		Intent actionIntent = new Intent(Intent.ACTION_SEND);
		actionIntent.setType("text/plain");
		actionIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		actionIntent.putExtra(Intent.EXTRA_TEXT, "");
		actionIntent.putExtra(Intent.EXTRA_EMAIL, email);
		activity.startActivity(Intent.createChooser(actionIntent,
				"Send mail..."));
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown. Use NavUtils to allow users
			// to navigate up one level in the application structure.
			NavUtils.navigateUpFromSameTask(this);
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
