/*
 * Appends timestamped lines to a per-tag text file on external storage and echoes them to logcat,
 * but only while the static debug flag is true. Both overloads end in the two-argument log.
 */
package com.miralor.wxcmgr.dao;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogWriter {
	private static String LOG_FILE_SUFFIX = "_log.txt";
	public static String TAG = "wyxmgr";
	public static boolean debug = false;
	
	public static void log(String tag, Class cls, String log){
		log(tag, cls.getSimpleName() + " " + log);
	}
	
	public static void log(String tag, String log){
		// With debug false, nothing is written to the file or to logcat.
		if(debug==false){
			return;
		}
		
		String filePath = Environment.getExternalStorageDirectory()
				+ File.separator + tag + LOG_FILE_SUFFIX;
		
		SimpleDateFormat sdf = new SimpleDateFormat("[yy-MM-dd HH:mm:ss]: ");
		BufferedWriter writer = null;
		try {
			// The file opens in append mode, so each call adds one line; write failures are
			// reported only to logcat.
			writer = new BufferedWriter(new FileWriter(filePath, true));
			log = sdf.format(new Date()) + log;
			writer.write(log + "\n");
			Log.i(tag, log);
		} catch (Exception e) {
			Log.e(tag, "日志写入错误," + e.getMessage());
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
