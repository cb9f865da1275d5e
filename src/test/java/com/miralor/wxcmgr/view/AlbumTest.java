/*
 * Drives the album screens under Robolectric with the test server: the LoadActivity splash leading
 * to MainActivity, the popup menu buttons, and the share dialog's grid. Most tests build
 * MainActivity directly with home(), find buttons in its popupWindow content, click them, and
 * build the activity they asked for through Support.startNext. The screens and these helpers share
 * one MgrUtilDao singleton. info() therefore reads the very AppInfo the screens show, and a change
 * to it changes what they show. setUp and tearDown both start the server, because the last test
 * stops it.
 */
package com.miralor.wxcmgr.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.Support;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.AppInfo;
import com.miralor.wxcmgr.info.PhotoInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
	@Before
	public void setUp() throws Exception {
		Support.startServer();
	}

	@After
	public void tearDown() throws Exception {
		Support.startServer();
	}

	private static AppInfo info() {
		// This is the AppInfo the screens use, and the tests compare their bitmaps with it by
		// identity.
		return MgrUtilDao.getInstance(RuntimeEnvironment.getApplication()).getAppInfo();
	}

	private static MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static View button(MainActivity main, int id) {
		// The menu buttons live in the popup window's content, not in the activity's own view
		// tree.
		return main.popupWindow.getContentView().findViewById(id);
	}

	/**
	 * Clicks a menu button and builds the activity it asked for, or returns null if it started
	 * none.
	 */
	private static Activity open(MainActivity main, int id) {
		button(main, id).performClick();
		return Support.startNext(main);
	}

	private static void menuItem(MainActivity main, int pos) {
		button(main, R.id.menuOpenDialog).performClick();
		assertTrue(main.dialog.isShowing());
		// Clicks grid item pos in the share dialog, and a choice must close the dialog.
		main.gridView.performItemClick(null, pos, pos);
		assertFalse(main.dialog.isShowing());
	}

	/** Starts the splash and waits until it finished into MainActivity, which it returns. */
	private static MainActivity splash() {
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		// The loading dialog with 加载中.. shows while the data loads.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(Support.texts(loading.getWindow().getDecorView()).contains("加载中.."));
		// dataLoaded marks that the app data has arrived, and by then the dialog must be gone.
		Support.idleUntil(() -> load.dataLoaded, 20000);
		assertFalse(loading.isShowing());
		assertEquals(View.VISIBLE, load.findViewById(R.id.loadReady).getVisibility());
		// The splash shows the very bitmaps held in AppInfo, not copies.
		assertSame(info().getAppPicBm(), bitmap(load.findViewById(R.id.loadAppPic)));
		assertSame(info().getCompanyLogoBm(), bitmap(load.findViewById(R.id.loadCompanyLogo)));
		// While the config isn't loaded yet, no next screen has been started, so moving on needs
		// the config too.
		if (!load.configLoaded) {
			assertNull(shadowOf(load).peekNextStartedActivity());
		}
		// The splash finishes itself once it moves on, and only then is its started intent read.
		Support.idleUntil(load::isFinishing, 10000);
		return (MainActivity) Support.startNext(load);
	}

	private static Bitmap bitmap(View v) {
		return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
	}

	private static void assertHome(MainActivity main) {
		ListView list = main.findViewById(R.id.photoListView);
		// Rows appear after the photos load, so the test waits for more than the first row.
		Support.idleUntil(() -> list.getChildCount() > 1, 5000);
		// Four photos plus two extra rows: row 0 shows the couple's names and the album title, and
		// row 5 shows the company name.
		assertEquals(4 + 2, list.getAdapter().getCount());
		assertEquals("王明 & 陈芳\n婚礼相册\n", Support.texts(list.getChildAt(0)));
		Bitmap bm = ((PhotoInfo) main.photoList.get(0)).getBmPic();
		ImageView photo = list.getChildAt(1).findViewById(R.id.photoItemimage);
		assertSame(bm, bitmap(photo));
		int width = main.getWindowManager().getDefaultDisplay().getWidth();
		// Each photo row is as tall as the screen is wide, times the photo's height over its
		// width. A 400 × 300 photo on a 480-wide screen gets 480 × 300 / 400 = 360, and one pixel
		// of rounding is allowed.
		assertEquals(width * bm.getHeight() / bm.getWidth(), photo.getLayoutParams().height, 1);
		assertEquals("喜乐婚庆策划\n", Support.texts(list.getAdapter().getView(5, null, list)));
		// The popup menu opens only once the window gains focus.
		main.onWindowFocusChanged(true);
		assertTrue(main.popupWindow.isShowing());
	}

	@Test
	public void splashOpensHomeWithPhotos() {
		assertHome(splash());
	}

	@Test
	public void playButtonStartsPlayActivity() {
		MainActivity main = home();
		button(main, R.id.menuOpenPlayer).performClick();
		// Only the intent is checked; PlayActivity itself isn't built.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void storeButtonLoadsStoreUrl() {
		StoreActivity store = (StoreActivity) open(home(), R.id.menuOpenStore);
		// The page loads after the activity starts, so the test waits for a loaded url.
		Support.idleUntil(() -> shadowOf(store.webView).getLastLoadedUrl() != null, 5000);
		assertEquals("http://www.store.example/shop", shadowOf(store.webView).getLastLoadedUrl());
	}

	@Test
	public void inviteButtonShowsInvitationAndTouchCloses() {
		MainActivity main = home();
		assertEquals(View.VISIBLE, button(main, R.id.menuOpenInvite).getVisibility());
		InviteActivity invite = (InviteActivity) open(main, R.id.menuOpenInvite);
		View page = invite.findViewById(R.id.invitePageLayout);
		// The page background is AppInfo's invitation bitmap itself, and the three text lines come
		// from the invitation data.
		assertSame(info().getInviBgPicBm(), ((BitmapDrawable) page.getBackground()).getBitmap());
		assertEquals("  王明 陈芳 新婚之喜\n  宴设:福满楼大酒店 三楼宴会厅\n  时间:2015-10-01 12:00 恭候上席\n",
				Support.texts(page));
		long t = SystemClock.uptimeMillis();
		// A single ACTION_DOWN finishes the invitation screen.
		invite.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(invite.isFinishing());
	}

	@Test
	public void inviteButtonHiddenWithoutInvitationBackground() throws Exception {
		// Clearing the background url on the shared AppInfo before MainActivity starts hides the
		// invite button but keeps the store button.
		MgrUtilDao.getInstance(RuntimeEnvironment.getApplication()).queryAppInfo().setInviBgPicUrl("");
		MainActivity main = home();
		assertEquals(View.INVISIBLE, button(main, R.id.menuOpenInvite).getVisibility());
		assertEquals(View.VISIBLE, button(main, R.id.menuOpenStore).getVisibility());
	}

	@Test
	public void shareSendsShareTextThroughChooserAndMenuKeyClosesMenu() {
		MainActivity main = home();
		button(main, R.id.menuOpenDialog).performClick();
		// The menu key closes the share dialog, just as a choice does.
		main.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(main.dialog.isShowing());
		menuItem(main, 0);
		// The chooser is started through the application, so the application's shadow holds it,
		// not MainActivity's.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("王明与陈芳的婚礼相册，诚邀您来分享我们的喜悦！", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void qrCodeShowsBitmapAndTapCloses() {
		MainActivity main = home();
		menuItem(main, 1);
		// Grid item 1 opens the QR code screen, which shows AppInfo's QR bitmap, and a tap on it
		// finishes the screen.
		ShareQRCodeActivity qr = (ShareQRCodeActivity) Support.startNext(main);
		ImageView iv = qr.findViewById(R.id.qrcodeImage);
		assertSame(info().getQRCodeBm(), bitmap(iv));
		iv.performClick();
		assertTrue(qr.isFinishing());
	}

	@Test
	public void serverDownFailsWithoutCopyAndShowsStoredCopy() throws Exception {
		Support.stopServer();
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		// With the server down, the splash shows a toast starting app初始化错误： and still reaches
		// configLoaded. It neither finishes nor starts another screen.
		Support.idleUntil(() -> ShadowToast.getLatestToast() != null && load.configLoaded, 20000);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("app初始化错误："));
		assertFalse(load.isFinishing());
		assertNull(shadowOf(load).getNextStartedActivity());
		Support.startServer();
		// One online round stores the app info and photos. Then the server stops again and the
		// singleton is cleared, so the next splash runs on the stored copy alone and must still
		// reach the same home screen.
		MgrUtilDao dao = MgrUtilDao.getInstance(load);
		dao.queryAppInfo();
		dao.queryPhotoList();
		Support.stopServer();
		ReflectionHelpers.setStaticField(MgrUtilDao.class, "instance", null);
		assertHome(splash());
		Support.startServer();
	}
}
