/*
 * Listens for selection changes in a RegActivity adapter view and ignores both selected and
 * nothing-selected events, since both methods have empty bodies.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.widget.AdapterView;

final class RegItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final RegActivity activity;
	
	RegItemSelectedListener(RegActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
