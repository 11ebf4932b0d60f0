/*
 * Writes the device token from a successful push registration to ConfigPrefs under
 * PUSH_DEVICE_TOKEN. A failure is only logged with its code and message; nothing is stored or
 * retried.
 */
package app.zalletix.sdk.push.handler;

import android.content.Context;

import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.module.request.Logger;

import welrevio.umengcenter.push.PushManager;

/**
 * 推送注册结果：成功时保存设备 token。
 */
public class PushRegisterCallback implements PushManager.RegisterCallback {

    private static final String KEY_DEVICE_TOKEN = "PUSH_DEVICE_TOKEN";

    /**
     * Kept only for the ConfigPrefs write in onSuccess.
     */
    private Context context;

    public PushRegisterCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String deviceToken) {
        ConfigPrefs.putString(context, KEY_DEVICE_TOKEN, deviceToken);
    }

    @Override
    public void onFailure(String code, String message) {
        Logger.e("push register failed: " + code + " " + message);
    }
}
