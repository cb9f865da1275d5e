/*
 * Writes the date picked in a date dialog into the date field as yyyy-MM-dd.
 */
package com.miralor.wxcmgr.view;

import android.app.DatePickerDialog.OnDateSetListener;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

final class WxtDateSetListener implements OnDateSetListener {
	final WxtAddUpdateActivity activity;
	
	WxtDateSetListener(WxtAddUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		// Date's old constructor takes years since 1900 and a 0-based month, as the picker does,
		// so month 0 prints as 01.
		activity.dateEdit.setText(sdf.format(new Date(year-1900, monthOfYear, dayOfMonth)));
	}
}
