/*
 * Validates and saves the entry being added or edited. It rejects an empty trimmed title with a
 * toast, takes the category chosen in the type spinner, fills in or creates microMsgInfo, and runs
 * the save task in update mode.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.widget.Toast;

import com.miralor.wxcmgr.info.MMCInfo;
import com.miralor.wxcmgr.info.MicroMsgInfo;

final class SaveMMClickListener implements View.OnClickListener {
	final MMAddUpdateActivity activity;

	SaveMMClickListener(MMAddUpdateActivity paramMMAddUpdateActivity) {
		this.activity = paramMMAddUpdateActivity;
	}

	public final void onClick(View paramView) {
		String title = this.activity.titleEdit.getText().toString().trim();
		if (title.equals("")) {
			Toast.makeText(this.activity, "请输入微语录", Toast.LENGTH_SHORT).show();
			return;
		}
		// The spinner's selected item id is used as an index into mmcTitles, so it relies on the
		// adapter's ids matching list positions.
		MMCInfo mmcInfo = (MMCInfo) this.activity.mmcTitles
				.get((int) this.activity.typeSpinner.getSelectedItemId());
		if (this.activity.microMsgInfo == null)
			this.activity.microMsgInfo = new MicroMsgInfo();
		this.activity.microMsgInfo.setTitle(title);
		this.activity.microMsgInfo.setType(mmcInfo.getId());
		this.activity.executeUpdate(MMSaveTask.TASK_TYPE_UPDATE);
	}
}
