/*
 * Drives the info and contact screens through Robolectric. Each row or menu item is clicked, and
 * the intent it starts, or the URL that the web page screen loads, is read back from the
 * application shadow. On a large screen the web page must instead show in a pane of InfoActivity.
 * The last test opens each screen and checks the parent activity that Up leads to.
 */
package com.solvabex.sheetpilingadviser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

/** Jobs 10, 11 and 12: info, contact, the web pages and Up. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Clicks a main-menu item on a fresh MainActivity and returns the screen it started, already
	 * cast to the expected type.
	 */
	private <T extends Activity> T fromMainMenu(int item, Class<T> screen) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(item);
		return TestSupport.open(screen);
	}

	/** The e-mail and phone rows of either contact screen. */
	private void assertMailAndPhoneRows(Activity screen) {
		screen.findViewById(R.id.info_email).performClick();
		// The e-mail row starts a chooser; the send intent sits inside it under EXTRA_INTENT.
		Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { app.getString(R.string.email) },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		screen.findViewById(R.id.info_phone).performClick();
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial intent carries the number as a tel: URI, so the number string must appear in it
		// unchanged.
		assertEquals("tel:" + app.getString(R.string.telefon), dial.getDataString());
	}

	/** Opens the web page screen just started and returns the URL its WebView loaded. */
	private String openedWebPage() {
		return loadedUrl(TestSupport.open(WebViewActivity.class));
	}

	private static String loadedUrl(FragmentActivity screen) {
		// Runs posted work so that the fragment transaction adding the web pane has been
		// committed.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment pane = screen.getSupportFragmentManager().findFragmentById(R.id.webDetailFragment);
		assertTrue(pane instanceof WebViewFragment);
		// The pane's view is a group whose first child is the WebView; its shadow records the last
		// URL it loaded.
		return shadowOf((WebView) ((ViewGroup) pane.getView()).getChildAt(0)).getLastLoadedUrl();
	}

	@Test
	public void infoRowsAndMenuItems() {
		InfoActivity info = fromMainMenu(R.id.menu_info, InfoActivity.class);
		assertMailAndPhoneRows(info);

		info.findViewById(R.id.info_company).performClick();
		assertEquals(app.getString(R.string.about_us_url), openedWebPage());

		// The options menu is built by hand into a RoboMenu to check that all three items are
		// inflated.
		RoboMenu menu = new RoboMenu(info);
		info.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		for (int item : new int[] { R.id.menu_about, R.id.menu_company, R.id.menu_privacy }) {
			assertNotNull(menu.findItem(item));
		}
		shadowOf(info).clickMenuItem(R.id.menu_company);
		assertEquals(app.getString(R.string.about_us_url), openedWebPage());
		shadowOf(info).clickMenuItem(R.id.menu_privacy);
		assertEquals(app.getString(R.string.privacy_url), openedWebPage());
		shadowOf(info).clickMenuItem(R.id.menu_about);
		// The about item has no URL: it opens AboutUSTextViewActivity instead of the web page
		// screen.
		TestSupport.open(AboutUSTextViewActivity.class);
	}

	@Test
	@Config(qualifiers = "large")
	public void largeInfoShowsPageInSidePane() {
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
		shadowOf(info).clickMenuItem(R.id.menu_company);
		// With the large layout no new screen starts; the page loads into InfoActivity's own pane.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(app.getString(R.string.about_us_url), loadedUrl(info));
	}

	@Test
	public void moreOpensContactScreen() {
		// The more item opens InformationActivity, the second contact screen, whose rows behave
		// like InfoActivity's.
		InformationActivity contact = fromMainMenu(R.id.menu_more, InformationActivity.class);
		assertMailAndPhoneRows(contact);
		contact.findViewById(R.id.info_company).performClick();
		assertEquals(app.getString(R.string.about_us_url), openedWebPage());
	}

	@Test
	public void upLeadsToParent() {
		// Each pair is a screen and the parent that its Up item must lead to; DrawingActivity's
		// parent is the detail screen, not the main menu.
		Object[][] screens = {
				{ SearchResultActivity.class, MainActivity.class },
				{ ProductListActivity.class, MainActivity.class },
				{ ProductDetailActivity.class, MainActivity.class },
				{ DrawingActivity.class, ProductDetailActivity.class },
				{ RangeActivity.class, MainActivity.class },
				{ InfoActivity.class, MainActivity.class },
				{ InformationActivity.class, MainActivity.class } };
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) screen[0];
			// Every screen gets all three extras, so screens that need a keyword, an item id or a
			// section name can all start.
			Intent intent = new Intent(app, cls).putExtra(SearchResultActivity.EXTRA_SEARCH_KEYWORD, "1")
					.putExtra(ProductDetailFragment.ARG_ITEM_ID, "1").putExtra("PRODUKTNAME", "L601");
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			shadowOf(activity).clickMenuItem(android.R.id.home);
			// The parent is read through NavUtils, which takes the parent declared in the
			// manifest.
			assertEquals(((Class<?>) screen[1]).getName(),
					NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
		}
	}
}
