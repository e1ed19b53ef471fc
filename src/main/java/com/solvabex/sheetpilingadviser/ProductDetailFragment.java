/*
 * Shows the properties of one sheet-piling product read from the content provider. onCreate takes
 * the item id from the fragment arguments and starts loader 0. onCreateLoader turns that id into a
 * single-row URI, onLoadFinished converts the first row into mItem, and updateView copies its
 * fields into the layout's TextViews. mItemId must be set before initLoader, because
 * onCreateLoader reads it. Numeric fields get a unit suffix written as HTML, so Html.fromHtml can
 * render superscripts.
 */
package com.solvabex.sheetpilingadviser;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.solvabex.sheetpilingadviser.SpundwandProvider.SheetPiling;

public class ProductDetailFragment extends SherlockFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * Argument key for the product id, which is appended as the last path segment of
	 * SheetPiling.CONTENT_ID_URI_BASE.
	 */
	public static final String ARG_ITEM_ID = "item_id";

	private SheetPiling mItem;

	private String mItemId;

	/**
	 * Set from the "searchresult" argument, and used only to decide whether the result_detail
	 * panel is shown.
	 */
	private Boolean isSearchResult = false;

	/**
	 * Unit suffixes are HTML fragments. For example, a value of 1200 followed by cm3 passes "1200
	 * cm<sup><small>3</small></sup>" to Html.fromHtml, which shows a small raised 3.
	 */
	private String cm3 = "cm<sup><small>3</small></sup>";
	private String cm4 = "cm<sup><small>4</small></sup>";
	private String kgm2 = "kg/m<sup><small>2</small></sup>";
	private String kgm = "kg/m";
	private String mm = "mm";
	private String cm2m = "cm<sup><small>2</small></sup>/m";
	private String m2m = "m<sup><small>2</small></sup>/m";
	private String cm2 = "cm<sup><small>2</small></sup>";
	private String cmm = "cm/m";
	private String knmm = "kNm/m";
	/**
	 * U+00B0 is the degree sign, and it is appended directly after the value with no space.
	 */
	private char degree = 0x00B0;

	public ProductDetailFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without an item id no loader is started, so the fields keep their layout defaults.
		if (getArguments().containsKey(ARG_ITEM_ID)) {
			mItemId = getArguments().getString(ARG_ITEM_ID);
			getLoaderManager().initLoader(0, null, this);
		}

		if (getArguments().containsKey("searchresult")) {
			isSearchResult = getArguments().getBoolean("searchresult");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_product_detail,
				container, false);

		// The panel is only ever switched to visible here; without the flag it keeps the
		// visibility the layout gives it.
		if (isSearchResult) {
			LinearLayout resultDetail = (LinearLayout) rootView
					.findViewById(R.id.result_detail);
			resultDetail.setVisibility(View.VISIBLE);
		}

		return rootView;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorLoader(getActivity(), Uri.withAppendedPath(
				SheetPiling.CONTENT_ID_URI_BASE, mItemId), null, null, null,
				null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		if (cursor != null) {
			// Only the first row is read. An empty cursor, meaning no row for the id, leaves mItem
			// null and the view untouched.
			if (cursor.moveToFirst()) {
				mItem = SheetPiling.fromCursor(cursor);

				updateView();
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the item but leaves the last values on screen; the next onLoadFinished fills them
		// again.
		mItem = null;
	}

	/**
	 * Relies on getView() being non-null, so it may only run after onCreateView has returned the
	 * inflated layout.
	 */
	private void updateView() {
		if (mItem != null) {
			getSherlockActivity().setTitle(mItem.name);

			TextView v0Text = (TextView) getView().findViewById(R.id.v0);
			v0Text.setText(Html.fromHtml((mItem.value0) + " " + cm3));
			TextView v1Text = (TextView) getView().findViewById(R.id.v1);
			v1Text.setText(Html.fromHtml((mItem.value1) + " " + cm3));
			TextView v2Text = (TextView) getView().findViewById(R.id.v2);
			v2Text.setText(Html.fromHtml((mItem.value2) + " " + cm3));

			TextView v3Text = (TextView) getView().findViewById(R.id.v3);
			v3Text.setText(Html.fromHtml((mItem.value13) + " " + cm3));

			TextView v4Text = (TextView) getView().findViewById(R.id.v4);
			v4Text.setText(Html.fromHtml((mItem.value3) + " " + kgm2));
			TextView v5Text = (TextView) getView().findViewById(R.id.v5);
			v5Text.setText(Html.fromHtml((mItem.value4) + " " + kgm));
			TextView v6Text = (TextView) getView().findViewById(R.id.v6);
			v6Text.setText(Html.fromHtml((mItem.value5) + " " + cm4));

			TextView v7Text = (TextView) getView().findViewById(R.id.v7);
			v7Text.setText(Html.fromHtml((mItem.value6) + " " + mm));
			TextView v8Text = (TextView) getView().findViewById(R.id.v8);
			v8Text.setText(Html.fromHtml((mItem.value7) + " " + mm));
			TextView v9Text = (TextView) getView().findViewById(R.id.v9);
			v9Text.setText(Html.fromHtml((mItem.value8) + " " + mm));
			TextView v10Text = (TextView) getView().findViewById(R.id.v10);
			v10Text.setText(Html.fromHtml((mItem.value9) + " " + mm));
			TextView v11Text = (TextView) getView().findViewById(R.id.v11);
			v11Text.setText(Html.fromHtml((mItem.value10) + " " + mm));

			TextView v12Text = (TextView) getView().findViewById(R.id.v12);
			// The angle is followed by the degree sign with no space, giving for example "45°".
			v12Text.setText(Html.fromHtml((mItem.value11) + Character.toString(degree)));

			TextView v13Text = (TextView) getView().findViewById(R.id.v13);
			v13Text.setText(Html.fromHtml((mItem.value12) + " " + cm2m));
			TextView v14Text = (TextView) getView().findViewById(R.id.v14);
			v14Text.setText(Html.fromHtml((mItem.value31) + " " + cm2));
			TextView v15Text = (TextView) getView().findViewById(R.id.v15);
			v15Text.setText(Html.fromHtml((mItem.value14) + " " + cmm));
			TextView v16Text = (TextView) getView().findViewById(R.id.v16);
			v16Text.setText(Html.fromHtml((mItem.value15) + " " + m2m));
			TextView v17Text = (TextView) getView().findViewById(R.id.v17);
			// Plain "cm" needs no markup, so it is written inline rather than held in a field.
			v17Text.setText(Html.fromHtml((mItem.value16) + " " + "cm"));
			TextView v18Text = (TextView) getView().findViewById(R.id.v18);
			// These fields carry no unit and are passed to Html.fromHtml as they are, so any
			// markup stored in the data is rendered. From here on the variable numbers do not
			// follow the view ids (v19Text writes R.id.v24), so match any edit by the R.id, not by
			// the variable name.
			v18Text.setText(Html.fromHtml(mItem.value17));
			TextView v19Text = (TextView) getView().findViewById(R.id.v24);
			v19Text.setText(Html.fromHtml(mItem.value20));
			TextView v20Text = (TextView) getView().findViewById(R.id.v20);
			v20Text.setText(Html.fromHtml(mItem.value18));
			TextView v21Text = (TextView) getView().findViewById(R.id.v26);
			v21Text.setText(Html.fromHtml(mItem.value19));
			TextView v22Text = (TextView) getView().findViewById(R.id.v22);
			v22Text.setText(Html.fromHtml(mItem.value21));
			TextView v23Text = (TextView) getView().findViewById(R.id.v28);
			v23Text.setText(Html.fromHtml(mItem.value22));

			TextView v24Text = (TextView) getView().findViewById(R.id.v19);
			// These six fields all use the kNm/m suffix and fill the odd-numbered views v19 to
			// v29.
			v24Text.setText(Html.fromHtml((mItem.value23) + " " + knmm));
			TextView v25Text = (TextView) getView().findViewById(R.id.v21);
			v25Text.setText(Html.fromHtml((mItem.value24) + " " + knmm));
			TextView v26Text = (TextView) getView().findViewById(R.id.v23);
			v26Text.setText(Html.fromHtml((mItem.value25) + " " + knmm));
			TextView v27Text = (TextView) getView().findViewById(R.id.v25);
			v27Text.setText(Html.fromHtml((mItem.value26) + " " + knmm));
			TextView v28Text = (TextView) getView().findViewById(R.id.v27);
			v28Text.setText(Html.fromHtml((mItem.value27) + " " + knmm));
			TextView v29Text = (TextView) getView().findViewById(R.id.v29);
			v29Text.setText(Html.fromHtml((mItem.value28) + " " + knmm));

		}
	}
}
