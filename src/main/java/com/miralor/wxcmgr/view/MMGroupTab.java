/*
 * Hosts the micro-message screens as child activities of one group: onCreate stores itself in the
 * static group field, resets isSystem and shows MMCListActivity as the first child. Child screens
 * swap the group's content through group, and Back goes to whichever child is current.
 */
package com.miralor.wxcmgr.view;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 组件activity group
 *
 */
public class MMGroupTab extends ActivityGroup{
    /**
     * Static, so it points to the most recently created group and child screens reach it without a
     * reference.
     */
    public static ActivityGroup group;
    public boolean isSystem=false;

    @Override
    public void onBackPressed(){
        // Back is handed to the current child, which decides where to go.
        group.getLocalActivityManager().getCurrentActivity().onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        group=this;
        isSystem=false;

        Intent intent = new Intent(this,MMCListActivity.class);
        View window = group.getLocalActivityManager()
                .startActivity("MMCListActivity", intent)
                .getDecorView();
        group.setContentView(window);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
