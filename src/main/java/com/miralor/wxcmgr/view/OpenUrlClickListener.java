package com.miralor.wxcmgr.view;

import android.view.View;

import com.miralor.wxcmgr.dao.MgrUtilDao;

final class OpenUrlClickListener implements View.OnClickListener {
	final LoginActivity activity;

	OpenUrlClickListener(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	public final void onClick(View paramView) {
		// Passes null; what openUrl opens for null is decided in MgrUtilDao.
		MgrUtilDao.getInstance(this.activity).openUrl(null);
	}
}
