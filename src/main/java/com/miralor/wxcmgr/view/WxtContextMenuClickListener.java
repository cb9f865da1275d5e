/*
 * Opens the clicked view's context menu on a plain click, so the menu needs no long press.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.view.View.OnClickListener;

final class WxtContextMenuClickListener implements OnClickListener {
	final WxtAddUpdateActivity activity;
	
	WxtContextMenuClickListener(WxtAddUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		v.showContextMenu();
	}
	
}
