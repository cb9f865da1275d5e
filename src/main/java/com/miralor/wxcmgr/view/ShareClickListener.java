package com.miralor.wxcmgr.view;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	final LoginActivity activity;

	ShareClickListener(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent("android.intent.action.SEND");
		localIntent.setType("text/plain");
		localIntent.putExtra("android.intent.extra.SUBJECT", "分享");
		localIntent
				.putExtra(
						"android.intent.extra.TEXT",
						"推荐您使用微助手，很不错，点击网址免费安装\r\nhttp://www.download-site.example/download/wzs.htm\r\n试用帐号demouser 密码 TRIAL_PASSWORD");
		// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
		localIntent.setFlags(268435456);
		// The chooser lets the user pick the target app and reuses the subject as its title.
		this.activity.startActivity(Intent.createChooser(localIntent, "分享"));
	}
}
