/*
 * Rewrites image URLs so that a sized thumbnail is fetched. The URL gets a suffix built from the
 * size, and its form depends on whether the URL contains alimmdn.com or ends in .jpg or .png.
 * Sizes are either snapped to fixed tiers or taken as width and height.
 */
package com.utils.image;

import android.content.Context;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class ImageUrlUtil {
	/**
	 * 
	 * @param url
	 *            原图url地址
	 * @param longLength
	 *            期望得到的缩略图长边值
	 * @return 缩略图地址
	 */
	public static String getThumbnailUrl(Context context, String url, int longLength) {
		return getThumbnailUrl(context, url, longLength, true);
	}

	/**
	 * Null gives an empty string; other URLs get the snapped tier appended twice, with no
	 * separator between the two copies.
	 */
	public static String getThumbnailUrl(Context context, String url, int longLength, boolean isDpLongLength) {
		if (url == null) {
			return "";
		}
		if (isDpLongLength) {
			// Integer arithmetic: with dp2px giving 3 and longLength 400, the result is 3*400/2 =
			// 600, which falls in the 600 tier.
			longLength = DensityUtils.dp2px(context, 1.0F) * longLength / 2;
		}
		int longSideWidth = 960;
		// Snaps down to a tier: 1500 gives 960, 2500 gives 1200, and anything below 200, including
		// zero or negative values, gives 100.
		if (longLength >= 2000) {
			longSideWidth = 1200;
		} else if (longLength < 2000 && longLength >= 960) {
			longSideWidth = 960;
		} else if (longLength < 960 && longLength >= 720) {
			longSideWidth = 720;
		} else if (longLength < 720 && longLength >= 600) {
			longSideWidth = 600;
		} else if (longLength < 600 && longLength >= 400) {
			longSideWidth = 400;
		} else if (longLength < 400 && longLength >= 200) {
			longSideWidth = 200;
		} else {
			longSideWidth = 100;
		}

		// With tier 400 this appends "@400400"; URLs with none of the matched markers come back
		// unchanged.
		if (url.contains("alimmdn.com")) {
			url += "@" + longSideWidth + "" + longSideWidth + "";
		} else if (url.indexOf(".jpg") != -1 || url.indexOf(".png") != -1) {
			url += "_" + longSideWidth + "" + longSideWidth + ".jpg";
		}

		return url;
	}

	/**
	 * 
	 * @param imagePath
	 *            原图url地址
	 * @param width
	 *            期望得到的缩略图宽度
	 * @param height
	 *            期望得到的缩略图高度
	 * @return 达到要求的小图地址
	 */
	public static String getSizedUrl(String imagePath, int width, int height) {
		String url = imagePath;
		// Empty URLs and the fixed images listed in isNormalImage come back as they are.
		if (!StringUtils2.isEmpty(url) && !isNormalImage(url)) {
			if (url.contains("alimmdn.com")) {
				// An existing "@" means a size is already present, so it is not added twice.
				if (!url.contains("@")) {
					url = url.trim() + "@" + width + "" + height + "";
				}
			} else {
				url = buildResizedUrl(url, width, height, "");
			}
		}
		return url;
	}

	/**
	 * Calls contains on url, so url must not be null.
	 */
	public static boolean isNormalImage(String url) {
		if (url.contains("resources/images/logo_144_android.png") || url.contains("resources/images/logo_144.png")
				|| url.contains("resources/images/logoGuide_144.png") || url.contains("resources/images/mylogo.png")
				|| url.contains("wxpubliccode.jpg")) {
			return true;
		}
		return false;
	}

	/**
	 * split takes a regex, so the "." matches any character, and everything from the extension on
	 * is dropped: "h/p.png" with 200 and 300 gives "h/p.png_200300.jpg". A URL with neither
	 * extension gets ".jpg_" plus the size appended.
	 */
	public static String buildResizedUrl(String url, int width, int height, String type) {
		boolean isPng = false;
		if (url.contains(".png")) {
			String[] str = url.split(".png");
			if (str.length > 0) {
				url = str[0];
				isPng = true;
			}
		} else if (url.contains(".jpg")) {
			String[] str = url.split(".jpg");
			if (str.length > 0) {
				url = str[0];
				isPng = false;
			}
		}
		if (isPng) {
			url += ".png_" + width + "" + height + type + ".jpg";
		} else {
			url += ".jpg_" + width + "" + height + type + ".jpg";
		}
		return url;
	}
}
