/*
 * Tests the product list screens on data imported before each test: a name search, the
 * manufacturer list reached from the range button, the enquiry mail from the range screen and, on
 * a large screen, the detail pane beside the list. Lists fill through loaders, so names waits for
 * rows before reading them, and titles are awaited as well.
 */
package com.solvabex.sheetpilingadviser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Jobs 5, 6, 7 and the two-pane half of 8. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void importData() {
		TestSupport.importData();
	}

	private static String[] names(ListView list) throws InterruptedException {
		TestSupport.await(() -> list.getCount() > 0);
		String[] names = new String[list.getCount()];
		for (int i = 0; i < names.length; i++) {
			// Each item of a cursor-backed list is the cursor moved to that row, so the name
			// column is read straight from it.
			Cursor row = (Cursor) list.getItemAtPosition(i);
			names[i] = row.getString(row.getColumnIndex("name"));
		}
		return names;
	}

	private static void tap(ListView list, int position) {
		// Passes the adapter's id for the position, as a real tap does, so the fragment receives
		// the row's _id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
	}

	private static ListView list(ProductListActivity activity) {
		return (ListView) activity.findViewById(android.R.id.list);
	}

	@Test
	public void nameSearchListsMatchingSections() throws InterruptedException {
		// Reuses SearchTest's helper with the name radio button; L60 matches the four L60x
		// sections.
		SearchTest.search(R.id.name_of_section, "L60");
		ProductListActivity products = TestSupport.open(ProductListActivity.class);
		assertArrayEquals(new String[] { "L601", "L603", "L604", "L606" }, names(list(products)));
	}

	@Test
	public void rangeListsManufacturersAndOpensTheirSections() throws InterruptedException {
		Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.range_button).performClick();
		RangeActivity range = TestSupport.open(RangeActivity.class);
		ListView manufacturers = (ListView) range.findViewById(R.id.range_listview);
		// Sorting 1, 2, 10: numeric, not text order.
		assertArrayEquals(new String[] { "ThyssenKrupp", "ArcelorMittal", "Gerdau" }, names(manufacturers));

		// Position 2 is Gerdau, the third manufacturer in sorting order.
		tap(manufacturers, 2);
		TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		final ProductListActivity products = TestSupport.open(ProductListActivity.class);
		// The list screen's title arrives asynchronously, so the test waits until it reads Gerdau.
		TestSupport.await(() -> "Gerdau".contentEquals(products.getTitle()));
		assertArrayEquals(new String[] { "PZC13", "PZC18" }, names(list(products)));
	}

	@Test
	public void enquiryButtonStartsMailChooser() {
		RangeActivity range = Robolectric.buildActivity(RangeActivity.class).setup().get();
		range.findViewById(R.id.enquiry_button).performClick();
		// The enquiry button starts a chooser, and the plain-text send intent is wrapped inside
		// it.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertArrayEquals(new String[] { app.getString(R.string.email_thyssen) },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The subject is the enquiry text, a slash and today's date in dd.MM.yyyy form, so it is
		// computed at test time.
		assertEquals(app.getString(R.string.enquiry_app) + " / "
				+ new SimpleDateFormat("dd.MM.yyyy").format(new Date()),
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	@Config(qualifiers = "large")
	public void twoPaneShowsDetailBesideList() throws InterruptedException {
		Intent intent = new Intent(app, ProductListActivity.class)
				.putExtra(ProductListActivity.EXTRA_SEARCH_KEYWORD, "AM");
		// With the large qualifier the list screen uses its two-pane layout, here with the keyword
		// search AM.
		final ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
		ListView list = list(products);
		assertArrayEquals(new String[] { "AM18", "AM26", "AM36" }, names(list));
		// Two-pane mode turns on single choice so that the tapped row stays highlighted.
		assertEquals(ListView.CHOICE_MODE_SINGLE, list.getChoiceMode());

		tap(list, 1);
		// No detail screen starts; instead the tap puts a fragment into the detail container.
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Fragment detail = products.getSupportFragmentManager().findFragmentById(R.id.mymaster_detail_container);
		assertTrue(detail instanceof ProductDetailFragment);
		// The argument is the row's id as a string, the same value the fragment passes to
		// onItemSelected.
		assertEquals(Long.toString(list.getItemIdAtPosition(1)),
				detail.getArguments().getString(ProductDetailFragment.ARG_ITEM_ID));
		TestSupport.await(() -> "AM26".contentEquals(products.getTitle()));
	}
}
