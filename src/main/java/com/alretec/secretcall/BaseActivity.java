/*
 * Shared base for the app's screens, built on the Sherlock action bar. Subclasses find views
 * through the typed lookups, set titles, build menus with addMenuItem and its siblings, and end
 * onCreate with finishSetup. onOptionsItemSelected then dispatches on the title string ids that
 * those helpers used as item ids. applyTheme reads the theme colour from preferences; it runs at
 * setup and again whenever bindModeButtons replaces the buttons it colours.
 */
package com.alretec.secretcall;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.alretec.prefs.PrefsHelper;

/**
 * Base of the app's screens: view lookups, action bar titles and menu, overlays and the theme.
 */
public class BaseActivity extends SherlockActivity
{
	/**
	 * Starts empty so applyTheme can run before any buttons are bound; each bindModeButtons call
	 * replaces the array rather than adding to it.
	 */
	View[]	modeButtons	= {};

	/**
	 * A null parent searches the activity's own layout.
	 */
	private View findView(ViewGroup parent, int id)
	{
		return parent == null ? findViewById(id) : parent.findViewById(id);
	}

	protected TextView findTextView(ViewGroup parent, int id)
	{
		// These casts throw ClassCastException when the id belongs to a view of another type, and
		// pass on null when no view has the id.
		return (TextView) findView(parent, id);
	}

	protected ImageView findImageView(ViewGroup parent, int id)
	{
		return (ImageView) findView(parent, id);
	}

	protected ProgressBar findProgressBar(ViewGroup parent, int id)
	{
		return (ProgressBar) findView(parent, id);
	}

	protected LinearLayout findLinearLayout(ViewGroup parent, int id)
	{
		return (LinearLayout) findView(parent, id);
	}

	protected RelativeLayout findRelativeLayout(ViewGroup parent, int id)
	{
		return (RelativeLayout) findView(parent, id);
	}

	protected Button findButton(ViewGroup parent, int id)
	{
		return (Button) findView(parent, id);
	}

	protected RemoveOldView findRemoveOldView(ViewGroup parent, int id)
	{
		return (RemoveOldView) findView(parent, id);
	}

	protected void setActionBarTitles(String title, String subtitle)
	{
		getSupportActionBar().setTitle(title);
		getSupportActionBar().setSubtitle(subtitle);
	}

	protected void showOverlay(View view)
	{
		// The view must be a ViewGroup. Only its direct children are made visible again; deeper
		// descendants keep their own visibility.
		view.setVisibility(View.VISIBLE);
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			((ViewGroup) view).getChildAt(i).setVisibility(View.VISIBLE);
	}

	protected void hideOverlay(View view)
	{
		// Fades from fully opaque to transparent over 300 ms; HideViewListener is notified as the
		// animation runs.
		Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
		fadeOut.setDuration(300);
		fadeOut.setAnimationListener(new HideViewListener(view));
		view.startAnimation(fadeOut);
	}

	/**
	 * The item's id is its title's string id; asAction shows it in the action bar when there is room.
	 */
	protected MenuItem addMenuItem(Menu menu, int titleId, int iconId, boolean asAction)
	{
		// The title id doubles as the item id, which lets onOptionsItemSelected switch on R.string
		// values.
		MenuItem item = menu.add(Menu.NONE, titleId, Menu.NONE, titleId).setIcon(iconId);
		item.setShowAsAction(asAction ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
		return item;
	}

	protected SubMenu addSubMenu(Menu menu, int titleId, int iconId)
	{
		SubMenu subMenu = menu.addSubMenu(Menu.NONE, titleId, Menu.NONE, titleId).setIcon(iconId);
		// The submenu's own item sits in the action bar when there is room; its entries stay in
		// the submenu.
		subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return subMenu;
	}

	protected MenuItem addSubMenuItem(SubMenu subMenu, int titleId, int iconId)
	{
		return subMenu.add(Menu.NONE, titleId, Menu.NONE, titleId).setIcon(iconId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Each case is a title string id given to one of the menu helpers; ids not matched here go
		// to the superclass.
		switch (item.getItemId())
		{
		case R.string.settings:
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		case R.string.go_pro:
			AppLauncher.openPro(this);
			return true;
		case R.string.about:
			startActivity(new Intent(this, AboutActivity.class));
			return true;
		case R.string.share:
			// The shared text is the app name, a space and the market URL, offered through a
			// chooser titled with the share string.
			Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_TEXT, getString(R.string.my_app_name) + " " + Constants.selfMarketUrl);
			startActivity(Intent.createChooser(share, getString(R.string.share)));
			return true;
		case R.string.rate:
			openUrl(Constants.selfMarketUrl);
			return true;
		case R.string.contact:
			// The subject takes the form "[name|version]", e.g. "[App|1.0]"; the body is empty.
			sendEmail(getString(R.string.myemail),
					"[" + getString(R.string.my_app_name) + "|" + getString(R.string.app_version) + "]", "");
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void openUrl(String url)
	{
		AppLauncher.openUrl(this, url);
	}

	protected void sendEmail(String to, String subject, String body)
	{
		// The mailto: URI carries only the address; subject and body travel as extras.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(intent);
	}

	/**
	 * Last step of each screen's onCreate.
	 */
	protected void finishSetup()
	{
		applyTheme();
	}

	/**
	 * The views that take the theme colour beside the action bar.
	 */
	protected void bindModeButtons(View... buttons)
	{
		this.modeButtons = buttons;
		applyTheme();
	}

	/**
	 * Once a theme colour is chosen, it colours the action bar and the bound mode buttons.
	 */
	void applyTheme()
	{
		// Until a colour has been chosen nothing is changed, so screens keep their layout colours
		// and the 0 default is never applied.
		if (!PrefsHelper.getBoolean(this, "isThemeSelected", false))
			return;
		int color = PrefsHelper.getInt(this, "themeColor", 0);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
		for (View button : this.modeButtons)
			button.setBackgroundColor(color);
	}
}
