/*
 * Opens the add/edit screen with an empty extras bundle, so no existing record is passed along.
 */
package com.miralor.wxcmgr.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

final class WxtListAddClickListener implements OnClickListener {
	final WxtListActivity activity;
	
	WxtListAddClickListener(WxtListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,WxtAddUpdateActivity.class);
		Bundle extras = new Bundle();
		intent.putExtras(extras);
		// Started from the parent activity, so the parent's onActivityResult receives
		// REQ_CODE_ADDUPDATE, not this list screen.
		activity.getParent().startActivityForResult(intent, WxtListActivity.REQ_CODE_ADDUPDATE);
	}
}
