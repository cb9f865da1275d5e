/*
 * Handles a tap in MainActivity's share menu list by position: 0 runs the shared MgrUtilDao's
 * onShare, 1 opens ShareQRCodeActivity, and any other position does nothing.
 */
package com.miralor.wxcmgr.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miralor.wxcmgr.dao.MgrUtilDao;

final class MainShareItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	MainShareItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			MgrUtilDao.getInstance(activity).onShare();
			break;
		case 1:
			Intent intent = new Intent(activity, ShareQRCodeActivity.class);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
		// The dialog is dismissed after every tap, matched or not, so the menu closes once a
		// choice is made.
		activity.dialog.dismiss();
	}

}
