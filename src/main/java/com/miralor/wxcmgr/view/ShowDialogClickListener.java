/*
 * Shows MainActivity's menu dialog, building it from menuView on the first click and reusing the
 * stored dialog on later clicks.
 */
package com.miralor.wxcmgr.view;

import android.app.AlertDialog;
import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	ShowDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (this.activity.dialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			// Building only once keeps menuView attached to a single dialog, since a view can have
			// only one parent.
			this.activity.dialog = builder.setView(
					this.activity.menuView).show();
		} else {
			this.activity.dialog.show();
		}
	}

}
