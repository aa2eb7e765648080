/*
 * Writes to and reads from the priselib table through a content provider that ignores the URI for
 * both operations. insert and query share a database field, which onCreate opens and either method
 * reopens if it is still null and ContextGate accepts the context. delete, update and getType do
 * nothing beyond returning fixed values, and no method notifies observers.
 */
package com.galvovex.langfangrb.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.galvovex.langfangrb.util.ContextGate;

import storage.DatabaseHelper;

public class PriseProvider extends ContentProvider {

	private static final String PROVIDER_NAME = "com.galvovex.langfangrb.provider.priseprovider";
	private static final String TABLE_NAME = "priselib";
	/**
	 * Base URI built from this provider's authority; the methods below never match against it.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ PROVIDER_NAME + "/" + "priselib");
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Performs no deletion and reports 0 rows affected.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Reports no MIME type for any URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (ContextGate.isValid(getContext())) {
			if (database == null) {
				dbHelper = new DatabaseHelper(getContext());
				database = dbHelper.getWritableDatabase(); // 获得用来访问数据库的SQLiteDatabase对象
			}
		}
		// Inserts the caller's values unchanged, with no defaults added. The new row id is
		// discarded and the caller's URI is returned as given.
		database.insert(TABLE_NAME, null, values);
		return uri;
	}

	@Override
	public boolean onCreate() {
		if (!ContextGate.isValid(getContext())) {
			// The database stays null on this path until insert or query opens it.
			return false;
		} else {
			dbHelper = new DatabaseHelper(getContext());
			// 以可读写的方式打开数据库
			database = dbHelper.getWritableDatabase(); // 获得用来访问数据库的SQLiteDatabase对象
			return dbHelper != null && database != null;
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		if (ContextGate.isValid(getContext())) {
			if (database == null) {
				dbHelper = new DatabaseHelper(getContext());
				database = dbHelper.getWritableDatabase(); // 获得用来访问数据库的SQLiteDatabase对象
			}
		}
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
		qBuilder.setTables(TABLE_NAME);
		// Strict mode makes the builder check the caller's selection before running the query.
		qBuilder.setStrict(true);
		// The URI is ignored; the caller's sort order is used, with no default order and no notification URI.
		return qBuilder.query(database, projection,
				selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Changes nothing and reports 0 rows updated.
		return 0;
	}

}
