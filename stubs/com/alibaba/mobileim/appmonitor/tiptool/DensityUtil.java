// Stand-in for the Alibaba OpenIM SDK's screen helper (com.alibaba.mobileim, not served).
package com.alibaba.mobileim.appmonitor.tiptool;

import com.alibaba.mobileim.YWChannel;

public class DensityUtil {
    public static int getScreenWidth() {
        return YWChannel.getResources().getDisplayMetrics().widthPixels;
    }
}
