package com.miralor.wxcmgr.utils;

import android.view.View;

/**
 * Makes the content of a tab when it is selected, creating it on demand with
 * a {@link MyTabHost.TabContentFactory}.
 */
final class FactoryTabContent implements TabContent {
	private final CharSequence tag;

	/**
	 * Creates a tab content factory.
	 * 
	 * @param tabHost
	 * @param tag
	 *            The tag identifying this tab.
	 * @param contentFactory
	 *            Called to create the content view.
	 */
	public FactoryTabContent(MyTabHost tabHost, CharSequence tag,
			MyTabHost.TabContentFactory contentFactory) {
		this.tabHost = tabHost;
		this.tag = tag;
		this.contentFactory = contentFactory;
	}

	public final View getContentView() {
		if (this.contentView == null) {
			this.contentView = this.contentFactory.createTabContent(this.tag
					.toString());
		}
		this.contentView.setVisibility(View.VISIBLE);
		return this.contentView;
	}

	public final void tabClosed() {
		this.contentView.setVisibility(View.INVISIBLE);
	}

	private MyTabHost.TabContentFactory contentFactory;
	private View contentView;

	final MyTabHost tabHost;
}
