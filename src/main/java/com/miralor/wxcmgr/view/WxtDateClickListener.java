/*
 * On click, opens the activity's managed dialog with id 2, which its onCreateDialog builds.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.view.View.OnClickListener;

final class WxtDateClickListener implements OnClickListener {
	final WxtAddUpdateActivity activity;
	
	WxtDateClickListener(WxtAddUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(2);
	}
}
