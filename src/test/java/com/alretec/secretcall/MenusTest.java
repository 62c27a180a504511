/*
 * Tests the options menus of the call screen and the about screen by building each menu, clicking
 * one item at a time and checking the intent that item starts. The share, rate and contact items
 * are checked the same way on both screens.
 */
package com.alretec.secretcall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.junit.Test;

public class MenusTest extends AppTestCase {

	/**
	 * Fills a fresh ActionBarSherlock MenuBuilder through the activity's own onCreateOptionsMenu
	 * and checks that the item exists before the shadow clicks it. Items are found by the string
	 * resource ids the menu uses as item ids. Returns the intent the click started.
	 */
	private static Intent choose(BaseActivity activity, int itemId) {
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(itemId));
		assertTrue(shadowOf(activity).clickMenuItem(itemId));
		return nextStarted();
	}

	/** Checks the share, rate and contact items that both screens' "more" menus hold. */
	private static void checkMoreItems(BaseActivity activity) {
		Intent share = choose(activity, R.string.share);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, text.getAction());
		// The shared text is a fixed label followed by selfMarketUrl, sent as ACTION_SEND wrapped
		// in a chooser.
		assertEquals("Caller ID Choice " + Constants.selfMarketUrl, text.getStringExtra(Intent.EXTRA_TEXT));

		assertEquals(Constants.selfMarketUrl, choose(activity, R.string.rate).getDataString());

		Intent email = choose(activity, R.string.contact);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:support@example.org", email.getDataString());
		assertEquals("[Caller ID Choice|1.0]", email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void theCallScreensItemsStopTheCountdownAndStartTheirScreens() {
		CallActivity activity = call("5551234");
		assertEquals(SettingsActivity.class.getName(), choose(activity, R.string.settings).getComponent().getClassName());
		// Opening Settings from the call screen also cancels its running countdown.
		assertTrue(activity.countdownTask.isCancelled());
		assertEquals(AboutActivity.class.getName(), choose(activity, R.string.about).getComponent().getClassName());
		assertEquals(Constants.secretCallProMarketUrl, choose(activity, R.string.go_pro).getDataString());
		checkMoreItems(activity);
	}

	@Test
	public void theAboutScreensItemsStartTheirIntents() {
		checkMoreItems(start(AboutActivity.class, new Intent()).get());
	}
}
