/*
 * Drives the whole app inside a Robolectric test. It registers the contacts provider and seeds one
 * contact if asked, opens the launcher screen, then fires an ordered outgoing-call broadcast and
 * opens whichever activity that broadcast started. After that it waits for a later started
 * activity that carries the dialled tel: number. Every step shares the main looper, which only
 * runs posted work when idled explicitly, and each screen goes through show, which prints its
 * visible text depth-first and renders it to a PNG.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.contacts.ContactsStubProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric and does the phone's part: the contacts provider (its stand-in,
 * with a contact of -Dname and -Dnumber when a name is given), the launcher, the outgoing-call
 * broadcast for -Dnumber and the call screen it opens, whose countdown runs out. Prints what each
 * screen shows and the intent called; writes a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void start() throws Exception {
		// number is null when -Dnumber is absent; it serves both as the extra and as the
		// broadcast's initial result data.
		String number = System.getProperty("number");
		String name = System.getProperty("name", "");
		Robolectric.setupContentProvider(ContactsStubProvider.class, ContactsContract.AUTHORITY);
		if (!name.isEmpty()) {
			ContentValues raw = new ContentValues();
			raw.put(RawContacts.DISPLAY_NAME_PRIMARY, name);
			// The insert returns the new raw contact's URI; its last path segment is the id (e.g.
			// ".../raw_contacts/1" gives "1"), which links the phone row below to it.
			String rawId = app.getContentResolver().insert(RawContacts.CONTENT_URI, raw).getLastPathSegment();
			ContentValues phone = new ContentValues();
			phone.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
			phone.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			phone.put(Phone.NUMBER, number);
			app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, phone);
		}

		show("settings", open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));

		// Ordered with RESULT_OK and the number as initial data, as the platform sends an outgoing
		// call, so a receiver can clear that data.
		app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number),
				null, null, null, Activity.RESULT_OK, number, null);
		// Idling delivers the broadcast, whose receiver starts the call screen; without it there
		// would be no started activity to take.
		shadowOf(Looper.getMainLooper()).idle();
		Activity call = open(shadowOf(app).getNextStartedActivity());
		show("call", call);

		Intent called = null;
		// Polls up to 200 times at 100 ms, about 20 seconds, because the countdown sleeps on a
		// background thread and its result reaches the app only when the main looper is idled.
		for (int i = 0; i < 200 && called == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			called = shadowOf(app).getNextStartedActivity();
		}
		// getSchemeSpecificPart drops the scheme, so "tel:123" prints "123".
		System.out.println("== called: " + called.getAction() + " tel:" + called.getData().getSchemeSpecificPart());
		show("call-ended", call);
	}

	private static Activity open(Intent intent) throws Exception {
		// The intent must name an explicit component; the class is loaded by that name and must
		// extend Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start, resume and visible, so its views are
		// laid out before show measures them.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void show(String screen, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + screen + " screen (" + activity.getClass().getSimpleName() + "):");
		printTexts(root);
		// The bitmap takes the decor view's laid-out size, so show must follow layout.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + screen + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   picture: " + file);
	}

	private static void printTexts(View view) {
		// A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Empty texts are left out so blank labels print no lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("   " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
