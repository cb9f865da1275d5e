package com.miralor.wxcmgr.view;

import android.os.Handler;
import android.os.Message;

final class LoadHandler extends Handler {
	final LoadActivity activity;

	LoadHandler(LoadActivity paramLoadActivity) {
		this.activity = paramLoadActivity;
	}

	/**
	 * Runs on the handler's looper thread and ignores the message content: each tick advances
	 * progress, then tries entering main.
	 */
	public final void handleMessage(Message paramMessage) {
		LoadActivity.updateProgress(this.activity);
		LoadActivity.enterMainIfReady(this.activity);
		super.handleMessage(paramMessage);
	}
}
