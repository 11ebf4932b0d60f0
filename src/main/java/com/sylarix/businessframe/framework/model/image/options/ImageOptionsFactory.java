/*
 * Builds Universal-Image-Loader DisplayImageOptions by delegating to DisplayOptionsFactory. build,
 * createOptions and getDisplayOptions are aliases that return exactly what create(defaultResId)
 * returns.
 */
package com.sylarix.businessframe.framework.model.image.options;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.utils.image.DisplayOptionsFactory;

/**
 * Universal-Image-Loader 显示参数（占位、空、失败图同一资源，内存和磁盘缓存）。
 */
public class ImageOptionsFactory {

    public static DisplayImageOptions create(int defaultResId) {
        return DisplayOptionsFactory.createDisplayOptions(defaultResId);
    }

    /**
     * Same as create(defaultResId), but it also passes the given ImageScaleType through.
     */
    public static DisplayImageOptions create(int defaultResId, ImageScaleType type) {
        return DisplayOptionsFactory.createDisplayOptions(defaultResId, type);
    }

    public static DisplayImageOptions build(int defaultResId) {
        return create(defaultResId);
    }

    public static DisplayImageOptions createOptions(int defaultResId) {
        return create(defaultResId);
    }

    public static DisplayImageOptions getDisplayOptions(int defaultResId) {
        return create(defaultResId);
    }
}
