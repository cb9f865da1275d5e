/*
 * Base class for tab screens. It applies a custom theme and layout, and fills a title bar with the
 * saved username from MgrUtilDao and a link handled by TabHostOpenUrlListener. It then adds tabs
 * whose count, labels and content come from the subclass. onCreate calls tabCount first, then
 * tabName before tabContent for each tab, so each of those two calls must return the next tab's
 * value.
 */
package com.miralor.wxcmgr.view;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;

public abstract class TabHostActivity extends TabActivity {
	protected TabHost tabHost;
	private LayoutInflater inflater;
	private TabWidget tabWidget;
	private TextView titleView;
	
	/**
	 * These hooks take no index, so a subclass that returns the same values every time gets
	 * identical tabs.
	 */
	protected abstract int tabCount();
	protected abstract String tabName();
	protected abstract Intent tabContent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title request and the theme both come before setContentView, which they need in
		// order to take effect.
		super.onCreate(savedInstanceState);
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 设置自定义的主题
		setTheme(R.style.tab_host_theme);

		// 设置自定义的布局文件
		setContentView(R.layout.tab_host_layout);
		
		inflater = getLayoutInflater();
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		
		// 自定义的标题
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.tabTitleLayout);
		// Inflating with titleLayout as the parent attaches the title row to it, so its views are
		// then found under titleLayout.
		inflater.inflate(R.layout.tab_title, titleLayout);
		titleView = (TextView) titleLayout.findViewById(R.id.tabTitleUsername);
		MgrUtilDao dao = MgrUtilDao.getInstance(this);
		titleView.setText(dao.getUsername());
		
		TextView tabOpenView = (TextView) titleLayout.findViewById(R.id.tabTitleLink);
		tabOpenView.setOnClickListener(new TabHostOpenUrlListener(this));
		
		// Adds tabCount() tabs. tabName() and tabContent() are called once per tab, so the
		// subclass decides each tab's tag, which is also its label, and intent.
		int count = tabCount();
		
		//为TabHost添加标签
		for (int i=0; i<count; i++) {
			// 新建一个newTabSpec,newTabSpec(tag),这里使用返回的字符串当tag
			View view = inflater.inflate(R.layout.tab_indicator, null);
			
			// The same string serves as the indicator text and as the TabHost tag.
			String tag = tabName();
			((TextView) view.findViewById(R.id.tabIndicatorView)).setText(tag);
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
			tabSpec.setIndicator(view);
		
			// 设置标签对应的内容
			tabSpec.setContent(tabContent());
			tabHost.addTab(tabSpec);
		}
	}
}
