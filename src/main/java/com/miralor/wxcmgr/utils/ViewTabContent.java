package com.miralor.wxcmgr.utils;

import android.view.View;

/**
 * Makes the content of a tab from a view, found by its id, inside the tab
 * host's content. The view is shown while the tab is open and gone otherwise.
 */
final class ViewTabContent implements TabContent {
	/**
	 * @param viewId
	 *            the id of the view that contains the content of the tab.
	 * @param tabHost
	 */
	ViewTabContent(MyTabHost tabHost, int viewId) {
		this.tabHost = tabHost;
		this.contentView = tabHost.tabContent.findViewById(viewId);
		if (this.contentView == null) {
			throw new RuntimeException(
					"Could not create tab content because could not find view with id "
							+ viewId);
		}
		this.contentView.setVisibility(View.GONE);
	}

	public final View getContentView() {
		this.contentView.setVisibility(View.VISIBLE);
		return this.contentView;
	}

	public final void tabClosed() {
		this.contentView.setVisibility(View.GONE);
	}

	private final View contentView;

	final MyTabHost tabHost;
}
