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

	public final void onPageFinished(WebView paramWebView, String paramString) {
		Log.d("webutil", "onPageFinished");
		// onPageLoaded runs only when the progress dialog was showing, so a second finish for the
		// same page does not repeat it.
		if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
			this.activity.progressDialog.dismiss();
			this.activity.onPageLoaded();
		}
		super.onPageFinished(paramWebView, paramString);
	}

	public final void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		super.onPageStarted(paramWebView, paramString, paramBitmap);
		// Every page start, redirects included, shows the progress dialog again.
		this.activity.showProgress(this.activity.getString(R.string.page_loading));
	}

	public final void onReceivedError(WebView paramWebView, int paramInt,
			String paramString1, String paramString2) {
		Log.d("webutil", "errorCode=" + paramInt + ", description="
				+ paramString1);
		// Errors for mailto, geo, tel and sms addresses are ignored. Any other error swaps in the
		// bundled error page, then clears cache and history.
		if ((paramString2.startsWith("mailto:"))
				|| (paramString2.startsWith("geo:"))
				|| (paramString2.startsWith("tel:"))
				|| (paramString2.startsWith("sms:")))
			return;
		paramWebView.loadUrl("file:///android_asset/neterror1.html");
		paramWebView.clearCache(true);
		paramWebView.clearHistory();
		super.onReceivedError(paramWebView, paramInt, paramString1,
				paramString2);
	}

	public final boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		// Every URL is first loaded in this WebView. The four external schemes are then handed to
		// a VIEW intent and the load is stopped.
		paramWebView.loadUrl(paramString);
		if ((paramString.startsWith("mailto:"))
				|| (paramString.startsWith("geo:"))
				|| (paramString.startsWith("tel:"))
				|| (paramString.startsWith("sms:"))) {
			Intent localIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(paramString));
			this.activity.startActivity(localIntent);
			paramWebView.stopLoading();
		}
		// Returning true keeps the WebView from handling the URL itself.
		return true;
	}
}
