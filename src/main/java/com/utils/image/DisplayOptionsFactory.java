/*
 * Builds Universal Image Loader display options that cache in both memory and disk and honour EXIF
 * data. The overloads differ only in whether a placeholder drawable is set and which scale type is
 * used.
 */
package com.utils.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class DisplayOptionsFactory {

    /**
     * One drawable serves as the loading, empty-URI and failure image, and the image is scaled
     * with EXACTLY.
     */
    public static DisplayImageOptions createDisplayOptions(int defaultImageResId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultImageResId).
				showImageForEmptyUri(defaultImageResId).showImageOnFail(defaultImageResId).cacheInMemory(true).
				imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).
				considerExifParams(true).build();
	}
    
    public static DisplayImageOptions createDisplayOptions(int defaultImageResId, ImageScaleType type) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultImageResId).
				showImageForEmptyUri(defaultImageResId).showImageOnFail(defaultImageResId).cacheInMemory(true).
				imageScaleType(type).cacheOnDisk(true).
				considerExifParams(true).build();
	}
    
    /**
     * Sets no placeholder images, so nothing is shown while loading or on failure.
     */
    public static DisplayImageOptions createDisplayOptions(ImageScaleType type) {
		return new DisplayImageOptions.Builder().cacheInMemory(true).
				imageScaleType(type).cacheOnDisk(true).
				considerExifParams(true).build();
	}
    
    /**
     * Short alias for the single-argument overload, so it gives the same options.
     */
    public static DisplayImageOptions create(int defaultImageResId) {
		return createDisplayOptions(defaultImageResId);
	}

}
