package com.miralor.wxcmgr.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

/**
 * Cancels the picker task and leaves the screen. It does nothing when pickerHandler is null.
 */
final class AddNewWxtCancelListener implements OnCancelListener {
	final AddNewWxtActivity activity;
	
	AddNewWxtCancelListener(AddNewWxtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		if(activity.pickerHandler != null){
			activity.pickerHandler.cancel(true);
			activity.onBackPressed();
		}
	}
}
