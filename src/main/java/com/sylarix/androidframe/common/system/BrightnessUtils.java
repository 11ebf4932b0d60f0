/*
 * Reads brightness values from system settings and changes brightness only through the current
 * activity window's attributes; the system setting is never written. Setting a value overrides the
 * window, and the auto variants clear that override.
 */
package com.sylarix.androidframe.common.system;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness: reads the system setting, sets the brightness of the given activity's window only.
 */
public class BrightnessUtils {

	private BrightnessUtils() {
	}

	public static int getBrightness(Context context) {
		// Returns 255 when the setting is missing.
		return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
	}

	public static int getScreenBrightness(Context context) {
		return getBrightness(context);
	}

	public static boolean isAutoBrightness(Context context) {
		return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
	}

	public static void setBrightness(Context context, int brightness) {
		// Clamps the input to 0..255 and maps it to the window's 0..1 scale: 128 becomes about
		// 0.502.
		setWindowBrightness(context, Math.max(0, Math.min(255, brightness)) / 255f);
	}

	public static void setScreenBrightness(Context context, int brightness) {
		setBrightness(context, brightness);
	}

	/** The window follows the system brightness again. */
	public static void setAutoBrightness(Context context) {
		// This constant removes the window override, so the system brightness applies again.
		setWindowBrightness(context, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
	}

	public static void restoreAutoBrightness(Context context) {
		setAutoBrightness(context);
	}

	public static void startAutoBrightness(Context context) {
		setAutoBrightness(context);
	}

	private static void setWindowBrightness(Context context, float value) {
		// Only an Activity has a window to change; other contexts are silently ignored.
		if (!(context instanceof Activity)) {
			return;
		}
		// The attributes are copied, changed, and set back, because changing the copy alone has no
		// effect on the window.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.screenBrightness = value;
		((Activity) context).getWindow().setAttributes(lp);
	}
}
