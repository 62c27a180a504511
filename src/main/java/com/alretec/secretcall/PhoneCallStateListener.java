/*
 * Ignores the number and every state but off-hook, so ringing or idle leave the call screen open.
 */
package com.alretec.secretcall;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Closes the call screen once the call goes off-hook.
 */
class PhoneCallStateListener extends PhoneStateListener
{
	final CallActivity activity;

	PhoneCallStateListener(CallActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCallStateChanged(int state, String phoneNumber)
	{
		if (state == TelephonyManager.CALL_STATE_OFFHOOK)
			activity.finish();
	}
}
