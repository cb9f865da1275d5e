package com.miralor.wxcmgr.utils;

import android.view.KeyEvent;
import android.view.View;

// D-pad and Enter keys are left to the framework; any other key moves the
// focus onto the tab content and is dispatched there.
final class TabHostKeyListener implements View.OnKeyListener {
	public TabHostKeyListener(MyTabHost tabHost) {
		this.tabHost = tabHost;
	}

	final MyTabHost tabHost;

	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return false;
		default:
			tabHost.tabContent.requestFocus(View.FOCUS_FORWARD);
			return tabHost.tabContent.dispatchKeyEvent(event);
		}
	}
	
}; // class
