package com.miralor.wxcmgr.view;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AddMMClickListener implements View.OnClickListener {
	final MMCListActivity activity;

	AddMMClickListener(MMCListActivity paramMMCListActivity) {
		this.activity = paramMMCListActivity;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity,
				MMAddUpdateActivity.class).addFlags(67108864);
		// Empty bundle: no mmcInfo or entry is passed to the add/update screen.
		Bundle localBundle = new Bundle();
		localIntent.putExtras(localBundle);
		LocalActivityManager localLocalActivityManager = MMGroupTab.group
				.getLocalActivityManager();
		// Content switches inside MMGroupTab rather than starting a separate activity.
		String str = "MMAddUpdateActivity";
		View localView = localLocalActivityManager.startActivity(str,
				localIntent).getDecorView();
		MMGroupTab.group.setContentView(localView);
	}
}
