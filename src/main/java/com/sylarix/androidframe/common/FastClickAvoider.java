package com.sylarix.androidframe.common;

import android.os.SystemClock;

/**
 * Tells a repeated click within the interval since the last accepted one.
 */
public class FastClickAvoider {

	private final long interval;
	private long lastClick;

	public FastClickAvoider() {
		this(500L);
	}

	public FastClickAvoider(long intervalMs) {
		this.interval = intervalMs;
	}

	public boolean isFastClick() {
		long now = SystemClock.elapsedRealtime();
		if (lastClick != 0 && now - lastClick < interval) {
			return true;
		}
		lastClick = now;
		return false;
	}

	public boolean isRapidClick() {
		return isFastClick();
	}
}
