/*
 * Formats a distance in metres as short display text. The String overload parses its input and
 * reuses the double version, and formatDistance is an alias.
 */
package com.sylarix.businessframe.util.distance;

import java.util.Locale;

/**
 * Distance in metres as text: below 1000 "123m", else "1.2km"; "" for negative or unparsable input.
 */
public class DistanceFormatter {

	private DistanceFormatter() {
	}

	public static String format(double metres) {
		if (metres < 0 || Double.isNaN(metres) || Double.isInfinite(metres)) {
			return "";
		}
		// Below 1000 the value is truncated, not rounded, so 999.9 gives "999m". From 1000 it
		// becomes kilometres with one decimal, so 1234 gives "1.2km".
		if (metres < 1000) {
			return (int) metres + "m";
		}
		// Locale.US keeps '.' as the decimal point whatever the device locale is.
		return String.format(Locale.US, "%.1fkm", metres / 1000);
	}

	public static String format(String metres) {
		if (metres == null) {
			return "";
		}
		try {
			return format(Double.parseDouble(metres.trim()));
		} catch (NumberFormatException e) {
			return "";
		}
	}

	public static String formatDistance(double metres) {
		return format(metres);
	}
}
