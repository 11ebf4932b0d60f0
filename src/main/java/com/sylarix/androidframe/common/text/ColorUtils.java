/*
 * Reports whether text is a colour that Color.parseColor accepts; null, empty or rejected text
 * gives false.
 */
package com.sylarix.androidframe.common.text;

import android.graphics.Color;

public class ColorUtils {

	private ColorUtils() {
	}

	/** True when Color.parseColor accepts the text. */
	public static boolean isColor(String color) {
		if (color == null || color.length() == 0) {
			return false;
		}
		try {
			Color.parseColor(color);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
