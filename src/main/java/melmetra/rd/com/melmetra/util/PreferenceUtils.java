/*
 * Lets code read and write the app's preferences without passing a Context each time. Each typed
 * method forwards to SharedPreferencesUtils with the context stored by init.
 */
package melmetra.rd.com.melmetra.util;

import android.content.Context;

/**
 * SharedPreferencesUtils without a Context at each call: the Application gives it one at start.
 */
public class PreferenceUtils {
	/**
	 * This is null until init runs, so every getter and setter depends on init being called first,
	 * as MelmetraApplication.onCreate does.
	 */
	private static Context context;

	public static void init(Context context) {
		// The application context is kept so that no activity is held by this static field.
		PreferenceUtils.context = context.getApplicationContext();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return (Boolean) SharedPreferencesUtils.getParam(context, key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		SharedPreferencesUtils.setParam(context, key, value);
	}

	public static long getLong(String key) {
		// A key that was never stored reads as 0.
		return (Long) SharedPreferencesUtils.getParam(context, key, 0L);
	}

	public static void putLong(String key, long value) {
		SharedPreferencesUtils.setParam(context, key, value);
	}

	public static String getString(String key) {
		// A key that was never stored reads as null.
		return (String) SharedPreferencesUtils.getParam(context, key, null);
	}

	public static void putString(String key, String value) {
		SharedPreferencesUtils.setParam(context, key, value);
	}
}
