/*
 * Saves the record with its images, or downloads a record's images, off the UI thread, chosen by
 * taskType before execute. A non-null result means success; null means the DAO call threw and the
 * message was toasted through publishProgress. A successful save returns RESULT_OK and closes the
 * screen, while a download copies images into the screen's existing slots.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.ImageInfo1;

import java.util.List;
import java.util.Vector;

final class WxtSaveTask extends AsyncTask {
	public static final int TASK_TYPE_UPDATE = 0;
	public static final int TASK_TYPE_LOAD = 1;
	final WxtAddUpdateActivity activity;
	private Context context;
	private int taskType = TASK_TYPE_UPDATE;
	/**
	 * Starts empty and is replaced only by a download.
	 */
	private List imageList = new Vector();
	
	public WxtSaveTask(WxtAddUpdateActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	private String executeTask() {
		String result = null;
		try {
			MgrUtilDao dao = MgrUtilDao.getInstance(activity);
			
			if(taskType == TASK_TYPE_UPDATE){
				dao.addUpdateWxtInfo(activity.wxtInfo, activity.imageInfos);
			}else{
				imageList = dao.queryWxtImageListById(activity.wxtInfo.getId());
			}
			result = "";

		} catch (Exception e) {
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
		// A failed save keeps the screen open so the user can try again.
		if(taskType == TASK_TYPE_UPDATE){
			if (str != null) {
				// Only the toast differs between add and edit; both return RESULT_OK with an empty
				// Intent and finish.
				if(activity.isAdd){
					Toast.makeText(activity, "添加微喜帖成功", Toast.LENGTH_SHORT)
					.show();

					Intent in = new Intent();
					activity.setResult(Activity.RESULT_OK, in);
					activity.finish();					
				}else{
					Toast.makeText(activity, "修改微喜帖成功", Toast.LENGTH_SHORT)
					.show();

					Intent in = new Intent();
					activity.setResult(Activity.RESULT_OK, in);
					activity.finish();
				}
			}
		}else if (str != null){
			Toast.makeText(activity, "下载微喜帖数据成功", Toast.LENGTH_SHORT)
			.show();
			// Copies by index and only into slots that exist: 5 loaded images and 3 slots fill
			// slots 0 to 2 and drop the rest.
			for(int i=0;i<imageList.size();i++){
				if(i < activity.imageInfos.size()){
					ImageInfo1 loaded = (ImageInfo1)imageList.get(i);
					ImageInfo1 slot = (ImageInfo1)activity.imageInfos.get(i);

					slot.copy(loaded);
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
