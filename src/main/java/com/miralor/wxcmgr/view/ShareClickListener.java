/*
 * Opens the system share chooser with a plain-text message that carries a fixed subject and
 * recommendation text, so the user can pick any app that accepts ACTION_SEND.
 */
package com.miralor.wxcmgr.view;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	final LoginActivity activity;

	ShareClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra("android.intent.extra.SUBJECT", "分享");
		intent
				.putExtra(
						"android.intent.extra.TEXT",
						"推荐您使用微助手，很不错，点击网址免费安装\r\nhttp://www.download-site.example/download/wzs.htm\r\n试用帐号demouser 密码 TRIAL_PASSWORD");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
