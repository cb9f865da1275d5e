package com.miralor.wxcmgr.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.Support;
import com.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	@Test
	public void shopTabClickShowsThatPageAndSelectedIconAndClosesTheLast() {
		ShopMainActivity shop = open(ShopMainActivity.class);
		ViewGroup tabs = shop.findViewById(android.R.id.tabs);
		ViewGroup content = shop.findViewById(android.R.id.tabcontent);
		int[] icons = {0x7f020067, 0x7f020061, 0x7f02005d, 0x7f02005f, 0x7f020063};
		assertEquals(icons.length, tabs.getChildCount());
		assertIcons(tabs, icons);
		assertEquals("产品展示\n", Support.texts(content));
		View first = content.getChildAt(0);
		tabs.getChildAt(2).performClick();
		assertTrue(shop.getLocalActivityManager().getCurrentActivity() instanceof AboutActivity);
		assertEquals(View.GONE, first.getVisibility());
		assertEquals("关于我们\n", Support.texts(content));
		icons[0] = 0x7f020066;
		icons[2] = 0x7f02005e;
		assertIcons(tabs, icons);
	}

	private static void assertIcons(ViewGroup tabs, int[] icons) {
		for (int i = 0; i < icons.length; i++) {
			ImageView icon = tabs.getChildAt(i).findViewById(0x7f050071);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}

	private static IntentForResult pick(AddNewWxtActivity a, int i, String title) {
		a.photoButton.performClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(title, ((MenuItem) menu.getListView().getAdapter().getItem(i)).getTitle());
		shadowOf(menu).clickOnItem(i);
		return shadowOf(a).getNextStartedActivityForResult();
	}

	@Test
	public void photoMenuItemsStartCameraAndGallery() {
		AddNewWxtActivity a = open(AddNewWxtActivity.class);
		IntentForResult camera = pick(a, 0, "拍照");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(AddNewWxtActivity.REQ_CODE_CAPTURE, camera.requestCode);
		IntentForResult image = pick(a, 1, "相册");
		assertEquals(Intent.ACTION_GET_CONTENT, image.intent.getAction());
		assertEquals("image/*", image.intent.getType());
		assertEquals(AddNewWxtActivity.REQ_CODE_IMAGE, image.requestCode);
	}

	@Test
	public void baseActivityHoldsMenuFragmentInTheSlidingMenu() {
		BaseActivity a = open(BaseActivity.class);
		Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.left_menu_frame);
		assertTrue(f instanceof MenuFragment);
		assertSame(a.findViewById(R.id.left_menu_frame), f.getView().getParent());
		SlidingMenu menu = a.getSlidingMenu();
		int width = a.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(SlidingMenu.RIGHT, menu.getMode());
		assertEquals(width / 40, menu.getShadowWidth());
		assertEquals(width / 5, menu.getBehindOffset());
	}

	@Test
	public void registerActivityShowsItsText() {
		TextView tv = open(RegisterActivity.class).findViewById(0x7f050005);
		assertEquals("This is Example 2 Activity", tv.getText().toString());
	}
}
