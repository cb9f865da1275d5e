package com.miralor.wxcmgr.view;

import android.os.Handler;
import android.os.Message;

final class LoadHandler extends Handler {
	final LoadActivity activity;

	LoadHandler(LoadActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the handler's looper thread and ignores the message content: the timer's tick marks
	 * the config (the splash's minimum time) as loaded, then tries entering main.
	 */
	public final void handleMessage(Message msg) {
		this.activity.configLoaded = true;
		this.activity.startMainIfLoaded();
		super.handleMessage(msg);
	}
}
