/*
 * Background worker for the add/update entry screen, with two modes chosen through setTaskType
 * before execute. Update mode saves the activity's microMsgInfo, re-queries the entry lists of its
 * new category and, if the type changed, its old one, then writes them into the cached category
 * list. The UI thread then returns to the category list after an add, or to the entry list after
 * an edit. Load mode fetches the category titles for the type spinner and, when editing, selects
 * the entry's category. Errors show as toasts and leave the screen as it is.
 */
package com.miralor.wxcmgr.view;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.MMCInfo;

import java.util.List;

final class MMSaveTask extends AsyncTask {
	public static final int TASK_TYPE_LOAD = 1;
	public static final int TASK_TYPE_UPDATE = 0;
	final MMAddUpdateActivity activity;
	private Context context;
	/**
	 * 0 is TASK_TYPE_UPDATE, so a task whose type is never set saves; every other value takes the
	 * load path.
	 */
	private int taskType = 0;

	public MMSaveTask(MMAddUpdateActivity paramMMAddUpdateActivity,
			Context paramContext) {
		this.activity = paramMMAddUpdateActivity;
		this.context = paramContext;
	}

	private String updateOrLoadMM() {
		if (this.taskType == TASK_TYPE_UPDATE) {
			try {
				MgrUtilDao dao = MgrUtilDao
						.getInstance(this.activity);
				dao.addUpdateMMInfo(this.activity.microMsgInfo);
				String newType = this.activity.microMsgInfo.getType();
				List newTypeList = dao
						.queryMMListByTypeId(newType);
				// mmcType is used as the entry's previous category and compared with the type
				// chosen on save.
				String oldType = this.activity.mmcType;
				List oldTypeList = null;
				// the previous category also needs a fresh list when the type changed
				if (!newType.equals(oldType)) {
					oldTypeList = dao
							.queryMMListByTypeId(oldType);
				}
				List mmcList = dao.getMmcList();
				// Walks the cached categories and replaces the entry list of the new category and,
				// when the type changed, of the old one, then stores the list back. For example,
				// moving an entry from category A to B refreshes both A and B, while an unchanged
				// type refreshes only one.
				for (int i = 0;; i++) {
					if (i >= mmcList.size()) {
						dao.setMmcList(mmcList);
						return "";
					}
					MMCInfo mmcInfo = (MMCInfo) mmcList.get(i);
					if (mmcInfo.getId().equals(newType))
						mmcInfo.setMmList(newTypeList);
					else {
						if (mmcInfo.getId().equals(oldType)) {
							if (oldTypeList != null)
								mmcInfo.setMmList(oldTypeList);
						}
					}
				}
			} catch (Exception e) {
				String[] messages = new String[1];
				messages[0] = ("发生错误：" + e.getMessage());
				publishProgress(messages);
				return null;
			}
		}
		try {
			MgrUtilDao dao = MgrUtilDao
					.getInstance(this.activity);
			// queryMMCListDBByAction is tried first; only a null or empty result falls back to
			// queryMMCListByAction.
			this.activity.mmcTitles = dao
					.queryMMCListDBByAction(this.activity.isAddMode);
			if ((this.activity.mmcTitles == null)
					|| (this.activity.mmcTitles.size() == 0)) {
				this.activity.mmcTitles = dao
						.queryMMCListByAction(this.activity.isAddMode);
			}
			return "";
		} catch (Exception e) {
			String[] messages = new String[1];
			messages[0] = ("发生错误：" + e.getMessage());
			publishProgress(messages);
		}
		return null;
	}

	protected final Object doInBackground(Object[] params) {
		return updateOrLoadMM();
	}

	public final int getTaskType() {
		return this.taskType;
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object result) {
		// Dialog 1 is dismissed before the result is checked, so it also closes after a failure.
		this.activity.dismissDialog(1);
		if (result != null)
			if (this.taskType == TASK_TYPE_UPDATE)
				if (this.activity.isAddMode) {
					Toast.makeText(this.activity, "添加微语录成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(this.activity,
							MMCListActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// In add mode the group switches back to the category list.
					LocalActivityManager manager = MMGroupTab.group
							.getLocalActivityManager();
					Window window = manager
							.startActivity("MMCListActivity", intent);
					View view = window.getDecorView();
					MMGroupTab.group.setContentView(view);
				} else {
					Toast.makeText(this.activity, "修改微语录成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(this.activity,
							MMListActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MgrUtilDao dao = MgrUtilDao
							.getInstance(this.activity);
					// In edit mode the category passed to the entry list is looked up by the
					// activity's mmcType.
					MMCInfo mmcInfo = dao
							.getMMCInfoByTypeId(this.activity.mmcType);
					Bundle bundle = new Bundle();
					bundle.putSerializable("mmcInfo", mmcInfo);
					intent.putExtras(bundle);
					LocalActivityManager manager = MMGroupTab.group
							.getLocalActivityManager();
					Window window = manager
							.startActivity("MMListActivity", intent);
					View view = window.getDecorView();
					MMGroupTab.group.setContentView(view);
				}
			else {
				// Load mode refills titleList in place and notifies the adapter, so the spinner
				// keeps the same list object.
				this.activity.titleList.clear();
				this.activity.titleList.addAll(MgrUtilDao
						.getMmcTitleList(this.activity.mmcTitles));
				this.activity.spinnerAdapter.notifyDataSetChanged();
				if (this.activity.isAddMode) {
					// A new entry starts on the first category.
					this.activity.typeSpinner.setSelection(0, true);
				} else if (this.activity.mmcTitles != null) {
					// select the category the edited entry belongs to
					int i;
					// Linear search for the category whose id equals the entry's type. When none
					// matches, i ends at size and the selection is left unchanged.
					for (i = 0; i < this.activity.mmcTitles.size()
							&& !((MMCInfo) this.activity.mmcTitles.get(i))
									.getId().equals(
											this.activity.microMsgInfo.getType()); i++) {
					}
					if (i < this.activity.mmcTitles.size()) {
						this.activity.typeSpinner.setSelection(i, true);
					}
				}
			}
		super.onPostExecute(result);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object[] values) {
		String[] messages = (String[]) values;
		Toast.makeText(this.activity, messages[0], Toast.LENGTH_SHORT).show();
		super.onProgressUpdate(values);
	}

	public final void setTaskType(int taskType) {
		this.taskType = taskType;
	}
}
