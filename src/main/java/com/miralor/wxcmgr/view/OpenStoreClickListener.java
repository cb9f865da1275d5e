/*
 * Opens StoreActivity on top of MainActivity when the bound view is clicked; the clicked view is
 * not used.
 */
package com.miralor.wxcmgr.view;

import android.content.Intent;
import android.view.View;

final class OpenStoreClickListener implements View.OnClickListener {

	final MainActivity activity;

	OpenStoreClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, StoreActivity.class);
		activity.startActivity(intent);
	}
	
}
