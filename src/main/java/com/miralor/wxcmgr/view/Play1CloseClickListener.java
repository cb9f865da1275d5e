/*
 * Closes PlayActivity1 by calling finish on a click, whatever view was clicked.
 */
package com.miralor.wxcmgr.view;

import android.view.View;

final class Play1CloseClickListener implements View.OnClickListener {

	final PlayActivity1 activity;

	Play1CloseClickListener(PlayActivity1 playActivity1) {
		this.activity = playActivity1;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
