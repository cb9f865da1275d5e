/*
 * Click handler for the add screen that accepts clicks and does nothing with them.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.view.View.OnClickListener;

final class AddNewWxtNoopClickListener implements OnClickListener {
	final AddNewWxtActivity activity;
	
	AddNewWxtNoopClickListener(AddNewWxtActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
	}
}
