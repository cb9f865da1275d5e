/*
 * Receives item clicks from a list in MainActivity and does nothing with them, since onItemClick
 * has an empty body.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.widget.AdapterView;

final class MainItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	MainItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
