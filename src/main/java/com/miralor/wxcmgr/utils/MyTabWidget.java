package com.miralor.wxcmgr.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab indicators of a MyTabHost. Each indicator added gets a TabClickListener that
 * tells selectionChangedListener of a click.
 */
public class MyTabWidget extends LinearLayout {
	OnTabSelectionListener selectionChangedListener;

	public MyTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addView(View child) {
		super.addView(child);
		child.setOnClickListener(new TabClickListener(this, getChildCount() - 1));
	}
}
