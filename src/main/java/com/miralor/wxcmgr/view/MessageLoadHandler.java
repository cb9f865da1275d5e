/*
 * Receives what=0 messages that carry a status code in obj, and loads either MessageActivity's url
 * or the bundled error page into its web view.
 */
package com.miralor.wxcmgr.view;

import android.os.Handler;
import android.os.Message;

final class MessageLoadHandler extends Handler {

	final MessageActivity activity;

	MessageLoadHandler(MessageActivity messageActivity) {
		this.activity = messageActivity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// obj must be an Integer here, because unboxing a null obj throws.
			int status = (Integer) msg.obj;
			// Only 200 and 301 count as success; any other code, such as 404 or 500, shows
			// neterror1.html. Other what values are ignored.
			if (status == 200 || status == 301)
				this.activity.webView.loadUrl(this.activity.url);
			else
				this.activity.webView.loadUrl("file:///android_asset/neterror1.html");
			break;
		default:
			break;
		}
	}
}
