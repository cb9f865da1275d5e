/*
 * Shows the exit screen and wires its image button to an ExitCloseListener built with this
 * activity.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.os.Bundle;

import com.miralor.wxcmgr.R;

public class ExitActivity extends Activity{
    MyImageButton exitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_layout);
        exitButton=(MyImageButton)findViewById(R.id.imgButtonExit);
        exitButton.setOnClickListener(new ExitCloseListener(this));
    }
}
