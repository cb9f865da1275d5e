/*
 * Loads startup data for the splash screen off the UI thread. In app-info mode it fetches app
 * info, reports it through a progress update so the UI thread can show the ready mark and the app
 * and company pictures, then fetches the photo list; any other mode fetches only the photo list.
 * Errors come back as a progress update that shows a toast, and a null result. A non-null result
 * sets the activity's dataLoaded flag and calls startMainIfLoaded, just as LoadHandler does after
 * setting configLoaded.
 */
package com.miralor.wxcmgr.view;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.AppInfo;

final class LoadDataTask extends AsyncTask {
	/**
	 * Task types select the path in loadData and must be set with setTaskType before execute.
	 */
	public static final int TASKTYPE_APPINFO = 0;
	public static final int TASKTYPE_PHOTOLIST = 1;
	final LoadActivity activity;
	private Context context;
	/**
	 * Defaults to app-info mode.
	 */
	private int taskType = TASKTYPE_APPINFO;

	public LoadDataTask(LoadActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * TASKTYPE_APPINFO loads app info and then photos; any other value loads only the photo list.
	 */
	private String loadData() {
		if (this.taskType == TASKTYPE_APPINFO) {
			try {
				MgrUtilDao dao = MgrUtilDao
						.getInstance(this.activity);
				dao.queryAppInfo();
				// Progress values are two strings: a status code, "0" for app info ready and "1"
				// for an error, followed by the error text.
				String[] progress = new String[2];
				progress[0] = "0";
				progress[1] = "";
				publishProgress((Object[]) progress);
				// If this fetch fails, the ready mark may already be visible while the toast
				// reports an app init error.
				dao.queryPhotoList();
				// An empty string, not null, signals success to onPostExecute.
				return "";
			} catch (Exception e) {
				String[] progress = new String[2];
				progress[0] = "1";
				progress[1] = ("app初始化错误：" + e.getMessage());
				publishProgress((Object[]) progress);
				return null;
			}
		}
		try {
			MgrUtilDao.getInstance(this.activity).queryPhotoList();
			return "";
		} catch (Exception e) {
			String[] progress = new String[2];
			progress[0] = "1";
			progress[1] = ("获得照片列表错误：" + e.getMessage());
			publishProgress((Object[]) progress);
		}
		return null;
	}

	protected final Object doInBackground(Object[] params) {
		return loadData();
	}

	public final int getTaskType() {
		return this.taskType;
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	/**
	 * Runs on the UI thread. The loading dialog is dismissed on both success and failure; on
	 * failure nothing here moves the splash on.
	 */
	protected final void onPostExecute(Object result) {
		this.activity.dismissLoadingDialog();
		if (result != null) {
			this.activity.dataLoaded = true;
			this.activity.startMainIfLoaded();
		}
		super.onPostExecute(result);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object[] values) {
		String[] progress = (String[]) values;
		// Any status other than "1" is treated as app info ready; the views are looked up again on
		// each update.
		if (progress[0].equals("1")) {
			Toast.makeText(this.activity, progress[1], Toast.LENGTH_SHORT).show();
		} else {
			AppInfo appInfo = MgrUtilDao.getInstance(this.activity)
					.getAppInfo();
			ImageView readyView = (ImageView) this.activity
					.findViewById(R.id.loadReady);
			readyView.setVisibility(View.VISIBLE);
			ImageView appPicView = (ImageView) this.activity
					.findViewById(R.id.loadAppPic);
			appPicView.setImageBitmap(appInfo.getAppPicBm());
			ImageView logoView = (ImageView) this.activity
					.findViewById(R.id.loadCompanyLogo);
			logoView.setImageBitmap(appInfo.getCompanyLogoBm());
		}
		super.onProgressUpdate(values);
	}

	public final void setTaskType(int taskType) {
		this.taskType = taskType;
	}
}
