/*
 * Shows sheet piling names through a loader. onCreate builds an empty SimpleCursorAdapter and
 * starts loader 0, onCreateLoader turns the fragment arguments into a provider query, and each
 * finished cursor is swapped into the adapter. The host must implement Callbacks, which onAttach
 * checks, and it receives each tapped row's id as a string. Single-choice highlighting is switched
 * on through setActivateOnItemClick, which may run before the list view exists.
 */
package com.solvabex.sheetpilingadviser;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.solvabex.sheetpilingadviser.SpundwandProvider.SheetPiling;

/**
 * Lists the sheet pilings of one manufacturer (ProductListActivity.EXTRA_MANUFACTURER_ID) or those
 * whose name contains ProductListActivity.EXTRA_SEARCH_KEYWORD. A tap hands the row's _id to the
 * host activity.
 */
public class ProductListFragment extends SherlockListFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	public interface Callbacks {
		public void onItemSelected(String id);
	}

	private Callbacks mCallbacks;
	private SimpleCursorAdapter mAdapter;
	private int mChoiceMode = ListView.CHOICE_MODE_NONE;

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

		// No cursor yet: the list stays empty until onLoadFinished swaps one in, and then the name
		// column fills R.id.entry_name.
		mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.entry_item, null,
				new String[] { SheetPiling.COLUMN_NAME },
				new int[] { R.id.entry_name }, 0);
		setListAdapter(mAdapter);
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getListView().setChoiceMode(mChoiceMode);
	}

	/**
	 * Called before the list view exists, so the mode is applied once it is created.
	 */
	public void setActivateOnItemClick(boolean activateOnItemClick) {
		mChoiceMode = activateOnItemClick ? ListView.CHOICE_MODE_SINGLE
				: ListView.CHOICE_MODE_NONE;
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		// With a cursor adapter the id is the row's _id, so the host gets the database key, not
		// the list position.
		mCallbacks.onItemSelected(Long.toString(id));
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Without either key the selection stays null and every sheet piling is listed.
		String selection = null;
		String[] selectionArgs = null;
		Bundle arguments = getArguments();

		// The manufacturer key wins if both are present; the arguments must have been set before
		// the loader is created.
		if (arguments.containsKey(ProductListActivity.EXTRA_MANUFACTURER_ID)) {
			selection = SheetPiling.COLUMN_MANUFACTURER_ID + "=?";
			selectionArgs = new String[] { arguments
					.getString(ProductListActivity.EXTRA_MANUFACTURER_ID) };
		} else if (arguments.containsKey(ProductListActivity.EXTRA_SEARCH_KEYWORD)) {
			selection = SheetPiling.COLUMN_NAME + " LIKE ?";
			// Wrapped in % so the name only has to contain the keyword: L60 becomes %L60%, which
			// matches L601 through L606.
			selectionArgs = new String[] { "%"
					+ arguments.getString(ProductListActivity.EXTRA_SEARCH_KEYWORD) + "%" };
		}

		return new CursorLoader(getActivity(), SheetPiling.CONTENT_URI, null,
				selection, selectionArgs, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		mAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the old cursor so the adapter stops reading it once the loader releases it.
		mAdapter.swapCursor(null);
	}
}
