package com.miralor.wxcmgr.view;

import android.view.View;

final class RegSubmitClickListener implements View.OnClickListener {

	final RegActivity activity;

	RegSubmitClickListener(RegActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clicking submit checks the form and submits it through RegActivity.checkAndSubmit.
	 */
	public void onClick(View v) {
		RegActivity.checkAndSubmit(this.activity);
	}
}
