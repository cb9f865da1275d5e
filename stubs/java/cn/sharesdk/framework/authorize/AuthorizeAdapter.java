// Stand-in for the ShareSDK library (cn.sharesdk.framework.authorize.AuthorizeAdapter): only the
// members the app calls, and init for the host.
package cn.sharesdk.framework.authorize;

import android.app.Activity;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;

/**
 * Customises the authorization page of a platform. The host creates the adapter, calls
 * init(activity, platform), shows getBodyView() and calls onCreate; later onResize and onDestroy.
 */
public class AuthorizeAdapter {
	private Activity activity;
	private String platformName;
	private RelativeLayout bodyView;

	public final void init(Activity activity, Platform platform) {
		this.activity = activity;
		this.platformName = platform.getName();
		this.bodyView = new RelativeLayout(activity);
	}

	public Activity getActivity() {
		return activity;
	}

	public String getPlatformName() {
		return platformName;
	}

	/** The authorization page's body, where the adapter adds its views. */
	public RelativeLayout getBodyView() {
		return bodyView;
	}

	public void onCreate() {
	}

	public void onResize(int x, int y, int w, int h) {
	}

	public void onDestroy() {
	}
}
