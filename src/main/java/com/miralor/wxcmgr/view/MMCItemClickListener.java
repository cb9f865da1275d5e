package com.miralor.wxcmgr.view;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.miralor.wxcmgr.info.MMCInfo;

final class MMCItemClickListener implements AdapterView.OnItemClickListener {
	final MMCListActivity activity;

	MMCItemClickListener(MMCListActivity paramMMCListActivity) {
		this.activity = paramMMCListActivity;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// Highlight the tapped row before switching content.
		this.activity.adapter.setSelectItem(paramInt);
		// CLEAR_TOP makes LocalActivityManager recreate the child kept under "MMListActivity", so
		// the new mmcInfo extra is read rather than the old one.
		Intent localIntent = new Intent(this.activity, MMListActivity.class)
				.addFlags(67108864);
		Bundle localBundle = new Bundle();
		String str = "mmcInfo";
		MMCInfo localMMCInfo = (MMCInfo) this.activity.mmcList.get(paramInt);
		localBundle.putSerializable(str, localMMCInfo);
		localIntent.putExtras(localBundle);
		LocalActivityManager localLocalActivityManager = MMGroupTab.group
				.getLocalActivityManager();
		String str1 = "MMListActivity";
		View localView = localLocalActivityManager.startActivity(str1,
				localIntent).getDecorView();
		MMGroupTab.group.setContentView(localView);
	}
}
