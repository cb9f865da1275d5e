package com.miralor.wxcmgr.view;

import android.os.Message;

import java.util.TimerTask;

final class LoadTimerTask extends TimerTask {
	final LoadActivity activity;

	LoadTimerTask(LoadActivity paramLoadActivity) {
		this.activity = paramLoadActivity;
	}

	/**
	 * Runs on the Timer's thread, so it only posts message 1 and leaves all UI work to the
	 * handler.
	 */
	public final void run() {
		try {
			Message localMessage = new Message();
			localMessage.what = 1;
			this.activity.handler.sendMessage(localMessage);
			return;
		} catch (Exception localException) {
		}
	}
}
