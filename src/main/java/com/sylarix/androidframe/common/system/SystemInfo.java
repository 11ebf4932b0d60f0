/*
 * Builds a JSON string describing the client: app version name and code, OS name and release,
 * device model, a device id from DeviceIdHelper, and the channel from the application's meta-data.
 * The getter aliases all return the same text.
 */
package com.sylarix.androidframe.common.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sylarix.businessframe.common.device.DeviceIdHelper;

import org.json.JSONObject;

/**
 * Client information sent with every API call: a JSON text with app version, OS, device model,
 * device id and channel.
 */
public class SystemInfo {

	public String get(Context context) {
		JSONObject info = new JSONObject();
		// If any put fails, the error is swallowed and the keys added so far are still returned.
		try {
			info.put("AppVersion", getVersionName(context));
			info.put("VersionCode", getVersionCode(context));
			info.put("Os", "Android");
			info.put("OsVersion", Build.VERSION.RELEASE);
			info.put("Model", Build.MODEL);
			info.put("DeviceId", new DeviceIdHelper(context).getDeviceId());
			info.put("Channel", getChannel(context));
		} catch (Exception e) {
			// keys are constant, values plain: nothing to recover
		}
		return info.toString();
	}

	public String getInfo(Context context) {
		return get(context);
	}

	public String getClientInfo(Context context) {
		return get(context);
	}

	public String fromContext(Context context) {
		return get(context);
	}

	public String getDeviceId(Context context) {
		return new DeviceIdHelper(context).getDeviceId();
	}

	public String getVersionName(Context context) {
		PackageInfo pi = packageInfo(context);
		// A missing package info or a null version name gives an empty string.
		return pi == null || pi.versionName == null ? "" : pi.versionName;
	}

	private int getVersionCode(Context context) {
		PackageInfo pi = packageInfo(context);
		return pi == null ? 0 : pi.versionCode;
	}

	private PackageInfo packageInfo(Context context) {
		try {
			// Flag 0 asks for basic package info only; failures return null.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	private String getChannel(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// The meta-data value may be a number or a string, so it is read as an Object and
			// turned into text. A missing bundle or entry gives "".
			Object channel = ai.metaData == null ? null : ai.metaData.get("UMENG_CHANNEL");
			return channel == null ? "" : String.valueOf(channel);
		} catch (Exception e) {
			return "";
		}
	}
}
