package com.miralor.wxcmgr.utils;

/**
 * Callbacks for implementing custom focus behavior for the tabs.
 */
interface OnTabSelectionListener {

	/**
	 * Called when a tab is selected. Any handling of focus such as calling
	 * {@link android.view.View#requestFocus} should be done in this method.
	 * 
	 * @param tabIndex
	 *            index of the tab that was just selected
	 * @param clicked
	 *            whether the selection changed because one of the tabs was
	 *            clicked
	 */
	void onTabSelectionChanged(int tabIndex, boolean clicked);

}
