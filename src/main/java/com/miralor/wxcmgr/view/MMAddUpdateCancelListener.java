/*
 * When its dialog is cancelled, cancels the add/update activity's updateTask with interruption
 * allowed; if no task has been created, nothing happens.
 */
package com.miralor.wxcmgr.view;

import android.content.DialogInterface;

final class MMAddUpdateCancelListener implements DialogInterface.OnCancelListener {
	final MMAddUpdateActivity activity;

	MMAddUpdateCancelListener(MMAddUpdateActivity paramMMAddUpdateActivity) {
		this.activity = paramMMAddUpdateActivity;
	}

	public final void onCancel(DialogInterface paramDialogInterface) {
		if (this.activity.updateTask != null) {
			this.activity.updateTask.cancel(true);
		}
	}
}
