package com.solvabex.sheetpilingadviser;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

/**
 * Contact rows of InfoActivity: a tap on the e-mail, phone or company row calls the matching
 * callback. Its options menu holds the about, company and privacy items the activity handles.
 */
public class InfoFragment extends SherlockFragment {

	public interface Callbacks {
		public void onClickEmail();

		public void onClickPhone();

		public void onOpenWebView(String url);
	}

	private Callbacks mCallbacks;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (!(activity instanceof Callbacks)) {
			throw new IllegalStateException("Activity must implement fragment's callbacks.");
		}

		mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The contact screen's rows; these listeners replace their android:onClick handlers.
		View rootView = inflater.inflate(R.layout.activity_info, container, false);

		rootView.findViewById(R.id.info_email).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCallbacks.onClickEmail();
			}
		});
		rootView.findViewById(R.id.info_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCallbacks.onClickPhone();
			}
		});
		rootView.findViewById(R.id.info_company).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCallbacks.onOpenWebView(getString(R.string.about_us_url));
			}
		});

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_info_screen, menu);
	}
}
