package com.miralor.wxcmgr.utils;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab host in the manner of Android's TabHost. Its layout holds a MyTabWidget with the id
 * android.R.id.tabs and a FrameLayout with the id android.R.id.tabcontent; setup finds them.
 */
public class MyTabHost extends FrameLayout {
	MyTabWidget tabWidget;
	FrameLayout tabContent;
	LocalActivityManager localActivityManager;
	private final List<TabSpec> tabSpecs = new ArrayList<TabSpec>(2);
	private int currentTab = -1;
	private View.OnKeyListener tabKeyListener;

	public MyTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Finds the tab widget and the tab content; needed before addTab when the tabs' contents are
	 * activities started through the given manager.
	 */
	public void setup(LocalActivityManager activityGroup) {
		this.tabWidget = (MyTabWidget) findViewById(android.R.id.tabs);
		this.tabKeyListener = new TabHostKeyListener(this);
		this.tabWidget.selectionChangedListener = new TabHostSelectionHandler(this);
		this.tabContent = (FrameLayout) findViewById(android.R.id.tabcontent);
		this.localActivityManager = activityGroup;
	}

	public TabSpec newTabSpec(String tag) {
		return new TabSpec(tag);
	}

	/**
	 * Adds the tab's indicator to the tab widget; the first tab added becomes the current one.
	 */
	public void addTab(TabSpec tabSpec) {
		View tabIndicator = tabSpec.indicator.createIndicatorView();
		tabIndicator.setOnKeyListener(this.tabKeyListener);
		this.tabWidget.addView(tabIndicator);
		this.tabSpecs.add(tabSpec);
		if (this.currentTab == -1) {
			setCurrentTab(0);
		}
	}

	/**
	 * Closes the current tab's content and shows the content of the tab at index; the indicators
	 * show which tab is current.
	 */
	public void setCurrentTab(int index) {
		if (index < 0 || index >= this.tabSpecs.size() || index == this.currentTab) {
			return;
		}
		if (this.currentTab != -1) {
			this.tabSpecs.get(this.currentTab).content.tabClosed();
			this.tabSpecs.get(this.currentTab).indicator.setSelected(false);
		}
		this.currentTab = index;
		this.tabSpecs.get(index).indicator.setSelected(true);
		View currentView = this.tabSpecs.get(index).content.getContentView();
		if (currentView.getParent() == null) {
			this.tabContent.addView(currentView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (!this.tabWidget.hasFocus()) {
			currentView.requestFocus();
		}
	}

	/**
	 * A tab has an indicator and a content, and a tag to keep track of it.
	 */
	public class TabSpec {
		private final String tag;
		private TabIndicator indicator;
		private TabContent content;

		TabSpec(String tag) {
			this.tag = tag;
		}

		/**
		 * The indicator shows the icon iconResId (selectedIconResId when selected).
		 */
		public TabSpec setIndicator(CharSequence label, int iconResId, int selectedIconResId) {
			this.indicator = new ResourceTabIndicator(MyTabHost.this, label, iconResId,
					selectedIconResId);
			return this;
		}

		/**
		 * The content is the activity the intent starts.
		 */
		public TabSpec setContent(Intent intent) {
			this.content = new ActivityTabContent(MyTabHost.this, this.tag, intent);
			return this;
		}
	}

	/**
	 * Makes the content of a tab on demand.
	 */
	public interface TabContentFactory {
		View createTabContent(String tag);
	}
}
