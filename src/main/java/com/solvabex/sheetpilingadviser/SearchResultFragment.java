/*
 * Lists sheet pilings whose section modulus or bending moment lies within 3% of a searched
 * integer, plus the nearest piling below and above that band. onCreate restores the search type
 * and keyword and builds three adapters, and onCreateView binds them to three lists whose clicks
 * go to the host activity's Callbacks. Every onStart reloads all rows through a CursorLoader
 * sorted by the chosen column. onLoadFinished turns the rows into SheetPiling objects and
 * handleList splits them among the adapters, so the adapters must exist before any load finishes.
 */
package com.solvabex.sheetpilingadviser;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.solvabex.sheetpilingadviser.SpundwandProvider.SheetPiling;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends SherlockFragment implements LoaderManager.LoaderCallbacks<Cursor> {
	
	public static final String ARG_SEARCH_TYPE = "searchType";
	public static final String ARG_SEARCH_KEYWORD = "keyword";

	/**
	 * Holds R.id.section_modulus or R.id.bending_moment; stays -1 when neither saved state nor
	 * arguments give one, which leaves the title unset, the sort order null and every value at -1.
	 */
	private int mSearchType = -1;
	private String mSearchKeyword = null;
	/**
	 * Starts as the no-op callbacks so a click before onAttach or after onDetach is never sent to
	 * null.
	 */
	private Callbacks mCallbacks = sDummyCallbacks;
	private ArrayAdapter<SheetPiling> mResultAdapter;
	private ArrayAdapter<SheetPiling> mNextResultAdapter;
	private ArrayAdapter<SheetPiling> mPreviousResultAdapter;
	
	private ListView mResultList;
	private ListView mNextResultList;
	private ListView mPreviousResultList;
	
	public interface Callbacks {
		public void onItemSelected(String id);
	}
	
	private static Callbacks sDummyCallbacks = new Callbacks() {
        @Override
        public void onItemSelected(String id) {
        }
    };
	
	public SearchResultFragment() {
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// Fails fast at attach time rather than at the first click.
		if (!(activity instanceof Callbacks)) {
			throw new IllegalStateException("Activity must implement fragment's callbacks.");
		}

		mCallbacks = (Callbacks) activity;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();

		mCallbacks = sDummyCallbacks;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Saved state wins over the arguments, so a recreated fragment keeps the search it last
		// showed.
		if (savedInstanceState != null) {
			mSearchType = savedInstanceState.getInt(ARG_SEARCH_TYPE, -1);
			mSearchKeyword = savedInstanceState.getString(ARG_SEARCH_KEYWORD);
		} else if (getArguments() != null) {
			mSearchType = getArguments().getInt(ARG_SEARCH_TYPE, -1);
			mSearchKeyword = getArguments().getString(ARG_SEARCH_KEYWORD);
		}
		
		// Inflates a new row on every call, ignoring convertView; a null item gets the empty
		// layout, which is how the neighbour lists show that nothing lies outside the band.
		mResultAdapter = new ArrayAdapter<SheetPiling>(getActivity(), R.layout.entry_item, R.id.entry_name) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final SheetPiling item = getItem(position);
				
				View rowView = inflater.inflate(R.layout.entry_item_search_empty, parent, false);
				
				if (item != null) {
					rowView = inflater.inflate(R.layout.entry_item_search, parent, false);
					TextView name = (TextView) rowView.findViewById(R.id.entry_name);
					TextView measure = (TextView) rowView.findViewById(R.id.entry_measure);
					
					name.setText(item.name);
					measure.setText(Html.fromHtml(getFormatedValue(item)));
				}
				
				return rowView;
			}
			
		};
		
		// Holds the single piling just above the band, or one null entry when none exists.
		mNextResultAdapter = new ArrayAdapter<SheetPiling>(getActivity(), R.layout.entry_item, R.id.entry_name) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final SheetPiling item = getItem(position);
				
				LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View rowView = inflater.inflate(R.layout.entry_item_search_empty, parent, false);
				
				if (item != null) {
					rowView = inflater.inflate(R.layout.entry_item_search, parent, false);
					TextView name = (TextView) rowView.findViewById(R.id.entry_name);
					TextView measure = (TextView) rowView.findViewById(R.id.entry_measure);
					
					name.setText(item.name);
					measure.setText(Html.fromHtml(getFormatedValue(item)));
				}
				
				return rowView;
			}
			
		};
		
		// Holds the single piling just below the band, or one null entry when none exists.
		mPreviousResultAdapter = new ArrayAdapter<SheetPiling>(getActivity(), R.layout.entry_item, R.id.entry_name) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View rowView = inflater.inflate(R.layout.entry_item_search_empty, parent, false);
				final SheetPiling item = getItem(position);
				
				if (item != null) {
					rowView = inflater.inflate(R.layout.entry_item_search, parent, false);
					TextView name = (TextView) rowView.findViewById(R.id.entry_name);
					TextView measure = (TextView) rowView.findViewById(R.id.entry_measure);
					
					name.setText(item.name);
					measure.setText(Html.fromHtml(getFormatedValue(item)));
				}
				
				return rowView;
			}
			
		};
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putInt(ARG_SEARCH_TYPE, mSearchType);
		outState.putString(ARG_SEARCH_KEYWORD, mSearchKeyword);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
		
		mResultList = (ListView) rootView.findViewById(R.id.search_result_list);
		mResultList.setAdapter(mResultAdapter);
		mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		// The null check skips the placeholder row of a neighbour list; the id goes out as
        		// a string.
        		SheetPiling sheetPiling = mResultAdapter.getItem(position);
        		
        		if(sheetPiling != null) {
        			mCallbacks.onItemSelected(Long.toString(sheetPiling.id));        			
        		}
        	}
        });
		
		mNextResultList = (ListView) rootView.findViewById(R.id.higher_result_list);
		mNextResultList.setAdapter(mNextResultAdapter);
		mNextResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		SheetPiling sheetPiling = mNextResultAdapter.getItem(position);
        		
        		if(sheetPiling != null) {
        			mCallbacks.onItemSelected(Long.toString(sheetPiling.id));        			
        		}
        	}
        });
		
		mPreviousResultList = (ListView) rootView.findViewById(R.id.lower_result_list);
		mPreviousResultList.setAdapter(mPreviousResultAdapter);
		mPreviousResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		SheetPiling sheetPiling = mPreviousResultAdapter.getItem(position);
        		
        		if(sheetPiling != null) {
        			mCallbacks.onItemSelected(Long.toString(sheetPiling.id));        			
        		}
        	}
        });
		
		getSherlockActivity().setTitle(R.string.search_result);
		
		TextView searchTitle = (TextView) rootView.findViewById(R.id.search_title);
		
		// The keyword is put into an HTML headline; any other search type leaves the title text
		// unset.
		switch(mSearchType) {
		case R.id.section_modulus:
			searchTitle.setText(Html.fromHtml(String.format(getString(R.string.search_headline_modulus), mSearchKeyword)));
			break;
		case R.id.bending_moment:
			searchTitle.setText(Html.fromHtml(String.format(getString(R.string.search_headline_bending), mSearchKeyword)));
			break;
		}
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Restarting, not just initialising, makes every start query again and rebuild the lists.
		getLoaderManager().restartLoader(0, null, this);
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Loader<Cursor> loader = null;
		
		// Only loader id 0 is built; any other id yields null.
		if (id == 0) {
			String sortOrder = null;
			
			switch(mSearchType) {
			case R.id.section_modulus:
				// Casting makes the order numeric, so "200" sorts before "1000" instead of after
				// it as text would; handleList depends on this ascending order.
				sortOrder = "CAST (v0 AS INT) ASC";
				break;
			case R.id.bending_moment:
				sortOrder = "CAST (v26 AS INT) ASC";
				break;
			}
			
			// No selection is passed, so every row is fetched and the band filtering happens in
			// handleList.
			loader = new CursorLoader(getActivity(), SpundwandProvider.SheetPiling.CONTENT_URI, null, null, null, sortOrder);
		}
		
		return loader;
	}
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		if (cursor != null) {
			List<SheetPiling> sheetPilingList = new ArrayList<SheetPiling>();
			
			while (cursor.moveToNext()) {
				sheetPilingList.add(SheetPiling.fromCursor(cursor));
			}
			
			handleList(sheetPilingList);
		}
	}
	
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		handleList(new ArrayList<SheetPiling>());
	}
	
	/**
	 * Relies on rows sorted ascending by the searched value. Each row below the band overwrites
	 * the lower neighbour, so the largest one is kept, and the first row above the band becomes
	 * the higher neighbour and ends the scan. Example: keyword 1000 gives a band of about 970 to
	 * 1030; values 900, 960, 1000, 1020, 1100, 1200 give lower 960, results 1000 and 1020, higher
	 * 1100.
	 */
	private void handleList(List<SheetPiling> list) {
		mResultAdapter.clear();
		mNextResultAdapter.clear();
		mPreviousResultAdapter.clear();
		
		SheetPiling higherSheetPiling = null;
		SheetPiling lowerSheetPiling = null;
		
		// Integer.parseInt throws NumberFormatException when the keyword is null or not an
		// integer.
		int searchValue = Integer.parseInt(mSearchKeyword);
		float min = searchValue * 0.97F;
		float max = searchValue * 1.03F;
		
		for(SheetPiling sheetPiling : list) {
			int value = getValue(sheetPiling);
			
			if(value < min) {
				lowerSheetPiling = sheetPiling;
			} else if(value > max) {
				higherSheetPiling = sheetPiling;
				
				break;
			} else {
				mResultAdapter.add(sheetPiling);
			}
		}
		
		// Added even when null, so each neighbour list always holds exactly one row.
		mNextResultAdapter.add(higherSheetPiling);
		mPreviousResultAdapter.add(lowerSheetPiling);
	}
	
	/**
	 * Reads the column matching the search type; other types give -1. A non-integer value string
	 * makes parseInt throw.
	 */
	private int getValue(SheetPiling sheetPiling) {
		int value = -1;
		
		switch(mSearchType) {
		case R.id.section_modulus:
			value = Integer.parseInt(sheetPiling.value0);
			break;
		case R.id.bending_moment:
			value = Integer.parseInt(sheetPiling.value26);
			break;
		}
		
		return value;
	}
	
	/**
	 * Returns HTML that the caller renders with Html.fromHtml, e.g. a superscript 3 for cm³;
	 * unknown types give an empty string.
	 */
	private String getFormatedValue(SheetPiling sheetPiling) {
		String formatedValue = "";
		
		switch(mSearchType) {
		case R.id.section_modulus:
			formatedValue = sheetPiling.value0 + " cm" + "<sup><small>" + "3" + "</small></sup>";
			break;
		case R.id.bending_moment:
			formatedValue = sheetPiling.value26 + " kNm/m";
			break;
		}
		
		return formatedValue;
	}

}
