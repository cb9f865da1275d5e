/*
 * Loads one page of records for the list screen off the UI thread, trying the local database first
 * and the server when the database has none. On success, the UI thread swaps the list into the
 * activity, restores the scroll position, advances page and refreshes the adapter. On failure, the
 * error is toasted and only the button text is reset, so page stays and the next load asks for the
 * same page.
 */
package com.miralor.wxcmgr.view;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.miralor.wxcmgr.dao.MgrUtilDao;

import java.util.List;

final class WxtListLoadTask extends AsyncTask {
	final WxtListActivity activity;
	private Context context;
	/** The loaded list, handed to the screen on the UI thread in onPostExecute. */
	private List list;
	
	public WxtListLoadTask(WxtListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	private String executeTask() {
		String result = null;
		try {
			MgrUtilDao dao = MgrUtilDao.getInstance(activity);
			
			list = dao.queryWxtListFromDB(activity.page);
			// Null and empty both count as no local data; a null server reply then throws at
			// list.size() and ends as a failure.
			if(list == null || list.size() <= 0){
				list = dao.queryWxtListFromServer(activity.page);
			}

			result = String.valueOf(list.size());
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
		if (str != null) {
			activity.wxtList = list;
			// offset-visibleCount+1 is the first visible row: offset 10 and visibleCount 6 restore
			// row 5.
			activity.listView.setSelection(activity.offset-activity.visibleCount+1);
			activity.loadMoreButton.setText("加载更多...");
			activity.page ++;
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.loadMoreButton.setText("加载更多...");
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
