package com.miralor.wxcmgr.view;

import android.os.Message;

import java.util.TimerTask;

final class PlayTimerTask extends TimerTask {
	
	final PlayActivity activity;
	
	PlayTimerTask(PlayActivity playActivity) {
		this.activity = playActivity;
	}

	/**
	 * Runs on the timer thread and posts what=0 so changeImage runs on the handler's thread.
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
