/*
 * Keeps string values in one private preferences file named PREFERENCES_NAME. saveValue commits
 * synchronously, so a getValue right after it sees the new value.
 */
package com.qualavel.slbk.Utility;

import android.content.Context;

/**
 * 应用的本地存储
 */
public class SharedPreferencesUtility {
	private static final String PREFERENCES_NAME = "slbk";

	/**
	 * Gives "" for a key never saved.
	 */
	public static String getValue(Context context, String key) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void saveValue(Context context, String key, String value) {
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
