package com.miralor.wxcmgr.view;

import android.view.View;

final class MoreLongClickListener implements View.OnLongClickListener {

	final MoreActivity activity;

	MoreLongClickListener(MoreActivity moreActivity) {
		this.activity = moreActivity;
	}

	/**
	 * A long press opens the view's context menu; returning true consumes the event, so it opens once.
	 */
	public final boolean onLongClick(
			View view) {
		view.showContextMenu();
		return true;
	}
}
