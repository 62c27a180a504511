/*
 * Runs the sleeping loop on a background thread and reports through publishProgress. The progress
 * updates and onPostExecute run on the main thread, where the activity's views may be touched. An
 * interrupt ends the loop early but still leads to onPostExecute, unless the task was cancelled.
 */
package com.alretec.secretcall;

import android.os.AsyncTask;

/**
 * The call screen's countdown, run with its length in seconds: it moves the timer bar once a second
 * and at its end calls in the selected mode. A cancelled task does nothing more.
 */
class CountdownTask extends AsyncTask<Long, Integer, Void>
{
	final CallActivity activity;

	CountdownTask(CallActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Long... seconds)
	{
		// The Long is narrowed to int: 10 gives ten ticks, and 0 gives none, so the call follows
		// at once.
		int total = seconds[0].intValue();
		for (int i = 1; i <= total; i++)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				return null;
			}
			if (isCancelled())
				return null;
			// Sends the tick and the total, e.g. (3, 10) fills the bar to 3/10; max is set on
			// every update because the total arrives only here.
			publishProgress(i, total);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		activity.timerBar.setMax(values[1]);
		activity.timerBar.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		activity.saveNumber();
		if (activity.mode == Constants.invalid)
			activity.dialHidden();
		else
			activity.dialShown();
	}
}
