/*
 * Base for screens with a right-side sliding menu: onCreate puts a MenuFragment into the behind
 * view and sizes the menu from the display width. Subclasses that call super.onCreate inherit the
 * menu and reach it through the protected fields.
 */
package com.miralor.wxcmgr.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.miralor.wxcmgr.R;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseActivity extends SlidingFragmentActivity {
    protected Fragment menuFragment;
    protected SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set menu fragment
        setBehindContentView(R.layout.left_menu_frame);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        menuFragment = new MenuFragment();
        // replace rather than add keeps a single menu fragment in the frame.
        fragmentTransaction.replace(R.id.left_menu_frame,
                menuFragment);
        fragmentTransaction.commit();

        // customize the SlidingMenu
        slidingMenu = getSlidingMenu();
        slidingMenu.setMode(SlidingMenu.RIGHT);
        // Shadow width is 1/40 and the still-visible content strip is 1/5 of the display width; on
        // a 720-pixel display that is 18 and 144 pixels.
        slidingMenu.setShadowWidth(getWindowManager().getDefaultDisplay()
                .getWidth() / 40);
        slidingMenu.setBehindOffset(getWindowManager().getDefaultDisplay()
                .getWidth() / 5);
        slidingMenu.setFadeEnabled(true);
        slidingMenu.setFadeDegree((float) 0.40);
        // Scale 0 keeps the menu still while the content slides over it; full-screen touch mode
        // lets a swipe anywhere on the content open it.
        slidingMenu.setBehindScrollScale(0);

        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    }
}
