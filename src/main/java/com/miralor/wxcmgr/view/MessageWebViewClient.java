/*
 * Drives page loading for MessageActivity's web view. A progress dialog appears when a page starts
 * and closes when it finishes, and a load error swaps in a bundled error page. Links using mailto,
 * geo, tel or sms go to other apps through a VIEW intent.
 */
package com.miralor.wxcmgr.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miralor.wxcmgr.R;

final class MessageWebViewClient extends WebViewClient {
	
	final MessageActivity activity;

	MessageWebViewClient(MessageActivity messageActivity) {
		super();
		this.activity = messageActivity;
	}

	public final void onPageFinished(WebView view, String url) {
		Log.d("webutil", "onPageFinished");
		// onPageLoaded runs only while the dialog is still showing, so a finish that arrives with
		// no open dialog skips it.
		if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
			this.activity.progressDialog.dismiss();
			this.activity.onPageLoaded();
		}
		super.onPageFinished(view, url);
	}

	public final void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Every page start, including the error page loaded from onReceivedError, shows the
		// loading dialog again.
		this.activity.showProgress(this.activity.getString(R.string.page_loading));
	}

	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Log.d("webutil", "errorCode=" + errorCode + ", description="
				+ description);
		// Errors for mailto, geo, tel and sms addresses are ignored. Any other error swaps in the
		// bundled error page, then clears cache and history.
		if ((failingUrl.startsWith("mailto:"))
				|| (failingUrl.startsWith("geo:"))
				|| (failingUrl.startsWith("tel:"))
				|| (failingUrl.startsWith("sms:")))
			return;
		view.loadUrl("file:///android_asset/neterror1.html");
		// Cache and history are cleared, so back navigation cannot return to the failed page.
		view.clearCache(true);
		view.clearHistory();
		super.onReceivedError(view, errorCode, description,
				failingUrl);
	}

	public final boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		view.loadUrl(url);
		// Every URL is first loaded in the view. For the four external schemes, an ACTION_VIEW
		// intent is then started and the load is stopped, which leaves the link to whichever app
		// handles it.
		if ((url.startsWith("mailto:"))
				|| (url.startsWith("geo:"))
				|| (url.startsWith("tel:"))
				|| (url.startsWith("sms:"))) {
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(url));
			this.activity.startActivity(intent);
			view.stopLoading();
		}
		// Returning true tells WebView that the app has handled the URL itself, so WebView does
		// not load it a second time.
		return true;
	}
}
