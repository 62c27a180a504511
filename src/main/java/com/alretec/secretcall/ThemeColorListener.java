/*
 * Handles the result of a color picker dialog for ThemeActivity. Cancelling changes nothing.
 * Confirming stores the chosen color and a selected flag in preferences, paints the activity's
 * themed view and asks the activity to reapply its theme.
 */
package com.alretec.secretcall;

import com.alretec.prefs.PrefsHelper;

import yuku.ambilwarna.AmbilWarnaDialog;

class ThemeColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	
	final ThemeActivity activity;
	
	ThemeColorListener(ThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
		
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		PrefsHelper.putBoolean(activity, "isThemeSelected", true);
		PrefsHelper.putInt(activity, "themeColor", color);

		activity.themedView.setBackgroundColor(color);
		activity.applyTheme();
	}

}
