/*
 * On click, finishes the share screen so the previous screen in the back stack shows again.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.view.View.OnClickListener;

final class ShareQRCodeCloseListener implements OnClickListener {
	final ShareQRCodeActivity activity;
	
	ShareQRCodeCloseListener(ShareQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
