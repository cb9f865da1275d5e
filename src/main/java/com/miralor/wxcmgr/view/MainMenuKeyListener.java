package com.miralor.wxcmgr.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MainMenuKeyListener implements DialogInterface.OnKeyListener{
	
	final MainActivity activity;

	MainMenuKeyListener(MainActivity activity) {
		this.activity = activity;
	}
	
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// The menu key dismisses the dialog; returning false leaves every key unconsumed.
		if(keyCode == KeyEvent.KEYCODE_MENU)
			dialog.dismiss();
		return false;
	}
}
