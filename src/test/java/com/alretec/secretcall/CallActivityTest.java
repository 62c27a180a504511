/*
 * Tests the call screen that opens for an outgoing number: what it shows, which number each hide
 * or show pick dials, how its countdown chooses when the user does not, and how the end of the
 * trial limits it. Each test first stores parameters or adds contacts, then opens the screen with
 * call and checks the intents that get started. The stored phone number is checked while the
 * screen is open and again after the screens close.
 */
package com.alretec.secretcall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.alretec.secretcall.a.ContactGroups;
import com.alretec.secretcall.a.ContactHelper;
import com.alretec.secretcall.model.ContactModel;
import com.zentavik.dialog.IdRes;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CallActivityTest extends AppTestCase {

	@Test
	public void showsAKnownContactAndTheTrialDays() {
		// The photo row is tied to the raw contact id returned here, and the screen is later
		// opened for the same number, 5551234, that the contact holds.
		long rawId = addContact("Ann Lee", "away", "5551234", "ann@example.org");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 4x4 PNG is stored so that the screen has an image it can decode into a drawable.
		// ContactHelperTest stores three bytes instead, because it only checks the stream length.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		ContentValues photo = new ContentValues();
		photo.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
		photo.put(ContactsContract.Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
		photo.put(Photo.PHOTO, png.toByteArray());
		insert(ContactsContract.Data.CONTENT_URI, photo);

		CallActivity activity = call("5551234");
		assertEquals("Ann Lee", activity.displayNameView.getText().toString());
		assertEquals("away", activity.statusView.getText().toString());
		assertEquals("5551234", activity.phoneView.getText().toString());
		assertNotNull(activity.photoView.getDrawable());
		// No key_first_launch is stored in this test, and the screen shows seven days left. The
		// trial test stores a time eight days back and gets 0.
		assertEquals("(7 days left)", activity.daysLeftView.getText().toString());
	}

	@Test
	public void showsAnUnknownNumberAlone() {
		CallActivity activity = call("5550000");
		assertEquals("5550000", activity.phoneView.getText().toString());
		// An unmatched number is still shown, with an empty name and no photo.
		assertEquals("", activity.displayNameView.getText().toString());
		assertNull(activity.photoView.getDrawable());
	}

	@Test
	public void hideTwiceCallsWithTheCountrysPrefixAndKeepsTheNumberUntilClosed() {
		// Country position 12 is what makes the hidden prefix *67 below. With no country stored,
		// the other tests expect a hidden call to use #31#.
		store("key_country_position", "12");
		CallActivity activity = call("5551234");
		activity.hideButton.performClick();
		// The first click only picks the choice and starts nothing. A second click on the same
		// button places the call.
		assertNull(nextStarted());
		activity.hideButton.performClick();
		Intent dialled = nextStarted();
		assertEquals(Intent.ACTION_CALL, dialled.getAction());
		assertEquals("*675551234", dialled.getData().getSchemeSpecificPart());
		// The number stays stored under key_phone_number while the screen is open. After the
		// screen finishes and closeScreens runs, its row is gone, which findByKey reports as id
		// -1.
		assertEquals("5551234", parameters().findByKey("key_phone_number").getValue());
		activity.finish();
		closeScreens();
		assertEquals(-1L, parameters().findByKey("key_phone_number").getId());
	}

	@Test
	public void showTwiceCallsTheBareNumber() {
		CallActivity activity = call("5551234");
		activity.showButton.performClick();
		activity.showButton.performClick();
		assertEquals("tel:5551234", nextStarted().getDataString());
	}

	@Test
	public void aNumberWithACodeIsCalledAsItIs() {
		CallActivity activity = call("#31#5551234");
		activity.hideButton.performClick();
		activity.hideButton.performClick();
		// A number that already starts with a code gets no prefix. The screen shows the
		// already_gms_code toast and dials the number as it is.
		assertEquals(activity.getString(R.string.already_gms_code), ShadowToast.getTextOfLatestToast());
		assertEquals("#31#5551234", nextStarted().getData().getSchemeSpecificPart());
	}

	@Test
	public void theCountdownCallsShownWhenNothingIsPicked() throws Exception {
		// A time_sending value of 1 gives a countdown of 3, which the timer bar shows as its max
		// and as its final progress.
		store("key_time_sending", "1");
		CallActivity activity = call("5551234");
		runOut(activity);
		assertEquals(3, activity.timerBar.getMax());
		assertEquals(3, activity.timerBar.getProgress());
		// When nothing is picked, the end of the countdown places a shown call, and the number
		// stays stored.
		assertEquals("tel:5551234", nextStarted().getDataString());
		assertEquals("5551234", parameters().findByKey("key_phone_number").getValue());
	}

	@Test
	public void pickingHideRestartsTheCountdownWhichThenCallsHidden() throws Exception {
		store("key_time_sending", "1");
		CallActivity activity = call("5551234");
		// The first task is kept so the test can prove that a pick cancels it and replaces it with
		// a new task rather than reusing it.
		CountdownTask first = activity.countdownTask;
		activity.hideButton.performClick();
		idle();
		assertTrue(first.isCancelled());
		assertNotSame(first, activity.countdownTask);
		runOut(activity);
		// The restarted countdown ends with the picked hide choice, so the number gets the #31#
		// prefix.
		assertEquals("#31#5551234", nextStarted().getData().getSchemeSpecificPart());
	}

	@Test
	public void cancelClosesTheScreenAndCallsNothing() throws Exception {
		store("key_time_sending", "1");
		CallActivity activity = call("5551234");
		activity.cancelButton.performClick();
		assertTrue(activity.isFinishing());
		// The 3.5-second wait outlasts this setting's countdown, so a countdown still running
		// after cancel would have started a call by now.
		Thread.sleep(3500);
		idle();
		assertNull(nextStarted());
	}

	@Test
	public void aSecretGroupMemberStartsHiddenWithAThreeSecondCountdown() throws Exception {
		addContact("Ann Lee", "", "5551234", "ann@example.org");
		ContactModel ann = ContactHelper.getInstance().findContactByPhone(RuntimeEnvironment.getApplication(), "5551234");
		ContactGroups.getInstance().createGroup(RuntimeEnvironment.getApplication(), "Secret", ann);
		ContactHelper.getInstance().addToGroup(RuntimeEnvironment.getApplication(),
				ContactGroups.getInstance().findGroupId(RuntimeEnvironment.getApplication(), "Secret", ann), ann);
		// Storing the current time as the first launch keeps the trial running, so the hidden call
		// is still allowed.
		store("key_first_launch", String.valueOf(System.currentTimeMillis()));

		CallActivity activity = call("5551234");
		// A member of the Secret group opens in mode Constants.invalid, and the countdown then
		// ends in a hidden call rather than a shown one.
		assertEquals(Constants.invalid, activity.mode);
		long started = System.nanoTime();
		runOut(activity);
		// Six seconds leaves a margin over the three-second countdown this test expects.
		assertTrue(System.nanoTime() - started < 6_000_000_000L);
		assertEquals("#31#5551234", nextStarted().getData().getSchemeSpecificPart());
	}

	@Test
	public void aScreenForANumberWithNoContactMakesTheGroupOnce() {
		// Opening the screen for a number with no contact creates the Secret group. Unknown
		// numbers share the empty account name, so a second unknown number finds the same group
		// id.
		call("5551234");
		ContactModel unknown = ContactHelper.getInstance().findContactByPhone(RuntimeEnvironment.getApplication(), "5550000");
		long groupId = ContactGroups.getInstance().findGroupId(RuntimeEnvironment.getApplication(), "Secret", unknown);
		assertNotEquals(-1L, groupId);
		assertEquals(groupId, call("5550000").groupId);
	}

	@Test
	public void afterTheTrialOnlyShownCallsRemainAndTheProAppIsOffered() {
		// Eight days before now is past the seven-day trial, so the screen shows 0 days left and
		// the offer view appears.
		store("key_first_launch", String.valueOf(System.currentTimeMillis() - 8 * 24 * 60 * 60 * 1000L));
		CallActivity activity = call("5551234");
		assertEquals("(0 days left)", activity.daysLeftView.getText().toString());
		assertEquals(View.VISIBLE, activity.removeOldView.getVisibility());
		assertEquals(Constants.one, activity.mode);
		// Once the trial is over, clicking hide neither changes the mode nor places a call.
		activity.hideButton.performClick();
		assertEquals(Constants.one, activity.mode);
		assertNull(nextStarted());

		// The positive button opens the pro app's market page and then hides the offer. The
		// negative button below falls back to a shown call.
		activity.removeOldView.getPositiveButton().performClick();
		assertEquals(Constants.secretCallProMarketUrl, nextStarted().getDataString());
		idle();
		assertEquals(View.GONE, activity.removeOldView.getVisibility());

		activity.removeOldView.getNegativeButton().performClick();
		assertEquals("tel:5551234", nextStarted().getDataString());
	}

	@Test
	public void theConfirmDialogCallsOnYesAndClosesOnNo() throws Exception {
		CallActivity activity = call("5551234");
		// showConfirmDialog is private, so the test reaches it by reflection using its exact
		// parameter types. With true as the third argument, the positive button stops the
		// countdown and places a hidden call.
		Method confirm = CallActivity.class.getDeclaredMethod("showConfirmDialog", String.class, String.class, boolean.class);
		confirm.setAccessible(true);
		confirm.invoke(activity, "Hidden call", "Call hidden?", true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hidden call", ((TextView) dialog.findViewById(IdRes.alertTitle)).getText().toString());
		assertEquals("Call hidden?", ((TextView) dialog.findViewById(IdRes.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.countdownTask.isCancelled());
		assertEquals("#31#5551234", nextStarted().getData().getSchemeSpecificPart());

		// With false as the third argument, the negative button only closes the screen and places
		// no call.
		confirm.invoke(activity, "Call", "Call shown?", false);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		assertNull(nextStarted());
	}

	@Test
	public void goingOffHookClosesTheScreenAndForgetsTheNumber() {
		CallActivity activity = call("5551234");
		activity.showButton.performClick();
		activity.showButton.performClick();
		// The phone going off hook after the shown call closes the screen. After closeScreens, the
		// stored number's value is null.
		shadowOf(activity.telephonyManager).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		idle();
		assertTrue(activity.isFinishing());
		closeScreens();
		assertNull(parameters().findByKey("key_phone_number").getValue());
	}
}
