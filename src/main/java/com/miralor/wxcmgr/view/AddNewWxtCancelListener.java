package com.miralor.wxcmgr.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

/**
 * Cancels the picker task and leaves the screen. It does nothing when checkTask is null.
 */
final class AddNewWxtCancelListener implements OnCancelListener {
	final AddNewWxtActivity activity;
	
	AddNewWxtCancelListener(AddNewWxtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(activity.checkTask != null){
			activity.checkTask.cancel(true);
			activity.onBackPressed();
		}
	}
}
