/*
 * Exercises MgrUtilDao against the test server that Support runs in this JVM. The tests cover what
 * the DAO fetches, what it keeps in the local database, and what a new DAO reads back when the
 * server is down. freshDao clears the singleton, so the next getInstance starts without the
 * earlier instance's in-memory lists. login registers a new user on each call. tearDown starts the
 * server again because some tests stop it.
 */
package com.miralor.wxcmgr.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.miralor.wxcmgr.Support;
import com.miralor.wxcmgr.info.AppInfo;
import com.miralor.wxcmgr.info.ImageInfo1;
import com.miralor.wxcmgr.info.MMCInfo;
import com.miralor.wxcmgr.info.MicroMsgInfo;
import com.miralor.wxcmgr.info.PhotoInfo;
import com.miralor.wxcmgr.info.WxtInfo;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MgrUtilDaoTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Support.startServer();
	}

	@After
	public void tearDown() throws Exception {
		// startServer only starts a server when none is recorded, so this does nothing unless the
		// test stopped it.
		Support.startServer();
	}

	private MgrUtilDao freshDao() {
		// The next getInstance then builds a new DAO, with nothing held in memory from earlier
		// calls.
		ReflectionHelpers.setStaticField(MgrUtilDao.class, "instance", null);
		return MgrUtilDao.getInstance(app);
	}

	private MgrUtilDao login(String prefix) throws Exception {
		// The nanoTime suffix keeps usernames distinct across tests and calls that share the one
		// server.
		return Support.registerAndLogin(app, prefix + System.nanoTime());
	}

	private static WxtInfo wxt(String title) {
		WxtInfo w = new WxtInfo();
		w.setTitle(title);
		w.setTel("13800000000");
		w.setTime(new Date());
		w.setWineShop("福满楼");
		w.setAddress("三楼");
		w.setMid("1");
		return w;
	}

	/**
	 * Joins each item's title with a trailing comma. The list may hold only WxtInfo and MMCInfo
	 * items.
	 */
	private static String titles(List list) {
		StringBuilder sb = new StringBuilder();
		for (Object o : list) {
			sb.append(o instanceof WxtInfo ? ((WxtInfo) o).getTitle() : ((MMCInfo) o).getTitle()).append(',');
		}
		return sb.toString();
	}

	@Test
	public void serverDownUsesStoredAppInfoAndPhotos() throws Exception {
		Support.stopServer();
		try {
			// With no server and nothing stored yet, queryAppInfo throws, and its message starts
			// with 无法连接服务器.
			freshDao().queryAppInfo();
			fail("nothing stored and no server");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("无法连接服务器"));
		}
		Support.startServer();
		MgrUtilDao dao = freshDao();
		// This online query is what stores the app info and the four photos for later.
		AppInfo online = dao.queryAppInfo();
		List photos = dao.queryPhotoList();
		assertEquals(4, photos.size());
		Support.stopServer();

		// A new DAO with the server down answers from the stored copy. It gives the same title,
		// share text, local music path and picture width, a QR code, and the photos' ids and first
		// pixels in the same order.
		dao = freshDao();
		AppInfo stored = dao.queryAppInfo();
		assertEquals(online.getTitle(), stored.getTitle());
		assertEquals(online.getShare(), stored.getShare());
		assertEquals(online.getAppMusicLocal(), stored.getAppMusicLocal());
		assertEquals(online.getAppPicBm().getWidth(), stored.getAppPicBm().getWidth());
		assertNotNull(stored.getQRCodeBm());
		List storedPhotos = dao.queryPhotoList();
		assertEquals(photos.size(), storedPhotos.size());
		for (int i = 0; i < photos.size(); i++) {
			PhotoInfo p = (PhotoInfo) storedPhotos.get(i);
			assertEquals(((PhotoInfo) photos.get(i)).getpId(), p.getpId());
			assertEquals(((PhotoInfo) photos.get(i)).getBmPic().getPixel(0, 0), p.getBmPic().getPixel(0, 0));
		}
	}

	@Test
	public void mmcListReadsStoredCopyAndServerOnlyWhenNoneStored() throws Exception {
		MgrUtilDao dao = login("mmc");
		dao.queryMmcList();
		// A new user sees five categories: two public ones, then 我的祝福, 我的收藏 and 我的草稿.
		assertEquals("婚礼祝福,节日问候,我的祝福,我的收藏,我的草稿,", titles(dao.getMmcList()));
		// getMmcList(false) starts with the user's own category, which holds one message from the
		// server.
		MMCInfo mine = (MMCInfo) dao.getMmcList(false).get(0);
		assertEquals(1, mine.getMmList().size());
		String myId = mine.getId();

		MicroMsgInfo mm = new MicroMsgInfo();
		mm.setTitle("新的祝福");
		mm.setType(myId);
		// The message goes to the server, but queryMmcList still shows one. Once a copy is stored,
		// it reads that copy, and only queryMMCListFromServer picks up the second message.
		dao.addUpdateMMInfo(mm);
		dao.queryMmcList();
		assertEquals(1, dao.getMMCInfoByTypeId(myId).getMmList().size());
		dao.queryMMCListFromServer();
		assertEquals(2, dao.getMMCInfoByTypeId(myId).getMmList().size());
		// A fresh DAO also sees two, so the server query replaced the stored copy as well.
		freshDao().queryMmcList();
		assertEquals(2, MgrUtilDao.getInstance(app).getMMCInfoByTypeId(myId).getMmList().size());

		// Another user also gets five categories, but not the first user's category id, so the own
		// categories are per user.
		dao = login("mmc2");
		dao.queryMmcList();
		assertEquals(5, dao.getMmcList().size());
		assertTrue(dao.getMMCInfoByTypeId(myId) == null);
	}

	@Test
	public void invitationsPageTenAtATime() throws Exception {
		MgrUtilDao dao = login("wxt");
		// Twelve invitations, t1 to t12, are added in that order.
		for (int i = 1; i <= 12; i++) {
			dao.addUpdateWxtInfo(wxt("t" + i), null);
		}
		// Server page 1 gives the newest ten. Page 2 returns the whole list so far, twelve items
		// ending with t1, and hasMoreWxtList turns false.
		List list = dao.queryWxtListFromServer(1);
		assertEquals(10, list.size());
		assertEquals("t12", ((WxtInfo) list.get(0)).getTitle());
		assertTrue(dao.hasMoreWxtList());
		list = dao.queryWxtListFromServer(2);
		assertEquals(12, list.size());
		assertEquals("t1", ((WxtInfo) list.get(11)).getTitle());
		assertFalse(dao.hasMoreWxtList());

		// A fresh DAO reading from the database gives all twelve, newest first, on page 2, yet
		// hasMoreWxtList stays true, and page 3 is empty. Only a server query sets it false (page
		// 3 from the server gives twelve), and a database page 1 sets it back to true.
		dao = freshDao();
		assertEquals(10, dao.queryWxtListFromDB(1).size());
		list = dao.queryWxtListFromDB(2);
		assertEquals(12, list.size());
		assertEquals("t12,t11,t10,t9,t8,t7,t6,t5,t4,t3,t2,t1,", titles(list));
		assertTrue(dao.hasMoreWxtList());
		assertEquals(0, dao.queryWxtListFromDB(3).size());
		assertEquals(12, dao.queryWxtListFromServer(3).size());
		assertFalse(dao.hasMoreWxtList());
		assertEquals(10, dao.queryWxtListFromDB(1).size());
		assertTrue(dao.hasMoreWxtList());
	}

	@Test
	public void addEditFilter() throws Exception {
		MgrUtilDao dao = login("act");
		// Nothing is stored for a new user before any server query, so the database version
		// returns nothing.
		assertEquals(0, dao.queryMMCListDBByAction(true).size());
		// true keeps 我的祝福 and 我的收藏; false keeps 我的祝福 and 我的草稿. The database versions then give the
		// same lists, so the server versions stored what they fetched.
		assertEquals("我的祝福,我的收藏,", titles(dao.queryMMCListByAction(true)));
		assertEquals("我的祝福,我的草稿,", titles(dao.queryMMCListByAction(false)));
		assertEquals("我的祝福,我的收藏,", titles(dao.queryMMCListDBByAction(true)));
		assertEquals("我的祝福,我的草稿,", titles(dao.queryMMCListDBByAction(false)));
		// getMmcList(true) holds the two public categories, and their titles come back as a plain
		// list.
		assertEquals(Arrays.asList("婚礼祝福", "节日问候"), MgrUtilDao.getMmcTitleList(dao.getMmcList(true)));
	}

	@Test
	public void savedInvitationImagesComeBackById() throws Exception {
		MgrUtilDao dao = login("img");
		Bitmap bm = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.RED);
		ImageInfo1 image = new ImageInfo1();
		image.setImageName("a.png");
		image.setBitmap(bm);
		image.setStatus(ImageInfo1.STATUS_IMAGE);
		WxtInfo w = wxt("有图");
		// The empty ImageInfo1 beside the real image isn't saved, so only one image comes back
		// below.
		dao.addUpdateWxtInfo(w, Arrays.asList(new ImageInfo1(), image));
		// Saving sets the invitation's id and a url ending in wxtview?id= followed by that id.
		assertNotNull(w.getId());
		assertTrue(w.getUrl(), w.getUrl().endsWith("wxtview?id=" + w.getId()));

		List images = dao.queryWxtImageListById(w.getId());
		assertEquals(1, images.size());
		ImageInfo1 back = (ImageInfo1) images.get(0);
		assertEquals("a.png", back.getImageName());
		assertEquals(w.getId(), back.getWiId());
		// The bitmap round-trips: width 4, and the red of its far corner pixel (3, 2).
		assertEquals(4, back.getBitmap().getWidth());
		assertEquals(Color.RED, back.getBitmap().getPixel(3, 2));

		// Saving again with only an empty image removes the stored one.
		dao.addUpdateWxtInfo(w, Arrays.asList(new ImageInfo1()));
		assertEquals(0, dao.queryWxtImageListById(w.getId()).size());
		try {
			// Another user asking for this invitation's images gets an error, not an empty list.
			login("other").queryWxtImageListById(w.getId());
			fail("another user's invitation");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("未找到微喜帖"));
		}
	}
}
