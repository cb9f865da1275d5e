package com.miralor.wxcmgr.utils;

import android.view.View;

/**
 * Makes the tab heading.
 */
interface TabIndicator {
	/**
	 * Creates or recycles a tab indicator view.
	 * 
	 * @return The tab indicator view.
	 */
	View createIndicatorView();

	void setSelected(boolean selected);

	int getIcon();

	int getSelectedIcon();
}
