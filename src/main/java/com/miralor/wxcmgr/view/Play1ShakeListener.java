/*
 * Treats a sensor reading as a shake when any axis exceeds 19 in magnitude, then vibrates for 200
 * ms and sends what=1 to PlayActivity1's handler.
 */
package com.miralor.wxcmgr.view;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;

final class Play1ShakeListener implements SensorEventListener {

	final PlayActivity1 activity;

	Play1ShakeListener(PlayActivity1 playActivity1) {
		this.activity = playActivity1;
	}

	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public final void onSensorChanged(
			SensorEvent event) {
		float[] values = event.values;
		float x = values[0];
		float y = values[1];
		float z = values[2];
		// Each axis is checked by absolute value, so (-20, 0, 0) and (3, 21, 9) both fire while
		// (12, 12, 12) does not. Every reading over the limit sends its own message.
		if ((Math.abs(x) > 19.0F) || (Math.abs(y) > 19.0F)
				|| (Math.abs(z) > 19.0F)) {
			this.activity.vibrator.vibrate(200L);
			Message msg = new Message();
			msg.what = 1;
			this.activity.handler.sendMessage(msg);
		}
	}
}
