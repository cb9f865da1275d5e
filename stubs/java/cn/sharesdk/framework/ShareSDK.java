// Stand-in for the ShareSDK library (cn.sharesdk.framework.ShareSDK): only the members the app calls.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * Keeps one Platform per name, from the first getPlatform for that name until stopSDK.
 */
public class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
		platforms.clear();
	}

	public static Platform getPlatform(Context context, String platformName) {
		Platform platform = platforms.get(platformName);
		if (platform == null) {
			platform = new Platform(platformName);
			platforms.put(platformName, platform);
		}
		return platform;
	}
}
