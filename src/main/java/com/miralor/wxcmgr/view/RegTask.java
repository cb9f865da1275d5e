/*
 * Runs registration or a city-list download off the UI thread, chosen by taskType, which must be
 * set before execute. Both modes share one result rule: a non-null string means success, and null
 * means the DAO call threw and the error was already toasted. On success, registration closes the
 * screen, and a download refills the province and city lists from the DAO and selects the first
 * entry of each.
 */
package com.miralor.wxcmgr.view;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.CityInfo;

final class RegTask extends AsyncTask {
	public static final int TASK_TYPE_UPDATE = 0;
	public static final int TASK_TYPE_LOAD = 1;
	final RegActivity activity;
	private Context context;
	/**
	 * Defaults to registration; TASK_TYPE_LOAD switches to the city download.
	 */
	private int taskType = TASK_TYPE_UPDATE;

	public RegTask(RegActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	private String executeTask() {
		String result = null;
		try {
			MgrUtilDao dao = MgrUtilDao.getInstance(activity);
			if(taskType == TASK_TYPE_UPDATE){
				dao.reg(activity.regInfo);
			}else{
				dao.queryCityListFromServer();
			}
			result = "";

		} catch (Exception e) {
			// Sent as a String[] so onProgressUpdate can cast values back to String[]; result
			// stays null, which marks the failure.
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
		// Dialog 1 is closed whether or not the task succeeded.
		activity.dismissDialog(1);
		if (str != null) {
			if(taskType == TASK_TYPE_UPDATE){
				if(str != null){
					Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
					
					activity.finish();
				}
			}else{
				if(str != null){
					MgrUtilDao dao = MgrUtilDao.getInstance(activity);
					
					activity.provList.clear();
					activity.provList.addAll(dao.getProvStrList());
					// The city list starts from the first province, when there is one.
					activity.cityList.clear();
					if (dao.getProvList().size() > 0) {
						CityInfo province = (CityInfo) dao.getProvList().get(0);
						activity.cityList.addAll(dao.getCityStrListByPcode(province.getCode()));
					}
					
					if(activity.provList.size() > 0)
						activity.provSpinner.setSelection(0, true);
					if(activity.cityList.size() > 0)
						activity.citySpinner.setSelection(0, true);
					
					// The adapters are told only after both lists are rebuilt, so the spinners
					// redraw from matching data.
					activity.provAdapter.notifyDataSetChanged();
					activity.cityAdapter.notifyDataSetChanged();
					
					Toast.makeText(activity, "获得省市信息成功", Toast.LENGTH_SHORT)
					.show();
				}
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

		Toast.makeText(activity, msgs[0], Toast.LENGTH_SHORT).show();

		super.onProgressUpdate(values);
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

}
