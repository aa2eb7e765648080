/*
 * Exercises CollectProvider, NewsReadProvider and PriseProvider through the Robolectric
 * application's ContentResolver, checking insert, query, update, delete and getType against the
 * tables behind them. The asserted counts and ids assume empty tables at the start of each test.
 * Together the tests pin down row URIs and MIME types, and the defaults filled on insert without
 * touching the caller's ContentValues. They also cover how update and delete scope to one row, and
 * how row and foreign URIs are refused.
 */
package com.galvovex.langfangrb.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * Inserts a collectlib row with only the title and news id set, and returns the row URI the
	 * provider gives back.
	 */
	private Uri saveFavourite(String title, int newsId) {
		ContentValues values = new ContentValues();
		values.put("COLLECT_TITLE", title);
		values.put("COLLECT_NEWSID", newsId);
		return resolver.insert(CollectProvider.CONTENT_URI, values);
	}

	@Test
	public void favouritesAreSavedListedAndReadBack() {
		Uri first = saveFavourite("First", 11);
		Uri second = saveFavourite("Second", 12);
		// The returned URI is the table URI with the new _id appended, and the first row in an
		// empty table gets 1.
		assertEquals(ContentUris.withAppendedId(CollectProvider.CONTENT_URI, 1), first);

		try (Cursor all = resolver.query(CollectProvider.CONTENT_URI, null, null, null, null)) {
			assertEquals(2, all.getCount());
			// Position 1 is the second row; this relies on unsorted rows coming back in insert
			// order.
			all.moveToPosition(1);
			assertEquals("Second", all.getString(all.getColumnIndexOrThrow("COLLECT_TITLE")));
		}
		try (Cursor one = resolver.query(second, null, null, null, null)) {
			assertEquals(1, one.getCount());
			assertEquals(12, one.getInt(one.getColumnIndexOrThrow("COLLECT_NEWSID")));
		}
		// The table URI maps to a dir MIME type and a row URI to an item type with the same
		// subtype.
		assertEquals("vnd.android.cursor.dir/vnd.founder.collect", resolver.getType(CollectProvider.CONTENT_URI));
		assertEquals("vnd.android.cursor.item/vnd.founder.collect", resolver.getType(first));
	}

	@Test
	public void readNewsAreRecordedEvenWithoutValues() {
		long before = System.currentTimeMillis();
		// Null values are accepted: the row reads back with NEWS_READ_ID 0 and a NEWS_READ_TIME no
		// earlier than the clock reading taken just before.
		Uri row = resolver.insert(NewsReadProvider.CONTENT_URI, null);
		try (Cursor cursor = resolver.query(row, null, null, null, null)) {
			assertEquals(1, cursor.getCount());
			assertEquals(0, cursor.getInt(cursor.getColumnIndexOrThrow("NEWS_READ_ID")));
			assertTrue(cursor.getLong(cursor.getColumnIndexOrThrow("NEWS_READ_TIME")) >= before);
		}
		assertEquals("vnd.android.cursor.item/vnd.founder.newsreadlib", resolver.getType(row));
	}

	@Test
	public void praisesAreStoredAsGiven() {
		for (int newsId : new int[] {5, 6}) {
			ContentValues values = new ContentValues();
			values.put("PRISE_NEWSID", newsId);
			resolver.insert(PriseProvider.CONTENT_URI, values);
		}
		try (Cursor all = resolver.query(PriseProvider.CONTENT_URI, null, null, null, null)) {
			assertEquals(2, all.getCount());
		}
		// The sort order is passed through to the query, so DESC puts news id 6 first.
		try (Cursor sorted = resolver.query(PriseProvider.CONTENT_URI, null, null, null, "PRISE_NEWSID DESC")) {
			assertTrue(sorted.moveToFirst());
			assertEquals(6, sorted.getInt(sorted.getColumnIndexOrThrow("PRISE_NEWSID")));
		}
		try (Cursor one = resolver.query(PriseProvider.CONTENT_URI, new String[] {"PRISE_NEWSID"},
				"PRISE_NEWSID=?", new String[] {"6"}, null)) {
			assertTrue(one.moveToFirst());
			assertEquals(1, one.getCount());
			assertEquals(6, one.getInt(0));
		}
	}

	@Test
	public void defaultsFillACopyOfTheCallersValues() {
		ContentValues favourite = new ContentValues();
		favourite.put("COLLECT_TITLE", "Kept");
		long before = System.currentTimeMillis();
		Uri row = resolver.insert(CollectProvider.CONTENT_URI, favourite);
		// The caller's ContentValues still holds only the title afterwards, so the defaults went
		// into a separate copy.
		assertEquals(1, favourite.size());
		try (Cursor cursor = resolver.query(row, null, null, null, null)) {
			assertEquals("Kept", cursor.getString(cursor.getColumnIndexOrThrow("COLLECT_TITLE")));
			for (String text : new String[] {"COLLECT_ABSTRACT", "COLLECT_ICON", "COLLECT_MIDDLE", "COLLECT_URL", "COLLECT_SHARE_URL"}) {
				// Missing text columns read back as empty strings, missing numbers as 0, and
				// COLLECT_TIME as the insert time.
				assertEquals(text, "", cursor.getString(cursor.getColumnIndexOrThrow(text)));
			}
			for (String number : new String[] {"COLLECT_NEWSID", "COLLECT_ATTID", "COLLECT_SOURCE"}) {
				assertEquals(number, 0, cursor.getLong(cursor.getColumnIndexOrThrow(number)));
			}
			assertTrue(cursor.getLong(cursor.getColumnIndexOrThrow("COLLECT_TIME")) >= before);
		}

		ContentValues read = new ContentValues();
		read.put("NEWS_READ_ID", 9);
		resolver.insert(NewsReadProvider.CONTENT_URI, read);
		assertEquals(1, read.size());
	}

	/** Update and delete on a row URI touch that row alone, with "_id=<id> AND (selection)". */
	private void checkRowClause(Uri table, String column) {
		ContentValues values = new ContentValues();
		values.put(column, 1);
		// Both rows start with the value 1, so only the _id part of the clause tells them apart.
		Uri first = resolver.insert(table, values);
		Uri second = resolver.insert(table, values);

		ContentValues changed = new ContentValues();
		changed.put(column, 2);
		// Argument 3 matches no row, so the ANDed clause updates nothing even though the id
		// exists; with 1, only the second row changes.
		assertEquals(0, resolver.update(second, changed, column + "=?", new String[] {"3"}));
		assertEquals(1, resolver.update(second, changed, column + "=?", new String[] {"1"}));
		// The first row still holds 1, which shows the update did not reach past its id.
		try (Cursor cursor = resolver.query(first, null, null, null, null)) {
			assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow(column)));
		}
		// The first row holds 1, not 2, so this delete removes nothing; with no selection, the
		// next call removes that row.
		assertEquals(0, resolver.delete(first, column + "=?", new String[] {"2"}));
		assertEquals(1, resolver.delete(first, null, null));
		// Only the second row is left, holding the updated value 2.
		try (Cursor cursor = resolver.query(table, null, null, null, null)) {
			assertEquals(1, cursor.getCount());
			assertEquals(2, cursor.getInt(cursor.getColumnIndexOrThrow(column)));
		}
	}

	@Test
	public void rowUriTouchesThatRowOnly() {
		checkRowClause(CollectProvider.CONTENT_URI, "COLLECT_NEWSID");
		checkRowClause(NewsReadProvider.CONTENT_URI, "NEWS_READ_ID");
	}

	@Test
	public void rowAndForeignUrisAreRefused() {
		for (Uri table : new Uri[] {CollectProvider.CONTENT_URI, NewsReadProvider.CONTENT_URI}) {
			Uri row = ContentUris.withAppendedId(table, 1);
			// Keeps the provider's authority but sets the path to priselib, which insert, update
			// and delete must all reject.
			Uri foreign = table.buildUpon().path("priselib").build();
			// Insert accepts only the table URI; a row URI throws as well.
			assertThrows(IllegalArgumentException.class, () -> resolver.insert(row, new ContentValues()));
			assertThrows(IllegalArgumentException.class, () -> resolver.insert(foreign, new ContentValues()));
			assertThrows(IllegalArgumentException.class, () -> resolver.update(foreign, new ContentValues(), null, null));
			assertThrows(IllegalArgumentException.class, () -> resolver.delete(foreign, null, null));
		}
	}
}
