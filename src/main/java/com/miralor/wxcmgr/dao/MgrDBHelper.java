/*
 * Defines the app's SQLite schema on top of ToSDCardSQLiteOpenHelper. onCreate builds seven tables
 * in one pass, and onUpgrade discards them all. The base class calls onCreate when the stored
 * version is 0 and onUpgrade when it differs from 15, both inside one transaction. A failure
 * partway through therefore leaves the old schema and version in place.
 */
package com.miralor.wxcmgr.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class MgrDBHelper extends ToSDCardSQLiteOpenHelper {
	private final Context context;

	public MgrDBHelper(Context context) {
		// Raising the 15 here makes every existing install run onUpgrade, which wipes all stored
		// rows. wxcmgr.db is the file name the base class path builder uses.
		super(context, "bochengwxc", "wxcmgr.db", null, 15);
		this.context = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(LogWriter.TAG, "create database start");
		// Column names such as conpanyName are spelled as they stand. Each image, and the music,
		// keeps a URL column, a local path column and a BLOB column side by side.
		String createSql = "CREATE TABLE appInfo (id INTEGER NOT NULL PRIMARY KEY, "
				+ "conpanyName TEXT, companyLogoUrl TEXT, companyLogoLocal TEXT, companyLogoBm BLOB,"
				+ "appPicUrl TEXT, appPicLocal TEXT, appPicBm BLOB,"
				+ "appName TEXT, appType TEXT,"
				+ "inviBgPicUrl TEXT, inviBgPicLocal TEXT, inviBgPicBm BLOB,"
				+ "title TEXT, address TEXT, wedDateStr TEXT,"
				+ "appMusicUrl TEXT, appMusicLocal TEXT, appMusic BLOB,"
				+ "appMyStory TEXT, companyAbout TEXT,"
				+ "qRCodeUrl TEXT, qRCodeLocal TEXT, qRCodeBm BLOB,"
				+ "appDownload TEXT, couponLink TEXT, otherLink TEXT, loginLink TEXT,"
				+ "version INTEGER, storeUrl TEXT, share TEXT);";
		db.execSQL(createSql);
		
		// photoinfo stores pId as TEXT, whereas productimageinfo below stores it as INTEGER.
		createSql = "CREATE TABLE photoinfo (dbId INTEGER NOT NULL PRIMARY KEY, "
				+ "pId TEXT, picUrl TEXT, localPath TEXT, bmPic BLOB);";
		db.execSQL(createSql);
		
		createSql = "CREATE TABLE productinfo (dbId INTEGER NOT NULL PRIMARY KEY, "
				+ "title TEXT);";
		db.execSQL(createSql);
		
		createSql = "CREATE TABLE productimageinfo (dbId INTEGER NOT NULL PRIMARY KEY, "
				+ "pId INTEGER, picUrl TEXT, localPath TEXT, bmPic BLOB);";
		db.execSQL(createSql);
		
		// 微语录分类与微语录, kept per login username in server order (dbId).
		createSql = "CREATE TABLE mmcinfo (dbId INTEGER NOT NULL PRIMARY KEY, "
				+ "username TEXT, id TEXT, title TEXT, isAdd INTEGER, isEdit INTEGER, system INTEGER);";
		db.execSQL(createSql);
		
		createSql = "CREATE TABLE mminfo (dbId INTEGER NOT NULL PRIMARY KEY, "
				+ "username TEXT, id TEXT, title TEXT, question TEXT, type TEXT, companyId TEXT);";
		db.execSQL(createSql);
		
		// 微喜帖, keyed by the server's id; time is "yyyy-MM-dd HH:mm".
		createSql = "CREATE TABLE wxtinfo (id INTEGER NOT NULL PRIMARY KEY, "
				+ "username TEXT, title TEXT, tel TEXT, time TEXT, wineShop TEXT, address TEXT, mid TEXT, url TEXT);";
		db.execSQL(createSql);
		
		Log.d(LogWriter.TAG, "create database success");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops all tables and rebuilds them empty; no data is migrated.
		db.execSQL("DROP TABLE IF EXISTS appInfo");
		db.execSQL("DROP TABLE IF EXISTS photoinfo");
		db.execSQL("DROP TABLE IF EXISTS productinfo");
		db.execSQL("DROP TABLE IF EXISTS productimageinfo");
		db.execSQL("DROP TABLE IF EXISTS mmcinfo");
		db.execSQL("DROP TABLE IF EXISTS mminfo");
		db.execSQL("DROP TABLE IF EXISTS wxtinfo");
		onCreate(db);
		Log.d(LogWriter.TAG, "update database success");
	}

}
