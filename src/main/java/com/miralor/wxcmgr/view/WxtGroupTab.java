/*
 * ActivityGroup host for the record tab. It publishes itself in the static group field on creation
 * and embeds WxtListActivity as its content on every resume. Back presses go to the embedded
 * activity, and activity results are relayed to it when it implements OnTabActivityResultListener.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 管理ActivityGroup中所有Activity的类
 * 
 */
public class WxtGroupTab extends ActivityGroup {

	/** 用于获取当前的ActivityGroup对象 */
	public static ActivityGroup group;

	/**
	 * 在该方法中，调用ActivityGroup当前显示的Activity的onTabActivityResult()方法
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 获取当前ActivityGroup显示的Activity
		Activity activity = getLocalActivityManager().getCurrentActivity();
		// Results of screens launched through getParent().startActivityForResult, such as
		// WxtListActivity's edit request, arrive here and are passed on to the embedded activity.
		if (activity instanceof OnTabActivityResultListener) {
			((OnTabActivityResultListener) activity).onTabActivityResult(
					requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onBackPressed() {
		// Relies on onCreate having set group and on an embedded activity existing, which onResume
		// sets up.
		group.getLocalActivityManager().getCurrentActivity().onBackPressed();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
	}

	/** 恢复时加载微喜帖列表Activity */
	@Override
	protected void onResume() {
		super.onResume();
		// Re-embedding on each resume keeps the list as the group's content, for example after
		// returning from the add/update screen.
		Intent intent = new Intent(this, WxtListActivity.class);
		Window sub = group.getLocalActivityManager().startActivity(
				"WxtListActivity", intent);
		View decorView = sub.getDecorView();
		group.setContentView(decorView);
	}
}
