/*
 * Shows a static about screen: onCreate only inflates the about layout into this plain Activity.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.os.Bundle;

import com.miralor.wxcmgr.R;

public class AboutActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
    }
}
