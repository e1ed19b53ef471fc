package com.solvabex.sheetpilingadviser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Info screen hosting InfoFragment. Web content goes into a side pane when the layout provides
 * one, otherwise into its own activity.
 */
public class InfoActivity extends SherlockFragmentActivity implements
		InfoFragment.Callbacks {

	private boolean mTwoPane;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_screen);
		// Two-pane mode depends only on whether the inflated layout contains the detail container.
		if (findViewById(R.id.webDetailFragment) != null) {
			mTwoPane = true;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_blank, menu);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		return true;
	}

	/**
	 * Callback method from {@link InfoFragment.Callbacks} indicating that the
	 * Email has been clicked.
	 */
	@Override
	public void onClickEmail() {
		String email = getResources().getString(R.string.email);
		String[] emailAdresse = { email };

		sendEmail(this, emailAdresse);

	}

	/**
	 * The subject and body are left empty. EXTRA_EMAIL takes a String array, and the chooser lets
	 * the user pick the mail app.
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
		// Starts true so every handled item reports the event consumed. Only the default case
		// defers to the superclass.
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown. Use NavUtils to allow users
			// to navigate up one level in the application structure.
			NavUtils.navigateUpFromSameTask(this);
			break;
		case R.id.menu_about:
			Intent aboutIntent = new Intent(InfoActivity.this, AboutUSTextViewActivity.class);
			startActivity(aboutIntent);
			
			break;
		case R.id.menu_company:
			// The company and privacy URLs both go through onOpenWebView, so its pane and non-http
			// rules apply to them.
			onOpenWebView(this.getResources().getString(R.string.about_us_url));
			break;
		case R.id.menu_privacy:
			onOpenWebView(this.getResources().getString(R.string.privacy_url));
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onOpenWebView(String url) {
		if (mTwoPane) {
			// In two-pane mode, show the detail view in this activity by
			// adding or replacing the detail fragment using a
			// fragment transaction.
			Bundle arguments = new Bundle();
			// This literal is the argument key, not the URL shown. The URL is only found by looking
			// it up under this exact string.
			String urlKey = "http://www.solvabex-bautechnik.de/ueber-uns/";
			arguments.putString(urlKey, url);
			WebViewFragment fragment = new WebViewFragment();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.webDetailFragment, fragment).commit();
		} else if (url.startsWith("http")) {
			// In single-pane mode, simply start the detail activity
			// for the selected item ID.
			Intent detailIntent = new Intent(this, WebViewActivity.class);
			String urlKey = "http://www.solvabex-bautechnik.de/ueber-uns/";
			detailIntent.putExtra(urlKey, url);
			startActivity(detailIntent);
		} else {
			// A non-http url in single-pane mode opens the about text instead of a web page.
			startActivity(new Intent(InfoActivity.this,
					AboutUSTextViewActivity.class));
		}
	}

	@Override
	public void onClickPhone() {
		// ACTION_DIAL only pre-fills the dialer. The user still places the call.
		Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + getResources().getString(R.string.telefon)));
		startActivity(phoneIntent);
	}

}
