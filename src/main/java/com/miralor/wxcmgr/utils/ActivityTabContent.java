package com.miralor.wxcmgr.utils;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Makes the content of a tab when it is selected, uses an Intent to load the
 * content from an activity.
 */
final class ActivityTabContent implements TabContent {
	private final String tag;
	private final Intent intent;

	/**
	 * Creates an intent loader for the content of the tab.
	 * 
	 * @param tabHost
	 * @param tag
	 *            The tag that identifies this tab.
	 * @param intent
	 *            An intent to launch an activity whose window's decor view is
	 *            the
	 *            tab content.
	 */
	ActivityTabContent(MyTabHost tabHost, String tag, Intent intent) {
		this.tabHost = tabHost;
		this.tag = tag;
		this.intent = intent;
	}

	public final View getContentView() {
		if (this.tabHost.localActivityManager == null) {
			throw new IllegalStateException(
					"Did you forget to call 'public void setup(LocalActivityManager activityGroup)'?");
		}
		Window w = this.tabHost.localActivityManager.startActivity(this.tag, this.intent);
		View wd = w != null ? w.getDecorView() : null;
		if (this.contentView != wd && this.contentView != null
				&& this.contentView.getParent() != null) {
			this.tabHost.tabContent.removeView(this.contentView);
		}
		this.contentView = wd;
		if (this.contentView != null) {
			this.contentView.setVisibility(View.VISIBLE);
			this.contentView.setFocusableInTouchMode(true);
			((ViewGroup) this.contentView)
					.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		}
		return this.contentView;
	}

	public final void tabClosed() {
		if (this.contentView != null) {
			this.contentView.setVisibility(View.GONE);
		}
	}

	private View contentView;

	final MyTabHost tabHost;
}
