/*
 * Robolectric shadows for screens that host other activities. ParentActivity answers getParent
 * from the activity's own mParent field when the shadow has none recorded, and the two empty
 * subclasses give ActivityGroup and TabActivity that same lookup. The empty TabHost and TabSpec
 * shadows add no overrides. NoSandbox answers false for every intent.
 */
package com.miralor.wxcmgr;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host completions for Robolectric 4.18.1 on SDK 35 (see android-build.md): embedded activities
 * start through the real LocalActivityManager, getParent() answers the real parent, and the real
 * TabHost starts its tabs' content. Registered in robolectric.properties.
 */
public final class HostShadows {
	private HostShadows() {
	}

	@Implements(value = Activity.class)
	public static class ParentActivity extends ShadowActivity {
		@Implementation
		@Override
		protected Activity getParent() {
			Activity parent = super.getParent();
			// When super finds no parent, this falls back to the parent the framework stored in
			// realActivity itself, so an embedded tab activity can reach its host.
			return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	@Implements(value = ActivityGroup.class)
	public static class ParentActivityGroup extends ParentActivity {
	}

	@Implements(value = TabActivity.class)
	public static class ParentTabActivity extends ParentActivityGroup {
	}

	/**
	 * It declares no Implementation methods, so TabHost calls run the framework's own code.
	 */
	@Implements(value = TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(value = TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// No intent is ever treated as an SDK sandbox activity.
			return false;
		}
	}
}
