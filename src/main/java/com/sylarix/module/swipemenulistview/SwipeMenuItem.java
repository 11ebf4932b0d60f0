/*
 * Settings holder for one swipe-menu button, storing each value exactly as given with no checks.
 */
package com.sylarix.module.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
    private final Context context;
    /**
     * Fields stay null or 0 until set, so an unset width or background id is 0. Nothing here
     * converts units.
     */
    private String title;
    private int titleColor;
    private int titleSize;
    private int background;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /** 单位 sp */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getBackground() {
        return background;
    }

    /** 背景资源 id */
    public void setBackground(int background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    /** 单位 px */
    public void setWidth(int width) {
        this.width = width;
    }
}
