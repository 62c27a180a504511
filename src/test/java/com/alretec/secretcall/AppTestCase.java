/*
 * Base for the app's Robolectric tests. Before each test it registers the contacts provider and
 * clears the database helper singleton. start records every controller so that closeScreens can
 * tear screens down afterwards. The static helpers read and write stored parameters and contacts
 * through the same singletons the app uses, and turn the main looper by hand.
 */
package com.alretec.secretcall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;

import com.alretec.secretcall.database.DatabaseHelper;
import com.alretec.secretcall.database.ParameterTable;
import com.alretec.secretcall.model.ParameterModel;
import com.android.providers.contacts.ContactsStubProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Each test gets a fresh contacts stand-in and a fresh app database; the screens it starts are
 * closed after it, so no countdown outlives it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * Every controller built through start, in order, so closeScreens can reach them.
	 */
	private final List<ActivityController<?>> controllers = new ArrayList<>();

	@Before
	public void setUpApp() throws Exception {
		Robolectric.setupContentProvider(ContactsStubProvider.class, ContactsContract.AUTHORITY);
		// Clearing the cached helper by reflection makes the next getInstance build one bound to
		// this test's application, instead of reusing the previous test's.
		Field instance = DatabaseHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void closeScreens() {
		// Only activities not yet destroyed are taken through pause, stop and destroy; calling
		// destroy twice would fail.
		for (ActivityController<?> controller : controllers)
			if (!controller.get().isDestroyed())
				controller.pause().stop().destroy();
	}

	protected <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		// setup runs create, start, resume and visible before the controller is recorded.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.add(controller);
		return controller;
	}

	protected CallActivity call(String number) {
		return start(CallActivity.class, new Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, number)).get();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the running countdown end and deliver its result. */
	protected static void runOut(CallActivity activity) throws Exception {
		// get blocks until doInBackground returns and fails with a timeout after 15 s; idling then
		// runs onPostExecute, which is posted to the main looper.
		activity.countdownTask.get(15, TimeUnit.SECONDS);
		idle();
	}

	protected static Intent nextStarted() {
		// Removes and returns the oldest started intent not yet taken, or null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static ParameterTable parameters() {
		return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getParameterTable();
	}

	protected static void store(String key, String value) {
		// The same find-set-save upsert the settings screen uses, so a key not yet stored gets a
		// new row.
		ParameterModel parameter = parameters().findByKey(key);
		parameter.setKey(key);
		parameter.setValue(value);
		parameters().save(parameter);
	}

	/** Adds a raw contact in the given account with a phone number; returns its id. */
	protected static long addContact(String name, String status, String number, String accountName) {
		ContentValues raw = new ContentValues();
		raw.put(RawContacts.ACCOUNT_NAME, accountName);
		raw.put(RawContacts.ACCOUNT_TYPE, "com.example");
		raw.put(RawContacts.DISPLAY_NAME_PRIMARY, name);
		raw.put(ContactsContract.Contacts.CONTACT_STATUS, status);
		// The inserted raw contact's id is the last segment of the returned URI, e.g.
		// ".../raw_contacts/3" gives 3.
		long rawId = Long.parseLong(insert(RawContacts.CONTENT_URI, raw).getLastPathSegment());
		ContentValues phone = new ContentValues();
		phone.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
		phone.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		phone.put(Phone.NUMBER, number);
		insert(ContactsContract.Data.CONTENT_URI, phone);
		return rawId;
	}

	protected static Uri insert(Uri uri, ContentValues values) {
		return RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
	}
}
