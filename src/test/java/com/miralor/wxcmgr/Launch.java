package com.miralor.wxcmgr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Opens one screen under Robolectric as Android starts it, with the server stand-in running:
 * mvn -B -q test -Dtest=Launch -Dscreen=LoginActivity (default LoadActivity). Prints the texts the
 * screen shows (after a splash, the screen it moves to) and writes target/SCREEN.png.
 * Not a test: surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void open() throws Exception {
		Support.startServer();
		String screen = System.getProperty("screen", "LoadActivity");
		Class<? extends Activity> cls = Class.forName("com.miralor.wxcmgr.view." + screen).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls).setup().get();
		long settle = System.currentTimeMillis() + Long.getLong("settle", 6000);
		Support.idleUntil(() -> System.currentTimeMillis() > settle, settle);
		Activity next = Support.startNext(activity);
		if (activity.isFinishing() && next != null) {
			activity = next;
			long more = System.currentTimeMillis() + 2000;
			Support.idleUntil(() -> System.currentTimeMillis() > more, 4000);
		}
		View decor = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName());
		System.out.print(Support.texts(decor));
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		String png = "target/" + screen + ".png";
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== written " + png);
	}
}
