/*
 * Keeps one fixed list of five PositionedItem timer choices for selection by position. The list is
 * built with labels from the Context of the first getInstance call.
 */
package com.alretec.secretcall.a;

import android.content.Context;

import com.alretec.secretcall.R;
import com.alretec.secretcall.model.PositionedItem;

import java.util.ArrayList;

public class TimerOptions {
	private static TimerOptions instance;
	private static ArrayList timerOptions;

	private TimerOptions(Context context) {
		timerOptions = new ArrayList();
		// The placeholder at position 0 carries 10, the same value as position 4 and
		// Constants.defaultTimerSeconds.
		timerOptions.add(new PositionedItem(0, context.getString(R.string.select), 10));
		timerOptions.add(new PositionedItem(1, context.getString(R.string.timer_3sec), 3));
		timerOptions.add(new PositionedItem(2, context.getString(R.string.timer_5sec), 5));
		timerOptions.add(new PositionedItem(3, context.getString(R.string.timer_7sec), 7));
		timerOptions.add(new PositionedItem(4, context.getString(R.string.timer_10sec), 10));
	}

	public static synchronized TimerOptions getInstance(Context context) {
		
		if(instance == null)
			instance = new TimerOptions(context);
			
		return instance;
	}
	
	/**
	 * Each item's id equals its index, so a position maps straight to its item; a position outside
	 * 0 to 4 throws IndexOutOfBoundsException.
	 */
	public PositionedItem getOption(int position){
		return (PositionedItem)getOptions().get(position);
	}
	
	public ArrayList getOptions(){
		return timerOptions;
	}
}
