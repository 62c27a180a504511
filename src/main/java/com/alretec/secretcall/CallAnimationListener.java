/*
 * Runs on the main thread when the animation ends. It stores the new CountdownTask in the activity
 * before executing it, so anything that later reads countdownTask sees this run rather than an
 * earlier one.
 */
package com.alretec.secretcall;

import android.view.animation.Animation;

/**
 * Set on the animation of the side the user picked: when it ends, a new countdown starts with the
 * chosen sending time.
 */
class CallAnimationListener implements Animation.AnimationListener
{
	final CallActivity activity;

	CallAnimationListener(CallActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		activity.countdownTask = new CountdownTask(activity);
		activity.countdownTask.execute(Long.valueOf(activity.sendingTime.getValue()));
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
