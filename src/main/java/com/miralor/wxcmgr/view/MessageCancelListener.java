/*
 * When the user cancels MessageActivity's dialog, this stops the web view's current page load, so
 * the cancel also halts loading.
 */
package com.miralor.wxcmgr.view;

import android.content.DialogInterface;

final class MessageCancelListener implements DialogInterface.OnCancelListener {

	final MessageActivity activity;

	MessageCancelListener(MessageActivity messageActivity) {
		this.activity = messageActivity;
	}

	public final void onCancel(DialogInterface dialog) {
		this.activity.webView.stopLoading();
	}
}
