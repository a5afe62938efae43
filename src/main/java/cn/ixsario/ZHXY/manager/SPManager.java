/*
 * Reads and writes string values in one private preferences file that the whole app shares;
 * GroupActivity reads the login token from it.
 */
package cn.ixsario.ZHXY.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SPManager {
	private static final String NAME = "zhxy";

	public static void saveString(Context context, String key, String value) {
		// apply writes to disk asynchronously, but getString sees the new value immediately.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getString(Context context, String key, String defValue) {
		SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(key, defValue);
	}
}
