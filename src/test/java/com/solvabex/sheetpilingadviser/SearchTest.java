/*
 * Exercises the numeric and name search from MainActivity on imported data. search fills in the
 * form and taps the button; results then waits for SearchResultActivity's lists, which show the
 * matches within a band around the keyword plus the nearest section below and above it. Later
 * tests open a match's detail screen, check its formatted values and drawing page, and check the
 * toasts shown for bad input.
 */
package com.solvabex.sheetpilingadviser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solvabex.sheetpilingadviser.SpundwandProvider.SheetPiling;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4, 8 and 9: numeric searches from MainActivity, the section detail and its drawing. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void importData() {
		TestSupport.importData();
	}

	/**
	 * Picks the search type with the radio button, types the keyword and taps search;
	 * ProductListTest uses it too.
	 */
	static MainActivity search(int radio, String keyword) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(radio)).performClick();
		((EditText) main.findViewById(R.id.searchfield)).setText(keyword);
		main.findViewById(R.id.search_button).performClick();
		return main;
	}

	private SearchResultActivity results(int radio, String keyword) throws InterruptedException {
		search(radio, keyword);
		final SearchResultActivity result = TestSupport.open(SearchResultActivity.class);
		// Results load asynchronously, so the test waits until the higher neighbour list has a
		// row.
		TestSupport.await(() -> list(result, R.id.higher_result_list).getCount() > 0);
		assertEquals(app.getString(R.string.search_result), result.getTitle());
		return result;
	}

	private static ListView list(SearchResultActivity result, int id) {
		return (ListView) result.findViewById(id);
	}

	private static String[] names(SearchResultActivity result, int id) {
		ListView list = list(result, id);
		String[] names = new String[list.getCount()];
		for (int i = 0; i < names.length; i++) {
			// Items here are SheetPiling objects; a null item is the placeholder row for a missing
			// neighbour.
			SheetPiling item = (SheetPiling) list.getItemAtPosition(i);
			names[i] = item == null ? null : item.name;
		}
		return names;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(android.app.Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	@Test
	public void sectionModulusSearchShowsBandAndNeighbours() throws InterruptedException {
		// The expected band is the keyword plus or minus 3%: 1600 × 0.03 = 48.
		SearchResultActivity result = results(R.id.section_modulus, "1600");
		assertTrue(text(result, R.id.search_title).contains("1600"));
		// 1552..1648 holds L604 (1600) and PZC18 (1630); numeric order puts PZC13 (1300) below.
		assertArrayEquals(new String[] { "L604", "PZC18" }, names(result, R.id.search_result_list));
		assertArrayEquals(new String[] { "PZC13" }, names(result, R.id.lower_result_list));
		assertArrayEquals(new String[] { "AM18" }, names(result, R.id.higher_result_list));
		ListView matches = list(result, R.id.search_result_list);
		// Row 1 is PZC18; its measure shows the value with the unit for the chosen search type.
		View row = matches.getAdapter().getView(1, null, matches);
		assertEquals("1630 cm3", text(row, R.id.entry_measure));
	}

	@Test
	public void bendingMomentSearchWithEmptyBand() throws InterruptedException {
		// Same 3% band: 600 × 0.03 = 18.
		SearchResultActivity result = results(R.id.bending_moment, "600");
		assertTrue(text(result, R.id.search_title).contains("600"));
		// 582..618 kNm/m holds nothing: PZC18 (579) below, AM18 (639) above.
		assertArrayEquals(new String[0], names(result, R.id.search_result_list));
		assertArrayEquals(new String[] { "PZC18" }, names(result, R.id.lower_result_list));
		assertArrayEquals(new String[] { "AM18" }, names(result, R.id.higher_result_list));
		ListView lower = list(result, R.id.lower_result_list);
		// Bending moments are shown in kNm/m, section moduli in cm3.
		assertEquals("579 kNm/m", text(lower.getAdapter().getView(0, null, lower), R.id.entry_measure));
	}

	@Test
	public void missingNeighbourShowsEmptyRowThatDoesNothing() throws InterruptedException {
		// 850 is the smallest v0; as text "850" would sort after "3600".
		SearchResultActivity result = results(R.id.section_modulus, "300");
		// No section lies below, so the lower list holds a single null placeholder item.
		assertArrayEquals(new String[] { null }, names(result, R.id.lower_result_list));
		assertArrayEquals(new String[] { "L601" }, names(result, R.id.higher_result_list));
		ListView lower = list(result, R.id.lower_result_list);
		assertEquals(app.getString(R.string.no_section),
				((TextView) lower.getAdapter().getView(0, null, lower)).getText().toString());
		// Tapping the placeholder must start nothing.
		lower.performItemClick(null, 0, 0);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void invalidInputShowsToastOnly() {
		// Numeric searches accept only digits: empty text, a decimal point and letters all give
		// the same toast.
		for (String keyword : new String[] { "", "12.5", "abc" }) {
			search(R.id.bending_moment, keyword);
			assertEquals(app.getString(R.string.only_digits_message), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(app).getNextStartedActivity());
		}
		// A name search with empty text gets its own message instead, and choosing it also changes
		// the field's hint.
		MainActivity main = search(R.id.name_of_section, "");
		assertEquals(app.getString(R.string.no_input_message), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(app.getString(R.string.name_of_section_contains), text(main, R.id.searchfieldHint));
	}

	@Test
	public void tapOpensDetailWithValuesAndDrawing() throws InterruptedException {
		ListView matches = list(results(R.id.section_modulus, "1600"), R.id.search_result_list);
		// Row 0 of the band is L604.
		matches.performItemClick(null, 0, 0);
		final ProductDetailActivity detail = TestSupport.open(ProductDetailActivity.class);
		TestSupport.await(() -> "L604".contentEquals(detail.getTitle()));
		assertEquals("1600 cm3", text(detail, R.id.v0));
		assertEquals("1760 cm3", text(detail, R.id.v3));
		// Each value carries its own unit; v12 is an angle with a degree sign, and v24 is plain
		// text.
		assertEquals("55\u00B0", text(detail, R.id.v12));
		assertEquals("S355GP", text(detail, R.id.v24));
		assertEquals("568 kNm/m", text(detail, R.id.v25));

		// The drawing item passes on the title L604, and DrawingActivity uses it as its own title.
		shadowOf(detail).clickMenuItem(R.id.menu_drawing);
		DrawingActivity drawing = TestSupport.open(DrawingActivity.class);
		assertEquals("L604", drawing.getTitle());
		assertDrawing(drawing, "L604.GIF");
	}

	@Test
	public void pzcSectionsShareOneDrawing() throws Exception {
		// PZC18 is shown with the shared Gerdau image, not with a file named after it.
		Intent intent = new Intent(app, DrawingActivity.class).putExtra("PRODUKTNAME", "PZC18");
		assertDrawing(Robolectric.buildActivity(DrawingActivity.class, intent).setup().get(),
				"Gerdau_allgmein.GIF");
	}

	/**
	 * Checks that the drawing page was loaded as HTML with the asset folder as its base URL, that
	 * it refers to the file in a src attribute, and that the file exists there.
	 */
	private void assertDrawing(DrawingActivity drawing, String file) {
		WebView webView = (WebView) drawing.findViewById(R.id.drawings_webview);
		assertEquals("file:///android_asset/data/", shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("src='" + file + "'"));
		try {
			// Opening the asset proves that the referenced image ships with the app; a missing
			// file fails the test.
			app.getAssets().open("data/" + file).close();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}
}
