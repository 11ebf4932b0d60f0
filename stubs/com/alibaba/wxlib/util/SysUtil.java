// Stand-in for the Alibaba OpenIM wxlib helper (com.alibaba.wxlib, not served): keeps the application; one process, which is the main one.
package com.alibaba.wxlib.util;

import android.content.Context;

public class SysUtil {
    private static Context application;
    private static int shareChannelDomain;

    public static void setApplication(Context context) {
        application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplication() {
        return application;
    }

    public static void setShareChannelDomain(int domain) {
        shareChannelDomain = domain;
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }

    public static boolean isMainProcess() {
        return true;
    }
}
