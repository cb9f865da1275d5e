package com.miralor.wxcmgr.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view references for MainActivity.ImageListAdapter: title, subtitle, date and image.
 */
final class ImageItemViewHolder {

	final MainActivity.ImageListAdapter adapter;

	TextView titleView;
	TextView subtitleView;
	TextView dateView;
	ImageView imageView;

	ImageItemViewHolder(MainActivity.ImageListAdapter imageListAdapter) {
		this.adapter = imageListAdapter;
	}
}
