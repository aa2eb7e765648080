/*
 * Opens one SQLite file and defines three tables in it, collectlib, newsreadlib and priselib, each
 * keyed by an autoincrementing _id. SQLiteOpenHelper calls onCreate the first time the file is
 * opened, and onUpgrade when the stored version is below DATABASE_VERSION.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one database behind CollectProvider, NewsReadProvider and PriseProvider.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "langfangrb.db";
	/**
	 * Raising this number makes the next open run onUpgrade, which drops every table together with
	 * its rows.
	 */
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE collectlib (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " COLLECT_TITLE TEXT, COLLECT_ABSTRACT TEXT, COLLECT_ICON TEXT,"
				+ " COLLECT_MIDDLE TEXT, COLLECT_URL TEXT, COLLECT_SHARE_URL TEXT,"
				+ " COLLECT_TIME INTEGER, COLLECT_NEWSID INTEGER, COLLECT_ATTID INTEGER,"
				+ " COLLECT_SOURCE INTEGER)");
		db.execSQL("CREATE TABLE newsreadlib (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " NEWS_READ_ID INTEGER, NEWS_READ_TIME INTEGER)");
		db.execSQL("CREATE TABLE priselib (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " PRISE_NEWSID INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrade keeps no data: whatever the old and new versions are, all three tables are
		// dropped and then rebuilt by onCreate.
		db.execSQL("DROP TABLE IF EXISTS collectlib");
		db.execSQL("DROP TABLE IF EXISTS newsreadlib");
		db.execSQL("DROP TABLE IF EXISTS priselib");
		onCreate(db);
	}
}
