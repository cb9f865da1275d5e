/*
 * A LinearLayout that acts as one clickable, focusable button holding a TextView label and, when
 * android:src is given, an ImageView icon before it. The XML constructor hands the same attributes
 * to both children, then adds a 20sp text size and white text only where the attributes leave them
 * out. setbg builds a state-dependent background from three drawable resources and returns it.
 */
package com.miralor.wxcmgr.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/*******************************************************************************
 * 自定义的图片按钮，可放置图片和文字
 ******************************************************************************/
public class MyImageButton extends LinearLayout {
	private ImageView icon = null; // 图片
	private TextView label = null; // 按钮文字
	private Context context = null;

	/**
	 * Code-only constructor: a centered white 20sp label fills the button; the icon is created
	 * here but not added.
	 */
	public MyImageButton(Context context) {
		super(context);
		this.context = context;
		icon = new ImageView(context);
		label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(Color.WHITE);
		label.setTextSize(20);

		this.setClickable(true);
		this.setFocusable(true);
		LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		param.gravity = Gravity.CENTER;
		this.addView(label, param);
	}

	public MyImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		icon = new ImageView(context, attrs);
		label = new TextView(context, attrs);
		label.setGravity(Gravity.CENTER);

		// Looked up in the android namespace, so only android:textSize in the XML counts.
		String textSize = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize");
		if (textSize == null) {
			label.setTextSize(20);
		} else {
			// The TextView constructor already read the size with its unit (sp, dp, px or a
			// dimension reference), in pixels.
			float tsize = label.getTextSize();
			label.setTextSize(TypedValue.COMPLEX_UNIT_PX, tsize);
		}

		String textColor = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor");
		if (textColor == null) {
			label.setTextColor(Color.WHITE);
		}
		this.setClickable(true);
		this.setFocusable(true);

		// Without android:src only the label is added; with it the layout is horizontal, icon
		// first, then label.
		if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "src") == null) {
			LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			param.gravity = Gravity.CENTER;
			this.addView(label, param);
		} else {
			this.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT);
			// The same LayoutParams object is passed for icon and label, so both get the 5-pixel
			// margins.
			param.setMargins(5, 5, 5, 5);
			this.addView(icon, param);
			
			param.gravity = Gravity.CENTER;
			this.addView(label, param);
		}
	}

	// 风格化按钮
	public StateListDrawable setbg(int normalRes, int focusedRes, int pressedRes) {
		StateListDrawable bg = new StateListDrawable();
		Drawable normal = this.getResources().getDrawable(normalRes);
		Drawable focused = this.getResources().getDrawable(focusedRes);
		Drawable pressed = this.getResources().getDrawable(pressedRes);
		// StateListDrawable uses the first entry whose states all match, so specific sets come
		// first: a pressed, enabled, focused button matches PRESSED_ENABLED before
		// ENABLED_FOCUSED, and EMPTY_STATE_SET at the end matches any state.
		bg.addState(View.PRESSED_ENABLED_STATE_SET, pressed); // Need to get the
																// order correct
		bg.addState(View.ENABLED_FOCUSED_STATE_SET, focused);
		bg.addState(View.ENABLED_STATE_SET, normal);
		bg.addState(View.FOCUSED_STATE_SET, focused);
		bg.addState(View.EMPTY_STATE_SET, normal);

		// Only returned; the caller must set it as the background.
		return bg;
	}
}
