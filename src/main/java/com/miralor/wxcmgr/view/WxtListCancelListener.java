/*
 * When its dialog is cancelled, stops the running list load and leaves the screen; with no load
 * task, cancelling changes nothing.
 */
package com.miralor.wxcmgr.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class WxtListCancelListener implements OnCancelListener {
	final WxtListActivity activity;
	
	WxtListCancelListener(WxtListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(activity.loadTask != null){
			activity.loadTask.cancel(true);
			activity.onBackPressed();
		}
	}
}
