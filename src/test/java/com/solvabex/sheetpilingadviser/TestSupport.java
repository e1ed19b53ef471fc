package com.solvabex.sheetpilingadviser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Shared steps: the data import as the splash starts it, loader polling, the next screen. */
final class TestSupport {

	static void importData() {
		Robolectric.buildIntentService(ImportDataService.class,
				new Intent(ImportDataService.START_IMPORT_DATA_ACTION)).create().handleIntent().destroy();
	}

	/** Loaders and AsyncTasks run on real threads: idle the main looper until done. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The intent of the next activity started, checked to open the given screen. */
	static Intent nextStarted(Class<? extends Activity> screen) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
	}
}
