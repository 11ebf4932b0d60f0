// Stand-in for the Taobao TAE sign-in SDK (com.taobao.tae.sdk, not served): no sign-in service, so init and logout report failure (not signed in).
package com.taobao.tae.sdk;

import android.app.Activity;
import android.content.Context;

import com.taobao.tae.sdk.callback.InitResultCallback;
import com.taobao.tae.sdk.callback.LogoutCallback;

public class TaeSDK {
    private static int envIndex;

    public static void setEnvIndex(int index) {
        envIndex = index;
    }

    public static void asyncInit(Context context, InitResultCallback callback) {
        callback.onFailure(-1, "no sign-in service here");
    }

    public static void logout(Activity activity, LogoutCallback callback) {
        callback.onFailure(-1, "not signed in");
    }
}
