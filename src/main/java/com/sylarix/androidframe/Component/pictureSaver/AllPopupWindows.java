/*
 * A popup that fills the screen width and the full screen height, using the constructor's view as
 * its content. It takes focus, ignores outside touches, and is shown centred vertically over a
 * given anchor view.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sylarix.androidframe.common.display.DensityUtils;

public class AllPopupWindows extends PopupWindow {


    public AllPopupWindows(Context mContext, View parent) {
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(DensityUtils.getScreenHeight(mContext));
        // A non-null background is given so the popup window draws and handles input consistently.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(false);
        // Here parent is the popup's content, not an anchor.
        this.setContentView(parent);
    }

    /**
     * 显示popupWindow
     */
    public void showDown(View parent) {
        // Here parent only anchors the popup to its window; with offsets 0 and full-screen size,
        // it covers that window.
        showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
    }
}
