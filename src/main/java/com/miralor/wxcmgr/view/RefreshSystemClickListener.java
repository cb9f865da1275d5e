package com.miralor.wxcmgr.view;

import android.view.View;

import com.miralor.wxcmgr.dao.MgrUtilDao;

import java.util.List;

final class RefreshSystemClickListener implements View.OnClickListener {
	final MMCListActivity activity;

	RefreshSystemClickListener(MMCListActivity paramMMCListActivity) {
		this.activity = paramMMCListActivity;
	}

	/**
	 * The parent must be an MMGroupTab. The flag is set before the list is fetched, since
	 * getMmcList picks the list by that flag.
	 */
	public final void onClick(View paramView) {
		((MMGroupTab) this.activity.getParent()).isSystem = false;
		this.activity.updateGroupIcons();
		MgrUtilDao localMgrUtilDao = MgrUtilDao
				.getInstance(this.activity);
		boolean bool = ((MMGroupTab) this.activity.getParent()).isSystem;
		MMCListActivity localMMCListActivity = this.activity;
		List localList = localMgrUtilDao.getMmcList(bool);
		// Item clicks index into mmcList, so the adapter must show this same list.
		localMMCListActivity.mmcList = localList;
		this.activity.adapter.notifyDataSetChanged();
	}
}
