// Stand-in for the ShareSDK library (cn.sharesdk.framework.Platform): only the members the app calls.
package cn.sharesdk.framework;

/**
 * A share platform by name, holding the listener its outcomes are reported to. Got through
 * ShareSDK.getPlatform.
 */
public class Platform {
	public static final int ACTION_AUTHORIZING = 1;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformActionListener getPlatformActionListener() {
		return listener;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}
}
