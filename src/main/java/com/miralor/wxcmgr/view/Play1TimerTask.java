package com.miralor.wxcmgr.view;

import android.os.Message;

import java.util.TimerTask;

final class Play1TimerTask extends TimerTask {

	final PlayActivity1 activity;

	Play1TimerTask(PlayActivity1 playActivity1) {
		this.activity = playActivity1;
	}

	/**
	 * Runs on the timer thread and posts what=0 so startRotation runs on the handler's thread.
	 * Exceptions are swallowed.
	 */
	public final void run() {
		try {
			Message msg = new Message();
			msg.what = 0;
			this.activity.handler.sendMessage(msg);
		} catch (Exception e) {
		}
	}
}
