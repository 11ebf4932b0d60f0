/*
 * Static helpers for login and network checks. All four login checks give the same answer: true
 * only when CustomerSession.getCustomerId returns a number above zero.
 */
package com.sylarix.module.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.zalletix.core.CustomerSession;

public class LoginChecker {

	private LoginChecker() {
	}

	/** True when a customer is logged in (the saved customer has an id). */
	public static boolean isLogin(Context context) {
		return CustomerSession.getCustomerId(context) > 0;
	}

	public static boolean isLoggedIn(Context context) {
		return isLogin(context);
	}

	public static boolean isSignedIn(Context context) {
		return isLogin(context);
	}

	public static boolean check(Context context) {
		return isLogin(context);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no ConnectivityManager, when no network is active, or when
		// the active network is not connected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
