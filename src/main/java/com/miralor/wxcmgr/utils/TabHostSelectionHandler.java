package com.miralor.wxcmgr.utils;

	/**
	 * Switches to the selected tab and, when it was clicked, moves the focus
	 * onto the contents.
	 */
	final class TabHostSelectionHandler implements OnTabSelectionListener {

		public TabHostSelectionHandler(MyTabHost tabHost) {
			this.tabHost2 = tabHost;
		}

		public final void onTabSelectionChanged(int tabIndex, boolean clicked) {
			tabHost2.setCurrentTab(tabIndex);
			if (clicked) {
				tabHost2.tabContent.requestFocus(2);
			}
		}

		final MyTabHost tabHost2;
	}
