package com.utils.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class DisplayOptionsFactory {

    public static DisplayImageOptions createDisplayOptions(int defaultImageResId) {
		return new DisplayImageOptions.Builder().b(defaultImageResId).
				c(defaultImageResId).d(defaultImageResId).b(true).
				imageScaleType(ImageScaleType.EXACTLY).d(true).
				e(true).d();
	}
    
    public static DisplayImageOptions createDisplayOptions(int defaultImageResId, ImageScaleType type) {
		return new DisplayImageOptions.Builder().b(defaultImageResId).
				c(defaultImageResId).d(defaultImageResId).b(true).
				imageScaleType(type).d(true).
				e(true).d();
	}
    
    public static DisplayImageOptions createDisplayOptions(ImageScaleType type) {
		return new DisplayImageOptions.Builder().b(true).
				imageScaleType(type).d(true).
				e(true).d();
	}
    
}
