/*
 * Refreshes MMListActivity's current entry from the server on a background thread, then updates
 * the list on the UI thread. queryMmcList fetches the list, finds the entry whose id matches
 * activity.mmcInfo, and swaps in that entry and its mm list. onPostExecute closes dialog 1 and
 * redraws the list on success, while a failure is reported as a toast through onProgressUpdate.
 */
package com.miralor.wxcmgr.view;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.MMCInfo;

import java.util.List;

final class MmcListLoadTask extends AsyncTask {
	
	final MMListActivity activity;
	
	private Context context = null;

	public MmcListLoadTask(MMListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	private String queryMmcList() {
		try {
			MgrUtilDao mgrUtilDao = MgrUtilDao.getInstance(activity);
			mgrUtilDao.queryMMCListFromServer();
			List<MMCInfo> mmcinfoList = mgrUtilDao.getMmcList();
			int index = 0;
			// If no entry matches, mmcInfo and infoList keep their old values and the call still
			// counts as success.
			for (index = 0; index < mmcinfoList.size(); index++) {
				String mmcId = ((MMCInfo) mmcinfoList.get(index)).getId();
				if (mmcId.equals(activity.mmcInfo.getId())) {
					activity.mmcInfo = (MMCInfo) mmcinfoList.get(index);
					activity.infoList = activity.mmcInfo.getMmList();
					break;
				}
			}
		} catch (Exception e) {
			publishProgress(new String[] { "发生错误："+e.getMessage() });
			return null;
		}
		// The empty string only signals success; onPostExecute checks the result against null, not
		// its content.
		return "";
	}

	protected final Object doInBackground(Object[] arg0) {
		return queryMmcList();
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object arg0) {
		String result = (String)arg0;
		// Dialog 1 is dismissed on both success and failure, so it closes whether or not the query
		// worked.
		this.activity.dismissDialog(1);
		if (result != null) {
			this.activity.adapter.notifyDataSetChanged();
		}
		super.onPostExecute(result);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object[] values) {
		// The cast holds because publishProgress received a String[] as its varargs array.
		String[] messages = (String[]) values;
		Toast.makeText(this.activity, messages[0], Toast.LENGTH_SHORT).show();
		super.onProgressUpdate(messages);
	}
}
