package com.miralor.wxcmgr.utils;

import android.view.View;

/**
 * This class registers click events on a tab and notifies the provided
 * {@link OnTabSelectionListener}.
 * 
 */
final class TabClickListener implements View.OnClickListener {
	private final int tabIndex;

	TabClickListener(MyTabWidget tabWidget, int tabIndex) {
		this.tabWidget = tabWidget;
		this.tabIndex = tabIndex;
	}

	public final void onClick(View v) {
		this.tabWidget.selectionChangedListener.onTabSelectionChanged(this.tabIndex, true);
	}

	final MyTabWidget tabWidget;
}
