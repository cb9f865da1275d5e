/*
 * Builds MoreActivity's context menu: a header and three items with ids 0, 1 and 2, which the
 * activity tells apart by id when one is chosen.
 */
package com.miralor.wxcmgr.view;

import android.view.ContextMenu;
import android.view.View;

final class MoreContextMenu implements View.OnCreateContextMenuListener {

	final MoreActivity activity;

	MoreContextMenu(MoreActivity moreActivity) {
		this.activity = moreActivity;
	}

	public final void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("操作");
		menu.add(0, 0, 0, "刷新");
		menu.add(0, 1, 0, "分享");
		menu.add(0, 2, 0, "首页");
	}
}
