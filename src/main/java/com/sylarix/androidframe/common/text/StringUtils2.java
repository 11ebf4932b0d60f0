/*
 * Null-tolerant helpers for display text and request parameters: emptiness tests, URL encoding,
 * two-decimal number formatting, date reformatting and TextView setters. The setters go through
 * isEmpty, so null and "null" both show as blank. formatDate returns its input unchanged when no
 * known format matches. Many public methods are other names forwarding to one implementation.
 */
package com.sylarix.androidframe.common.text;

import android.widget.TextView;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers. "Empty" means null, "" or the literal "null" the server sends for missing values.
 */
public class StringUtils2 {

	/**
	 * Captures the signed millisecond count of a "/Date(ms)/" value and ignores anything after the
	 * digits up to ")", such as an offset. find() lets the match sit inside longer text.
	 */
	private static final Pattern MS_DATE = Pattern.compile("/Date\\((-?\\d+)[^)]*\\)/");
	/**
	 * Tried in order until one parses. SimpleDateFormat.parse reads only a prefix, so longer
	 * patterns must come first, or "2017-01-02 10:11" would be read by "yyyy-MM-dd" and lose its
	 * time.
	 */
	private static final String[] DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
			"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};

	private StringUtils2() {
	}

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0 || "null".equals(s.toString());
	}

	public static boolean isEmptyText(CharSequence s) {
		return isEmpty(s);
	}

	public static boolean isNullOrEmpty(CharSequence s) {
		return isEmpty(s);
	}

	public static boolean isNotEmpty(CharSequence s) {
		return !isEmpty(s);
	}

	public static boolean isBlank(CharSequence s) {
		return isEmpty(s) || s.toString().trim().length() == 0;
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	public static String toSafeString(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	public static String encode(String s) {
		if (isEmpty(s)) {
			return "";
		}
		try {
			// UTF-8 form encoding, so a space becomes "+". The failure branch returns "", the same
			// as the empty case.
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	public static String urlEncode(String s) {
		return encode(s);
	}

	public static String formatParamValue(String s) {
		return encode(s);
	}

	public static String toParamValue(String s) {
		return encode(s);
	}

	public static String formatMoney(double value) {
		// "0.00" always keeps two decimals with DecimalFormat's default HALF_EVEN rounding: 3.5
		// gives "3.50" and 0.125 gives "0.12".
		return new DecimalFormat("0.00").format(value);
	}

	public static String formatAmount(double value) {
		return formatMoney(value);
	}

	public static String formatPrice(double value) {
		return formatMoney(value);
	}

	/** Server date ("2017-01-02T10:11:12", "2017-01-02 10:11:12", "/Date(ms)/") as "yyyy-MM-dd HH:mm". */
	public static String formatDateTime(String date) {
		return formatDate(date, "yyyy-MM-dd HH:mm");
	}

	/** Server date as "yyyy-MM-dd". */
	public static String formatTime(String date) {
		return formatDate(date, "yyyy-MM-dd");
	}

	private static String formatDate(String date, String pattern) {
		if (isEmpty(date)) {
			return "";
		}
		Date parsed = null;
		Matcher m = MS_DATE.matcher(date);
		if (m.find()) {
			parsed = new Date(Long.parseLong(m.group(1)));
		} else {
			for (String p : DATE_PATTERNS) {
				try {
					SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
					// Strict parsing rejects values such as month 13 instead of rolling them over,
					// so the next pattern gets a try.
					f.setLenient(false);
					parsed = f.parse(date.trim());
					break;
				} catch (Exception ignored) {
				}
			}
		}
		// Text that no pattern parses is shown as it came, e.g. "tomorrow" stays "tomorrow".
		return parsed == null ? date : new SimpleDateFormat(pattern, Locale.CHINA).format(parsed);
	}

	public static void setDateText(TextView view, String date) {
		setText(view, formatDateTime(date));
	}

	public static void setText(TextView view, Object value) {
		if (view == null) {
			return;
		}
		String text = value == null ? null : String.valueOf(value);
		view.setText(isEmpty(text) ? "" : text);
	}

	public static void setTextWithPrefix(TextView view, String prefix, String value) {
		if (view == null) {
			return;
		}
		// The prefix appears only together with a value; an empty value clears the view instead of
		// showing a bare prefix.
		view.setText(isEmpty(value) ? "" : nullToEmpty(prefix) + value);
	}

	/**
	 * Shows label + value. valueFirst tells that the value is passed before the label.
	 */
	public static void setLabeledText(TextView view, Object first, Object second, boolean valueFirst) {
		// With first "5", second "Qty: " and valueFirst true, the view shows "Qty: 5"; null parts
		// become "".
		Object label = valueFirst ? second : first;
		Object value = valueFirst ? first : second;
		setText(view, toSafeString(label) + toSafeString(value));
	}
}
