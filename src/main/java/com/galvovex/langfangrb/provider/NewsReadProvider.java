/*
 * Serves the newsreadlib table through a content provider and routes each call by URI. The bare
 * table URI addresses all rows, and a numeric trailing segment addresses one row by _id. onCreate
 * opens the shared database field, and each data method reopens it if it is still null and
 * ContextGate accepts the context. Insert fills a default id and read time. Insert, update and
 * delete notify observers of the changed URI, and query registers its cursor on the queried URI so
 * it receives those notifications.
 */
package com.galvovex.langfangrb.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.galvovex.langfangrb.util.ContextGate;

import storage.DatabaseHelper;

public class NewsReadProvider extends ContentProvider {
	private static final String PROVIDER_NAME = "com.galvovex.langfangrb.provider.newsreadprovider";
	private static final String TABLE_NAME = "newsreadlib";
	/**
	 * Base table URI; a successful insert returns it with the new row id appended.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ PROVIDER_NAME + "/" + "newsreadlib");
	private SQLiteDatabase database;
	private static final UriMatcher URI_MATCHER;
	// 提供给UriMatcher用来匹配URI
	// 如果是第一种形式的URI则返回LEVELS，第二种形式的URI则返回LEVEL_ID
	private static final int LEVELS = 1;
	private static final int LEVEL_ID = 2;
	private DatabaseHelper dbHelper;
	// 静态成员变量，为Content Providers的初始化工作
	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		// 添加两种URI格式
		URI_MATCHER.addURI(PROVIDER_NAME, "newsreadlib", LEVELS);
		// "#" accepts only digits, so newsreadlib/5 matches LEVEL_ID and any non-numeric segment
		// falls through to the exception branches.
		URI_MATCHER.addURI(PROVIDER_NAME, "newsreadlib/#", LEVEL_ID);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (ContextGate.isValid(getContext())) {
			// Opens the database if onCreate did not; if ContextGate rejects the context, the
			// field stays as it was.
			if (database == null) {
				dbHelper = new DatabaseHelper(getContext());
				database = dbHelper.getWritableDatabase(); // 获得用来访问数据库的SQLiteDatabase对象
			}
		}
		int count = 0;
		switch (URI_MATCHER.match(uri)) {
		case LEVELS:
			count = database.delete(TABLE_NAME, selection,
					selectionArgs);
			break;
		case LEVEL_ID:
			// With .../newsreadlib/5 and selection "a=?", the clause is "_id=5 AND (a=?)";
			// selectionArgs bind only to the caller's part.
			String segment = uri.getPathSegments().get(1);
			count = database.delete(
					TABLE_NAME,
					"_id"
							+ "="
							+ segment
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ')' : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		// 通知访问者
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		if (ContextGate.isValid(getContext())) {
			if (database == null) {
				dbHelper = new DatabaseHelper(getContext());
				database = dbHelper.getWritableDatabase(); // 获得用来访问数据库的SQLiteDatabase对象
			}
		}
		switch (URI_MATCHER.match(uri)) {
		case LEVELS:
			// The table URI reports the dir type and a row URI reports the item type.
			return "vnd.android.cursor.dir/vnd.founder.newsreadlib";
		case LEVEL_ID:
			return "vnd.android.cursor.item/vnd.founder.newsreadlib";
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (ContextGate.isValid(getContext())) {
			if (database == null) {
				dbHelper = new DatabaseHelper(getContext());
				database = dbHelper.getWritableDatabase(); // 获得用来访问数据库的SQLiteDatabase对象
			}
		}
		// Rows can only be inserted through the table URI.
		if (URI_MATCHER.match(uri) != LEVELS) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		ContentValues cv;
		if (values != null) {
			// Copies the caller's values so the defaults are added to the copy only.
			cv = new ContentValues(values);
		} else {
			cv = new ContentValues();
		}
		// 取系统当前时间
		long now = System.currentTimeMillis();
		if (cv.containsKey("NEWS_READ_ID") == false) {
			// A missing NEWS_READ_ID is stored as 0.
			cv.put("NEWS_READ_ID", 0);
		}
		// 如果客户没有提供阅读时间，则使用系统当前时间
		if (cv.containsKey("NEWS_READ_TIME") == false) {
			cv.put("NEWS_READ_TIME", now);
		}
		// 往表中插入一条记录
		long rowId = database.insert(TABLE_NAME, null, cv);
		// 如果插入成功的话，返回这条记录的ID
		if (rowId > 0) {
			// 在已有的Uri后面添加ID,并将它解析成一个Uri
			Uri rowUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
			// 通知监听器，数据已经改变
			getContext().getContentResolver().notifyChange(rowUri, null);
			return rowUri;
		}
		// insert returned -1, so there is no row URI to notify or return.
		return null;
	}

	@Override
	public boolean onCreate() {
		// When this returns false, database stays null until a later call opens it.
		if (!ContextGate.isValid(getContext())) {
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
		// 依据URI类型选择操作
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
		qBuilder.setTables(TABLE_NAME);
		qBuilder.setStrict(true);
		// 第二种URI形式则对限制条件分析
		if (URI_MATCHER.match(uri) == LEVEL_ID) {
			// A row URI adds "_id=<digits>" as a WHERE term joined with the caller's selection.
			qBuilder.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
		}
		// 如果没有指定排序的列，则以_id列排序
		String orderBy;
		if (TextUtils.isEmpty(sortOrder)) {
			// Without a sort order, rows come back in ascending _id order.
			orderBy = "_id";
		} else {
			orderBy = sortOrder;
		}
		// 对数据操作
		Cursor cursor = qBuilder.query(database, projection, selection,
				selectionArgs, null, null, orderBy);
		// 设置内容监听的对象与被监听的Uri关联
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		// Positions the cursor on the first row; an empty result still returns a valid cursor.
		cursor.moveToFirst();
		return cursor;

	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		if (ContextGate.isValid(getContext())) {
			if (database == null) {
				dbHelper = new DatabaseHelper(getContext());
				database = dbHelper.getWritableDatabase(); // 获得用来访问数据库的SQLiteDatabase对象
			}
		}
		int count = 0;
		switch (URI_MATCHER.match(uri)) {
		case LEVELS:
			count = database.update(TABLE_NAME, values,
					selection, selectionArgs);
			break;
		case LEVEL_ID:
			// Uses the same id-then-selection clause as delete.
			String segment = uri.getPathSegments().get(1);
			count = database.update(
					TABLE_NAME,
					values,
					"_id"
							+ "="
							+ segment
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ')' : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		// Observers are notified regardless of the update count.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
