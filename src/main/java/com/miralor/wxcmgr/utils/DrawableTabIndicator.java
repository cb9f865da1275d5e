package com.miralor.wxcmgr.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.miralor.wxcmgr.R;

/**
 * This class is used to make a tab that displays a drawable.
 */
final class DrawableTabIndicator implements TabIndicator {
	private final CharSequence label;
	private final Drawable icon;
	private final Drawable selectedIcon;

	/**
	 * Creates a tab indicator that displays an icon.
	 * 
	 * @param tabHost
	 * @param label
	 *            The label of the tab.
	 * @param icon
	 *            The icon to display.
	 * @param selectedIcon
	 */
	DrawableTabIndicator(MyTabHost tabHost, CharSequence label, Drawable icon,
			Drawable selectedIcon) {
		this.tabHost = tabHost;
		this.label = label;
		this.icon = icon;
		this.selectedIcon = selectedIcon;
	}

	public View createIndicatorView() {
		LayoutInflater inflater = (LayoutInflater) this.tabHost.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View tabView = inflater.inflate(R.layout.mytab_indicator, this.tabHost.tabWidget, false);
		ImageView iconView = (ImageView) tabView.findViewById(R.id.tabIndicatorIcon);
		iconView.setImageDrawable(this.icon);
		return tabView;
	}

	@Override
	public int getIcon() {
		return 0;
	}

	@Override
	public int getSelectedIcon() {
		return 0;
	}

	@Override
	public void setSelected(boolean selected) {
	}

	final MyTabHost tabHost;
}
