/*
 * Static logging helpers over android.util.Log. Every method ends in debug, info, warn or error
 * output under the default tag or a given one. All of them do nothing while enabled is false. init
 * sets both values, so calls made before it use the tag "Logger" and are enabled.
 */
package com.sylarix.module.request;

import android.util.Log;

/**
 * Logging facade over android.util.Log with one global switch and a default tag
 * (both set by BaseApplication.initLogger).
 */
public class Logger {

	private static String defaultTag = "Logger";
	private static boolean enabled = true;

	private Logger() {
	}

	public static void init(String tag, boolean enable) {
		// A null or empty tag keeps the current tag, but enable is always applied.
		if (tag != null && tag.length() > 0) {
			defaultTag = tag;
		}
		enabled = enable;
	}

	public static void log(String msg) {
		log(defaultTag, msg);
	}

	public static void log(String tag, String msg) {
		if (enabled) {
			// String.valueOf turns a null message into the text "null", so Log never receives
			// null.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void d(String msg) {
		log(msg);
	}

	public static void debug(String msg) {
		log(msg);
	}

	public static void debug(String tag, String msg) {
		log(tag, msg);
	}

	public static void debugWithTag(String tag, String msg) {
		log(tag, msg);
	}

	public static void logWithTag(String tag, String msg) {
		log(tag, msg);
	}

	public static void info(String msg) {
		info(defaultTag, msg);
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void warn(String msg) {
		if (enabled) {
			Log.w(defaultTag, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		error(defaultTag, msg);
	}

	public static void error(String msg) {
		error(defaultTag, msg);
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void error(String msg, Throwable t) {
		logException(defaultTag, msg, t);
	}

	public static void logException(String tag, Throwable t) {
		// The message is empty, so mainly the stack trace shows.
		logException(tag, "", t);
	}

	public static void exception(String tag, Throwable t) {
		logException(tag, t);
	}

	private static void logException(String tag, String msg, Throwable t) {
		if (enabled) {
			// Logged at error level, with Log appending the throwable's stack trace.
			Log.e(tag, String.valueOf(msg), t);
		}
	}
}
