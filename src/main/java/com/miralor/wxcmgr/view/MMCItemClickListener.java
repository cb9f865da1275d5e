/*
 * Opens a category's entry list when a row is tapped. It marks the row as selected in the adapter,
 * then starts MMListActivity inside the tab group with that category's MMCInfo in the extras and
 * shows its window.
 */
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

	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		this.activity.adapter.setSelectItem(position);
		Intent intent = new Intent(this.activity, MMListActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		// The list position indexes mmcList directly, so the adapter's rows must stay in the same
		// order as mmcList.
		MMCInfo mmcInfo = (MMCInfo) this.activity.mmcList.get(position);
		// Stored as a Serializable under the key "mmcInfo", the same key MMSaveTask uses when it
		// returns to this list.
		bundle.putSerializable("mmcInfo", mmcInfo);
		intent.putExtras(bundle);
		LocalActivityManager manager = MMGroupTab.group
				.getLocalActivityManager();
		View decorView = manager.startActivity("MMListActivity",
				intent).getDecorView();
		MMGroupTab.group.setContentView(decorView);
	}
}
