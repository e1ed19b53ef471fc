package com.solvabex.sheetpilingadviser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Shows the URL passed under the argument key "http://www.solvabex-bautechnik.de/ueber-uns/".
 */
public class WebViewFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		// Links open inside this view rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getArguments().getString("http://www.solvabex-bautechnik.de/ueber-uns/"));
		return webView;
	}
}
