package com.miralor.wxcmgr.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download started from the page opens its link with a VIEW intent.
 */
final class MessageDownloadListener implements DownloadListener {

	final MessageActivity activity;

	MessageDownloadListener(MessageActivity messageActivity) {
		this.activity = messageActivity;
	}

	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
