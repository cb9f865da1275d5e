/*
 * Tests the two slideshow activities that show album photos with background music and change their
 * transition type when the accelerometer reports a shake. setUp loads app info and the photo list
 * through the DAO, registers a 1000 ms media entry for the local music file, records every
 * MediaPlayer shadow created, and adds an accelerometer. shake delivers one sensor event and idles
 * the main looper, and shows checks that an image view is visible and holds exactly a given
 * photo's bitmap. Each test follows photos, players, vibration and timers from setup through
 * pause, resume and destroy.
 */
package com.miralor.wxcmgr.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.miralor.wxcmgr.Support;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.PhotoInfo;
import com.miralor.wxcmgr.utils.Rotate3dAnimation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	/**
	 * Filled by the create listener in creation order, so index 0 is the first player an activity
	 * creates.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	/**
	 * The empty-album test clears this list and expects both activities to find no photos.
	 */
	private List photos;
	private SensorManager sensors;

	@Before
	public void load() throws Exception {
		Support.startServer();
		Context app = RuntimeEnvironment.getApplication();
		MgrUtilDao dao = MgrUtilDao.getInstance(app);
		dao.queryAppInfo();
		photos = dao.queryPhotoList();
		// MediaInfo takes a 1000 ms duration and zero preparation delay for the music file.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dao.getAppInfo().getAppMusicLocal()),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	private static void run(long ms) {
		// Advances the main looper's clock by the given time, running every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private boolean shows(ImageView v, int photo) {
		// Compares bitmaps by identity, so it passes only when the view shows the photo's own
		// bitmap object.
		return v.getVisibility() == View.VISIBLE && v.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) v.getDrawable()).getBitmap() == ((PhotoInfo) photos.get(photo)).getBmPic();
	}

	private void shake(float x, float y, float z) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setTimestamp(1)
				.setValues(new float[] {x, y, z}).build());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static long vibrated(Activity a) {
		return shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void playActivitySlidesTurnsShakesAndCloses() {
		ActivityController<PlayActivity> c = Robolectric.buildActivity(PlayActivity.class).setup();
		PlayActivity a = c.get();
		assertTrue(shows(a.images[0], 0));
		assertEquals(View.GONE, a.images[1].getVisibility());
		assertEquals(1, players.size());
		assertEquals(State.STARTED, players.get(0).getState());
		// The first shake leaves type 1 in place; the second vibrates for 200 ms and switches to
		// type 2.
		shake(19, -19, 19);
		assertEquals(PlayActivity.TRANS_TYPE1, a.transType);
		shake(3, -20, 9);
		assertEquals(200, vibrated(a));
		assertEquals(PlayActivity.TRANS_TYPE2, a.transType);
		// The switch is followed by a move to the next photo, shown in the second image view.
		Support.idleUntil(() -> a.currentIndex == 1, 5000);
		assertTrue(shows(a.images[1], 1));
		assertEquals(1, a.flipper.getDisplayedChild());
		// After these two shakes type 1 is current and type 3 is recorded as the previous type.
		shake(0, 0, 25);
		shake(-30, 0, 0);
		assertEquals(PlayActivity.TRANS_TYPE1, a.transType);
		assertEquals(PlayActivity.TRANS_TYPE3, a.previousTransType);
		Support.idleUntil(() -> a.currentIndex == 0, 5000);
		// Returning to index 0 uses a rotation animation and ends with the first view showing the
		// third photo and the second view hidden.
		assertTrue(a.flipper.getAnimation() instanceof Rotate3dAnimation);
		assertFalse(a.rotated);
		assertTrue(shows(a.images[0], 2));
		assertEquals(View.GONE, a.images[1].getVisibility());
		// Pausing the activity pauses the music, and resuming starts it again.
		c.pause();
		assertEquals(State.PAUSED, players.get(0).getState());
		c.resume();
		assertEquals(State.STARTED, players.get(0).getState());
		a.images[0].performClick();
		assertTrue(a.isFinishing());
		// Destroying the activity ends the player and clears the timer.
		c.pause().stop().destroy();
		assertEquals(State.END, players.get(0).getState());
		assertNull(a.timer);
	}

	@Test
	public void playActivity1TurnsThenFlipsOnShake() {
		ActivityController<PlayActivity1> c = Robolectric.buildActivity(PlayActivity1.class).setup();
		PlayActivity1 a = c.get();
		assertTrue(shows(a.images[0], 0));
		// This activity starts its timer at once and moves to index 1 without any shake.
		assertNotNull(a.timer);
		assertEquals(State.STARTED, players.get(0).getState());
		Support.idleUntil(() -> a.currentIndex == 1, 5000);
		assertTrue(shows(a.images[1], 1));
		assertEquals(View.GONE, a.images[0].getVisibility());
		// A shake along x vibrates, switches to type 2, drops the timer and starts the flipper.
		shake(25, 0, 0);
		assertEquals(200, vibrated(a));
		assertEquals(PlayActivity1.TRANS_TYPE2, a.transType);
		assertNull(a.timer);
		assertTrue(a.flipper.isFlipping());
		// Seven seconds of looper time let the flipper advance to the third photo in the first
		// image view.
		run(7000);
		assertTrue(shows(a.images[0], 2));
		shake(0, 25, 0);
		assertEquals(PlayActivity1.TRANS_TYPE3, a.transType);
		assertTrue(a.flipper.isFlipping());
		// Switching back to type 1 stops the flipper and brings the timer back.
		shake(0, 0, -25);
		assertEquals(PlayActivity1.TRANS_TYPE1, a.transType);
		assertFalse(a.flipper.isFlipping());
		assertNotNull(a.timer);
		a.images[a.currentIndex].performClick();
		assertTrue(a.isFinishing());
		c.pause().stop().destroy();
		assertEquals(State.END, players.get(0).getState());
		assertNull(a.timer);
	}

	@Test
	public void emptyAlbumToastsWithoutTimerOrMusic() {
		// With no photos, both activities toast and create neither a timer, a player nor sensor
		// listeners, and neither one finishes.
		photos.clear();
		PlayActivity a = Robolectric.buildActivity(PlayActivity.class).setup().get();
		assertNotNull(ShadowToast.getLatestToast());
		assertNull(a.timer);
		assertFalse(a.isFinishing());
		// Clearing toasts makes the second check depend only on the second activity.
		ShadowToast.reset();
		PlayActivity1 b = Robolectric.buildActivity(PlayActivity1.class).setup().get();
		assertNotNull(ShadowToast.getLatestToast());
		assertNull(b.timer);
		assertFalse(b.isFinishing());
		assertTrue(players.isEmpty());
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}
}
