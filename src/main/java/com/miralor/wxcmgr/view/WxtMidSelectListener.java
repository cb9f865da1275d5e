/*
 * Listens to the template spinner and reads the template list on each selection; neither a null
 * list nor a selection changes any screen state.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.miralor.wxcmgr.dao.MgrUtilDao;

import java.util.List;

final class WxtMidSelectListener implements OnItemSelectedListener {
	final WxtAddUpdateActivity activity;

	WxtMidSelectListener(WxtAddUpdateActivity activity) {
		this.activity = activity;
	}

	
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		List list = MgrUtilDao.getInstance(activity).getWxtMidList();
		if(list == null){
			
		}
	}

	
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
}
