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

	public final void onAccuracyChanged(Sensor paramSensor, int paramInt) {
	}

	public final void onSensorChanged(
			SensorEvent paramSensorEvent) {
		float[] arrayOfFloat = paramSensorEvent.values;
		float f1 = arrayOfFloat[0];
		float f2 = arrayOfFloat[1];
		float f3 = arrayOfFloat[2];
		// A shake is any axis reading above 19 in magnitude, for example (3, -20, 9). Each such
		// event vibrates for 200 ms and posts what=1, and values needs at least three entries.
		if ((Math.abs(f1) > 19.0F) || (Math.abs(f2) > 19.0F)
				|| (Math.abs(f3) > 19.0F)) {
			this.activity.vibrator.vibrate(200L);
			Message localMessage = new Message();
			localMessage.what = 1;
			this.activity.handler.sendMessage(localMessage);
		}
	}
}
