/*
 * On click, finishes the add/edit screen; nothing entered is saved by this path.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.view.View.OnClickListener;

final class WxtCancelClickListener implements OnClickListener {
	final WxtAddUpdateActivity activity;
	
	WxtCancelClickListener(WxtAddUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
