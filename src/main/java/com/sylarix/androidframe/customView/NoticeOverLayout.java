/*
 * FrameLayout with the two standard constructors and no behaviour of its own beyond stacking its
 * children.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 覆盖在页面上的提示层。
 */
public class NoticeOverLayout extends FrameLayout {

    public NoticeOverLayout(Context context) {
        super(context);
    }

    public NoticeOverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
