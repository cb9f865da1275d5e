package com.miralor.wxcmgr.view;

import android.content.Intent;

/**
 * The manager's tabs. TabHostActivity asks tabName() then tabContent() once per tab, so tabContent
 * moves on to the next one.
 */
public class ManagerTabActivity extends TabHostActivity {
	private static final Class[] TABS = { WxtGroupTab.class, MMGroupTab.class,
			FinanceActivity.class, RecruitActivity.class, MoreActivity.class,
			ExitActivity.class };
	private int index = 0;

	protected int tabCount() {
		return TABS.length;
	}

	protected String tabName() {
		return TABS[index].getSimpleName();
	}

	protected Intent tabContent() {
		return new Intent(this, TABS[index++]);
	}
}
