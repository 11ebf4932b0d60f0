/*
 * A lazily created singleton that holds the screen width and height in pixels. Both read 0 until
 * init runs. They change only when init is called again, so a later rotation or resize is not
 * reflected on its own.
 */
package com.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Process-wide cache of the screen size; init(Context) fills it.
 */
public class ScreenUtils {

	private static ScreenUtils instance;
	private int screenWidth;
	private int screenHeight;

	private ScreenUtils() {
	}

	public static synchronized ScreenUtils getInstance() {
		if (instance == null) {
			instance = new ScreenUtils();
		}
		return instance;
	}

	public void init(Context context) {
		// The application context is used, so the singleton holds no Activity from the caller.
		DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}
}
