/*
 * When its dialog is cancelled, cancels the activity's login task with interruption allowed; with
 * no task yet, nothing happens.
 */
package com.miralor.wxcmgr.view;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {
	final LoginActivity activity;

	LoginCancelListener(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	public final void onCancel(DialogInterface paramDialogInterface) {
		if (this.activity.loginTask != null)
			this.activity.loginTask.cancel(true);
	}
}
