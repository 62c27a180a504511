/*
 * Tests how the app handles a new outgoing call broadcast. A number dialled from elsewhere is held
 * back and handed to the call screen, while the number the screen itself places goes through only
 * as long as the screen is open.
 */
package com.alretec.secretcall;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OutgoingCallReceiverTest extends AppTestCase {

	/** Dials the number as the phone does; returns the number the call goes on with. */
	private static String dial(String number) {
		String[] result = new String[1];
		// The final receiver runs after all other receivers and reads the result data, which
		// starts as the dialled number. A null result means another receiver cleared it, so the
		// call does not go on.
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(
				new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number), null,
				new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						result[0] = getResultData();
					}
				}, null, Activity.RESULT_OK, number, null);
		idle();
		return result[0];
	}

	@Test
	public void aNumberDialledElsewhereIsHeldBackForTheCallScreen() {
		assertNull(dial("5551234"));
		Intent opened = nextStarted();
		assertEquals(CallActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("5551234", opened.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
		// The screen is started from a receiver rather than from an activity, so it needs the
		// new-task flag.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void theCallTheScreenPlacesGoesThroughUntilTheScreenCloses() {
		store("key_country_position", "12");
		CallActivity activity = call("5551234");
		activity.hideButton.performClick();
		activity.hideButton.performClick();
		nextStarted();
		// The exact number the screen placed passes through unchanged and opens no second screen.
		// After the screens close, the same number is held back again.
		assertEquals("*675551234", dial("*675551234"));
		assertNull(nextStarted());

		closeScreens();
		assertNull(dial("*675551234"));
	}
}
