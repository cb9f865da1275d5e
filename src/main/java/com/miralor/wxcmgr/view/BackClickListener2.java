/*
 * Sends a click to the add/update activity's onBackPressed, so the view acts like the system back
 * key.
 */
package com.miralor.wxcmgr.view;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
	final MMAddUpdateActivity activity;

	BackClickListener2(MMAddUpdateActivity paramMMAddUpdateActivity) {
		this.activity = paramMMAddUpdateActivity;
	}

	public final void onClick(View paramView) {
		this.activity.onBackPressed();
	}
}
