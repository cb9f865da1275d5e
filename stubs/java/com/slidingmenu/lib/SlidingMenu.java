// Stand-in for the SlidingMenu library (com.slidingmenu.lib.SlidingMenu): only the members the app
// calls, and getters for what they set. It holds the menu view and does not slide.
package com.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private int mode;
	private int shadowWidth;
	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public void setShadowWidth(int pixels) {
		this.shadowWidth = pixels;
	}

	public int getShadowWidth() {
		return shadowWidth;
	}

	public void setBehindOffset(int pixels) {
		this.behindOffset = pixels;
	}

	public int getBehindOffset() {
		return behindOffset;
	}

	// Fading, scrolling and touch take no effect in the stand-in.
	public void setFadeEnabled(boolean enabled) {
	}

	public void setFadeDegree(float degree) {
	}

	public void setBehindScrollScale(float scale) {
	}

	public void setTouchModeAbove(int mode) {
	}
}
