package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.os.Bundle;

public class ProductActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only inflates its layout; no data or listeners are set.
		setContentView(2130903070);
	}
}
