/*
 * Turns a plain tap on a list row into opening that row's context menu, so row actions need no
 * long press.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class WxtListItemClickListener implements OnItemClickListener {
	final WxtListActivity activity;
	
	WxtListItemClickListener(WxtListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		view.showContextMenu();
	}

	
}
