package com.miralor.wxcmgr.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.miralor.wxcmgr.R;

/**
 * This class is used to create a tab indicator that is just a layout.
 */
final class LayoutTabIndicator implements TabIndicator {
	private final CharSequence label;

	/**
	 * Creates a tab indicator for the specified label.
	 * 
	 * @param label
	 *            The label of the tab.
	 */
	LayoutTabIndicator(MyTabHost tabHost, CharSequence label) {
		this.tabHost = tabHost;
		this.label = label;
	}

	public View createIndicatorView() {
		LayoutInflater inflater = (LayoutInflater) this.tabHost.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater.inflate(R.layout.mytab_indicator, this.tabHost.tabWidget, false);
	}

	@Override
	public int getIcon() {
		return 0;
	}

	@Override
	public int getSelectedIcon() {
		return 0;
	}

	@Override
	public void setSelected(boolean selected) {

	}

	final MyTabHost tabHost;
}
