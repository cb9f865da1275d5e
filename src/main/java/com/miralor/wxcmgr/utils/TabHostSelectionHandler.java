package com.miralor.wxcmgr.utils;

import android.view.View;

	/**
	 * Switches to the selected tab and, when it was clicked, moves the focus
	 * onto the contents.
	 */
	final class TabHostSelectionHandler implements OnTabSelectionListener {

		public TabHostSelectionHandler(MyTabHost tabHost) {
			this.tabHost = tabHost;
		}

		public final void onTabSelectionChanged(int tabIndex, boolean clicked) {
			tabHost.setCurrentTab(tabIndex);
			if (clicked) {
				tabHost.tabContent.requestFocus(View.FOCUS_FORWARD);
			}
		}

		final MyTabHost tabHost;
	}
