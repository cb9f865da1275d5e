package com.miralor.wxcmgr.utils;

import android.view.View;

final class ViewTabIndicator implements TabIndicator {
	private final View view;

	/**
	 * Constructor used when the caller has specified an indicator strategy that
	 * is used for the indicator.
	 * 
	 * @param tabHost
	 * 
	 */
	ViewTabIndicator(MyTabHost tabHost, View view) {
		this.tabHost = tabHost;
		this.view = view;
	}

	public View createIndicatorView() {
		return this.view;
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
