/*
 * Runs the same photo slideshow as PlayActivity, but startTransition chooses from transType
 * between timer-driven 3D turns and the ViewFlipper's own automatic flipping. For type 1 and
 * unknown types, a Timer fires Play1TimerTask every intervalMs. startRotation turns the flipper
 * from 0 or 180 degrees by the parity of currentIndex, and Play1FirstFlipListener takes over when
 * each turn ends. For types 2 and 3, the timer is cancelled and the flipper flips itself every
 * intervalMs with slides or fades, and Play1SecondFlipListener is attached to each out-animation.
 * Music and the shake listener follow the activity lifecycle.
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
import android.view.animation.Animation;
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
public class PlayActivity1 extends Activity {
	public static final int TRANS_TYPE1 = 0;	//动画集效果类型1
	public static final int TRANS_TYPE2 = 1;	//动画集效果类型2
	public static final int TRANS_TYPE3 = 2;	//动画集效果类型3

	private SensorManager sensorManager;		//加速度传感对象
	Vibrator vibrator;							//震动对象
	ViewFlipper flipper;						//飞页动画集对象

	/**
	 * Read only by startTransition, so a change takes effect the next time startTransition runs.
	 */
	int transType = TRANS_TYPE1;				//动画集效果类型	
	private int photoIndex = 0;					//图片集索引
	List photoList = new Vector();				//图片集列表
	private int intervalMs = 3000;				//图片切换间隔毫秒数
	Timer timer = null;							//图片切换定时对象
	ImageView[] images = new ImageView[2];		//图片集容器
	/**
	 * 0 or 1; names the ImageView in front and decides the start angle in startRotation.
	 */
	int currentIndex = 0;						//当前显示图片索引
	Random random = new Random();

	/**
	 * 获取下一图
	 */
	final PhotoInfo nextPhoto() {
		PhotoInfo info = null;
		// Returns null when the list is empty or the cursor is out of range. Otherwise the cursor
		// advances modulo the size, so with 2 photos it yields 0, 1, 0, 1.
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
		float centerX = flipper.getWidth() / 2.0f;
		float centerY = flipper.getHeight() / 2.0f;
		// Same 500 ms accelerating turn to 90 degrees around the flipper's centre as in
		// PlayActivity, but it ends through Play1FirstFlipListener.
		Rotate3dAnimation rotation = new Rotate3dAnimation(startDegrees, 90f, centerX, centerY, 310, true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Play1FirstFlipListener(this));
		flipper.startAnimation(rotation);
	}
	
	Handler handler = new Play1Handler(this);
	
	private SensorEventListener sensorListener = new Play1ShakeListener(this);

	final void startTransition() {
		switch (transType) {
			case TRANS_TYPE1:
				// Stops automatic flipping so only the timer drives changes.
				flipper.stopFlipping();
				startImageTimer();
				break;
			case TRANS_TYPE2: {
				// Cancelling the timer keeps it from changing images while the flipper flips on
				// its own every intervalMs.
				if (timer != null) {
					timer.cancel();
				}
				timer = null;
				flipper.setFlipInterval(intervalMs);
				flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in));
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out);
				// Only the out-animation gets a listener, so it hears the end of each automatic
				// flip.
				animation.setAnimationListener(new Play1SecondFlipListener(this));
				flipper.setOutAnimation(animation);
				flipper.startFlipping();
				break;
			}
			case TRANS_TYPE3: {
				if (timer != null) {
					timer.cancel();
				}
				timer = null;
				flipper.setFlipInterval(intervalMs);
				flipper.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
				Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
				animation.setAnimationListener(new Play1SecondFlipListener(this));
				flipper.setOutAnimation(animation);
				flipper.startFlipping();
				break;
			}
			default:
				flipper.stopFlipping();
				startImageTimer();
				break;
		}
	}

	private void startImageTimer() {
        Log.d("test", "startChangeImageTimer");
        // Cancels any running timer first, so repeated calls never leave two schedules. The first
        // tick comes after intervalMs and then every intervalMs.
        if (timer != null) {
        	timer.cancel();
        }
    	timer = null;
    	timer = new Timer();
    	timer.schedule(new Play1TimerTask(this), intervalMs, intervalMs);
	}

	/**
	 * 按当前图片索引启动旋转动画
	 */
	static void startRotation(PlayActivity1 activity) {
		// An even index turns from 0 degrees and an odd one from 180; for example, currentIndex 1
		// starts at 180.
		if (activity.currentIndex % 2 == 0) {
			activity.rotate(0f);
		} else {
			activity.rotate(180f);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.play_layout);
		
		try {
			// Any exception in this setup, including getBmPic on the null that nextPhoto returns
			// for an empty list, ends in the long toast and skips startTransition and the music.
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
				images[i].setOnClickListener(new Play1CloseClickListener(this));
			}
			images[currentIndex].setVisibility(View.VISIBLE);
			images[currentIndex].setImageBitmap(nextPhoto().getBmPic());
			images[(currentIndex + 1) % 2].setVisibility(View.GONE);

	        flipper.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);

	        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
	        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	        
	        // Runs only after the flipper, the images and the first photo are in place, since both
	        // branches act on the flipper.
	        startTransition();
	        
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
		// Cancelling the timer ends timer-driven changes once the activity is destroyed.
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
		// Null when setup failed before it was fetched. Registering on each resume is paired with
		// unregistering in onStop.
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
