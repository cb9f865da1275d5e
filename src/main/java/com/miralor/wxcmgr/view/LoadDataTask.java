package com.miralor.wxcmgr.view;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.AppInfo;

/**
 * Progress values are String pairs: [0] "1" is an error with its text in [1], "0" means app info
 * is ready. A result of "" is success, null is failure.
 */
final class LoadDataTask extends AsyncTask {
	public static final int TASKTYPE_APPINFO = 0;
	public static final int TASKTYPE_PHOTOLIST = 1;
	final LoadActivity activity;
	private Context context;
	private int taskType = 0;

	public LoadDataTask(LoadActivity paramLoadActivity, Context paramContext) {
		this.activity = paramLoadActivity;
		this.context = paramContext;
	}

	/**
	 * Task type 0 loads app info and then photos; any other value loads only the photo list.
	 */
	private String loadData() {
		if (this.taskType == 0) {
			try {
				MgrUtilDao localMgrUtilDao = MgrUtilDao
						.getInstance(this.activity);
				localMgrUtilDao.queryAppInfo();
				// Published before the photo query so the app and company images appear while
				// photos are still loading.
				String[] arrayOfString2 = new String[2];
				arrayOfString2[0] = "0";
				arrayOfString2[1] = "";
				publishProgress((Object[]) arrayOfString2);
				localMgrUtilDao.queryPhotoList();
				String str2 = "";
				return str2;
			} catch (Exception localException2) {
				String[] arrayOfString1 = new String[2];
				arrayOfString1[0] = "1";
				arrayOfString1[1] = ("app初始化错误：" + localException2.getMessage());
				publishProgress((Object[]) arrayOfString1);
				return null;
			}
		}
		try {
			MgrUtilDao.getInstance(this.activity).queryPhotoList();
			String str1 = "";
			return str1;
		} catch (Exception localException1) {
			String[] arrayOfString = new String[2];
			arrayOfString[0] = "1";
			arrayOfString[1] = ("获得照片列表错误：" + localException1.getMessage());
			publishProgress((Object[]) arrayOfString);
		}
		return null;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		return loadData();
	}

	public final int getTaskType() {
		return this.taskType;
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	/**
	 * The dialog closes on failure too; only a non-null result marks data as loaded and tries
	 * entering main.
	 */
	protected final void onPostExecute(Object paramObject) {
		String str = (String) paramObject;
		this.activity.dismissLoadingDialog();
		if (str != null) {
			this.activity.dataLoaded = true;
			this.activity.startMainIfLoaded();
		}
		super.onPostExecute(paramObject);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object[] paramArrayOfObject) {
		// This cast holds because publishProgress was given the String array itself as its
		// varargs.
		String[] arrayOfString = (String[]) paramArrayOfObject;
		if (arrayOfString[0].equals("1")) {
			Toast.makeText(this.activity, arrayOfString[1], 0).show();
		} else {
			AppInfo localAppInfo = MgrUtilDao.getInstance(this.activity)
					.getAppInfo();
			ImageView localImageView1 = (ImageView) this.activity
					.findViewById(R.id.loadReady);
			localImageView1.setVisibility(0);
			ImageView localImageView2 = (ImageView) this.activity
					.findViewById(R.id.loadAppPic);
			localImageView2.setImageBitmap(localAppInfo.getAppPicBm());
			ImageView localImageView3 = (ImageView) this.activity
					.findViewById(R.id.loadCompanyLogo);
			localImageView3.setImageBitmap(localAppInfo.getCompanyLogoBm());
		}
		super.onProgressUpdate(paramArrayOfObject);
	}

	public final void setTaskType(int paramInt) {
		this.taskType = paramInt;
	}
}
