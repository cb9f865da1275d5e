package com.miralor.wxcmgr.view;

import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;

/**
 * Item ids 0, 1, 3 and 2 (copy, edit, preview, share) are what the selection handler keys on. The
 * menu order differs from the id order.
 */
final class WxtListContextMenuListener implements OnCreateContextMenuListener {
	final WxtListActivity activity;
	
	WxtListContextMenuListener(WxtListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("操作");
		
		menu.add(0, 0, 0, "复制");
		menu.add(0, 1, 0, "编辑");
		menu.add(0, 3, 0, "预览");
		menu.add(0, 2, 0, "分享");
	}
}
