/*
 * Drives the three content providers and one list layout through the application's ContentResolver
 * under Robolectric, and prints each result instead of asserting it. It inserts two collectlib
 * rows, lists them, and reads the last one back by its row URI. It then records a read item and a
 * praise for news id 42 and dumps both tables. Last, it inflates item_home_political and binds a
 * HomePoliticalAdapter$ViewHolderItem to that view.
 */
package com.galvovex.langfangrb.home.ui.adapter;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.langfangrb.R;
import com.galvovex.langfangrb.provider.CollectProvider;
import com.galvovex.langfangrb.provider.NewsReadProvider;
import com.galvovex.langfangrb.provider.PriseProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: uses the app's stores and one list item as a caller would, and prints what came back.
 * Run with the README's start command; the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void run() {
		Application app = RuntimeEnvironment.getApplication();
		ContentResolver resolver = app.getContentResolver();

		Uri saved = null;
		for (String title : new String[] {"Spring festival in Langfang", "New rail line opens"}) {
			ContentValues favourite = new ContentValues();
			favourite.put("COLLECT_TITLE", title);
			favourite.put("COLLECT_URL", "https://example.org/" + title.length());
			saved = resolver.insert(CollectProvider.CONTENT_URI, favourite);
			System.out.println("saved favourite: " + saved);
		}
		print("favourites", resolver.query(CollectProvider.CONTENT_URI, new String[] {"_id", "COLLECT_TITLE", "COLLECT_URL"}, null, null, null));
		// A row URI returns only that row, and the null projection brings back all of its columns.
		print("read back " + saved, resolver.query(saved, null, null, null, null));

		ContentValues read = new ContentValues();
		read.put("NEWS_READ_ID", 42);
		System.out.println("recorded read item: " + resolver.insert(NewsReadProvider.CONTENT_URI, read));
		print("read news", resolver.query(NewsReadProvider.CONTENT_URI, null, null, null, null));

		ContentValues praise = new ContentValues();
		praise.put("PRISE_NEWSID", 42);
		resolver.insert(PriseProvider.CONTENT_URI, praise);
		print("praises", resolver.query(PriseProvider.CONTENT_URI, null, null, null, null));

		View item = LayoutInflater.from(app).inflate(R.layout.item_home_political, null);
		HomePoliticalAdapter$ViewHolderItem holder = new HomePoliticalAdapter$ViewHolderItem();
		ButterKnife.bind(holder, item);
		System.out.println("bound list item: listPoliticalArticlesContainer = " + holder.listPoliticalArticlesContainer);
	}

	/**
	 * Dumps every row of the cursor as text, then closes it so each query's cursor is released
	 * once printed.
	 */
	private static void print(String what, Cursor cursor) {
		System.out.println(what + ":");
		System.out.print(DatabaseUtils.dumpCursorToString(cursor));
		cursor.close();
	}
}
