/*
 * Activity that only shows the online_tab layout and holds no state or behaviour of its own.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.os.Bundle;

import com.miralor.wxcmgr.R;

public class OnlineActivity extends Activity {
	
	public OnlineActivity () {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.online_tab);
	}

}
