/*
 * Exercises the invitation list and its add/edit screen against the local test server that setUp
 * starts before every test. Each test seeds invitations through the DAO of a freshly registered
 * user, reaches the list embedded in the manager tabs, and drives it by clicks, context-menu
 * choices and activity results. The helpers depend on order: openList and backToList wait for the
 * list's load task to finish, save waits for the edit screen to finish with RESULT_OK, and only
 * then can its result be handed back. pick writes a real PNG and maps a fake content-resolver
 * cursor to its path, so the edit screen can read the file it is given.
 */
package com.miralor.wxcmgr.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.EditText;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.Support;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.ImageInfo1;
import com.miralor.wxcmgr.info.WxtInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class InvitationTest {
	/**
	 * Application context shared by the DAO login and by the clipboard check in the menu test.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// The DAO calls and the activities' background tasks all talk to this server, so it must
		// be running before any of them.
		Support.startServer();
	}

	private MgrUtilDao login() throws Exception {
		// The nanosecond suffix gives every test its own account, which is why a freshly opened
		// list can be asserted to hold no rows.
		return Support.registerAndLogin(app, "twxt" + System.nanoTime());
	}

	private static WxtInfo wxt(String title) {
		WxtInfo w = new WxtInfo();
		w.setTitle(title);
		w.setTel("13900000000");
		// The deprecated Date constructor counts the year from 1900 and the month from zero, so
		// month 4 here is why list rows are expected to show month 05.
		w.setTime(new Date(125, 4, 20, 18, 30));
		w.setWineShop("喜来登");
		w.setAddress("长安街1号");
		// The add test shows spinner position 2 being saved as mid "3", and the edit test expects
		// this mid "2" to select position 1, so mid is one more than the spinner position.
		w.setMid("2");
		return w;
	}

	private WxtListActivity openList() {
		// Setting up the tab host creates the invitation group tab, whose static group field gives
		// access to the list activity currently embedded in it.
		Robolectric.buildActivity(ManagerTabActivity.class).setup().get();
		WxtListActivity list = (WxtListActivity) WxtGroupTab.group.getLocalActivityManager().getCurrentActivity();
		waitLoaded(list);
		return list;
	}

	private static void waitLoaded(WxtListActivity list) {
		// Polls for up to 10 seconds because the page loads on an AsyncTask; the button text is
		// then checked to confirm the list has returned to its idle load-more label.
		Support.idleUntil(() -> list.loadTask.getStatus() == AsyncTask.Status.FINISHED, 10000);
		assertEquals("加载更多...", list.loadMoreButton.getText().toString());
	}

	private static WxtAddUpdateActivity open(Bundle extras) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), WxtAddUpdateActivity.class).putExtras(extras);
		// An empty Bundle opens the screen with no invitation to edit, as the save-rules test
		// relies on.
		return Robolectric.buildActivity(WxtAddUpdateActivity.class, in).setup().get();
	}

	private static void save(WxtAddUpdateActivity add, String toast) {
		add.findViewById(R.id.add_wxt_save).performClick();
		// Saving runs in the background, so the screen only finishes after the server replies; the
		// toast and result are checked after that.
		Support.idleUntil(add::isFinishing, 10000);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
	}

	/** Hands add's result back to the list, which reloads. */
	private static void backToList(WxtAddUpdateActivity add, WxtListActivity list) {
		// Android hands the tab activity's result to its embedded group; Robolectric logs no target for it.
		((ShadowActivity) Shadow.extract(WxtGroupTab.group)).receiveResult(add.getIntent(), Activity.RESULT_OK, shadowOf(add).getResultIntent());
		// Idling lets the list's result handler run and start its reload before waitLoaded polls
		// the new load task.
		shadowOf(getMainLooper()).idle();
		waitLoaded(list);
	}

	/** Clicks the item titled item in the context menu just opened. */
	private static void choose(String item) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		// Scans the latest alert dialog's adapter for a matching label, clicks the first match,
		// then idles the looper so the click handler has run before returning; a label that is
		// absent fails the test.
		for (int i = 0; i < shadowOf(d).getAdapter().getCount(); i++) {
			if (shadowOf(d).getAdapter().getItem(i).toString().equals(item)) {
				shadowOf(d).clickOnItem(i);
				shadowOf(getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no menu item " + item);
	}

	/** Takes a 40x30 PNG into slot with the camera or from the gallery, through the slot's menu and the activity result. */
	private static void pick(WxtAddUpdateActivity add, int slot, boolean camera) throws Exception {
		// The file is named per slot so picks into different slots use separate files.
		File png = new File(add.getCacheDir(), "pick" + slot + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		((ImageInfo1) add.imageInfos.get(slot)).getBtnImg().performClick();
		choose(camera ? "拍照" : "相册");
		Intent req = shadowOf(add).getNextStartedActivity();
		assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT, req.getAction());
		// The camera writes to the target it is given and returns no data; the gallery returns its pick.
		Uri uri = camera ? (Uri) req.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : Uri.parse("content://twxt.gallery/images/" + slot);
		assertNotNull(uri);
		// The cursor has one DATA row holding the PNG's path, so whatever the screen queries for
		// this URI resolves to the real file.
		RoboCursor c = new RoboCursor();
		c.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		c.setResults(new Object[][] { { png.getPath() } });
		shadowOf(add.getContentResolver()).setCursor(uri, c);
		// The camera result carries no data Intent, while the gallery result passes the picked URI
		// as its data.
		shadowOf(add).receiveResult(req, Activity.RESULT_OK, camera ? null : new Intent().setData(uri));
	}

	@Test
	public void listPagesToTheEnd() throws Exception {
		MgrUtilDao dao = login();
		// Eleven invitations are one more than the ten rows the first page is expected to load.
		for (int i = 1; i <= 11; i++) {
			dao.addUpdateWxtInfo(wxt("请柬" + i), null);
		}
		WxtListActivity list = openList();
		assertEquals(10, list.adapter.getCount());
		// The newest invitation comes first, so the eleventh one heads the list and the first one
		// ends up at index 10.
		assertTrue(Support.texts(list.listView).startsWith("请柬11\n13900000000\n2025-05-20\n"));
		// Selecting position 10 scrolls to the end, and the test waits until the list has recorded
		// offset 10 before ending the scroll.
		list.listView.setSelection(10);
		Support.idleUntil(() -> list.offset == 10, 5000);
		// The list's own scroll listener is read from its private field and told the scroll
		// stopped, which starts loading the next page.
		ReflectionHelpers.<AbsListView.OnScrollListener>getField(list.listView, "mOnScrollListener")
				.onScrollStateChanged(list.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitLoaded(list);
		assertEquals(11, list.adapter.getCount());
		assertEquals("请柬1", ((WxtInfo) list.adapter.getItem(10)).getTitle());
		// The first extra click still runs a load that adds nothing, keeping 11 rows; a click
		// after that only shows the fully-loaded toast.
		list.loadMoreButton.performClick();
		waitLoaded(list);
		assertEquals(11, list.adapter.getCount());
		list.loadMoreButton.performClick();
		assertEquals("已经加载完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addWithImageThenListShowsIt() throws Exception {
		MgrUtilDao dao = login();
		WxtListActivity list = openList();
		assertEquals(0, list.adapter.getCount());
		list.findViewById(R.id.wxt_add).performClick();
		WxtAddUpdateActivity add = (WxtAddUpdateActivity) Support.startNext(list);
		// Three templates come from the server; choosing position 2 is later stored as mid "3".
		assertEquals(3, add.midSpinner.getAdapter().getCount());
		add.midSpinner.setSelection(2);
		add.titleEdit.setText("新请柬");
		add.findViewById(R.id.add_wxt_datebtn).performClick();
		DatePickerDialog dd = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so 4 is shown as 05 in the date field.
		dd.updateDate(2025, 4, 20);
		dd.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		add.findViewById(R.id.add_wxt_timebtn).performClick();
		TimePickerDialog td = (TimePickerDialog) ShadowDialog.getLatestDialog();
		td.updateTime(9, 5);
		td.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dialogs' callbacks write the picked date and time into their fields
		// before they are read.
		shadowOf(getMainLooper()).idle();
		assertEquals("2025-05-20 09:05", add.dateEdit.getText() + " " + add.timeEdit.getText());
		add.telEdit.setText("13700000000");
		add.wineShopEdit.setText("和平饭店");
		add.addressEdit.setText("南京路");
		pick(add, 0, false);
		save(add, "添加微喜帖成功");
		backToList(add, list);
		assertEquals(1, list.adapter.getCount());
		assertTrue(Support.texts(list.listView).startsWith("新请柬\n13700000000\n2025-05-20\n"));
		WxtInfo w = (WxtInfo) list.adapter.getItem(0);
		assertEquals("3", w.getMid());
		// The one gallery image picked into slot 0 is stored on the server with the invitation.
		assertEquals(1, dao.queryWxtImageListById(w.getId()).size());
	}

	@Test
	public void editFromRowMenuLoadsItsImageAndSaves() throws Exception {
		MgrUtilDao dao = login();
		WxtInfo w = wxt("旧请柬");
		ImageInfo1 img = new ImageInfo1();
		img.setStatus(ImageInfo1.STATUS_IMAGE);
		img.setImageName("a.png");
		img.setBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		// The invitation is seeded with one image so the edit screen has something to download
		// into slot 0.
		dao.addUpdateWxtInfo(w, Arrays.asList(img));
		WxtListActivity list = openList();
		// A plain item click opens the same row menu that a long click opens in the menu test.
		list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
		choose("编辑");
		WxtAddUpdateActivity add = (WxtAddUpdateActivity) Support.startNext(list);
		assertEquals("旧请柬 13900000000 2025-05-20 18:30 喜来登 长安街1号", add.titleEdit.getText() + " " + add.telEdit.getText()
				+ " " + add.dateEdit.getText() + " " + add.timeEdit.getText() + " " + add.wineShopEdit.getText() + " " + add.addressEdit.getText());
		assertEquals(1, add.midSpinner.getSelectedItemPosition());
		// The edit screen downloads the invitation's data and images in the background, so the
		// slots are checked only after the task finishes.
		Support.idleUntil(() -> add.updateTask.getStatus() == AsyncTask.Status.FINISHED, 10000);
		assertEquals("下载微喜帖数据成功", ShadowToast.getTextOfLatestToast());
		ImageInfo1 slot = (ImageInfo1) add.imageInfos.get(0);
		// Slot 0 holds the downloaded 40-pixel-wide image, while slot 1 has status 2, the same
		// status a slot gets after its image is deleted.
		assertEquals(1, slot.getStatus());
		assertEquals(40, slot.getBitmap().getWidth());
		assertEquals(2, ((ImageInfo1) add.imageInfos.get(1)).getStatus());
		add.titleEdit.setText("改后请柬");
		save(add, "修改微喜帖成功");
		backToList(add, list);
		assertEquals(1, list.adapter.getCount());
		assertTrue(Support.texts(list.listView).startsWith("改后请柬\n"));
		// Saving an edit keeps the invitation at exactly one stored image instead of adding
		// another.
		assertEquals(1, dao.queryWxtImageListById(w.getId()).size());
	}

	@Test
	public void listMenuCopiesPreviewsShares() throws Exception {
		MgrUtilDao dao = login();
		WxtInfo w = wxt("菜单请柬");
		dao.addUpdateWxtInfo(w, null);
		WxtListActivity list = openList();
		// Copy and share both use the title, a CRLF, then the invitation's URL.
		String msg = "菜单请柬\r\n" + w.getUrl();
		list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
		choose("复制");
		assertEquals(msg, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		list.listView.getChildAt(0).performLongClick();
		choose("预览");
		Intent view = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(w.getUrl(), view.getDataString());
		list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
		choose("分享");
		// Sharing starts a chooser, and the send Intent is read from the chooser's EXTRA_INTENT.
		Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(msg, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void saveRulesNoTemplatesAndDelete() throws Exception {
		// No user logs in here, so the screen has no templates; this is what makes the final save
		// refuse with the no-template toast.
		WxtAddUpdateActivity add = open(new Bundle());
		EditText[] fields = { add.titleEdit, add.dateEdit, add.timeEdit, add.telEdit, add.wineShopEdit, add.addressEdit };
		String[] toasts = { "请输入喜帖标题", "请选择结婚日期", "请选择结婚时间", "请输入手机号码", "请输入酒店名称", "请输入地点" };
		// Each pass blanks one field with a single space while the later fields are still empty,
		// so the expected toast proves both that whitespace counts as empty and the order in which
		// fields are checked.
		for (int i = 0; i < fields.length; i++) {
			fields[i].setText(" ");
			add.findViewById(R.id.add_wxt_save).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			// Date and time get values in their display formats, and the other fields just get any
			// non-blank text.
			fields[i].setText(i == 1 ? "2025-05-20" : i == 2 ? "09:05" : "x");
		}
		add.findViewById(R.id.add_wxt_save).performClick();
		assertEquals("无模板信息，无法添加或修改微喜帖", ShadowToast.getTextOfLatestToast());
		// A null update task shows that none of the refused saves started a background save.
		assertNull(add.updateTask);
		// The camera path is tested on slot 1 so the delete below acts on an image picked in this
		// test.
		pick(add, 1, true);
		ImageInfo1 slot = (ImageInfo1) add.imageInfos.get(1);
		assertNotNull(slot.getBitmap());
		slot.getBtnImg().performClick();
		choose("删除");
		assertNull(slot.getBitmap());
		assertEquals(2, slot.getStatus());
		add.findViewById(R.id.add_wxt_cancel).performClick();
		assertTrue(add.isFinishing());
		// Cancel finishes the screen with RESULT_CANCELED, so the list would not reload.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
	}
}
