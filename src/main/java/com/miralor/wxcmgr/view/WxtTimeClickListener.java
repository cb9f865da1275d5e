/*
 * On click, opens the activity's managed dialog with id 3, which its onCreateDialog builds.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.view.View.OnClickListener;

final class WxtTimeClickListener implements OnClickListener {
	final WxtAddUpdateActivity activity;
	
	WxtTimeClickListener(WxtAddUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(3);
	}
}
