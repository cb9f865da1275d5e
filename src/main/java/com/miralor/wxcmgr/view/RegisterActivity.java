/*
 * Shows register_layout and sets its registerText view to a fixed sentence; it takes no input and
 * does nothing else.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.miralor.wxcmgr.R;

public class RegisterActivity extends Activity {
	  /** Called when the activity is first created. */
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.register_layout);
	    
	    TextView tv = (TextView) findViewById(R.id.registerText);
	    tv.setText("This is Example 2 Activity");
	  }
	}
