/*
 * On click, finishes the activity that embeds this exit screen rather than only this screen.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.view.View.OnClickListener;

final class ExitCloseListener implements OnClickListener {
	final ExitActivity activity;
	
	ExitCloseListener(ExitActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.getParent().finish();
	}
	
}
