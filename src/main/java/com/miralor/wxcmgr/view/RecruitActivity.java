/*
 * Opens the company-server page with the saved username appended as a query parameter, loading it
 * through init from MessageActivity.
 */
package com.miralor.wxcmgr.view;

import android.os.Bundle;

import com.miralor.wxcmgr.dao.MgrUtilDao;

public class RecruitActivity extends MessageActivity {
    /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MgrUtilDao dao = MgrUtilDao.getInstance(this);
		String url = "http://admin.service.example/public/mobile/companyserver.aspx?username=" + dao.getUsername();
		init(url);
	}
}
