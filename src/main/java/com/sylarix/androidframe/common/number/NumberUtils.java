package com.sylarix.androidframe.common.number;

/**
 * Lenient number parsing: never throws; null, blank, "null" or unparsable input gives 0 or the
 * given default. Two-argument forms take the default first.
 */
public class NumberUtils {

	private NumberUtils() {
	}

	private static String text(Object value) {
		if (value == null) {
			return null;
		}
		String s = String.valueOf(value).trim();
		// Whitespace-only input and the literal text "null" are treated like a null value.
		return s.length() == 0 || "null".equals(s) ? null : s;
	}

	public static int toInt(Object value) {
		return toInt(0, value);
	}

	public static int toInt(int def, Object value) {
		String s = text(value);
		if (s == null) {
			return def;
		}
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			try {
				// Decimal text such as "12.9" fails integer parsing and is truncated here to 12.
				// Text too large for an int, such as "3000000000", comes through this path as
				// well.
				double d = Double.parseDouble(s);
				// The cast saturates, so 3000000000 becomes 2147483647. NaN and infinities give
				// the default instead.
				return Double.isNaN(d) || Double.isInfinite(d) ? def : (int) d;
			} catch (NumberFormatException e2) {
				return def;
			}
		}
	}

	public static int toIntOrDefault(int def, Object value) {
		return toInt(def, value);
	}

	public static int parseIntOrDefault(int def, Object value) {
		return toInt(def, value);
	}

	public static int parseInt(Object value) {
		return toInt(value);
	}

	public static int parse(Object value) {
		return toInt(value);
	}

	public static int parseNumber(Object value) {
		return toInt(value);
	}

	public static int toNumber(Object value) {
		return toInt(value);
	}

	/** The id as an int (0 when unparsable). */
	public static int formatId(Object value) {
		return toInt(value);
	}

	public static int formatStoreId(Object value) {
		return toInt(value);
	}

	public static double toDouble(Object value) {
		return toDouble(0.0, value);
	}

	public static double toDouble(double def, Object value) {
		String s = text(value);
		if (s == null) {
			return def;
		}
		try {
			double d = Double.parseDouble(s);
			// Only NaN is replaced by the default; "Infinity" parses and is returned as infinity.
			return Double.isNaN(d) ? def : d;
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static double parseDouble(Object value) {
		return toDouble(value);
	}

	public static double parseDouble(double def, Object value) {
		return toDouble(def, value);
	}

	public static double parseDoubleOrDefault(double def, Object value) {
		return toDouble(def, value);
	}

	public static float toFloat(Object value) {
		// Values beyond the float range become float infinity in the cast.
		return (float) toDouble(0.0, value);
	}

	public static float parseFloat(Object value) {
		return toFloat(value);
	}

	public static long toLong(Object value) {
		return toLongOrDefault(0L, value);
	}

	public static long toLongOrDefault(long def, Object value) {
		String s = text(value);
		if (s == null) {
			return def;
		}
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			try {
				double d = Double.parseDouble(s);
				// Like toInt, decimals are truncated and out-of-range values saturate at the long
				// limits.
				return Double.isNaN(d) || Double.isInfinite(d) ? def : (long) d;
			} catch (NumberFormatException e2) {
				return def;
			}
		}
	}
}
