/*
 * Follows the same order as the countdown's own end (stop the timer, save the number, dial), which
 * lets the user call before time runs out.
 */
package com.alretec.secretcall;

import android.content.DialogInterface;

/**
 * The confirm dialog's yes: stops the countdown, saves the number and calls hidden or shown.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener
{
	final CallActivity activity;
	/**
	 * Set when the listener is built, so the mode dialled does not depend on the activity's mode
	 * field.
	 */
	final boolean hidden;

	ConfirmDialogListener(CallActivity activity, boolean hidden)
	{
		this.activity = activity;
		this.hidden = hidden;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.cancelTimer();
		activity.saveNumber();
		if (hidden)
			activity.dialHidden();
		else
			activity.dialShown();
	}
}
