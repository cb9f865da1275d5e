/*
 * Runs PlayActivity1's timed and shake events on the handler's thread. what=0, sent by
 * Play1TimerTask, starts a rotation, and what=1, sent by Play1ShakeListener, changes the
 * transition.
 */
package com.miralor.wxcmgr.view;

import android.os.Handler;
import android.os.Message;

final class Play1Handler extends Handler {

	final PlayActivity1 activity;

	Play1Handler(PlayActivity1 playActivity1) {
		this.activity = playActivity1;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			PlayActivity1.startRotation(this.activity);
			break;
		case 1:
			// transType cycles 0, 1, 2, 0 before startTransition uses it; other what values are
			// ignored.
			this.activity.transType = (1 + this.activity.transType) % 3;
			this.activity.startTransition();
			break;
		}
	}
}
