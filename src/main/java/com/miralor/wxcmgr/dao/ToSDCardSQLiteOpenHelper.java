/*
 * Gives a database file on external storage a SQLiteOpenHelper-like lifecycle. Subclasses supply
 * onCreate and onUpgrade. getWritableDatabase opens or creates the file, runs one of them in a
 * transaction when the stored version differs, and caches the handle in database.
 * getReadableDatabase reuses that handle or falls back to a read-only open. The initializing flag,
 * under synchronized methods, rejects recursive opens and a close during setup.
 */
package com.miralor.wxcmgr.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 存于sd 卡上
 * 
 */
public abstract class ToSDCardSQLiteOpenHelper {
	private final Context context;
	private final String dirName;
	private final String fileName;
	private final int version;
	private final SQLiteDatabase.CursorFactory cursorFactory;
	/**
	 * Cached handle shared by both getters and close; each successful open replaces it.
	 */
	private SQLiteDatabase database = null;
	private boolean initializing = false;

	public static final String PATH_DIR = "bochengwxc";

	public ToSDCardSQLiteOpenHelper(Context context, String dirName,
			String fileName, SQLiteDatabase.CursorFactory cursorFactory, int version) {
		// A stored version of 0 means a brand-new file, so the helper's own version must be at
		// least 1.
		if (version < 1)
			throw new IllegalArgumentException("Version must be >= 1, was "
					+ version);
		this.context = context;
		this.dirName = dirName;
		this.fileName = fileName;
		this.cursorFactory = cursorFactory;
		this.version = version;
	}

	public synchronized void close() {
		// Because these methods are synchronized, this can only trigger from inside onCreate,
		// onUpgrade or onOpen.
		if (initializing) {
			throw new IllegalStateException("Closed during initialization");
		}

		if (database != null && database.isOpen()) {
			database.close();
			database = null;
		}
	}

	public abstract void onCreate(SQLiteDatabase db);

	public void onOpen(SQLiteDatabase db) {
	}

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion);

	public File getDatabasePath(String dirName, String fileName) {
		String APP_DIR = "";
		String wid = MgrUtilDao.getAppWid(context);
		// With storage mounted, the path is the storage root plus bochengwxc and the package name
		// with wid appended. For example, package com.x and wid 7 give .../bochengwxc/com.x7/.
		// Otherwise the file goes under /data/data without the wid.
		String storage = Environment.getExternalStorageState();
		if (storage.equals(Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator;
			APP_DIR = path + PATH_DIR + File.separator
					+ context.getPackageName() + wid + File.separator;
		} else {
			String path = "/data/data/" + context.getPackageName();
			APP_DIR = path + "/" + PATH_DIR + File.separator;
		}

		File file = new File(APP_DIR, fileName);
		File parent_file = file.getParentFile();
		if (null != parent_file && (!parent_file.exists())) {
			parent_file.mkdirs();
		}
		// The file is created empty in advance. SQLite treats a zero-length file as a new database
		// at version 0, so onCreate still runs.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		return file;
	}
	
	/**
	 * Places the file in dirName directly under the external storage root; a null dirName means
	 * the root itself.
	 */
	public File getDatabasePath1(String dirName, String fileName) {
		if (dirName == null)
			dirName = "";
		File sdDir = new File(Environment.getExternalStorageDirectory(), dirName);
		File file = new File(sdDir.getPath(), fileName);
		if (!sdDir.exists())
			sdDir.mkdirs();
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * Tries the writable path first. If that fails with an SQLiteException it falls back to a
	 * read-only open. An in-memory database (null fileName) rethrows instead.
	 */
	public synchronized SQLiteDatabase getReadableDatabase() {
		if (database != null && database.isOpen()) {
			return database;
		}

		if (initializing) {
			throw new IllegalStateException(
					"getReadableDatabase called recursively");
		}

		try {
			return getWritableDatabase();
		} catch (SQLiteException e) {
			if (fileName == null)
				throw e;

			Log.e("wxcmgr", "Couldn't open " + fileName
					+ " for writing (will try read-only):", e);
		}

		SQLiteDatabase db = null;
		try {
			initializing = true;
			String path = getDatabasePath(dirName, fileName).getPath();
			db = SQLiteDatabase.openDatabase(path, cursorFactory,
					SQLiteDatabase.OPEN_READONLY);
			// A read-only handle cannot run onCreate or onUpgrade, so any version mismatch aborts
			// the open.
			if (db.getVersion() != version) {
				throw new SQLiteException("Can't upgrade read-only database"
						+ " from version " + db.getVersion() + " to " + version
						+ ": " + path);
			}

			onOpen(db);
			Log.w("wxcmgr", "Opened " + fileName + " in read-only mode");
			database = db;
			return database;
		} finally {
			initializing = false;
			// Closes the handle only when an exception kept it from being cached.
			if (db != null && db != database) {
				db.close();
			}
		}
	}

	public synchronized SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase db = null;
		// A cached read-only handle is not reused here; a writable one is opened and replaces it.
		if (database != null && database.isOpen() && !database.isReadOnly()) {
			return database;
		}

		if (initializing) {
			throw new IllegalStateException(
					"getWritableDatabase called recursively");
		}

		try {
			initializing = true;

			if (fileName == null) {
				db = SQLiteDatabase.create(null);
			} else {
				db = SQLiteDatabase.openOrCreateDatabase(
						getDatabasePath(dirName, fileName).getPath(),
						cursorFactory);
			}
			// Example: a file stored at version 14 with helper version 15 runs onUpgrade(db, 14,
			// 15).
			int version = db.getVersion();
			if (version != this.version) {
				db.beginTransaction();
				try {
					if (version == 0) {
						onCreate(db);
					} else {
						onUpgrade(db, version, this.version);
					}
					db.setVersion(this.version);
					// Without this mark, endTransaction rolls back the schema work and the version
					// change together.
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}

			onOpen(db);
		} catch (Throwable e) {
			// Clears the flag and closes the half-open handle so that a later call can retry.
			initializing = false;
			if (db != null) {
				db.close();
			}
			throw e;
		}

		initializing = false;
		if (database != null) {
			try {
				database.close();
			} catch (Exception e) {
			}
		}
		database = db;
		return db;
	}

}
