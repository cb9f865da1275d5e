package com.miralor.wxcmgr.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.miralor.wxcmgr.R;

/**
 * This class is used to make a tab that displays a resource ID.
 */
final class ResourceTabIndicator implements TabIndicator {
	private final CharSequence label;
	private final int iconResId;
	private final int selectedIconResId;
	// The view createIndicatorView made, the one the tab widget shows.
	private View tabView;

	/**
	 * Creates a tab indicator that displays a drawable, whose resources are
	 * specified by their ID.
	 * 
	 * @param label
	 *            The label of the tab.
	 * @param iconResId
	 *            The ID of the icon.
	 * @param selectedIconResId
	 */
	ResourceTabIndicator(MyTabHost tabHost, CharSequence label, int iconResId,
			int selectedIconResId) {
		this.tabHost = tabHost;
		this.label = label;
		this.iconResId = iconResId;
		this.selectedIconResId = selectedIconResId;
	}

	public View createIndicatorView() {
		LayoutInflater inflater = (LayoutInflater) this.tabHost.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View tabView = inflater.inflate(R.layout.mytab_indicator, this.tabHost.tabWidget, false);
		ImageView iconView = (ImageView) tabView.findViewById(R.id.tabIndicatorIcon);
		iconView.setImageResource(this.iconResId);
		this.tabView = tabView;
		return tabView;
	}

	@Override
	public int getIcon() {
		return this.iconResId;
	}

	@Override
	public void setSelected(boolean selected) {
		ImageView iconView = (ImageView) this.tabView.findViewById(R.id.tabIndicatorIcon);
		if (selected) {
			iconView.setImageResource(this.selectedIconResId);
		} else {
			iconView.setImageResource(this.iconResId);
		}
	}

	final MyTabHost tabHost;

	@Override
	public int getSelectedIcon() {
		return this.selectedIconResId;
	}
}
