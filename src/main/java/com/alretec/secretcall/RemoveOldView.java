/*
 * Its children come from the layout that inflates it. setTexts and the button getters look them up
 * by id on every call, so they find nothing before inflation has added them.
 */
package com.alretec.secretcall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The upgrade panel of the call screen: a message and two buttons, hidden until showOverlay.
 */
public class RemoveOldView extends LinearLayout
{
	/**
	 * The two-argument constructor is the one layout inflation calls.
	 */
	public RemoveOldView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setTexts(int messageId, int positiveId, int negativeId)
	{
		((TextView) findViewById(R.id.tv_removeold_message)).setText(messageId);
		getPositiveButton().setText(positiveId);
		getNegativeButton().setText(negativeId);
	}

	public Button getPositiveButton()
	{
		return (Button) findViewById(R.id.b_removeold_positive);
	}

	public Button getNegativeButton()
	{
		return (Button) findViewById(R.id.b_removeold_negative);
	}
}
