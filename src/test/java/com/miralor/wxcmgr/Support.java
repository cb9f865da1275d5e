package com.miralor.wxcmgr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.RegInfo;
import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** What the tests and the Launch run share: the server stand-in in this JVM, idling, screen texts. */
public final class Support {
	public static final int PORT = 8099;
	// Kept in the system properties: test classes of another graphics mode run in another sandbox.
	private static final String SERVER = "wxcmgr.stub.server";

	private Support() {
	}

	/** Starts stubs/server/StubServer in-process (once) and mounts Robolectric's external storage. */
	public static void startServer() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		if (!System.getProperties().containsKey(SERVER)) {
			System.getProperties().put(SERVER, Class.forName("StubServer").getMethod("start", int.class).invoke(null, PORT));
		}
	}

	public static void stopServer() {
		HttpServer server = (HttpServer) System.getProperties().remove(SERVER);
		if (server != null) {
			server.stop(0);
		}
	}

	/** Registers username (password "secret1") on the server stand-in and logs the DAO in with it. */
	public static MgrUtilDao registerAndLogin(Context context, String username) throws Exception {
		RegInfo reg = new RegInfo();
		reg.setUsername(username);
		reg.setPasswd("secret1");
		reg.setCompanyname("喜庆婚庆");
		reg.setRealname("张三");
		reg.setTel("13800000000");
		reg.setProv("110000");
		reg.setCity("110105");
		MgrUtilDao dao = MgrUtilDao.getInstance(context);
		dao.reg(reg);
		dao.login(username, "secret1", true);
		return dao;
	}

	/** Idles the main looper (AsyncTask results, timers, handlers) until done, or fails after millis. */
	public static void idleUntil(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the activity that from last asked for, as Android would (create, start, resume, show). */
	public static Activity startNext(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts of the shown TextViews (buttons too) under v, one a line. */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
