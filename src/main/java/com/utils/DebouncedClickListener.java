package com.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes a click on only when the previous accepted one is older than the interval.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

	private static final long INTERVAL = 1000L;
	private long lastClick;

	@Override
	public final void onClick(View v) {
		long now = SystemClock.elapsedRealtime();
		if (lastClick != 0 && now - lastClick < INTERVAL) {
			return;
		}
		lastClick = now;
		onSingleClick(v);
	}

	protected abstract void onSingleClick(View v);
}
