/*
 * Finishes a two-image card flip in PlayActivity. It hides the image shown now, loads the next
 * photo into the other image, and rotates the flipper around its centre.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.miralor.wxcmgr.utils.Rotate3dAnimation;

final class PlayFlipRunnable implements Runnable {

	final PlayActivity activity;

	PlayFlipRunnable(PlayActivity playActivity) {
		this.activity = playActivity;
	}

	public final void run() {
		float centerX = this.activity.flipper.getWidth() / 2.0F;
		float centerY = this.activity.flipper.getHeight() / 2.0F;
		Rotate3dAnimation rotation;
		// An even index rotates from 90 to 180 degrees and an odd index from 90 to 0. With index
		// 1, the flipper turns toward 0 and images[0] comes into view.
		if (this.activity.currentIndex % 2 == 0)
			rotation = new Rotate3dAnimation(90.0F, 180.0F, centerX, centerY, 310.0F, false);
		else
			rotation = new Rotate3dAnimation(90.0F, 0.0F, centerX, centerY, 310.0F, false);
		this.activity.images[this.activity.currentIndex].setVisibility(View.GONE);
		// The index toggles between 0 and 1, so images needs at least two entries: 0 becomes 1,
		// and 1 becomes 0.
		this.activity.currentIndex = (1 + this.activity.currentIndex) % 2;
		this.activity.images[this.activity.currentIndex].setImageBitmap(this.activity.nextPhoto().getBmPic());
		this.activity.images[this.activity.currentIndex].setVisibility(View.VISIBLE);
		this.activity.images[this.activity.currentIndex].requestFocus();
		rotation.setDuration(500L);
		// Fill-after keeps the rotation's final state once its 500 ms are over.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		this.activity.flipper.startAnimation(rotation);
	}

}
