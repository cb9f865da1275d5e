/*
 * Cancelling the dialog stops the running save or load task but, unlike the list screen, keeps
 * this screen open.
 */
package com.miralor.wxcmgr.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class WxtLoadCancelListener implements OnCancelListener {
	final WxtAddUpdateActivity activity;
	
	WxtLoadCancelListener(WxtAddUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(activity.updateTask != null){
			activity.updateTask.cancel(true);
		}
		
	}
}
