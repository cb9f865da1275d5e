/*
 * Adds a toggleable CheckedTextView to the ShareSDK authorization page and places itself between
 * the platform and its own action listener. onCreate must run first: it adds the box, saves the
 * platform's existing listener and installs this adapter in its place. Each callback restores the
 * saved listener and forwards a result to it. The one exception is a completion for an action
 * other than 6 while the box is checked: the adapter then stays installed and forwards nothing.
 */
package cn.sharesdk.onekeyshare;

import android.view.View;
import android.widget.CheckedTextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.authorize.AuthorizeAdapter;

import java.util.HashMap;

public class MyAdapter extends AuthorizeAdapter implements View.OnClickListener, PlatformActionListener {
	private CheckedTextView checkedText;
	private PlatformActionListener listener;

	public void onCreate() {
		Platform platform = ShareSDK.getPlatform(getActivity(), getPlatformName());
		checkedText = new CheckedTextView(getActivity());
		checkedText.setOnClickListener(this);
		getBodyView().addView(checkedText);
		// The saved listener may be null, so every forwarding path checks it before calling.
		listener = platform.getPlatformActionListener();
		platform.setPlatformActionListener(this);
	}

	public void onCancel(Platform platform, int action) {
		platform.setPlatformActionListener(listener);
		if (action == Platform.ACTION_AUTHORIZING) {
			if (listener != null) {
				listener.onCancel(platform, action);
			}
		} else {
			// A cancel of any non-authorizing action reaches the saved listener as a completed
			// authorization with null results.
			if (listener != null) {
				listener.onComplete(platform, Platform.ACTION_AUTHORIZING, null);
			}
		}
	}

	public void onClick(View v) {
		CheckedTextView text = (CheckedTextView) v;
		text.setChecked(!text.isChecked());
	}

	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		if (action == 6) {
			platform.setPlatformActionListener(listener);
			if (listener != null) {
				listener.onComplete(platform, Platform.ACTION_AUTHORIZING, null);
			}
		} else {
			// While the box is checked, the adapter remains the listener and this completion goes
			// no further.
			if (!checkedText.isChecked()) {
				platform.setPlatformActionListener(listener);
				if (listener != null) {
					listener.onComplete(platform, Platform.ACTION_AUTHORIZING, null);
				}
			}
		}
	}

	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_AUTHORIZING) {
			platform.setPlatformActionListener(listener);
			if (listener != null) {
				listener.onError(platform, action, t);
			}
		} else {
			// Errors from other actions are reported as a completed authorization, not as an
			// error.
			platform.setPlatformActionListener(listener);
			if (listener != null) {
				listener.onComplete(platform, Platform.ACTION_AUTHORIZING, null);
			}
		}
	}

	public void onResize(int x, int y, int w, int h) {
		if (checkedText != null) {
			// Example: y=0 and h=300 give 200, which is over 100, so the box is hidden; y=0 and
			// h=80 show it.
			if (h - y > 100) {
				checkedText.setVisibility(View.GONE);
			} else {
				checkedText.setVisibility(View.VISIBLE);
			}
		}
	}
}
