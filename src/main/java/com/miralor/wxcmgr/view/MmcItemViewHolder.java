/*
 * Keeps the title, subtitle and two buttons of one MMListActivity row. MmcItemClickListener reads
 * the buttons' ids from it to decide which one was clicked.
 */
package com.miralor.wxcmgr.view;

import android.widget.TextView;

final class MmcItemViewHolder {
	
	final MMListActivity.MMListAdapter adapter;
	
	TextView titleView;
	TextView subtitleView;
	MyImageButton firstButton;
	MyImageButton secondButton;
	
	MmcItemViewHolder(MMListActivity.MMListAdapter mmlistadapter) {
		this.adapter = mmlistadapter;
	}
}
