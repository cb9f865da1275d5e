package com.miralor.wxcmgr.view;

import android.content.DialogInterface;
import android.content.Intent;

final class EnterMainClickListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	EnterMainClickListener(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		Intent intent = new Intent(this.activity, ManagerTabActivity.class);
		this.activity.startActivity(intent);
		// Finishing removes login from the back stack, so back from the manager's tabs does not return to it.
		this.activity.finish();
	}
}
