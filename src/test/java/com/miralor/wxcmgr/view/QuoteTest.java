package com.miralor.wxcmgr.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.Support;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.MMCInfo;
import com.miralor.wxcmgr.info.MicroMsgInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuoteTest {
	private static int users;
	private MgrUtilDao dao;
	private String user;
	private MMGroupTab group;

	@Before
	public void open() throws Exception {
		Support.startServer();
		user = "tquote" + (users++) + System.nanoTime();
		dao = Support.registerAndLogin(RuntimeEnvironment.getApplication(), user);
		openTabs();
	}

	private void openTabs() {
		ManagerTabActivity tabs = Robolectric.buildActivity(ManagerTabActivity.class).setup().get();
		tabs.getTabHost().setCurrentTab(1);
		group = (MMGroupTab) MMGroupTab.group;
		MMCListActivity c = (MMCListActivity) child();
		done(() -> c.loadTask);
	}

	private Activity child() {
		Support.idleUntil(() -> true, 0);
		return group.getLocalActivityManager().getCurrentActivity();
	}

	private static void done(java.util.function.Supplier<AsyncTask> task) {
		Support.idleUntil(() -> task.get() != null && task.get().getStatus() == AsyncTask.Status.FINISHED, 10000);
	}

	private String rows(int listId) {
		return Support.texts(child().findViewById(listId));
	}

	private void click(int id) {
		child().findViewById(id).performClick();
	}

	private MMListActivity openCategory(int pos) {
		ListView list = child().findViewById(R.id.lstViewMMCTitles);
		list.performItemClick(list.getChildAt(pos), pos, pos);
		return (MMListActivity) child();
	}

	private MMAddUpdateActivity form() {
		MMAddUpdateActivity f = (MMAddUpdateActivity) child();
		done(() -> f.updateTask);
		return f;
	}

	private static String spinner(Spinner s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.getCount(); i++) {
			sb.append(s.getItemAtPosition(i)).append(i == s.getSelectedItemPosition() ? "*" : "").append(' ');
		}
		return sb.toString().trim();
	}

	private void save(MMAddUpdateActivity f, String text, int category) {
		f.titleEdit.setText(text);
		f.typeSpinner.setSelection(category);
		f.findViewById(R.id.btnSaveMM).performClick();
		done(() -> f.updateTask);
	}

	private String menu(MMListActivity l) {
		ListView list = l.findViewById(R.id.mmListView);
		list.performItemClick(list.getChildAt(0), 0, 0);
		child();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter a = d.getListView().getAdapter();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < a.getCount(); i++) {
			sb.append(a.getItem(i)).append(' ');
		}
		d.dismiss();
		return sb.toString().trim();
	}

	@Test
	public void listsStoredCategoriesAndRefreshesFromServer() throws Exception {
		assertEquals("我的祝福(1)\n我的收藏(0)\n我的草稿(0)\n", rows(R.id.lstViewMMCTitles));
		MicroMsgInfo mm = new MicroMsgInfo();
		mm.setTitle("新语录");
		mm.setType(((MMCInfo) dao.getMmcList(false).get(1)).getId());
		dao.addUpdateMMInfo(mm);
		dao.login(user, "secret1", true);
		openTabs();
		assertEquals("我的祝福(1)\n我的收藏(0)\n我的草稿(0)\n", rows(R.id.lstViewMMCTitles));
		MMCListActivity c = (MMCListActivity) child();
		click(R.id.btnRefresh);
		done(() -> c.loadTask);
		assertEquals("我的祝福(1)\n我的收藏(1)\n我的草稿(0)\n", rows(R.id.lstViewMMCTitles));
	}

	@Test
	public void switchesBetweenSystemAndPersonal() {
		MMCListActivity c = (MMCListActivity) child();
		click(R.id.btnSysTab);
		assertTrue(group.isSystem);
		assertEquals("婚礼祝福(2)\n节日问候(1)\n", rows(R.id.lstViewMMCTitles));
		assertEquals(R.drawable.admin_refresh_selector, shadowOf(c.updateButton.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.admin_add_selector, shadowOf(c.addButton.getDrawable()).getCreatedFromResId());
		click(R.id.btnSysRefresh);
		assertFalse(group.isSystem);
		assertEquals("我的祝福(1)\n我的收藏(0)\n我的草稿(0)\n", rows(R.id.lstViewMMCTitles));
		assertEquals(R.drawable.mmc_refresh_selector, shadowOf(c.updateButton.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.mmc_add_selector, shadowOf(c.addButton.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void addsQuoteToAnAddableCategory() {
		click(R.id.btnAddMM);
		MMAddUpdateActivity f = form();
		assertEquals("我的祝福* 我的收藏", spinner(f.typeSpinner));
		save(f, "新的祝福", 1);
		assertEquals("添加微语录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(child() instanceof MMCListActivity);
		assertEquals("我的祝福(1)\n我的收藏(1)\n我的草稿(0)\n", rows(R.id.lstViewMMCTitles));
	}

	@Test
	public void editMovesQuoteAndRefreshesBothCategories() {
		MMListActivity l = openCategory(0);
		assertEquals("示例\n感谢您光临我们的婚礼！\n编辑\n复制\n", rows(R.id.mmListView));
		ListView list = l.findViewById(R.id.mmListView);
		list.getChildAt(0).findViewById(R.id.mmlistItemFirstButton).performClick();
		MMAddUpdateActivity f = form();
		assertEquals("感谢您光临我们的婚礼！", f.titleEdit.getText().toString());
		assertEquals("我的祝福* 我的草稿", spinner(f.typeSpinner));
		save(f, "改过的祝福", 1);
		assertEquals("修改微语录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", rows(R.id.mmListView));
		click(R.id.mmlistBack);
		assertEquals("我的祝福(0)\n我的收藏(0)\n我的草稿(1)\n", rows(R.id.lstViewMMCTitles));
		openCategory(2);
		assertEquals("示例\n改过的祝福\n编辑\n复制\n", rows(R.id.mmListView));
	}

	@Test
	public void copiesQuoteToClipboard() {
		MMListActivity l = openCategory(0);
		ListView list = l.findViewById(R.id.mmListView);
		list.getChildAt(0).findViewById(R.id.mmlistItemSecondButton).performClick();
		ClipboardManager c = (ClipboardManager) l.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("感谢您光临我们的婚礼！\r\nhttp://www.download-site.example/download/wzs.htm",
				c.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("改微语录已复制到剪贴板", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reloadKeepsCategory() throws Exception {
		MMListActivity l = openCategory(0);
		MicroMsgInfo mm = new MicroMsgInfo();
		mm.setTitle("服务器上的");
		mm.setQuestion("新问");
		mm.setType(l.mmcInfo.getId());
		dao.addUpdateMMInfo(mm);
		String id = l.mmcInfo.getId();
		click(R.id.mmlistReload);
		done(() -> l.loadTask);
		assertSame(l, child());
		assertEquals(id, l.mmcInfo.getId());
		assertEquals("示例\n感谢您光临我们的婚礼！\n编辑\n复制\n新问\n服务器上的\n编辑\n复制\n", rows(R.id.mmListView));
	}

	@Test
	public void editOfferedOnlyOutsideSystemAndEmptyTextRefused() {
		assertEquals("复制 编辑 分享", menu(openCategory(0)));
		click(R.id.mmlistBack);
		click(R.id.btnSysTab);
		assertEquals("复制 分享", menu(openCategory(0)));
		click(R.id.mmlistBack);
		click(R.id.btnAddMM);
		MMAddUpdateActivity f = form();
		AsyncTask load = f.updateTask;
		f.findViewById(R.id.btnSaveMM).performClick();
		assertEquals("请输入微语录", ShadowToast.getTextOfLatestToast());
		assertSame(load, f.updateTask);
		assertSame(f, child());
	}
}
