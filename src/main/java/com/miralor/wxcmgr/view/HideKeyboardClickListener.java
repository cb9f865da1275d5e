package com.miralor.wxcmgr.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener implements View.OnClickListener {
	final LoginActivity activity;

	HideKeyboardClickListener(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	/**
	 * Whichever field holds focus loses its cursor and keyboard; if neither is focused, nothing
	 * happens.
	 */
	public final void onClick(View paramView) {
		InputMethodManager localInputMethodManager = (InputMethodManager) this.activity
				.getSystemService("input_method");
		if (this.activity.usernameEdit.isFocused()) {
			this.activity.usernameEdit.setCursorVisible(false);
			// Flag 0 hides the keyboard however it was shown.
			localInputMethodManager.hideSoftInputFromWindow(
					this.activity.usernameEdit.getWindowToken(), 0);
		}
		if (this.activity.passwordEdit.isFocused()) {
			this.activity.passwordEdit.setCursorVisible(false);
			localInputMethodManager.hideSoftInputFromWindow(
					this.activity.passwordEdit.getWindowToken(), 0);
		}
	}
}
