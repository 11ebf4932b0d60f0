/*
 * Returns one device identifier: the system ANDROID_ID when it is non-empty, otherwise a random
 * UUID that is generated once and read back from private SharedPreferences on later calls.
 */
package com.sylarix.businessframe.common.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stable device id: ANDROID_ID, else a random UUID kept in SharedPreferences.
 */
public class DeviceIdHelper {

	private static final String PREFS = "device_id";
	private static final String KEY = "uuid";

	private final Context context;

	public DeviceIdHelper(Context context) {
		// Keeps the application context when there is one, so the helper does not hold on to an
		// Activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public String getDeviceId() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		id = sp.getString(KEY, null);
		// A null or empty stored value means no id exists yet; apply() saves asynchronously, while
		// this call already returns the new id.
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString();
			sp.edit().putString(KEY, id).apply();
		}
		return id;
	}
}
