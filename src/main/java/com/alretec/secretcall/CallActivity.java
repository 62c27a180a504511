/*
 * Screen for the phone number passed in its intent extras. The user places the call either with
 * the country entry's first label in front (dialHidden) or as given (dialShown), while a countdown
 * runs in the background. onCreate loads several values from the parameter table: the matching
 * contact and its secret-group membership, the country entry and the timer option. It then fills
 * the views and starts a CountdownTask. Each side button needs two taps: the first animates that
 * side forward and records it in mode, and the second stops the countdown, saves the number and
 * dials. A stored first-launch time limits the hide option to a trial period. After that, only the
 * shown call and an upgrade panel remain.
 */
package com.alretec.secretcall;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zentavik.dialog.TitledDialogBuilder;
import com.alretec.secretcall.database.DatabaseHelper;
import com.alretec.secretcall.a.ContactGroups;
import com.alretec.secretcall.a.ContactHelper;
import com.alretec.secretcall.a.CountryCodes;
import com.alretec.secretcall.a.TimerOptions;
import com.alretec.secretcall.model.ContactModel;
import com.alretec.secretcall.model.ParameterModel;
import com.alretec.secretcall.model.PositionedItem;
import com.alretec.secretcall.model.SecretContact;

public class CallActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Created once in updateUi and stopped through cancelTimer on any button, menu choice or
	 * destroy.
	 */
	CountdownTask		countdownTask;
	/**
	 * Set false by dialHidden and true by dialShown before the call intent starts.
	 */
	boolean				usePrefix;
	/**
	 * False after initState, true once updateUi has started the countdown.
	 */
	boolean				started;

	Animation			animLeftFromBackToFront;
	Animation			animLeftFromFrontToBack;
	Animation			animRightFromBackToFront;
	Animation			animRightFromFrontToBack;
	Animation			animLeftBringToFront;
	Animation			animRightBringToFront;

	TelephonyManager	telephonyManager;

	LinearLayout		modeLayout;
	RelativeLayout		hideLayout;
	RelativeLayout		showLayout;
	Button				cancelButton;
	ImageView			photoView;
	TextView			displayNameView;
	TextView			statusView;
	TextView			phoneView;
	TextView			daysLeftView;
	ImageView			hideButton;
	ImageView			showButton;
	ProgressBar			timerBar;
	RemoveOldView		removeOldView;
	boolean				expired		= false;
	/**
	 * Selected side: Constants.none until the first switch, Constants.invalid after showHideMode,
	 * Constants.one after showShowMode.
	 */
	int					mode = Constants.none;
	long				groupId;

	String				phoneNumber;
	ContactModel		contact;
	SecretContact		countryCode;
	PositionedItem		sendingTime;
	ParameterModel		firstLaunch;
	ParameterModel		settings;


	/**
	 * Leaves phoneNumber null when the intent has no extras, and initState then looks the contact
	 * up with null.
	 */
	private void readPhoneNumber(Bundle paramBundle)
	{
		if (paramBundle != null)
			this.phoneNumber = paramBundle.getString(Intent.EXTRA_PHONE_NUMBER);
	}

	private void showConfirmDialog(String title, String message, boolean hidden)
	{
		// Not cancelable, so the dialog stays until Yes or No is pressed; hidden is handed to the
		// Yes listener.
		TitledDialogBuilder builder = new TitledDialogBuilder(this);
		builder.setTitleText(title).setMessageText(message).setCancelable(false).setPositiveButton(getString(R.string.yes), new ConfirmDialogListener(this, hidden))
				.setNegativeButton(getString(R.string.no), new CancelDialogListener(this));
		builder.create().show();
	}

	/**
	 * Brings the hide side forward and sets mode to Constants.invalid. From none it uses the
	 * bring-to-front pair and from one the swap pair; if hide is already selected, no animation
	 * runs. With byUser, the listener left on the show animation is cleared and animationListener
	 * is attached to the hide animation, so only user taps get the callback.
	 */
	private void showHideMode(boolean byUser)
	{
		modeLayout.invalidate();
		if (byUser)
			animRightBringToFront.setAnimationListener(null);
		if (this.mode == Constants.none)
		{
			// On the automatic call from updateUi the task does not exist yet, so this does
			// nothing.
			cancelTimer();
			if (byUser)
				animLeftBringToFront.setAnimationListener(animationListener);
			hideLayout.startAnimation(animLeftBringToFront);
			showLayout.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.right_bring_to_back));
		}
		else if (this.mode == Constants.one)
		{
			cancelTimer();
			if (byUser)
				animLeftFromBackToFront.setAnimationListener(animationListener);
			hideLayout.startAnimation(animLeftFromBackToFront);
			showLayout.startAnimation(animRightFromFrontToBack);
		}
		this.mode = Constants.invalid;
	}

	private void findViews()
	{
		this.photoView = findImageView(null, R.id.iv_photo);
		this.displayNameView = findTextView(null, R.id.tv_displayname);
		this.statusView = findTextView(null, R.id.tv_status);
		this.phoneView = findTextView(null, R.id.tv_phone);
		this.daysLeftView = findTextView(null, R.id.tv_daysleft);
		this.timerBar = findProgressBar(null, R.id.pb_timer);
		this.hideButton = findImageView(null, R.id.iv_hide);
		this.showButton = findImageView(null, R.id.iv_show);
		this.modeLayout = findLinearLayout(null, R.id.ll_mode_selection);
		this.hideLayout = findRelativeLayout(null, R.id.rl_hide);
		this.showLayout = findRelativeLayout(null, R.id.rl_show);
		this.cancelButton = findButton(null, R.id.b_cancel);
		this.removeOldView = findRemoveOldView(null, R.id.layout_removeold);
		// The overlay's texts are set here, although it is shown only once the trial has expired.
		this.removeOldView.setTexts(R.string.feature_requires_pro, R.string.yes_of_course, R.string.remind_me_later);
	}

	private void restoreState(Bundle paramBundle)
	{
	}

	@Override
	public void onClick(View paramView)
	{
		if (paramView == this.hideButton)
		{
			// A first tap only selects this side. A second tap, when hide is already selected,
			// stops the countdown, saves the number and dials.
			if (this.mode != Constants.invalid)
			{
				showHideMode(true);
				return;
			}
			cancelTimer();
			saveNumber();
			dialHidden();
			return;
		}
		if (paramView == this.showButton)
		{
			if (this.mode != Constants.one)
			{
				showShowMode(true);
				return;
			}
			cancelTimer();
			saveNumber();
			dialShown();
			return;
		}
		if (paramView == this.cancelButton)
		{
			cancelTimer();
			finish();
			return;
		}
		// Upgrade choice closes the overlay and opens the pro version without dialing.
		if (paramView == this.removeOldView.getPositiveButton())
		{
			cancelTimer();
			hideOverlay(this.removeOldView);
			AppLauncher.openPro(this);
			return;
		}
		// Declining the upgrade falls back to a shown call, the same as a second tap on the show
		// side.
		if (paramView == this.removeOldView.getNegativeButton())
		{
			cancelTimer();
			hideOverlay(this.removeOldView);
			saveNumber();
			dialShown();
		}
	}

	/**
	 * Attached only to user-triggered bring-forward animations; automatic switches run without it.
	 */
	Animation.AnimationListener	animationListener	= new CallAnimationListener(this);

	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.layout_call);
		setActionBarTitles(getString(R.string.my_app_name), getString(R.string.call));
		// Order matters. The number must be read before initState looks up the contact, and
		// initState must set telephonyManager, sendingTime and the contact before updateUi uses
		// them. updateUi sets expired, which registerListeners reads.
		readPhoneNumber(getIntent().getExtras());
		restoreState(paramBundle);
		findViews();
		initState();
		setupViews();
		updateUi();
		registerListeners();
		finishSetup();
		bindModeButtons(this.showButton, this.hideButton);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu paramMenu)
	{
		addMenuItem(paramMenu, R.string.settings, R.drawable.action_settings, true);
		SubMenu moreMenu = addSubMenu(paramMenu, R.string.more, R.drawable.action_email);
		addSubMenuItem(moreMenu, R.string.go_pro, R.drawable.action_gopro);
		addSubMenuItem(moreMenu, R.string.about, R.drawable.action_about);
		addSubMenuItem(moreMenu, R.string.share, R.drawable.action_share);
		addSubMenuItem(moreMenu, R.string.rate, R.drawable.action_rate);
		addSubMenuItem(moreMenu, R.string.contact, R.drawable.action_email);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		// Stops call-state callbacks first, then removes the number row written by saveNumber.
		this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
		cancelTimer();
		clearNumber();
		super.onDestroy();
	}

	PhoneStateListener	phoneStateListener	= new PhoneCallStateListener(this);

	@Override
	public boolean onOptionsItemSelected(MenuItem paramMenuItem)
	{
		// Any menu choice stops the countdown before the base class handles the item.
		cancelTimer();
		switch (paramMenuItem.getItemId())
		{
		}
		return super.onOptionsItemSelected(paramMenuItem);
	}

	private void initState()
	{
		this.telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
		this.contact = ContactHelper.getInstance().findContactByPhone(this, this.phoneNumber);
		this.started = false;
		// The group is created when missing before its id is looked up.
		if (!ContactGroups.getInstance().groupExists(this, getString(R.string.group_name), this.contact))
			ContactGroups.getInstance().createGroup(this, getString(R.string.group_name), this.contact);
		this.groupId = ContactGroups.getInstance().findGroupId(this, getString(R.string.group_name), this.contact);
		// Membership is checked against the group id just found and stored on the contact for
		// updateUi.
		this.contact.setInSecretGroup(ContactHelper.getInstance().isInGroup(this, this.groupId, this.contact));
		// Both settings are read as ints and mapped to entries by the lookup helpers. countryCode
		// supplies the label for dialHidden, and sendingTime supplies the countdown length.
		this.countryCode = CountryCodes.getInstance(this).getCountry(DatabaseHelper.getInstance(this).getParameterTable().findByKey("key_country_position").getValueAsInt());
		this.sendingTime = TimerOptions.getInstance(this).getOption(DatabaseHelper.getInstance(this).getParameterTable().findByKey("key_time_sending").getValueAsInt());
		// All six animations are loaded once, so their listeners can be set and cleared across
		// mode switches.
		this.animLeftBringToFront = AnimationUtils.loadAnimation(getBaseContext(), R.anim.left_bring_to_front);
		this.animRightBringToFront = AnimationUtils.loadAnimation(getBaseContext(), R.anim.right_bring_to_front);
		this.animLeftFromBackToFront = AnimationUtils.loadAnimation(getBaseContext(), R.anim.left_from_back_to_front);
		this.animLeftFromFrontToBack = AnimationUtils.loadAnimation(getBaseContext(), R.anim.left_from_front_to_back);
		this.animRightFromBackToFront = AnimationUtils.loadAnimation(getBaseContext(), R.anim.right_from_back_to_front);
		this.animRightFromFrontToBack = AnimationUtils.loadAnimation(getBaseContext(), R.anim.right_from_front_to_back);
		// Row that saveNumber fills and clearNumber deletes by its id.
		this.settings = DatabaseHelper.getInstance(this).getParameterTable().findByKey("key_phone_number");
	}

	private void setupViews()
	{
	}

	/**
	 * Mirror of showHideMode: brings the show side forward and sets mode to Constants.one. From
	 * none it uses the bring-to-front pair and from invalid the swap pair; if show is already
	 * selected, nothing animates.
	 */
	private void showShowMode(boolean byUser)
	{
		this.modeLayout.invalidate();
		if (byUser)
			this.animLeftBringToFront.setAnimationListener(null);
		if (this.mode == Constants.none)
		{
			cancelTimer();
			if (byUser)
				this.animRightBringToFront.setAnimationListener(this.animationListener);
			this.hideLayout.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.left_bring_to_back));
			this.showLayout.startAnimation(this.animRightBringToFront);
		}
		else if (this.mode == Constants.invalid)
		{
			cancelTimer();
			if (byUser)
				this.animRightFromBackToFront.setAnimationListener(this.animationListener);
			this.hideLayout.startAnimation(this.animLeftFromFrontToBack);
			this.showLayout.startAnimation(this.animRightFromBackToFront);
		}
		this.mode = Constants.one;
	}

	private void updateUi()
	{
		// Each field is set only when present, so the layout's defaults stay for missing values.
		if (!Utils.isNull(this.contact.getThumbnail()))
		{
			this.photoView.setImageBitmap(BitmapFactory.decodeStream(this.contact.getThumbnail()));
		}
		if (!Utils.isEmpty(this.contact.getDisplayName()))
			this.displayNameView.setText(this.contact.getDisplayName());
		if (!Utils.isEmpty(this.contact.getContactStatus()))
			this.statusView.setText(this.contact.getContactStatus());
		if (!Utils.isEmpty(this.contact.getPhoneNumber()))
			this.phoneView.setText(this.contact.getPhoneNumber());
		// Countdown length: the sending-time value in seconds, replaced by defaultTimerSeconds once
		// the trial is over and by secretGroupTimerSeconds for secret-group contacts.
		long seconds = this.sendingTime.getValue();
		this.firstLaunch = DatabaseHelper.getInstance(this).getParameterTable().findByKey("key_first_launch");
		// An id of Constants.invalid means no first launch was stored, so the current time is
		// saved and the trial starts now.
		if (this.firstLaunch.getId() == Constants.invalid)
		{
			this.firstLaunch.setKey("key_first_launch");
			this.firstLaunch.setValue(String.valueOf(System.currentTimeMillis()));
			DatabaseHelper.getInstance(this).getParameterTable().save(this.firstLaunch);
		}
		else if (this.firstLaunch.getValueAsLong() + Constants.trialPeriodMillis < System.currentTimeMillis())
		{
			// Trial is over: only the normal call stays available and the upgrade panel is shown
			this.expired = true;
			// Example: with a first launch stored at time T, this branch is taken once the current
			// time passes T + trialPeriodMillis.
			seconds = Constants.defaultTimerSeconds;
			// Runs before the countdown is created, so its cancelTimer call does nothing.
			showShowMode(false);
			// The hide side stays visible but cannot be clicked.
			this.hideLayout.setVisibility(View.VISIBLE);
			this.hideLayout.setClickable(false);
			this.hideButton.setClickable(false);
			showOverlay(this.removeOldView);
		}
		else if (this.contact.isInSecretGroup())
		{
			// The branches are exclusive. Secret-group contacts get the hide side and
			// secretGroupTimerSeconds only after the first launch was stored on an earlier run and
			// while the trial is still running.
			showHideMode(false);
			seconds = Constants.secretGroupTimerSeconds;
		}
		// Days left come from the stored first-launch time and trialDays; on the first run that
		// time is the current time.
		this.daysLeftView.setText("(" + Utils.daysRemaining(this.firstLaunch.getValueAsLong(), Constants.trialDays) + " " + getString(R.string.days_left) + ")");
		this.countdownTask = new CountdownTask(this);
		this.started = true;
		this.countdownTask.execute(seconds);
	}

	private void registerListeners()
	{
		// Once expired, the hide button gets no listener, on top of being unclickable.
		if (!this.expired)
			this.hideButton.setOnClickListener(this);
		this.showButton.setOnClickListener(this);
		// Call-state callbacks start here and stop in onDestroy.
		this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		this.cancelButton.setOnClickListener(this);
		this.removeOldView.getPositiveButton().setOnClickListener(this);
		this.removeOldView.getNegativeButton().setOnClickListener(this);
	}

	/**
	 * Called right before each dial; onDestroy deletes the row again through clearNumber.
	 */
	final void saveNumber()
	{
		this.settings.setKey("key_phone_number");
		this.settings.setValue(this.phoneNumber);
		DatabaseHelper.getInstance(this).getParameterTable().save(this.settings);
	}

	final void clearNumber()
	{
		DatabaseHelper.getInstance(this).getParameterTable().delete(this.settings.getId());
	}

	final void dialHidden()
	{
		this.usePrefix = false;
		// The country entry's first label is put in front: label P and number 555 dial P555.
		// fromParts encodes the number part for the URI.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", this.countryCode.getFirstLabel() + this.phoneNumber, null));
		// If the number already holds a dial code, the label is dropped, a toast says so, and the
		// bare number is dialed.
		if (CountryCodes.getInstance(this).containsDialCode(this.phoneNumber))
		{
			Toast.makeText(this, getString(R.string.already_gms_code), Toast.LENGTH_LONG).show();
			intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", this.phoneNumber, null));
		}
		// ACTION_CALL places the call directly and needs the CALL_PHONE permission; the new-task
		// flag starts the call in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	final void dialShown()
	{
		this.usePrefix = true;
		// Dials the number as given; the dial-code branch only adds the toast and rebuilds the
		// same number with fromParts.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.phoneNumber));
		if (CountryCodes.getInstance(this).containsDialCode(this.phoneNumber))
		{
			Toast.makeText(this, getString(R.string.already_gms_code), Toast.LENGTH_LONG).show();
			intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", this.phoneNumber, null));
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	final void cancelTimer()
	{
		// Does nothing when no task exists or it has finished; cancel(true) also interrupts work
		// already running.
		if ((this.countdownTask != null) && (this.countdownTask.getStatus() != AsyncTask.Status.FINISHED))
			this.countdownTask.cancel(true);
	}
}
