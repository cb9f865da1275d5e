package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RegisterActivity extends Activity {
	  /** Called when the activity is first created. */
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(2130903043);
	    
	    TextView tv = (TextView) findViewById(2131034117);
	    // Sets a fixed English line of text; nothing else is loaded.
	    tv.setText("This is Example 2 Activity");
	  }
	}
