/*
 * Switches the category screen to the non-system view. It clears the parent MMGroupTab's isSystem
 * flag, refreshes the group icons, then reloads mmcList for that flag and tells the adapter to
 * redraw.
 */
package com.miralor.wxcmgr.view;

import android.view.View;

import com.miralor.wxcmgr.dao.MgrUtilDao;

final class RefreshSystemClickListener implements View.OnClickListener {
	final MMCListActivity activity;

	RefreshSystemClickListener(MMCListActivity paramMMCListActivity) {
		this.activity = paramMMCListActivity;
	}

	public final void onClick(View paramView) {
		((MMGroupTab) this.activity.getParent()).isSystem = false;
		this.activity.updateGroupIcons();
		MgrUtilDao dao = MgrUtilDao
				.getInstance(this.activity);
		boolean isSystem = ((MMGroupTab) this.activity.getParent()).isSystem;
		this.activity.mmcList = dao.getMmcList(isSystem);
		this.activity.adapter.notifyDataSetChanged();
	}
}
