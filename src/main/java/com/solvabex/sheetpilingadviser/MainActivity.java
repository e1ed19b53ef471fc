/*
 * Start screen for searching sheet pilings: a radio group picks the search mode, a text field
 * holds the keyword, and the search button starts either a product-list activity or a numeric
 * search-result activity. The menu leads to the two information screens, and another button opens
 * the range overview. The radio listener only changes the hint text and selectedRange; the search
 * reads the checked button itself when it runs.
 */
package com.solvabex.sheetpilingadviser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;

public class MainActivity extends SherlockFragmentActivity {

	private RadioGroup mRadioGroup;
	private EditText keyWord;
	private String selectedRange = "";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		keyWord = (EditText) findViewById(R.id.searchfield);
		mRadioGroup = (RadioGroup) findViewById(R.id.radio_search);
		mRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					public void onCheckedChanged(RadioGroup group, int checkedId) {
						RadioButton radioButton = (RadioButton) findViewById(R.id.section_modulus);
						RadioButton nameradioButton = (RadioButton) findViewById(R.id.name_of_section);
						TextView textView = (TextView) findViewById(R.id.searchfieldHint);
						// Buttons are matched by id; any checked id other than section modulus or
						// name of section falls through to the bending-moment hint.
						if (radioButton.getId() == checkedId) {
							textView.setText(R.string.search_headline_hint);
							selectedRange = getResources().getString(
									R.string.section_modulus);
						} else if (nameradioButton.getId() == checkedId) {
							textView.setText(R.string.name_of_section_contains);
							selectedRange = getResources().getString(
									R.string.name_of_section);
						} else {
							textView.setText(R.string.bending_moment_hint);
							selectedRange = getResources().getString(
									R.string.bending_moment);
						}

					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		// result starts as true, so every handled item returns true; only the default case asks
		// the superclass.
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown. Use NavUtils to allow users
			// to navigate up one level in the application structure.
			NavUtils.navigateUpFromSameTask(this);
			break;
		case R.id.menu_info:
			Intent infoIntent = new Intent(MainActivity.this, InfoActivity.class);
			startActivity(infoIntent);

			break;
		case R.id.menu_more:
			Intent informationIntent = new Intent(MainActivity.this,
					InformationActivity.class);
			startActivity(informationIntent);

			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * Starts the search selected by the radio group with the entered keyword.
	 */
	public void showOnClickSearchResults(View view) {
		Intent resultIntent = null;
		String gesuchtesProdukt = keyWord.getText().toString();

		// A name search accepts any non-empty text and sends it as searchKeyword. Every other
		// mode, including no button checked (-1), needs digits only and also passes the checked id
		// as searchType: "120" is accepted, while "12.5" or empty text only shows a toast.
		switch (mRadioGroup.getCheckedRadioButtonId()) {

		case R.id.name_of_section:
			if (!TextUtils.isEmpty(gesuchtesProdukt)) {
				resultIntent = new Intent(getApplicationContext(),
						ProductListActivity.class);
				resultIntent.putExtra("searchKeyword", keyWord.getText()
						.toString());
			} else {
				Toast.makeText(MainActivity.this, R.string.no_input_message,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			if ((!TextUtils.isEmpty(gesuchtesProdukt))
					&& (TextUtils.isDigitsOnly(gesuchtesProdukt))) {
				resultIntent = new Intent(getApplicationContext(),
						SearchResultActivity.class);
				resultIntent.putExtra("keyword", keyWord.getText().toString());
				resultIntent.putExtra("searchType",
						mRadioGroup.getCheckedRadioButtonId());
			} else {
				Toast.makeText(MainActivity.this, R.string.only_digits_message,
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// resultIntent stays null when the input fails its check, so in that case only the toast
		// is shown and no activity starts.
		if (resultIntent != null) {
			startActivity(resultIntent);
		}
	}

	/** Opens the range overview. */
	public void showRangeOnClick(View view) {
		Intent intent = new Intent(getApplicationContext(), RangeActivity.class);
		startActivity(intent);
	}
}
