/*
 * When the first half of a flip animation ends, this starts the next step by posting a
 * Play1FlipRunnable to PlayActivity1's flipper.
 */
package com.miralor.wxcmgr.view;

import android.view.animation.Animation;

final class Play1FirstFlipListener implements Animation.AnimationListener {

	final PlayActivity1 activity;

	Play1FirstFlipListener(PlayActivity1 playActivity1) {
		this.activity = playActivity1;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {

		// Posting queues the runnable on the flipper's thread, so it runs after this callback
		// returns rather than inside it.
		this.activity.flipper.post(new Play1FlipRunnable(
				this.activity));
	}
}
