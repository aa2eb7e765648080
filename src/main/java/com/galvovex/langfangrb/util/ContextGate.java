package com.galvovex.langfangrb.util;

import android.content.Context;

/**
 * Tells the providers whether they have a context to open the database with.
 */
public class ContextGate {
	public static boolean isValid(Context context) {
		return context != null;
	}
}
