/*
 * Process-wide on/off flag for event logging.
 */
package com.sylarix.androidframe.common.log;

/**
 * Global switch of event logging.
 */
public class EventLog {

	/**
	 * Static and false until setEnabled is called.
	 */
	private static boolean enabled;

	private EventLog() {
	}

	public static void setEnabled(boolean enable) {
		enabled = enable;
	}

	public static boolean isEnabled() {
		return enabled;
	}
}
