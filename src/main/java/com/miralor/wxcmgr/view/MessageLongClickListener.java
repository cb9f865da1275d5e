package com.miralor.wxcmgr.view;

import android.view.View;

final class MessageLongClickListener implements View.OnLongClickListener {

	final MessageActivity activity;

	MessageLongClickListener(MessageActivity messageActivity) {
		this.activity = messageActivity;
	}

	/**
	 * A long press opens the view's context menu; returning true consumes the event, so it opens once.
	 */
	public final boolean onLongClick(View view) {
		view.showContextMenu();
		return true;
	}

}
