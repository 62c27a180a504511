/*
 * Tests the theme screen. A colour picked in its dialog is saved under themeColor and then used as
 * the background of the action bar, the themed view and the call screen's buttons. Cancelling the
 * dialog leaves everything unchanged.
 */
package com.alretec.secretcall;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.alretec.prefs.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class ThemeActivityTest extends AppTestCase {

	private static int color(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	/**
	 * Finds the framework's action bar container by its id in the android package and reads its
	 * private mBackground field by reflection, because that field holds the colour the activity
	 * applied.
	 */
	private static int actionBarColor(BaseActivity activity) {
		View bar = activity.getWindow().getDecorView().findViewById(
				activity.getResources().getIdentifier("action_bar_container", "id", "android"));
		return ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor();
	}

	/**
	 * Clicking the themed view opens the colour picker, and the dialog just shown is returned.
	 */
	private AlertDialog openPicker(ThemeActivity theme) {
		theme.themedView.performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void aPickedColourIsSavedAndShownOnEveryScreen() {
		ThemeActivity theme = start(ThemeActivity.class, new Intent()).get();
		int before = color(theme.themedView);
		AlertDialog picker = openPicker(theme);
		View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
		// A touch at the left edge, halfway down the hue view, moves the hue away from the current
		// colour, so the confirmed colour must differ from the original.
		hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, hue.getHeight() / 2, 0));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// before is also the fallback here, so if nothing was saved, picked equals before and the
		// next assertion fails.
		int picked = PrefsHelper.getInt(RuntimeEnvironment.getApplication(), "themeColor", before);
		assertNotEquals(before, picked);
		assertEquals(picked, color(theme.themedView));
		assertEquals(picked, actionBarColor(theme));

		CallActivity activity = call("5551234");
		assertEquals(picked, actionBarColor(activity));
		assertEquals(picked, color(activity.hideButton));
		assertEquals(picked, color(activity.showButton));
		assertEquals(picked, color(start(ThemeActivity.class, new Intent()).get().themedView));
	}

	@Test
	public void cancelChangesNothing() {
		ThemeActivity theme = start(ThemeActivity.class, new Intent()).get();
		int before = color(theme.themedView);
		openPicker(theme).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(PrefsHelper.getBoolean(RuntimeEnvironment.getApplication(), "isThemeSelected", false));
		assertEquals(before, color(theme.themedView));
		// With no theme chosen, the call screen's hide button keeps no background at all.
		assertNull(call("5551234").hideButton.getBackground());
	}
}
