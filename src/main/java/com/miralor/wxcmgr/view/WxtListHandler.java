/*
 * On MSG_LOADDATA, resets page to 1 before reloading because the load reads page. Other messages
 * go on to Handler.
 */
package com.miralor.wxcmgr.view;

import android.os.Handler;
import android.os.Message;

final class WxtListHandler extends Handler {
	final WxtListActivity activity;
	
	WxtListHandler(WxtListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == WxtListActivity.MSG_LOADDATA){
			activity.page = 1;
			activity.loadWxtList();
		}
		
		super.handleMessage(msg);
	}
}
