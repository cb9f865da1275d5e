/*
 * Opens the add-entry screen inside the tab group on click: it starts MMAddUpdateActivity through
 * the group's LocalActivityManager and sets that window's decor view as the group's content.
 */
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
		Intent intent = new Intent(this.activity,
				MMAddUpdateActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// An empty bundle is attached, so no entry data is passed to the started screen.
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		LocalActivityManager manager = MMGroupTab.group
				.getLocalActivityManager();
		View view = manager.startActivity("MMAddUpdateActivity",
				intent).getDecorView();
		MMGroupTab.group.setContentView(view);
	}
}
