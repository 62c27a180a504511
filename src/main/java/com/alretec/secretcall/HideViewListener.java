/*
 * Animation listener that hides a view. Clickability is turned off when the animation starts, and
 * when it ends the view and each of its direct children become GONE.
 */
package com.alretec.secretcall;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class HideViewListener implements Animation.AnimationListener {

	private final View view;

	HideViewListener(View view) {
		this.view = view;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		if (view != null) {
			view.setVisibility(View.GONE);
			view.setClickable(false);
			
			// The view is cast to ViewGroup here, so it must be a ViewGroup or this throws
			// ClassCastException.
			for(int i=0; i<((ViewGroup)view).getChildCount(); i++){
				((ViewGroup)view).getChildAt(i).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.setClickable(false);
	}

}
