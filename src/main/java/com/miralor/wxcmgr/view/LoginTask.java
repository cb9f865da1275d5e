package com.miralor.wxcmgr.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.utils.Utils;

/**
 * A result of "" means login succeeded and null means it threw; progress carries a one-element
 * error message.
 */
final class LoginTask extends AsyncTask {
	final LoginActivity activity;
	private Context context;

	public LoginTask(LoginActivity paramLoginActivity, Context paramContext) {
		this.activity = paramLoginActivity;
		this.context = paramContext;
	}

	/**
	 * Credentials are read from the fields LoginClickListener filled before calling execute.
	 */
	private String login2() {
		try {
			MgrUtilDao localMgrUtilDao = MgrUtilDao
					.getInstance(this.activity);
			String str1 = this.activity.username;
			String str2 = this.activity.password;
			localMgrUtilDao.login(str1, str2,
					this.activity.remember);
			str2 = "";
			return str2;
		} catch (Exception localException) {
			String[] arrayOfString = new String[1];
			arrayOfString[0] = ("登录发生错误：" + localException.getMessage());
			publishProgress(arrayOfString);
		}
		return null;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		return login2();
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object paramObject) {
		String str = (String) paramObject;
		// Dialog 1 was shown by LoginClickListener and is closed whatever the result.
		this.activity.dismissDialog(1);
		if (str != null) {
			Toast.makeText(this.activity, "登录成功", 0).show();
			LoginActivity localLoginActivity1 = this.activity;
			Context localContext = this.activity;
			MgrUtilDao localMgrUtilDao = MgrUtilDao
					.getInstance(this.activity);
			String str2 = localMgrUtilDao.getVersion();
			// With no newer version, go straight to the manager's tabs and finish login.
			if (!Utils.hasNewVersionName(localContext, str2)) {
				LoginActivity localLoginActivity2 = this.activity;
				Intent localIntent2 = new Intent(this.activity,
						ManagerTabActivity.class);
				localLoginActivity2.startActivity(localIntent2);
				this.activity.finish();
			} else {
				// Cancel still enters the manager's tabs; confirm opens the download link.
				new AlertDialog.Builder(localLoginActivity1)
						.setTitle("提示")
						.setIcon(R.drawable.dialog_icon)
						.setMessage("发现新版本，需要升级后才能使用")
						.setNegativeButton("取消",
								new EnterMainClickListener(localLoginActivity1))
						.setPositiveButton("确认",
								new DownloadClickListener(localLoginActivity1))
						.create().show();
			}
		}
		super.onPostExecute(paramObject);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object[] paramArrayOfObject) {
		String[] arrayOfString = (String[]) paramArrayOfObject;
		Toast.makeText(this.activity, arrayOfString[0], 0).show();
		super.onProgressUpdate(paramArrayOfObject);
	}
}
