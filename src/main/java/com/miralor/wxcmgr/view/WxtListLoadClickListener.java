/*
 * On click, loads the page that the activity's page field points to, the same call that scrolling
 * to the end makes.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.view.View.OnClickListener;

final class WxtListLoadClickListener implements OnClickListener {
	final WxtListActivity activity;
	
	WxtListLoadClickListener(WxtListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadWxtList();	
	}
}
