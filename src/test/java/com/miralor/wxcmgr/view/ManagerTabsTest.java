/*
 * Checks the manager tab host for a freshly registered user: tab tags, labels and hosted
 * activities, the username header and its download link, the web tabs' user-specific addresses,
 * and the WebViewClient's handling of errors and links. tab switches by tag before fetching the
 * activity, web then polls until that tab's WebView has loaded something, and next pops the
 * application's next started Intent.
 */
package com.miralor.wxcmgr.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.Support;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManagerTabsTest {
	/**
	 * TABS and NAMES are parallel by index: each tab's tag equals its visible label, and TABS
	 * holds the simple class name of the activity hosted there.
	 */
	private static final String[] TABS = { "WxtGroupTab", "MMGroupTab", "FinanceActivity",
			"RecruitActivity", "MoreActivity", "ExitActivity" };
	private static final String[] NAMES = { "请柬", "报价", "财务", "招聘", "更多", "退出" };
	/**
	 * Finance tab address prefix; the username is appended to form the full address.
	 */
	private static final String FINANCE = "http://admin.example/public/mobile/extend.aspx?username=";
	private Application app;
	private ManagerTabActivity host;
	private String user;

	@Before
	public void setUp() throws Exception {
		Support.startServer();
		app = RuntimeEnvironment.getApplication();
		user = "tabs" + System.nanoTime();
		Support.registerAndLogin(app, user);
		host = Robolectric.buildActivity(ManagerTabActivity.class).setup().get();
	}

	private Activity tab(String tag) {
		// The tab is made current first so its activity exists when the manager is asked for it.
		host.getTabHost().setCurrentTabByTag(tag);
		return host.getLocalActivityManager().getActivity(tag);
	}

	private WebView web(String tag) {
		WebView v = ((MessageActivity) tab(tag)).webView;
		// Polls for up to 5 seconds because the web tab's first load may happen after the switch
		// returns.
		Support.idleUntil(() -> shadowOf(v).getLastLoadedUrl() != null, 5000);
		return v;
	}

	private Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void opensSixTabsWithUsernameAndLink() {
		assertEquals(TABS.length, host.getTabWidget().getTabCount());
		for (int i = 0; i < TABS.length; i++) {
			host.getTabHost().setCurrentTab(i);
			assertEquals(NAMES[i], host.getTabHost().getCurrentTabTag());
			assertEquals(NAMES[i], ((TextView) host.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tabIndicatorView)).getText().toString());
			assertEquals(TABS[i], host.getLocalActivityManager().getCurrentActivity().getClass().getSimpleName());
		}
		assertEquals(user, ((TextView) host.findViewById(R.id.tabTitleUsername)).getText().toString());
		// Drains Intents already queued by setup so the next one popped is the link click's.
		while (next() != null) {
		}
		host.findViewById(R.id.tabTitleLink).performClick();
		Intent open = next();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://www.download-site.example/download/wzs.htm", open.getDataString());
	}

	@Test
	public void webTabsLoadTheirAddressForTheUser() {
		assertEquals(FINANCE + user, shadowOf(web("财务")).getLastLoadedUrl());
		assertEquals("http://admin.service.example/public/mobile/companyserver.aspx?username=" + user,
				shadowOf(web("招聘")).getLastLoadedUrl());
		assertEquals("http://www.store.example/shop?username=" + user, shadowOf(web("更多")).getLastLoadedUrl());
	}

	@Test
	public void errorPageAndExternalLinks() {
		WebView v = web("财务");
		WebViewClient c = shadowOf(v).getWebViewClient();
		// Errors for mailto and sms links leave the finance page as the last loaded address.
		for (String link : new String[] { "mailto:a@b.example", "sms:10086" }) {
			c.onReceivedError(v, WebViewClient.ERROR_UNSUPPORTED_SCHEME, "x", link);
			assertEquals(FINANCE + user, shadowOf(v).getLastLoadedUrl());
		}
		// A host lookup failure on the page itself loads the bundled network error page instead.
		c.onReceivedError(v, WebViewClient.ERROR_HOST_LOOKUP, "x", FINANCE + user);
		assertEquals("file:///android_asset/neterror1.html", shadowOf(v).getLastLoadedUrl());
		while (next() != null) {
		}
		// An http link is loaded inside the WebView and reported as handled, without starting any
		// activity.
		assertTrue(c.shouldOverrideUrlLoading(v, "http://admin.example/next"));
		assertEquals("http://admin.example/next", shadowOf(v).getLastLoadedUrl());
		assertNull(next());
		// mailto and tel links are handed to other apps as ACTION_VIEW Intents carrying the link.
		for (String link : new String[] { "mailto:a@b.example", "tel:10086" }) {
			c.shouldOverrideUrlLoading(v, link);
			Intent view = next();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(link, view.getDataString());
		}
	}

	@Test
	public void exitClosesTheHost() {
		tab("退出").findViewById(R.id.imgButtonExit).performClick();
		assertTrue(host.isFinishing());
	}
}
