/*
 * Reuses MessageActivity's page display for a finance page: the stored username from MgrUtilDao is
 * appended to a fixed URL as a query parameter and handed to init.
 */
package com.miralor.wxcmgr.view;

import android.os.Bundle;

import com.miralor.wxcmgr.dao.MgrUtilDao;

public class FinanceActivity extends MessageActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String username = MgrUtilDao.getInstance(this).getUsername();
        String url="http://admin.example/public/mobile/extend.aspx?username=" +
                username;
        init(url);
    }
}
