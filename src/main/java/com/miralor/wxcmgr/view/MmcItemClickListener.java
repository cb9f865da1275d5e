/*
 * Routes a click on one of a list row's two buttons to MMListActivity. The first button edits and
 * the second copies the entry at the row position that was fixed when the listener was made.
 */
package com.miralor.wxcmgr.view;

import android.view.View;

final class MmcItemClickListener implements View.OnClickListener {
	
	final MMListActivity.MMListAdapter adapter;

	private int position;

	public MmcItemClickListener(MMListActivity.MMListAdapter mmListAdapter, int position) {
		this.adapter = mmListAdapter;
		this.position = position;
	}

	public final void onClick(View v) {
		int n = v.getId();
		// Ids are compared with the buttons in the adapter's current holder; any other id is
		// ignored.
		if (n == this.adapter.holder.firstButton.getId()) {
			this.adapter.activity.editInfo(this.position);
		} else if (n == adapter.holder.secondButton.getId()) {
			this.adapter.activity.copyInfo(this.position);
		}
	}

}
