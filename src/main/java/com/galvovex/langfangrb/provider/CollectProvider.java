/*
 * Serves the collectlib table through a content provider and routes each call by the URI's shape.
 * The bare table URI addresses all rows, and a trailing numeric segment addresses one row by _id.
 * The database field is shared state: onCreate opens it, and each data method reopens it if it is
 * still null and ContextGate accepts the context. Insert fills in default column values. Insert,
 * update and delete notify observers of the changed URI, and query registers its cursors on the
 * URI they were read from so they receive those notifications.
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

public class CollectProvider extends ContentProvider {
	private static final String PROVIDER_NAME = "com.galvovex.langfangrb.provider.collectprovider";
	private static final String TABLE_NAME = "collectlib";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ PROVIDER_NAME + "/" + "collectlib");
	private SQLiteDatabase database;
	/**
	 * Maps the two accepted path forms to codes; any other URI matches as NO_MATCH, which the
	 * switch statements below reject with an IllegalArgumentException.
	 */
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
		URI_MATCHER.addURI(PROVIDER_NAME, "collectlib", LEVELS);
		// "#" matches only a segment of digits, so collectlib/12 gives LEVEL_ID while
		// collectlib/abc gives NO_MATCH.
		URI_MATCHER.addURI(PROVIDER_NAME, "collectlib/#", LEVEL_ID);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (ContextGate.isValid(getContext())) {
			// Reopens the database here because onCreate may have returned false before opening
			// it; if ContextGate rejects the context, the field keeps its current value.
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
			// Segment 1 is the digits matched by "#". For .../collectlib/12 with selection "x=?",
			// the clause becomes "_id=12 AND (x=?)", and selectionArgs bind only to the caller's
			// part.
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
		// Opens the database as the other methods do, although the type comes only from the
		// matcher.
		if (ContextGate.isValid(getContext())) {
			if (database == null) {
				dbHelper = new DatabaseHelper(getContext());
				database = dbHelper.getWritableDatabase(); // 获得用来访问数据库的SQLiteDatabase对象
			}
		}
		switch (URI_MATCHER.match(uri)) {
		case LEVELS:
			// The whole table reports the dir type and a single row reports the item type.
			return "vnd.android.cursor.dir/vnd.founder.collect";
		case LEVEL_ID:
			return "vnd.android.cursor.item/vnd.founder.collect";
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
		// Only the table URI is accepted; inserting at a row URI throws.
		if (URI_MATCHER.match(uri) != LEVELS) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		ContentValues cv;
		if (values != null) {
			// Works on a copy so the defaults below are added without changing the caller's
			// ContentValues.
			cv = new ContentValues(values);
		} else {
			cv = new ContentValues();
		}
		// 取系统当前时间
		long now = System.currentTimeMillis();
		// 如果客户没有提供某列的值，则使用默认值
		if (cv.containsKey("COLLECT_TITLE") == false) {
			// Each listed text column that is missing gets "" and each numeric one gets 0, so
			// every listed column is written with an explicit value.
			cv.put("COLLECT_TITLE", "");
		}
		if (cv.containsKey("COLLECT_ABSTRACT") == false) {
			cv.put("COLLECT_ABSTRACT", "");
		}
		if (cv.containsKey("COLLECT_ICON") == false) {
			cv.put("COLLECT_ICON", "");
		}
		if (cv.containsKey("COLLECT_MIDDLE") == false) {
			cv.put("COLLECT_MIDDLE", "");
		}
		if (cv.containsKey("COLLECT_URL") == false) {
			cv.put("COLLECT_URL", "");
		}
		// 如果客户没有提供收藏时间，则使用系统当前时间
		if (cv.containsKey("COLLECT_TIME") == false) {
			// Defaults the collect time to the current time in milliseconds since the epoch.
			cv.put("COLLECT_TIME", now);
		}
		if (cv.containsKey("COLLECT_NEWSID") == false) {
			cv.put("COLLECT_NEWSID", 0);
		}

		if (cv.containsKey("COLLECT_SHARE_URL") == false) {
			cv.put("COLLECT_SHARE_URL", "");
		}
		if (cv.containsKey("COLLECT_ATTID") == false) {
			cv.put("COLLECT_ATTID", 0);
		}

		if (cv.containsKey("COLLECT_SOURCE") == false) {
			cv.put("COLLECT_SOURCE", 0);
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
		// SQLiteDatabase.insert returns -1 on failure, so no row URI is built, no notification is
		// sent and null is returned.
		return null;
	}

	@Override
	public boolean onCreate() {
		// Returning false leaves database null; each data method later tries to open it again.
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
			// For a row URI, "_id=<digits>" is added as a WHERE term, and the builder combines it
			// with the caller's selection.
			qBuilder.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
		}
		// 如果没有指定排序的列，则以_id列排序
		String orderBy;
		if (TextUtils.isEmpty(sortOrder)) {
			// A null or empty sortOrder falls back to ascending _id order.
			orderBy = "_id";
		} else {
			orderBy = sortOrder;
		}
		// 对数据操作
		Cursor cursor = qBuilder.query(database, projection, selection,
				selectionArgs, null, null, orderBy);
		// 设置内容监听的对象与被监听的Uri关联
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		// Moves the cursor to the first row before returning it; on an empty result this returns
		// false and the cursor is still returned.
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
			// Builds the clause the same way as delete: the row id first, then the caller's
			// selection in parentheses.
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
		// Observers are notified even when no row was updated.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
