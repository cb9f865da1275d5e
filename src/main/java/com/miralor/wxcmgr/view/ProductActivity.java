/*
 * Shows the product_layout screen, with no further setup or behavior of its own.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.os.Bundle;

import com.miralor.wxcmgr.R;

public class ProductActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_layout);
	}
}
