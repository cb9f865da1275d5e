/*
 * When the bound view is clicked, hides the soft keyboard and the text cursor for whichever of
 * RegActivity's username and password fields has focus.
 */
package com.miralor.wxcmgr.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class RegHideKeyboardClickListener implements View.OnClickListener {

	final RegActivity activity;

	RegHideKeyboardClickListener(RegActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) this.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The two checks run independently; if neither field is focused, the click changes
		// nothing.
		if (this.activity.usernameEdit.isFocused()) {
			this.activity.usernameEdit.setCursorVisible(false);
			// The keyboard is dismissed through the focused field's window token, with no extra
			// flags.
			imm.hideSoftInputFromWindow(
					this.activity.usernameEdit.getWindowToken(), 0);
		}
		if (this.activity.passwordEdit.isFocused()) {
			this.activity.passwordEdit.setCursorVisible(false);
			imm.hideSoftInputFromWindow(
					this.activity.passwordEdit.getWindowToken(), 0);
		}
	}
}
