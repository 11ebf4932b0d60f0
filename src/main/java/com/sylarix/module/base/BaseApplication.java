package com.sylarix.module.base;

import android.app.Application;

import com.sylarix.module.request.Logger;

/**
 * Base Application: logger set-up, the crash/beta SDK switch and the list footer colour.
 */
public class BaseApplication extends Application {

	private static int footerBgColor;
	private boolean pgyEnabled;

	/** Switch of the crash/beta SDK; only kept as a flag. */
	public void enablePgy(boolean enable) {
		pgyEnabled = enable;
	}

	public boolean isPgyEnabled() {
		return pgyEnabled;
	}

	protected void initLogger(String tag, boolean enabled) {
		Logger.init(tag, enabled);
	}

	/** Default background (colour resource) of the list footers. */
	public void setFooterBgColor(int colorRes) {
		footerBgColor = colorRes;
	}

	static int getFooterBgColor() {
		return footerBgColor;
	}
}
