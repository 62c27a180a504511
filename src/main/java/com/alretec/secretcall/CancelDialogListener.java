/*
 * Stops the timer first and then finishes the screen; the clicked button's which value is ignored.
 */
package com.alretec.secretcall;

import android.content.DialogInterface;

/**
 * The confirm dialog's no: stops the countdown and closes the call screen.
 */
class CancelDialogListener implements DialogInterface.OnClickListener
{
	final CallActivity activity;

	CancelDialogListener(CallActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.cancelTimer();
		activity.finish();
	}
}
