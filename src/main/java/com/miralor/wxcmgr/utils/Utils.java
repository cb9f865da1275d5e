/*
 * Static helpers for bitmaps, unit conversion, file paths and the app's own version details. The
 * bitmap helpers scale images to fit bounds, choose a decode sample size from a pixel budget,
 * convert between bitmaps, byte arrays and drawables, and draw one bitmap over another. The dp, sp
 * and px converters read the display metrics of the given context, and the version helpers ask the
 * package manager about the running package. No state is kept between calls besides the constants.
 */
package com.miralor.wxcmgr.utils;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.miralor.wxcmgr.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
	/**
	 * Folder name that getResPath places under external storage or under the app's data directory.
	 */
	public static final String PATH_DIR = "bochengwxc";
	private static final char[] HEX_DIGITS = {};

	static public String MD5(String s) {
		String mReturn = "";
		try {
			MessageDigest md = MessageDigest.getInstance("");
			md.update(s.getBytes());
			mReturn = toHexString(md.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return mReturn;
	}

	/**
	 * A null bitmap gives null; otherwise it is encoded as PNG, a lossless format for which the
	 * quality argument of 100 has no effect.
	 */
	public static byte[] bitmap2Bytes(Bitmap bm) {
		if (bm == null)
			return null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	public static Drawable bitmap2Drawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}

	/**
	 * 处理bitmap,如果大于最大值压缩
	 * 
	 * @param bitmap
	 *            bitmap
	 * @param maxWidth
	 *            最大宽度
	 * @param maxHeight
	 *            最大高度
	 * @return 处理后的bitmap
	 */
	public static Bitmap bitmapTrans(Bitmap bitmap, int maxWidth, int maxHeight) {
		// Scales by the smaller of the two ratios so both sides fit and the aspect ratio is kept:
		// 400x200 with max 100x100 gives ratios 0.25 and 0.5, so 0.25 and a 100x50 result. A
		// bitmap already within both bounds is returned as the same object, never enlarged.
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (w > maxWidth || h > maxHeight) {
			float scaleWidth = ((float) maxWidth) / w;
			float scaleHeight = ((float) maxHeight) / h;
			float scale = scaleWidth < scaleHeight ? scaleWidth
					: scaleHeight;
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		}
		return bitmap;
	}

	public static Bitmap bitmapTrans(String pathName, int maxWidth,
			int maxHeight) {
		Bitmap bitmap = null;
		Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		options.inJustDecodeBounds = false;

		return bitmap;
	}

	/**
	 * An empty array gives null without decoding; b must not be null.
	 */
	public static Bitmap bytes2Bimap(byte[] b) {
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		}
		return null;
	}

	/**
	 * Rounds the initial size up to a power of two while it is at most 8, and up to a multiple of
	 * 8 beyond that: 5 becomes 8 through 1, 2, 4, 8, and 11 becomes (11 + 7) / 8 * 8 = 16.
	 */
	public static int computeSampleSize(Options options, int minSideLength,
			int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, minSideLength,
				maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	private static int computeInitialSampleSize(Options options,
			int minSideLength, int maxNumOfPixels) {
		// Reads the bounds that a decode with inJustDecodeBounds put into options.
		double w = options.outWidth;
		double h = options.outHeight;
		// Smallest factor that keeps w * h / factor² within the pixel budget: 4000x3000 with
		// 1,000,000 pixels gives ceil(sqrt(12)) = 4. A value of -1 disables each limit, and the
		// side bound then defaults to 128.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
				.floor(w / minSideLength), Math.floor(h / minSideLength));
		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	/**
	 * Convert dip into px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static Bitmap drawable2Bitmap(Drawable drawable) {
		// Only a BitmapDrawable can be passed; any other drawable fails the cast.
		BitmapDrawable d = (BitmapDrawable) drawable;
		return d.getBitmap();
	}

	public static Bitmap genOverlayBitmap(Bitmap bm, Bitmap overlay) {
		// Canvas needs a mutable bitmap, so an immutable one is copied first and the caller gets
		// the copy; a mutable bm is drawn on in place.
		if (!bm.isMutable()) {
			bm = bm.copy(Config.ARGB_8888, true);
		}
		Paint paint = new Paint();
		Canvas canvas = new Canvas(bm);
		// The overlay is drawn unscaled at the top-left corner.
		canvas.drawBitmap(overlay, 0, 0, paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		// 恢复
		canvas.restore();

		return bm;
	}

	public static int getAdjustHeight(Bitmap bitmap, int newWidth) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// Height that keeps the aspect ratio at the new width, truncated: 200x100 at width 300
		// gives 1.5 * 100 = 150.
		return (int) ((newWidth / (float) w) * h);
	}

	public static String getAppName(Context context) {
		return context.getResources().getText(R.string.app_name).toString();
	}

	public static Bitmap getBitmap(String pathName, int width, int height) {
		Bitmap bitmap = null;
		Options options = new Options();
		options.inJustDecodeBounds = true;
		// This first pass only fills the image bounds into options; the second pass decodes with
		// the sample size. A 3264x2448 file at 800x600 gives ceil(sqrt(7990272 / 480000)) = 5,
		// rounded to 8.
		bitmap = BitmapFactory.decodeFile(pathName, options);
		options.inSampleSize = computeSampleSize(options, -1, width * height);
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(pathName, options);
		return bitmap;
	}

	/**
	 * @Description: 获取文件后缀名
	 * @param str
	 */
	public static String getFileExt(String str) {
		String mRet = "";
		// Keeps the dot and splits at the last one in the whole string: "photo.jpg" gives ".jpg",
		// and a string without a dot gives "".
		int i = str.lastIndexOf(".");
		if (i < 0) {
			mRet = "";
		} else {
			mRet = str.substring(i);
		}
		return mRet;
	}

	public static String getFileName(String filePath) {
		String mRet = "";
		// A path without "/" gives "", not the whole string; "dir/x.png" gives "x.png".
		int i = filePath.lastIndexOf("/");
		if (i < 0) {
			mRet = "";
		} else {
			mRet = filePath.substring(i + 1);
		}
		return mRet;
	}

	public static String getResPath(Context context) {
		String mRet = "";
		// Mounted external storage gives <external>/bochengwxc/<package>/; otherwise
		// /data/data/<package>/bochengwxc/. Both end with a separator.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			mRet = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator;
			mRet = mRet + PATH_DIR + File.separator
					+ context.getPackageName() + File.separator;
		} else {
			String packPath = "/data/data/" + context.getPackageName() + "/";
			mRet = packPath + PATH_DIR + File.separator;
		}
		// The file is never created; its parent is the result path, which is made if absent.
		File testFile = new File(mRet, "a.txt");
		File parent = testFile.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		return mRet;
	}

	/**
	 * 
	 * @Description: 得到软件版本号
	 * @param context
	 * @return VersionCode
	 */
	public static int getVerCode(Context context) {
		// Stays -1 when the package lookup fails.
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
		}
		return verCode;
	}

	/**
	 * @Description: 得到软件版本名称
	 * @param context
	 * @return VersionName
	 */
	public static String getVerName(Context context) {
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		return verName;
	}

	/**
	 * @Description: 得到软件版本名称
	 * @param context
	 * @return VersionName
	 */
	public static float getVerNameFloat(Context context) {
		float verName = 0.0f;
		try {
			// Any failure, such as a name like "1.2.3", leaves 0.0. Names compare as decimals, so
			// "1.10" reads as 1.1, below "1.9".
			verName = Float.parseFloat(context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (Exception e) {
		}
		return verName;
	}

	public static boolean hasNewVersion(Context context, int ver) {
		// A new version only when ver is strictly greater than the installed code.
		return (ver > getVerCode(context));
	}

	public static boolean hasNewVersionName(Context context, String ver) {
		float nVer = 0.0f;
		try {
			// An unparsable ver counts as 0.0.
			nVer = Float.parseFloat(ver);
		} catch (Exception e) {
		}
		return (nVer > getVerNameFloat(context));
	}

	public static int px2dip(Context context, float pxValue) {
		// Adding 0.5 before the int cast rounds non-negative values to the nearest whole number:
		// 24 px at density 1.5 gives 16.5, so 16.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		// scaledDensity also includes the user's font size setting, unlike density.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			sb.append(HEX_DIGITS[(bytes[i] & 240) >>> 4]);
			sb.append(HEX_DIGITS[bytes[i] & 15]);
		}
		return sb.toString();
	}
}
