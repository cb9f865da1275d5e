/*
 * Sends a what=0 message with status 200 to MessageActivity's handler, so MessageLoadHandler takes
 * its success branch and reloads the activity's url without checking any real status.
 */
package com.miralor.wxcmgr.view;

import android.os.Message;

final class MessageReloadRunnable implements Runnable {

	final MessageActivity activity;

	MessageReloadRunnable(MessageActivity messageActivity) {
		this.activity = messageActivity;
	}

	public final void run() {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = Integer.valueOf(200);
		this.activity.handler.sendMessage(msg);
	}
}
