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

/**
 * Type 0 saves the entry and refreshes cached lists; any other type loads category titles. A
 * result of "" is success, null is failure after an error toast.
 */
final class MMSaveTask extends AsyncTask {
	public static final int TASK_TYPE_LOAD = 1;
	public static final int TASK_TYPE_UPDATE = 0;
	final MMAddUpdateActivity activity;
	private Context context;
	private int taskType = 0;

	public MMSaveTask(MMAddUpdateActivity paramMMAddUpdateActivity,
			Context paramContext) {
		this.activity = paramMMAddUpdateActivity;
		this.context = paramContext;
	}

	private String updateOrLoadMM() {
		if (this.taskType == 0) {
			try {
				MgrUtilDao localMgrUtilDao3 = MgrUtilDao
						.getInstance(this.activity);
				// Save first so that the refreshed list for the entry's category includes it.
				localMgrUtilDao3.addUpdateMMInfo(this.activity.microMsgInfo);
				String str2 = this.activity.microMsgInfo.getType();
				List localArrayList = localMgrUtilDao3
						.queryMMListByTypeId(str2);
				String str3 = this.activity.microMsgInfo.getType();
				// mmcType is the category the screen was opened with; it differs from the entry's
				// type when the user moved the entry.
				String str4 = this.activity.mmcType;
				List localArrayList2 = null;
				// the previous category also needs a fresh list when the type changed
				if (!str3.equals(str4)) {
					String str5 = this.activity.mmcType;
					localArrayList2 = localMgrUtilDao3
							.queryMMListByTypeId(str5);
				}
				// Fresh lists go into the cached categories and the cache is stored back;
				// categories matching neither type keep their lists.
				List localList1 = localMgrUtilDao3.getMmcList();
				for (int i = 0;; i++) {
					if (i >= localList1.size()) {
						localMgrUtilDao3.setMmcList(localList1);
						String.valueOf(localArrayList.size());
						return "";
					}
					MMCInfo localMMCInfo = (MMCInfo) localList1.get(i);
					String str6 = localMMCInfo.getId();
					String str7 = this.activity.microMsgInfo.getType();
					boolean bool3 = str6.equals(str7);
					if (bool3)
						localMMCInfo.setMmList(localArrayList);
					else {
						String str8 = localMMCInfo.getId();
						String str9 = this.activity.mmcType;
						boolean bool4 = str8.equals(str9);
						if (bool4) {
							if (localArrayList2 != null)
								localMMCInfo.setMmList(localArrayList2);
						}
					}
				}
			} catch (Exception localException2) {
				String[] arrayOfString1 = new String[1];
				arrayOfString1[0] = ("发生错误：" + localException2.getMessage());
				publishProgress(arrayOfString1);
				return null;
			}
		}
		try {
			MgrUtilDao localMgrUtilDao1 = MgrUtilDao
					.getInstance(this.activity);
			// Categories from the local database come first; queryMMCListByAction is the fallback
			// when that gives null or an empty list.
			List localList2 = localMgrUtilDao1
					.queryMMCListDBByAction(this.activity.isAddMode);
			this.activity.mmcTitles = localList2;
			if ((this.activity.mmcTitles == null)
					|| (this.activity.mmcTitles.size() == 0)) {
				this.activity.mmcTitles = localMgrUtilDao1
						.queryMMCListByAction(this.activity.isAddMode);
			}
			return "";
		} catch (Exception localException1) {
			String[] arrayOfString2 = new String[1];
			arrayOfString2[0] = ("发生错误：" + localException1.getMessage());
			publishProgress(arrayOfString2);
		}
		return null;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		return updateOrLoadMM();
	}

	public final int getTaskType() {
		return this.taskType;
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object paramObject) {
		String str = (String) paramObject;
		this.activity.dismissDialog(1);
		if (str != null)
			if (this.taskType == 0)
				if (this.activity.isAddMode) {
					Toast.makeText(this.activity, "添加微语录成功", 0).show();
					Intent localIntent2 = new Intent(this.activity,
							MMCListActivity.class)
							.addFlags(67108864);
					LocalActivityManager localLocalActivityManager2 = MMGroupTab.group
							.getLocalActivityManager();
					String str4 = "MMCListActivity";
					Window localWindow2 = localLocalActivityManager2
							.startActivity(str4, localIntent2);
					View localView2 = localWindow2.getDecorView();
					MMGroupTab.group.setContentView(localView2);
				} else {
					Toast.makeText(this.activity, "修改微语录成功", 0).show();
					Intent localIntent1 = new Intent(this.activity,
							MMListActivity.class)
							.addFlags(67108864);
					MgrUtilDao localMgrUtilDao = MgrUtilDao
							.getInstance(this.activity);
					String str2 = this.activity.mmcType;
					MMCInfo localMMCInfo = localMgrUtilDao
							.getMMCInfoByTypeId(str2);
					Bundle localBundle = new Bundle();
					String str3 = "mmcInfo";
					localBundle.putSerializable(str3, localMMCInfo);
					localIntent1.putExtras(localBundle);
					LocalActivityManager localLocalActivityManager1 = MMGroupTab.group
							.getLocalActivityManager();
					String str5 = "MMListActivity";
					Window localWindow1 = localLocalActivityManager1
							.startActivity(str5, localIntent1);
					View localView1 = localWindow1.getDecorView();
					MMGroupTab.group.setContentView(localView1);
				}
			else {
				// titleList is refilled in place rather than replaced; notifyDataSetChanged only
				// redraws the data the adapter already holds.
				this.activity.titleList.clear();
				this.activity.titleList.addAll(MgrUtilDao
						.getMmcTitleList(this.activity.mmcTitles));
				this.activity.spinnerAdapter.notifyDataSetChanged();
				if (this.activity.isAddMode) {
					this.activity.typeSpinner.setSelection(0, true);
				} else if (this.activity.mmcTitles != null) {
					// select the category the edited entry belongs to
					int i;
					for (i = 0; i < this.activity.mmcTitles.size()
							&& !((MMCInfo) this.activity.mmcTitles.get(i))
									.getId().equals(
											this.activity.microMsgInfo.getType()); i++) {
					}
					// If no category matches the entry's type, the selection is left unchanged.
					if (i < this.activity.mmcTitles.size()) {
						this.activity.typeSpinner.setSelection(i, true);
					}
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

	public final void setTaskType(int paramInt) {
		this.taskType = paramInt;
	}
}
