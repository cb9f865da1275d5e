/*
 * Opens RegActivity from the login screen on click. Login is not finished, so leaving registration
 * returns to it.
 */
package com.miralor.wxcmgr.view;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;

	RegisterClickListener(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	public final void onClick(View paramView) {
		Intent intent = new Intent(this.activity, RegActivity.class);
		this.activity.startActivity(intent);
	}
}
