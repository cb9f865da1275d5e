/*
 * Performs the login in the background with the username, password and remember flag that
 * LoginClickListener stored on the activity. A failure publishes the error text, which is shown as
 * a toast, and returns null. A success lets the UI thread check the version and either enter the
 * manager's tabs or show the upgrade prompt.
 */
package com.miralor.wxcmgr.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.utils.Utils;

final class LoginTask extends AsyncTask {
	final LoginActivity activity;
	private Context context;

	public LoginTask(LoginActivity paramLoginActivity, Context paramContext) {
		this.activity = paramLoginActivity;
		this.context = paramContext;
	}

	/**
	 * Returns an empty string on success and null on any exception; onPostExecute checks exactly
	 * this.
	 */
	private String login() {
		try {
			MgrUtilDao dao = MgrUtilDao
					.getInstance(this.activity);
			dao.login(this.activity.username, this.activity.password,
					this.activity.remember);
			return "";
		} catch (Exception e) {
			String[] messages = new String[1];
			messages[0] = ("登录发生错误：" + e.getMessage());
			publishProgress(messages);
		}
		return null;
	}

	protected final Object doInBackground(Object[] params) {
		return login();
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object result) {
		// Dismissed before the result is checked, so the dialog also closes after a failure,
		// leaving the user on the login screen with the error toast.
		this.activity.dismissDialog(1);
		if (result != null) {
			Toast.makeText(this.activity, "登录成功", Toast.LENGTH_SHORT).show();
			MgrUtilDao dao = MgrUtilDao
					.getInstance(this.activity);
			// The version held by MgrUtilDao after login is passed with the activity to
			// Utils.hasNewVersionName; a true result leads to the upgrade prompt.
			String version = dao.getVersion();
			// With no newer version, go straight to the manager's tabs and finish login.
			if (!Utils.hasNewVersionName(this.activity, version)) {
				Intent intent = new Intent(this.activity,
						ManagerTabActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();
			} else {
				// Cancel still enters the manager's tabs; confirm opens the download link.
				new AlertDialog.Builder(this.activity)
						.setTitle("提示")
						.setIcon(R.drawable.dialog_icon)
						.setMessage("发现新版本，需要升级后才能使用")
						.setNegativeButton("取消",
								new EnterMainClickListener(this.activity))
						.setPositiveButton("确认",
								new DownloadClickListener(this.activity))
						.create().show();
			}
		}
		super.onPostExecute(result);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object[] paramArrayOfObject) {
		String[] arrayOfString = (String[]) paramArrayOfObject;
		// The array holds one message, and a duration of 0 is Toast.LENGTH_SHORT.
		Toast.makeText(this.activity, arrayOfString[0], 0).show();
		super.onProgressUpdate(paramArrayOfObject);
	}
}
