/*
 * Every read and write opens the same file by name, so a value stored under a key is visible
 * through any method and any Context of the app. Writes go through apply, which updates the
 * in-memory values at once and saves to disk in the background, so a read right after a put
 * already sees the new value.
 */
package com.sylarix.androidframe.framework.model.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static facade over the app's one private SharedPreferences file; numbered names are synonyms.
 */
public class ConfigPrefs {

	private static final String NAME = "config_prefs";

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private ConfigPrefs() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	/**
	 * Defaults to an empty string, so a missing key and a stored empty string look the same.
	 */
	public static String getString(Context context, String key) {
		return getString(context, key, "");
	}

	public static String getString(Context context, String key, String def) {
		// SharedPreferences throws ClassCastException if the key holds another type, such as an
		// int written by putInt.
		return prefs(context).getString(key, def);
	}

	public static String getString2(Context context, String key, String def) {
		return getString(context, key, def);
	}

	public static String getString3(Context context, String key) {
		return getString(context, key);
	}

	/**
	 * A missing key reads as 0.
	 */
	public static int getInt(Context context, String key) {
		return getInt2(context, key, 0);
	}

	public static int getInt2(Context context, String key, int def) {
		return prefs(context).getInt(key, def);
	}

	public static int getInt3(Context context, String key) {
		return getInt(context, key);
	}

	/**
	 * A missing key reads as false.
	 */
	public static boolean getBoolean2(Context context, String key) {
		return getBoolean3(context, key, false);
	}

	public static boolean getBoolean3(Context context, String key, boolean def) {
		return prefs(context).getBoolean(key, def);
	}
}
