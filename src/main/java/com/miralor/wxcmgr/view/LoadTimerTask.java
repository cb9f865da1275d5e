/*
 * Timer callback that sends a message with what set to 1 to the activity's handler, moving the
 * work from the timer thread to the handler's thread.
 */
package com.miralor.wxcmgr.view;

import android.os.Message;

import java.util.TimerTask;

final class LoadTimerTask extends TimerTask {
	final LoadActivity activity;

	LoadTimerTask(LoadActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			Message msg = new Message();
			msg.what = 1;
			// Any exception while sending is caught and dropped.
			this.activity.handler.sendMessage(msg);
			return;
		} catch (Exception e) {
		}
	}
}
