/*
 * When its animation ends, this also posts a Play1FlipRunnable to PlayActivity1's flipper, so both
 * flip listeners lead to the same next step.
 */
package com.miralor.wxcmgr.view;

import android.view.animation.Animation;

final class Play1SecondFlipListener implements Animation.AnimationListener {

	final PlayActivity1 activity;

	Play1SecondFlipListener(PlayActivity1 playActivity1) {
		this.activity = playActivity1;
	}

	public void onAnimationStart(Animation anim) {
	}

	public void onAnimationRepeat(Animation anim) {
	}

	public void onAnimationEnd(Animation anim) {

		this.activity.flipper.post(new Play1FlipRunnable(
				this.activity));
	}
}
