package com.miralor.wxcmgr.view;

import android.content.DialogInterface;

/**
 * Cancelling the dialog requests cancel(true) on loadTask, but only when loadTask is set.
 */
final class MmcListCancelListener implements DialogInterface.OnCancelListener {

	final MMListActivity activity;

	MmcListCancelListener(MMListActivity mmListActivity) {
		this.activity = mmListActivity;
	}

	public final void onCancel(DialogInterface dialog) {
		if (this.activity.loadTask != null) {
			this.activity.loadTask.cancel(true);
		}
	}
}
