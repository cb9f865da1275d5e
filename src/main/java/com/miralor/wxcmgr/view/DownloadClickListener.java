/*
 * Dialog button handler that asks the system to view the download link held by MgrUtilDao, opened
 * by whichever app handles ACTION_VIEW for that URI.
 */
package com.miralor.wxcmgr.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.miralor.wxcmgr.dao.MgrUtilDao;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	DownloadClickListener(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		MgrUtilDao dao = MgrUtilDao.getInstance(this.activity);
		// The link is read when the button is clicked, not when the dialog is built.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(dao.getDownloadlink()));
		this.activity.startActivity(intent);
	}
}
