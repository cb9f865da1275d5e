/*
 * Closes PlayActivity by calling finish on a click, whatever view was clicked.
 */
package com.miralor.wxcmgr.view;

import android.view.View;

final class PlayCloseClickListener implements View.OnClickListener {

	final PlayActivity activity;

	PlayCloseClickListener(PlayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
