/*
 * Closes RegActivity by calling finish on a click, whatever view was clicked.
 */
package com.miralor.wxcmgr.view;

import android.view.View;

final class RegCloseClickListener implements View.OnClickListener {

	final RegActivity activity;

	RegCloseClickListener(RegActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
