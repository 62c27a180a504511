/*
 * Tests the settings screen, which the launcher opens. The country and time picks it saves survive
 * reopening the screen and change the prefix and countdown the call screen uses.
 */
package com.alretec.secretcall;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsActivityTest extends AppTestCase {

	private SettingsActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher intent must resolve to the settings screen, so it is used here to open that
		// screen.
		assertEquals(SettingsActivity.class.getName(), launcher.getComponent().getClassName());
		return start(SettingsActivity.class, launcher).get();
	}

	@Test
	public void thePicksAreKeptAndUsedByTheCallScreen() {
		SettingsActivity settings = launch();
		assertEquals(18, settings.countrySpinner.getCount());
		assertEquals(5, settings.timeSpinner.getCount());
		settings.countrySpinner.setSelection(12);
		settings.timeSpinner.setSelection(2);
		idle();

		SettingsActivity reopened = launch();
		assertEquals(12, reopened.countrySpinner.getSelectedItemPosition());
		assertEquals(2, reopened.timeSpinner.getSelectedItemPosition());

		CallActivity activity = call("5551234");
		// Time position 2 gives a sending time of 5, and country position 12 gives the *67 prefix
		// on a hidden call.
		assertEquals(5, activity.sendingTime.getValue());
		activity.hideButton.performClick();
		activity.hideButton.performClick();
		assertEquals("*675551234", nextStarted().getData().getSchemeSpecificPart());
	}

	@Test
	public void theThemeButtonOpensTheThemeScreen() {
		launch().findViewById(R.id.b_theme).performClick();
		assertEquals(ThemeActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
