/*
 * Writes the time picked in a time dialog into the time field as HH:mm.
 */
package com.miralor.wxcmgr.view;

import android.app.TimePickerDialog.OnTimeSetListener;
import android.widget.TimePicker;

import java.sql.Time;
import java.text.SimpleDateFormat;

final class WxtTimeSetListener implements OnTimeSetListener {
	final WxtAddUpdateActivity activity;
	
	WxtTimeSetListener(WxtAddUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		
		// Time's old hour, minute, second constructor carries the picked values, so 9 and 5 print
		// as 09:05.
		activity.timeEdit.setText(sdf.format(new Time(hourOfDay, minute, 0)));
	}
	
}
