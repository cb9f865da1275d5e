/*
 * Tests the login and registration screens against the local test server, which one test swaps for
 * a stub returning no provinces. logIn and submit only fill fields and click, and waitToast then
 * polls until the expected toast appears, because login, registration and the province/city load
 * all answer from background tasks. openReg opens registration from login and waits for the
 * province list to load. next pops the app's next started Intent, and assertOpensTabsOf builds the
 * tab host from it to check the header shows the logged-in user.
 */
package com.miralor.wxcmgr.view;

import static com.miralor.wxcmgr.Support.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.Support;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginRegTest {
	/**
	 * The same download link appears in the share text, behind the header image and behind the
	 * upgrade dialog's positive button.
	 */
	private static final String LINK = "http://www.download-site.example/download/wzs.htm";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Support.startServer();
	}

	private static void waitToast(String text) {
		// Polls for up to 10 seconds because toasts arrive only after a task's reply is posted to
		// the main thread.
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	private Intent next() {
		// Pops the next started Intent from the application's queue; it is null when nothing was
		// started, as the wrong-password check relies on.
		return shadowOf(app).getNextStartedActivity();
	}

	private static LoginActivity login() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private static void logIn(LoginActivity a, String user, String pass, boolean remember) {
		a.usernameEdit.setText(user);
		a.passwordEdit.setText(pass);
		a.rememberCheckBox.setChecked(remember);
		a.loginButton.performClick();
	}

	private static RegActivity openReg(LoginActivity a) {
		a.findViewById(R.id.btnRegister).performClick();
		RegActivity r = (RegActivity) Support.startNext(a);
		waitToast("获得省市信息成功");
		return r;
	}

	private static void assertOpensTabsOf(String user, Intent i) {
		assertEquals(ManagerTabActivity.class.getName(), i.getComponent().getClassName());
		ManagerTabActivity tabs = Robolectric.buildActivity(ManagerTabActivity.class, i).setup().get();
		assertEquals(user, ((TextView) tabs.findViewById(R.id.tabTitleUsername)).getText().toString());
	}

	private static void submit(RegActivity r, String... v) {
		EditText[] e = { r.usernameEdit, r.passwordEdit, r.confirmPasswordEdit, r.companyEdit, r.contactEdit, r.phoneEdit };
		for (int i = 0; i < e.length; i++) {
			// Values missing at the end become empty strings, so a case needs only the fields up
			// to the one it tests.
			e[i].setText(i < v.length ? v[i] : "");
		}
		r.findViewById(R.id.regSubmit).performClick();
	}

	@Test
	public void registerThenLogInRemembered() {
		LoginActivity a = login();
		// The share link starts a chooser whose wrapped send Intent carries the download link in
		// its text.
		a.findViewById(R.id.idLoginShareTextView).performClick();
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(LINK));
		a.findViewById(R.id.loginHeaderImg).performClick();
		assertEquals(LINK, next().getDataString());

		RegActivity r = openReg(a);
		// Selecting a province loads its cities in the background, so the test polls for a known
		// district before checking the whole list.
		r.provSpinner.setSelection(1, true);
		idleUntil(() -> r.cityList.contains("浦东新区"), 5000);
		assertEquals(Arrays.asList("黄浦区", "浦东新区"), r.cityList);
		r.citySpinner.setSelection(1, true);
		submit(r, "lr_job", "secret1", "secret1", "喜庆婚庆", "张三", "13800000000");
		waitToast("注册成功");
		assertTrue(r.isFinishing());
		// The request built on submit stores region codes for the selected positions, not their
		// names.
		assertEquals("310000", r.regInfo.getProv());
		assertEquals("310115", r.regInfo.getCity());

		// Remember is checked, so a new login screen is expected to come up prefilled with these
		// credentials.
		logIn(a, "lr_job", "secret1", true);
		waitToast("登录成功");
		assertOpensTabsOf("lr_job", next());
		assertTrue(a.isFinishing());
		LoginActivity b = login();
		assertEquals("lr_job", b.usernameEdit.getText().toString());
		assertEquals("secret1", b.passwordEdit.getText().toString());
		assertTrue(b.rememberCheckBox.isChecked());
	}

	@Test
	public void newerServerVersionAsksBeforeTabs() throws Exception {
		Support.registerAndLogin(app, "lr_ver");
		// Lowering the installed version name below the server's makes login show the upgrade
		// dialog before anything else.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		LoginActivity a = login();
		// Both dialog buttons are tried in turn: positive opens the download link and keeps login
		// open, negative goes on to the tabs and finishes login.
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			// Resetting first makes the wait below see the dialog from this click, not the one
			// left from the previous pass.
			ShadowAlertDialog.reset();
			a.loginButton.performClick();
			idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "发现新版本，需要升级后才能使用".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()), 10000);
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent i = next();
			if (button == AlertDialog.BUTTON_POSITIVE) {
				assertEquals(Intent.ACTION_VIEW, i.getAction());
				assertEquals(LINK, i.getDataString());
				assertFalse(a.isFinishing());
			} else {
				assertOpensTabsOf("lr_ver", i);
				assertTrue(a.isFinishing());
			}
		}
	}

	@Test
	public void regChecksFieldsInOrderThenRefusesTakenName() throws Exception {
		Support.registerAndLogin(app, "lr_taken");
		RegActivity r = openReg(login());
		// The first entry of each case is the expected toast and the rest are field values; "abc"
		// is shorter than four, "12345" shorter than six, and a lone space counts as an empty
		// company name.
		String[][] cases = {
				{ "请输入账号，长度不小于4位", "abc" },
				{ "请输入密碼，长度不小于6位", "lr_new", "12345" },
				{ "请再次输入密碼", "lr_new", "123456" },
				{ "两次密码输入不一致", "lr_new", "123456", "123457" },
				{ "请输入影楼名称", "lr_new", "123456", "123456", " " },
				{ "请输入联系人", "lr_new", "123456", "123456", "c" },
				{ "请输入手机号", "lr_new", "123456", "123456", "c", "n" } };
		for (String[] c : cases) {
			submit(r, Arrays.copyOfRange(c, 1, c.length));
			assertEquals(c[0], ShadowToast.getTextOfLatestToast());
		}
		// A null regInfo shows no registration request was built for any refused case.
		assertNull(r.regInfo);
		// The name registered in the first line is rejected by the server, and the error toast
		// leaves the screen open.
		submit(r, "lr_taken", "123456", "123456", "c", "n", "1");
		waitToast("发生错误：用户名已存在：lr_taken");
		assertFalse(r.isFinishing());
		r.findViewById(R.id.regClose).performClick();
		assertTrue(r.isFinishing());
	}

	@Test
	public void regWithNoProvincesAsksForACity() throws Exception {
		// The regular server is stopped so a stub can bind the same port; the finally block
		// restores the regular server for later tests.
		Support.stopServer();
		HttpServer none = HttpServer.create(new InetSocketAddress("127.0.0.1", Support.PORT), 0);
		none.createContext("/", ex -> {
			// The stub answers every path with an OK reply carrying an empty city list.
			byte[] b = "{\"ok\":true,\"cities\":[]}".getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		none.start();
		try {
			RegActivity r = Robolectric.buildActivity(RegActivity.class).setup().get();
			waitToast("获得省市信息成功");
			assertTrue(r.provList.isEmpty() && r.cityList.isEmpty());
			submit(r, "lr_none", "123456", "123456", "c", "n", "1");
			// With no province or city to select, submit is refused even though every text field
			// is filled.
			assertEquals("请选择省份和城市", ShadowToast.getTextOfLatestToast());
			assertNull(r.regInfo);
		} finally {
			none.stop(0);
			Support.startServer();
		}
	}

	@Test
	public void loginRefusesEmptyAndWrongAndForgetsWhenUnchecked() throws Exception {
		Support.registerAndLogin(app, "lr_rule");
		LoginActivity a = login();
		// An empty username and a whitespace-only password are both refused locally, giving two
		// toasts and no login task.
		logIn(a, "", "secret1", true);
		logIn(a, "lr_rule", "  ", true);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("账号或密码不得为空", ShadowToast.getTextOfLatestToast());
		assertNull(a.loginTask);
		logIn(a, "lr_rule", "wrong1", true);
		// The server rejects the wrong password; once the task finishes, nothing has been started
		// and login stays open.
		waitToast("登录发生错误：密码错误");
		idleUntil(() -> a.loginTask.getStatus() == AsyncTask.Status.FINISHED, 5000);
		assertNull(next());
		assertFalse(a.isFinishing());
		// Logging in with remember unchecked clears the saved credentials, so the next login
		// screen starts empty.
		logIn(a, "lr_rule", "secret1", false);
		waitToast("登录成功");
		LoginActivity b = login();
		assertEquals("", b.usernameEdit.getText().toString());
		assertEquals("", b.passwordEdit.getText().toString());
		assertFalse(b.rememberCheckBox.isChecked());
	}
}
