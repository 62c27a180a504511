/*
 * Shows the saved colour on a swatch view and opens a colour picker seeded with whatever colour
 * the swatch currently shows. The picker's result goes to ThemeColorListener together with this
 * activity.
 */
package com.alretec.secretcall;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.alretec.prefs.PrefsHelper;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The theme screen: tapping the colour swatch opens the colour picker; ThemeColorListener saves
 * and applies the picked colour.
 */
public class ThemeActivity extends BaseActivity implements View.OnClickListener
{
	View	themedView;

	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.layout_theme);
		setActionBarTitles(getString(R.string.my_app_name), getString(R.string.theme));
		this.themedView = findViewById(R.id.v_theme);
		if (PrefsHelper.getBoolean(this, "isThemeSelected", false))
			this.themedView.setBackgroundColor(PrefsHelper.getInt(this, "themeColor", 0));
		this.themedView.setOnClickListener(this);
		finishSetup();
	}

	@Override
	public void onClick(View paramView)
	{
		// The swatch's background must be a ColorDrawable, from the layout or the line above; any
		// other drawable makes this cast throw.
		int currentColor = ((ColorDrawable) this.themedView.getBackground()).getColor();
		new AmbilWarnaDialog(this, currentColor, new ThemeColorListener(this)).show();
	}
}
