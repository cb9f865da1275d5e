/*
 * Loads the store address from MgrUtilDao's app info into the page set up by MessageActivity's
 * init.
 */
package com.miralor.wxcmgr.view;

import android.os.Bundle;

import com.miralor.wxcmgr.dao.MgrUtilDao;

public class StoreActivity extends MessageActivity {
    /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MgrUtilDao dao = MgrUtilDao.getInstance(this);
		String url = dao.getAppInfo().getStoreUrl();
		init(url);
	}
}
