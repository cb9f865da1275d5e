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
		// Key code 82 dismisses the dialog; returning false leaves every key unconsumed.
		if(keyCode == 82)
			dialog.dismiss();
		return false;
	}
}
