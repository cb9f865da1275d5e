package com.miralor.wxcmgr.view;

import android.content.DialogInterface;

/**
 * Cancelling the dialog requests cancel(true) on helper, but only when helper is set.
 */
final class MmcListCancelListener implements DialogInterface.OnCancelListener {

	final MMListActivity activity;

	MmcListCancelListener(MMListActivity mmListActivity) {
		this.activity = mmListActivity;
	}

	public final void onCancel(DialogInterface dialog) {
		if (this.activity.helper != null) {
			this.activity.helper.cancel(true);
		}
	}
}
