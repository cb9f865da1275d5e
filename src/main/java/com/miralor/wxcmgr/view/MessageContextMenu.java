/*
 * Builds MessageActivity's context menu: a header and two items with ids 0 and 1, which the
 * activity tells apart by id when one is chosen.
 */
package com.miralor.wxcmgr.view;

import android.view.ContextMenu;
import android.view.View;

final class MessageContextMenu implements View.OnCreateContextMenuListener {

	final MessageActivity activity;

	MessageContextMenu(MessageActivity messageActivity) {
		this.activity = messageActivity;
	}

	public final void onCreateContextMenu(
			ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("操作");
		menu.add(0, 0, 0, "刷新");
		menu.add(0, 1, 0, "首页");
	}
}
