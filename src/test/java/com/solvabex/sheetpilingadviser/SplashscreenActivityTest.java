/*
 * Tests the splash screen, the app's launcher entry. It starts the data import service and opens
 * MainActivity after a 3-second delay on the main looper, or at once on a tap. Leaving before the
 * delay ends must open nothing until the screen comes back, and a large screen keeps any
 * orientation.
 */
package com.solvabex.sheetpilingadviser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Takes the intent the launcher would send, so the test also checks that the manifest makes
	 * the splash screen the entry point.
	 */
	private SplashscreenActivity launch() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashscreenActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(SplashscreenActivity.class, launcher).setup().get();
	}

	@Test
	public void splashStartsImportAndOpensMainAfterDelay() {
		SplashscreenActivity splash = launch();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());

		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(ImportDataService.class.getName(),
				app.getPackageManager().resolveService(service, 0).serviceInfo.name);

		// After 2900 ms nothing has started; 100 ms more reaches the 3000 ms delay, and
		// MainActivity opens.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(app).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(splash.isFinishing());
		TestSupport.nextStarted(MainActivity.class);
	}

	/** Leaving before the delay ends opens nothing in the background, and MainActivity once on return. */
	@Test
	public void leavingAndReturningOpensMainOnce() {
		ActivityController<SplashscreenActivity> splash = Robolectric.buildActivity(SplashscreenActivity.class).setup();
		// Stopped before the delay ends: even after 5 seconds no screen is started.
		splash.pause().stop();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(shadowOf(app).getNextStartedActivity());

		// Coming back restarts the wait, and afterwards exactly one MainActivity is started.
		splash.restart().start().resume();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		TestSupport.nextStarted(MainActivity.class);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** Also the README's start: prints the screen the tap opens. */
	@Test
	public void tapContinuesAtOnce() {
		SplashscreenActivity splash = launch();
		((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertTrue(splash.isFinishing());

		MainActivity main = TestSupport.open(MainActivity.class);
		// Prints the main screen's title and every text below its content view.
		System.out.println("Screen: " + main.getClass().getSimpleName() + " \"" + main.getTitle() + "\"");
		print(main.findViewById(android.R.id.content));
		// The delayed message was removed: nothing else opens later.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/**
	 * Walks the view tree depth first and prints each TextView's class and text; other leaf views
	 * are skipped.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	@Test
	@Config(qualifiers = "large")
	public void largeLayoutKeepsAnyOrientation() {
		// The large qualifier lifts the portrait lock shown in the first test.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, launch().getRequestedOrientation());
	}
}
