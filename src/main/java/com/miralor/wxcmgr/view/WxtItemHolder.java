/*
 * Holds one list row's title, phone and date views so the adapter can reuse them.
 */
package com.miralor.wxcmgr.view;

import android.widget.TextView;

final class WxtItemHolder {
	TextView titleView;
	TextView telView;
	TextView dateView;
	final WxtListActivity.WxtListAdapter adapter;
	
	WxtItemHolder(WxtListActivity.WxtListAdapter adapter) {
		this.adapter = adapter;
	}
	
}
