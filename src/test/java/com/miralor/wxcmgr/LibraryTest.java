/*
 * Robolectric checks of library pieces. They cover how MyAdapter passes authorization outcomes on
 * to the listener it found on a ShareSDK platform, PayInfo's text form, and Utils' file, image and
 * version helpers. They also cover how MgrDBHelper creates, rolls back and upgrades the database.
 * setUp mounts external storage before each test, and tables() lists a database's tables for the
 * database test.
 */
package com.miralor.wxcmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.CheckedTextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.MyAdapter;

import com.miralor.wxcmgr.dao.MgrDBHelper;
import com.miralor.wxcmgr.info.PayInfo;
import com.miralor.wxcmgr.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Holds each callback host receives, written as text, so one assertion can check the whole
	 * order.
	 */
	private final List<String> got = new ArrayList<String>();
	private final PlatformActionListener host = new PlatformActionListener() {
		public void onComplete(Platform p, int action, HashMap<String, Object> res) {
			got.add("complete " + action + " " + res);
		}

		public void onError(Platform p, int action, Throwable t) {
			got.add("error " + action);
		}

		public void onCancel(Platform p, int action) {
			got.add("cancel " + action);
		}
	};

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Each call builds a new adapter, binds it to the activity and platform and runs onCreate, so
	 * every outcome below starts from a fresh authorization.
	 */
	private static MyAdapter authorize(Activity activity, Platform platform) {
		MyAdapter adapter = new MyAdapter();
		adapter.init(activity, platform);
		adapter.onCreate();
		return adapter;
	}

	@Test
	public void myAdapterForwardsOutcomesToThePlatformsListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Platform weibo = ShareSDK.getPlatform(activity, "SinaWeibo");
		weibo.setPlatformActionListener(host);
		authorize(activity, weibo);
		// The first outcome, a cancel with ACTION_AUTHORIZING, reaches host as cancel 1, and
		// afterwards the platform's listener is host again.
		weibo.getPlatformActionListener().onCancel(weibo, Platform.ACTION_AUTHORIZING);
		assertSame(host, weibo.getPlatformActionListener());
		authorize(activity, weibo);
		// The later cancel, error and complete with action 9 each reach host as complete 1 null,
		// as the expected string shows: action 1 and no result map, whatever was sent.
		weibo.getPlatformActionListener().onCancel(weibo, 9);
		authorize(activity, weibo);
		weibo.getPlatformActionListener().onError(weibo, 9, new Exception());
		authorize(activity, weibo);
		weibo.getPlatformActionListener().onComplete(weibo, 9, new HashMap<String, Object>());
		assertEquals("[cancel 1, complete 1 null, complete 1 null, complete 1 null]", got.toString());

		MyAdapter adapter = authorize(activity, weibo);
		// Checking the adapter's first body child changes the flow: the next completion doesn't
		// reach host (got stays at 4), and the adapter stays the platform's listener.
		CheckedTextView box = (CheckedTextView) adapter.getBodyView().getChildAt(0);
		box.performClick();
		weibo.getPlatformActionListener().onComplete(weibo, 9, new HashMap<String, Object>());
		assertEquals(4, got.size());
		assertSame(adapter, weibo.getPlatformActionListener());
		// onResize with 150 as its last argument hides the box, and with 80 it shows the box
		// again.
		adapter.onResize(0, 0, 480, 150);
		assertEquals(View.GONE, box.getVisibility());
		adapter.onResize(0, 0, 480, 80);
		assertEquals(View.VISIBLE, box.getVisibility());
	}

	@Test
	public void payInfoRoundTripsAndNeedsThreeFields() {
		// A password holding $ still round-trips through toString and parseString.
		PayInfo info = PayInfo.parseString(new PayInfo("zhang", "pw$1", "9.50").toString());
		assertEquals("zhang", info.getUsername());
		assertEquals("pw$1", info.getPayPasswd());
		assertEquals("9.50", info.getPayMoney());
		// Two fields, or a third that is empty after the last separator, give null rather than a
		// partial PayInfo.
		assertNull(PayInfo.parseString("zhang^$^pw"));
		assertNull(PayInfo.parseString("zhang^$^pw^$^"));
	}

	@Test
	public void utilsRules() {
		// Only the last dot of the file name counts, so the dot in the directory a.b doesn't split
		// the extension. A name with no dot gives an empty string.
		assertEquals(".jpg", Utils.getFileExt("/sd/a.b/c.jpg"));
		assertEquals("", Utils.getFileExt("noext"));
		assertEquals("c.jpg", Utils.getFileName("/sd/a.b/c.jpg"));
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.outWidth = 1000;
		o.outHeight = 800;
		// 1000 × 800 is 800,000 pixels. That is 20 times a 40,000 limit, and the expected sample
		// size is 8; against 10,000 it is 80 times, and the expected size is 16.
		assertEquals(8, Utils.computeSampleSize(o, -1, 200 * 200));
		assertEquals(16, Utils.computeSampleSize(o, -1, 100 * 100));
		Bitmap bm = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		// Scaling 400 × 200 to width 50 keeps the 2:1 ratio: 50 × 200 / 400 = 25.
		assertEquals(25, Utils.getAdjustHeight(bm, 50));
		// Fitting 400 × 200 into 100 × 100 keeps the ratio, so the width limits it and the result
		// is 100 × 50.
		Bitmap small = Utils.bitmapTrans(bm, 100, 100);
		assertEquals(100, small.getWidth());
		assertEquals(50, small.getHeight());
		// A target equal to the bitmap's own size returns the same object, not a copy.
		assertSame(bm, Utils.bitmapTrans(bm, 400, 200));
		assertTrue(Utils.hasNewVersionName(context, "1.1"));
		assertFalse(Utils.hasNewVersionName(context, "1.0"));
		// A version name that can't be read as a version, such as abc, answers false rather than
		// throwing.
		assertFalse(Utils.hasNewVersionName(context, "abc"));
	}

	/**
	 * Returns the names of the user tables, sorted and space-separated, leaving out
	 * android_metadata, which Android adds. An empty database gives an empty string.
	 */
	private static String tables(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'android_metadata' ORDER BY name", null);
		while (c.moveToNext()) {
			sb.append(c.getString(0)).append(' ');
		}
		c.close();
		return sb.toString().trim();
	}

	@Test
	public void dbHelperCreatesRebuildsAndKeepsVersionOnFailure() {
		MgrDBHelper helper = new MgrDBHelper(context);
		// The test expects the file to exist and be deletable here, so the helpers below start
		// from no database at all.
		File file = helper.getDatabasePath(null, "wxcmgr.db");
		assertTrue(file.delete());
		// Runs the real schema creation and then fails, to see what getWritableDatabase leaves
		// behind.
		MgrDBHelper failing = new MgrDBHelper(context) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				super.onCreate(db);
				throw new IllegalStateException("disk full");
			}
		};
		try {
			failing.getWritableDatabase();
			fail();
		} catch (IllegalStateException e) {
		}
		// Opened without a helper, so no onCreate or onUpgrade runs. Version 0 and no tables show
		// that the failed creation was rolled back whole, so the next open creates everything
		// again.
		SQLiteDatabase raw = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		assertEquals(0, raw.getVersion());
		assertEquals("", tables(raw));
		raw.close();

		SQLiteDatabase db = helper.getWritableDatabase();
		// A normal first open creates all seven tables at version 15.
		assertEquals(15, db.getVersion());
		String all = "appInfo mmcinfo mminfo photoinfo productimageinfo productinfo wxtinfo";
		assertEquals(all, tables(db));
		// A row plus a version lowered to 14 make the next open run an upgrade to 15.
		db.execSQL("INSERT INTO photoinfo (pId) VALUES (?)", new Object[] {"p1"});
		db.setVersion(14);
		helper.close();

		db = new MgrDBHelper(context).getWritableDatabase();
		// The upgrade rebuilds the tables: the same seven come back at version 15, and the row put
		// into photoinfo is gone.
		assertEquals(15, db.getVersion());
		assertEquals(all, tables(db));
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM photoinfo", null);
		c.moveToFirst();
		assertEquals(0, c.getInt(0));
		c.close();
		db.close();
	}
}
