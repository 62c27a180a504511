package com.alretec.secretcall;

import com.alretec.prefs.PrefsHelper;

import yuku.ambilwarna.a;
import yuku.ambilwarna.h;

class ThemeColorListener implements h {
	
	final ThemeActivity activity;
	
	ThemeColorListener(ThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a dialog) {
		
	}

	@Override
	public void a(a dialog, int color) {
		// The flag and color are saved before the view is recolored and applyTheme runs.
		PrefsHelper.putBoolean(activity, "isThemeSelected", true);
		PrefsHelper.putInt(activity, "themeColor", color);

		activity.themedView.setBackgroundColor(color);
		activity.applyTheme();
	}

}
