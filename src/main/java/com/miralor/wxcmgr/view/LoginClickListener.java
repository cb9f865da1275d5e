/*
 * Starts a login from the entered credentials: reads the trimmed username and password into the
 * activity, rejects empty values with a toast, records the remember-me choice, shows dialog 1 and
 * runs a fresh LoginTask that reads these fields.
 */
package com.miralor.wxcmgr.view;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

final class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	public final void onClick(View paramView) {
		this.activity.username = this.activity.usernameEdit.getText()
				.toString().trim();
		this.activity.password = this.activity.passwordEdit.getText()
				.toString().trim();
		// Trimming first means input made only of spaces counts as empty.
		if ((this.activity.username.equals(""))
				|| (this.activity.password.equals(""))) {
			Toast.makeText(this.activity, "账号或密码不得为空", Toast.LENGTH_SHORT).show();
			return;
		}
		this.activity.remember = this.activity.rememberCheckBox.isChecked();
		this.activity.showDialog(1);
		// A still-running earlier attempt is cancelled first, so only the newest task delivers a
		// result.
		if ((this.activity.loginTask != null)
				&& (this.activity.loginTask.getStatus() != AsyncTask.Status.FINISHED))
			this.activity.loginTask.cancel(true);
		this.activity.loginTask = new LoginTask(this.activity, this.activity);
		this.activity.loginTask.execute(new String[0]);
	}
}
