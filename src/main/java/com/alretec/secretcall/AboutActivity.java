/*
 * About screen that wires four text rows to one click handler and turns each tap into an outside
 * action: opening a store link, composing an email or launching the pro version. onCreate runs its
 * setup in a fixed order. Views are found before listeners are attached, and finishSetup comes
 * last.
 */
package com.alretec.secretcall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.SubMenu;

public class AboutActivity extends BaseActivity implements View.OnClickListener
{
	TextView	tvContact;
	TextView	tvMarketAll;
	TextView	tvGoPro;
	TextView	tvRate;

	private void findViews()
	{
		// Only this lookup casts findViewById directly; the other three rows go through the
		// base-class helper.
		this.tvContact = ((TextView) findViewById(R.id.tv_contact));
		this.tvRate = findTextView(null, R.id.tv_rate);
		this.tvMarketAll = findTextView(null, R.id.tv_market_all_applications);
		this.tvGoPro = findTextView(null, R.id.tv_gopro);
	}

	private void setListeners()
	{
		this.tvContact.setOnClickListener(this);
		this.tvRate.setOnClickListener(this);
		this.tvMarketAll.setOnClickListener(this);
		this.tvGoPro.setOnClickListener(this);
	}

	@Override
	public void onClick(View paramView)
	{
		// Views are matched by identity against the stored fields, so a tap on any other view does
		// nothing.
		if (paramView == this.tvRate)
			openUrl(Constants.selfMarketUrl);
		// Subject is "[app name|version]", body empty
		else if (paramView == this.tvContact)
			sendEmail(getString(R.string.myemail),
					"[" + getString(R.string.my_app_name) + "|" + getString(R.string.app_version) + "]", "");
		else if (paramView == this.tvMarketAll)
			openUrl(Constants.developerSearchUrl);
		else if (paramView == this.tvGoPro)
			AppLauncher.openPro(this);
	}

	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.layout_about);
		setActionBarTitles(getString(R.string.my_app_name), getString(R.string.about));
		findViews();
		setListeners();
		finishSetup();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu paramMenu)
	{
		// The submenu uses the share icon and groups share, rate and contact; returning true lets
		// the menu be displayed.
		SubMenu moreMenu = addSubMenu(paramMenu, R.string.more, R.drawable.action_share);
		addSubMenuItem(moreMenu, R.string.share, R.drawable.action_share);
		addSubMenuItem(moreMenu, R.string.rate, R.drawable.action_rate);
		addSubMenuItem(moreMenu, R.string.contact, R.drawable.action_email);
		return true;
	}
}
