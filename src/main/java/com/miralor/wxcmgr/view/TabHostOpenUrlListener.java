/*
 * On click, hands URL opening to the shared MgrUtilDao instance and passes null as the address
 * argument; what null selects is decided there.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.miralor.wxcmgr.dao.MgrUtilDao;

final class TabHostOpenUrlListener implements OnClickListener {
	final TabHostActivity activity;
	
	TabHostOpenUrlListener(TabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MgrUtilDao ud = MgrUtilDao.getInstance(activity);
		
		ud.openUrl(null);
	}
}
