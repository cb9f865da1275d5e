/*
 * Runs a full-screen slideshow of the photos from MgrUtilDao by swapping two ImageViews inside a
 * ViewFlipper while background music plays. A Timer started in onCreate fires PlayTimerTask every
 * intervalMs. changeImage then either starts a 3D turn through rotate, where
 * PlayFlipAnimationListener takes over at its end, or slides or fades to the other ImageView,
 * depending on transType and the rotated flag. The photo cursor, the front-view index and rotated
 * are shared state between these steps. The accelerometer listener is attached on resume and
 * detached on stop.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.PhotoInfo;
import com.miralor.wxcmgr.utils.Rotate3dAnimation;
import com.miralor.wxcmgr.utils.SoundPlayer;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

/**
 * 播放展示图片的类
 */
public class PlayActivity extends Activity {
	public static final int TRANS_TYPE1 = 0;	//动画集效果类型1
	public static final int TRANS_TYPE2 = 1;	//动画集效果类型2
	public static final int TRANS_TYPE3 = 2;	//动画集效果类型3

	private SensorManager sensorManager;		//加速度传感对象
	Vibrator vibrator;							//震动对象
	ViewFlipper flipper;						//飞页动画集对象

	int previousTransType = 2;
	int transType = TRANS_TYPE1;				//动画集效果类型	
	/**
	 * Position in photoList of the photo nextPhoto hands out next; it wraps to 0 after the last
	 * one.
	 */
	private int photoIndex = 0;					//图片集索引
	List photoList = new Vector();				//图片集列表
	/**
	 * The timer waits this long before its first tick and then repeats at the same period.
	 */
	private int intervalMs = 3000;				//图片切换间隔毫秒数
	Timer timer = null;							//图片切换定时对象
	/**
	 * Only these two views are reused: currentIndex (0 or 1) names the one in front, and the other
	 * receives the next photo.
	 */
	ImageView[] images = new ImageView[2];		//图片集容器
	int currentIndex = 0;						//当前显示图片索引
	/**
	 * Set when changeImage starts a turn from 0 degrees and cleared when it starts one from 180.
	 * While it is set, the slide and fade types do a 180-degree turn instead of changing photos.
	 */
	boolean rotated = false;					//是否已经启动旋转集动画
	Random random = new Random();

	/**
	 * 获取下一图
	 */
	final PhotoInfo nextPhoto() {
		// Returns null when the list is empty or the cursor is out of range. Otherwise it returns
		// the photo at the cursor and advances the cursor modulo the size, so with 3 photos the
		// cursor runs 0, 1, 2, 0.
		PhotoInfo info = null;
		if (photoList.size() > 0 && photoIndex >= 0 && photoIndex < photoList.size()) {
			info = (PhotoInfo) photoList.get(photoIndex);
			photoIndex = (photoIndex + 1) % photoList.size();
		}
		return info;
	}
	
	/**
	 * 启动一个3D效果动画
	 */
	final void rotate(float startDegrees) {
		// The pivot is the flipper's centre, taken from its size at call time.
		float centerX = flipper.getWidth() / 2.0f;
		float centerY = flipper.getHeight() / 2.0f;
		// Turns from startDegrees to 90 degrees around that centre, passing depth 310 and true to
		// Rotate3dAnimation. The 500 ms turn speeds up as it goes, and fillAfter keeps its final
		// transform.
		Rotate3dAnimation rotation = new Rotate3dAnimation(startDegrees, 90f, centerX, centerY, 310, true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new PlayFlipAnimationListener(this));
		flipper.startAnimation(rotation);
	}

	/**
	 * 按动画集效果类型切换图片
	 */
	static void changeImage(PlayActivity activity) {
		// Stops any running turn on the flipper before the next transition is chosen.
		activity.flipper.clearAnimation();
		switch (activity.transType) {
			case TRANS_TYPE1:
				// Type 1 keeps only the front view visible and turns it. An even currentIndex
				// turns from 0 degrees and sets rotated; an odd one turns from 180 degrees and
				// clears it.
				activity.images[activity.currentIndex].setVisibility(View.VISIBLE);
				activity.images[(activity.currentIndex + 1) % 2].setVisibility(View.GONE);
				if (activity.currentIndex % 2 == 0) {
					activity.rotate(0f);
					activity.rotated = true;
					return;
				}
				activity.rotate(180f);
				activity.rotated = false;
				return;
			case TRANS_TYPE2:
				// With rotated clear, both views are shown and child currentIndex is made current.
				// The index then flips (0 becomes 1), the new front view gets the next photo, and
				// showNext slides it in. With rotated set, control breaks to the 180-degree turn
				// at the end.
				if (!activity.rotated) {
					activity.images[0].setVisibility(View.VISIBLE);
					activity.images[1].setVisibility(View.VISIBLE);
					activity.flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in));
					activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out));
					activity.flipper.setDisplayedChild(activity.currentIndex);
					activity.currentIndex = (activity.currentIndex + 1) % 2;
					activity.images[activity.currentIndex].setImageBitmap(activity.nextPhoto().getBmPic());
					activity.flipper.showNext();
					return;
				}
				break;
			case TRANS_TYPE3:
				// Same steps as type 2, but with the platform fade animations instead of slides.
				if (!activity.rotated) {
					activity.images[0].setVisibility(View.VISIBLE);
					activity.images[1].setVisibility(View.VISIBLE);
					activity.flipper.setInAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
					activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
					activity.flipper.setDisplayedChild(activity.currentIndex);
					activity.currentIndex = (activity.currentIndex + 1) % 2;
					activity.images[activity.currentIndex].setImageBitmap(activity.nextPhoto().getBmPic());
					activity.flipper.showNext();
					return;
				}
				break;
			default:
				// Any other type matches type 1 for an even currentIndex; an odd one breaks to the
				// shared 180-degree turn below.
				activity.images[activity.currentIndex].setVisibility(View.VISIBLE);
				activity.images[(activity.currentIndex + 1) % 2].setVisibility(View.GONE);
				if (activity.currentIndex % 2 == 0) {
					activity.rotate(0f);
					activity.rotated = true;
					return;
				}
				break;
		}
		// Reached from types 2 and 3 while rotated, and from other types with an odd index.
		// Clearing the flag lets the next slide or fade run.
		activity.rotate(180f);
		activity.rotated = false;
	}
	
	Handler handler = new PlayHandler(this);
	
	private SensorEventListener sensorListener = new PlayShakeListener(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title-bar request comes before setContentView, as the platform requires.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.play_layout);
		
		try {
			// Resets the cursor and index, replaces the list with the DAO's, and puts the first
			// photo in view 0 with view 1 hidden. With an empty list nextPhoto returns null here,
			// so this block ends in the long toast and skips the timer and the music.
			photoIndex = 0;
			MgrUtilDao dao = MgrUtilDao.getInstance(this);
			photoList = dao.queryPhotoList();
			currentIndex = 0;
			flipper = (ViewFlipper) findViewById(R.id.playFlipper);
			images[0] = (ImageView) findViewById(R.id.playImage1);
			images[1] = (ImageView) findViewById(R.id.playImage2);
			for (int i=0; i<images.length; i++) {
				images[i].setClickable(true);
				images[i].setFocusable(true);
				// A tap on either image goes to PlayCloseClickListener.
				images[i].setOnClickListener(new PlayCloseClickListener(this));
			}
			images[currentIndex].setVisibility(View.VISIBLE);
			images[currentIndex].setImageBitmap(nextPhoto().getBmPic());
			images[(currentIndex + 1) % 2].setVisibility(View.GONE);

	        flipper.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);

	        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
	        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	        
            Log.d("test", "startChangeImageTimer");
            // Any earlier timer is cancelled first, so only one schedule is live. The task runs on
            // the Timer's own thread.
            if (timer != null) {
            	timer.cancel();
            }
        	timer = null;
        	timer = new Timer();
        	timer.schedule(new PlayTimerTask(PlayActivity.this), intervalMs, intervalMs);
	        
	        //播放音乐
	        SoundPlayer.getInstance().init(this, dao.getAppInfo().getAppMusicLocal());
	        SoundPlayer.getInstance().bgSoundPlay(0);
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onDestroy() {
		SoundPlayer.getInstance().bgSoundPlay(3);
		// Cancelling the timer stops further ticks once the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundPlayer.getInstance().bgSoundPlay(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundPlayer.getInstance().bgSoundPlay(0);
		// sensorManager stays null when setup failed before fetching it. The listener is
		// registered on every resume and removed in onStop.
		if (sensorManager != null) {
			sensorManager.registerListener(sensorListener, 
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}
}
