/*
 * Keeps the city spinner in step with the province spinner: each selection reloads the cities of
 * the chosen province, selects the first one and refreshes both adapters.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.CityInfo;

final class ProvinceSelectListener implements OnItemSelectedListener {
	final RegActivity activity;

	ProvinceSelectListener(RegActivity activity) {
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		MgrUtilDao dao = MgrUtilDao.getInstance(activity);
		// position indexes the DAO's province list directly, so the spinner must list provinces in
		// that list's order.
		CityInfo province = (CityInfo) dao.getProvList().get(position);
		
		activity.cityList.clear();
		activity.cityList.addAll(dao.getCityStrListByPcode(province.getCode()));
		
		if(activity.cityList.size() > 0)
			activity.citySpinner.setSelection(0, true);
		
		activity.provAdapter.notifyDataSetChanged();
		activity.cityAdapter.notifyDataSetChanged();
	}

	
	public void onNothingSelected(AdapterView parent) {
	}
	
}
