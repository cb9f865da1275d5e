/*
 * On click, calls MgrUtilDao's openUrl with a null argument, so the listener itself supplies no
 * URL.
 */
package com.miralor.wxcmgr.view;

import android.view.View;

import com.miralor.wxcmgr.dao.MgrUtilDao;

final class OpenUrlClickListener implements View.OnClickListener {
	final LoginActivity activity;

	OpenUrlClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		MgrUtilDao.getInstance(this.activity).openUrl(null);
	}
}
