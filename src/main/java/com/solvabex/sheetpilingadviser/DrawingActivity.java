/*
 * Shows a drawing for the product named in the launching intent, as an image inside a zoomable
 * WebView that loads from the app's asset data folder. The page is built in onCreateOptionsMenu
 * rather than in onCreate, so the drawing appears once the action bar menu is created. Up returns
 * to the parent activity declared for this screen.
 */
package com.solvabex.sheetpilingadviser;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class DrawingActivity extends SherlockFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawings);

	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_blank, menu);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		WebView webview = (WebView) findViewById(R.id.drawings_webview);

		// A scale of 30 means 30 percent, so a large drawing starts zoomed out; overview mode and
		// the wide viewport let the user zoom in with the built-in controls.
		webview.setInitialScale(30);

		WebSettings webSettings = webview.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webview.setPadding(0, 0, 0, 0);
		webSettings.setUseWideViewPort(true);

		String imagePfad;

		// The PRODUKTNAME extra is required. Without it, productName is null and startsWith throws.
		String productName = getIntent().getStringExtra("PRODUKTNAME");
		setTitle(productName);

		// Every product whose name starts with "PZC" shares one common image; any other product
		// maps to its own name plus ".GIF", e.g. "X12" gives "X12.GIF".
		if (productName.startsWith("PZC")) {
			imagePfad = "Gerdau_allgmein.GIF";
		} else {
			imagePfad = productName + ".GIF";
		}

		String html = "<html><head> </head><body><img src='" + imagePfad
				+ "'/></body></html>";

		// The base URL makes the relative img src resolve inside the assets data folder, so the
		// image file must exist there under exactly that name.
		webview.loadDataWithBaseURL("file:///android_asset/data/", html,
				"text/html", "UTF-8", null);

		return true;
	}

	private int getScale() {
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		int width = display.getWidth();
		double val = (double) width / 3458;
		val = val * 100d;
		return (int) val;
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {

		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
