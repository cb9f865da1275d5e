/*
 * Shows the consult screen by inflating its layout; there is no further logic.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.os.Bundle;

import com.miralor.wxcmgr.R;

public class ConsultActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consult_layout);
    }
}
