/*
 * Plain holder for one tab's settings: an id, a title, icon and background resource ids, and the
 * Intent opened when the tab is selected. The constructor sets all of them, and each can be
 * changed later through its setter.
 */
package com.miralor.wxcmgr.view;

import android.content.Intent;

public class TabItem {
	private int id;// Tab ID
	private int icon;// 图标IMAGE ID
	/**
	 * Background resource id, stored next to the icon id and read through getBg.
	 */
	private int bg;
	private String title;// Tab 标题
	private Intent intent;// Tab 单击后打开的Activity

	/**
	 * The argument order is id, title, icon, bg, intent, which differs from the field order, so
	 * check callers when editing.
	 */
	public TabItem(int id, String title, int icon, int bg, Intent intent) {
		super();
		this.id = id;
		this.title = title;
		this.icon = icon;
		this.bg = bg;
		this.intent = intent;
	}

	public int getBg() {
		return bg;
	}

	public int getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public Intent getIntent() {
		return intent;
	}

	public String getTitle() {
		return title;
	}

	public void setBg(int bg) {
		this.bg = bg;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
