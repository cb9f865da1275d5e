package com.miralor.wxcmgr.view;

import android.view.View;

final class RegSubmitClickListener implements View.OnClickListener {

	final RegActivity activity;

	RegSubmitClickListener(RegActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clicking submit calls registe on the activity.
	 */
	public void onClick(View v) {
		this.activity.registe();
	}
}
