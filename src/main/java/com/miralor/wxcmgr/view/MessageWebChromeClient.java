/*
 * Forwards the web view's load progress to the activity's window progress bar.
 */
package com.miralor.wxcmgr.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class MessageWebChromeClient extends WebChromeClient {

	final MessageActivity activity;

	MessageWebChromeClient(MessageActivity messageActivity) {
		this.activity = messageActivity;
	}

	public final void onProgressChanged(WebView view,
			int newProgress) {
		// WebView reports 0 to 100 while Activity.setProgress takes 0 to 10000, so 45 becomes 4500
		// and 100 reaches the full 10000.
		this.activity.setProgress(newProgress * 100);
	}
}
