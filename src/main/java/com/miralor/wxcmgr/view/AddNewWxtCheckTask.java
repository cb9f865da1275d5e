/*
 * Runs a background check for the add screen, then on the UI thread closes dialog 1 and either
 * leaves the screen or stays on it. An error in the background step reaches the user as a toast
 * through publishProgress, and the task then ends with a null result.
 */
package com.miralor.wxcmgr.view;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.miralor.wxcmgr.dao.MgrUtilDao;

final class AddNewWxtCheckTask extends AsyncTask {
	final AddNewWxtActivity activity;
	private Context context;
	
	public AddNewWxtCheckTask(AddNewWxtActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	private String executeTask() {
		String result = null;
		try {
			MgrUtilDao dao = MgrUtilDao.getInstance(activity);
			
			result = "";
		} catch (Exception e) {
			// The String[] is passed as the varargs array itself, which is why onProgressUpdate
			// can cast values back to String[].
			publishProgress(new String[]{"发生错误：" + e.getMessage()});
		}

		return result;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return executeTask();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		String str = (String) result;
		activity.dismissDialog(1);
		if (str == null) {
			activity.onBackPressed();
		} else {
			String[] infos = str.split(";");
			
			// Fewer than six ';'-separated fields counts as bad data; for example, an empty string
			// splits into one field.
			if(infos == null || infos.length < 6){
				Toast.makeText(activity, "返回数据错误", Toast.LENGTH_SHORT).show();
				activity.onBackPressed();
			}
		}

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		String[] msgs = (String[]) values;
		
		Toast.makeText(activity, msgs[0], Toast.LENGTH_SHORT)
		.show();		
		
		super.onProgressUpdate(values);
	}

}
