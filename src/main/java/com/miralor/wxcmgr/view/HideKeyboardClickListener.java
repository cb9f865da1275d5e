/*
 * Hides the soft keyboard from the login screen: for whichever of the username and password fields
 * has focus, it hides that field's cursor and asks InputMethodManager to close the keyboard for
 * its window.
 */
package com.miralor.wxcmgr.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener implements View.OnClickListener {
	final LoginActivity activity;

	HideKeyboardClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) this.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The two checks are independent; only one view can hold focus at a time, so at most one
		// branch runs. The cursor is not made visible again here.
		if (this.activity.usernameEdit.isFocused()) {
			this.activity.usernameEdit.setCursorVisible(false);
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
