/*
 * Runs for the platform's ordered outgoing-call broadcast. It reads the number the call screen
 * last stored; when the dialled number ends with it, the broadcast passes untouched. Otherwise,
 * clearing the result data cancels that call, and the call screen opens with the number.
 */
package com.alretec.secretcall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alretec.secretcall.database.DatabaseHelper;
import com.alretec.secretcall.model.ParameterModel;

/**
 * Holds back a number dialled elsewhere and opens the call screen with it. The call that the call
 * screen places itself (its number stored under key_phone_number) goes through.
 */
public class OutgoingCallReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
		ParameterModel placed = DatabaseHelper.getInstance(context).getParameterTable().findByKey("key_phone_number");
		// endsWith also matches a number with something in front, e.g. stored "5551234" matches
		// dialled "+15551234".
		if (placed.getValue() != null && phoneNumber.endsWith(placed.getValue()))
			return;

		setResultData(null);
		Intent callIntent = new Intent(context, CallActivity.class);
		callIntent.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber);
		// A receiver's context is not an activity, so starting one needs a new task.
		callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(callIntent);
	}
}
