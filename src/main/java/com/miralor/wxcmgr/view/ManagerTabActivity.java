package com.miralor.wxcmgr.view;

import android.content.Intent;

/**
 * The manager's tabs. TabHostActivity asks tabName() (the tab's tag and label) then tabContent()
 * once per tab, so tabContent moves on to the next one.
 */
public class ManagerTabActivity extends TabHostActivity {
	private static final Class[] TABS = { WxtGroupTab.class, MMGroupTab.class,
			FinanceActivity.class, RecruitActivity.class, MoreActivity.class,
			ExitActivity.class };
	private static final String[] NAMES = { "请柬", "报价", "财务", "招聘", "更多", "退出" };
	private int index = 0;

	protected int tabCount() {
		return TABS.length;
	}

	protected String tabName() {
		return NAMES[index];
	}

	protected Intent tabContent() {
		return new Intent(this, TABS[index++]);
	}
}
