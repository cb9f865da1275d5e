/*
 * Spinner selection listener whose two callbacks are empty, so choosing an item has no immediate
 * effect; the choice is read later, as SaveMMClickListener does on save.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final MMAddUpdateActivity activity;

	EmptyItemSelectedListener(MMAddUpdateActivity paramMMAddUpdateActivity) {
		this.activity = paramMMAddUpdateActivity;
	}

	public final void onItemSelected(AdapterView paramAdapterView,
			View paramView, int paramInt, long paramLong) {
	}

	public final void onNothingSelected(AdapterView paramAdapterView) {
	}
}
