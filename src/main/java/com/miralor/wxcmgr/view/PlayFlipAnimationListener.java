/*
 * When a flip animation ends, this starts the next step by posting a PlayFlipRunnable to
 * PlayActivity's flipper, so it runs after this callback returns.
 */
package com.miralor.wxcmgr.view;

import android.view.animation.Animation;

final class PlayFlipAnimationListener implements Animation.AnimationListener {
	
	final PlayActivity activity;
	
	PlayFlipAnimationListener(PlayActivity playActivity) {
		this.activity = playActivity;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {

		this.activity.flipper.post(new PlayFlipRunnable(this.activity));
	}
}
