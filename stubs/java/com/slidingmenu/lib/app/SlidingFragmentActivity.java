// Stand-in for the SlidingMenu library (com.slidingmenu.lib.app.SlidingFragmentActivity): only the
// members the app calls.
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.slidingmenu.lib.SlidingMenu;

/**
 * A FragmentActivity with a SlidingMenu. setBehindContentView inflates the menu's layout into the
 * SlidingMenu and adds that to the window's content, so the menu's views are found by id.
 */
public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	public void setBehindContentView(int layoutResID) {
		getLayoutInflater().inflate(layoutResID, slidingMenu);
		addContentView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
}
