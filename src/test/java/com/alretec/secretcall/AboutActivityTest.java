/*
 * Checks that each control on the about screen starts the intent it should. It relies on
 * AppTestCase to start the screen and to hand back started intents in order.
 */
package com.alretec.secretcall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AboutActivityTest extends AppTestCase {

	@Test
	public void eachControlStartsItsIntent() {
		AboutActivity about = start(AboutActivity.class, new Intent()).get();
		assertEquals("About", about.getSupportActionBar().getSubtitle());

		// Each click is followed by nextStarted, which takes that click's intent off the queue, so
		// the checks line up one to one.
		about.tvRate.performClick();
		assertEquals(Constants.selfMarketUrl, nextStarted().getDataString());
		about.tvMarketAll.performClick();
		assertEquals(Constants.developerSearchUrl, nextStarted().getData().toString());
		about.tvGoPro.performClick();
		assertEquals(Constants.secretCallProMarketUrl, nextStarted().getDataString());
		about.tvContact.performClick();
		Intent email = nextStarted();
		assertEquals("mailto:support@example.org", email.getDataString());
		assertEquals("[Caller ID Choice|1.0]", email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void goProOpensTheInstalledProAppsDashboard() {
		ComponentName dashboard = new ComponentName("com.alretec.secretcallpro", "com.alretec.secretcallpro.DashboardActivity");
		// Registering the pro package's dashboard makes it resolvable, so openPro starts it
		// instead of the market URL checked in the other test.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dashboard);
		start(AboutActivity.class, new Intent()).get().tvGoPro.performClick();
		assertEquals(dashboard, nextStarted().getComponent());
	}
}
