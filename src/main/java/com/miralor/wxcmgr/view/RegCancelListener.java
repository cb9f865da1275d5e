/*
 * When RegActivity's dialog is cancelled, this requests cancel(true) on its task if one is set,
 * which may interrupt the task's running thread.
 */
package com.miralor.wxcmgr.view;

import android.content.DialogInterface;

final class RegCancelListener implements DialogInterface.OnCancelListener {

	final RegActivity activity;

	RegCancelListener(RegActivity activity) {
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialog) {
		if (this.activity.task != null)
			this.activity.task.cancel(true);
	}
}
