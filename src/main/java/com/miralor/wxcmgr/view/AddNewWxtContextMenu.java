/*
 * Builds the context menu for AddNewWxtActivity: a header and two items with ids 0 and 1, which a
 * selection handler tells apart by id.
 */
package com.miralor.wxcmgr.view;

import android.view.ContextMenu;
import android.view.View;

final class AddNewWxtContextMenu implements View.OnCreateContextMenuListener {
	
	final AddNewWxtActivity activity;
	
	AddNewWxtContextMenu(AddNewWxtActivity addNewWxtActivity) {
	    this.activity = addNewWxtActivity;
	}

	public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
	    menu.setHeaderTitle("操作");
	    // Both items share group 0 and order 0, so they are listed in the order they are added.
	    menu.add(0, 0, 0, "拍照");
	    menu.add(0, 1, 0, "相册");
	}
}
