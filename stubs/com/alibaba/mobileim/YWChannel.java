// Stand-in for the Alibaba OpenIM SDK's channel (com.alibaba.mobileim, not served): hands out the application's Resources.
package com.alibaba.mobileim;

import android.content.res.Resources;

import com.alibaba.wxlib.util.SysUtil;

public class YWChannel {
    public static Resources getResources() {
        return SysUtil.getApplication().getResources();
    }
}
