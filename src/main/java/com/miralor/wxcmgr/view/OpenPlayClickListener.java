/*
 * Opens PlayActivity on top of MainActivity when the bound view is clicked; the clicked view
 * itself is not used.
 */
package com.miralor.wxcmgr.view;

import android.content.Intent;
import android.view.View;

final class OpenPlayClickListener implements View.OnClickListener {
	final MainActivity activity;

	OpenPlayClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.activity, PlayActivity.class);
		this.activity.startActivity(intent);
	}
}
