/*
 * Runs PlayActivity's timed and shake events on the handler's thread. what=0, sent by
 * PlayTimerTask, changes the image, and what=1, sent by PlayShakeListener, advances transType;
 * other values are ignored.
 */
package com.miralor.wxcmgr.view;

import android.os.Handler;
import android.os.Message;

final class PlayHandler extends Handler {

	final PlayActivity activity;
	
	PlayHandler(PlayActivity playActivity) {
		this.activity = playActivity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			PlayActivity.changeImage(this.activity);
			break;
		case 1:
			// previousTransType takes the old transType before it advances, and transType cycles 0, 1,
			// 2, 0.
			this.activity.previousTransType = this.activity.transType;
			this.activity.transType = (1 + this.activity.transType) % 3;
			// Unlike case 0, nothing is started here; only the two fields change.
			break;
		}
	}
}
