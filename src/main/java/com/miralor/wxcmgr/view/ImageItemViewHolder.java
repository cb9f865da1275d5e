package com.miralor.wxcmgr.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view references for MainActivity.ImageListAdapter: title, subtitle, company name and image.
 */
final class ImageItemViewHolder {

	final MainActivity.ImageListAdapter adapter;

	TextView titleView;
	TextView subtitleView;
	TextView companyView;
	ImageView imageView;

	ImageItemViewHolder(MainActivity.ImageListAdapter imageListAdapter) {
		this.adapter = imageListAdapter;
	}
}
