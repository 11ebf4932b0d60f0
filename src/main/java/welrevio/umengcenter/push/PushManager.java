/*
 * Entry point for push registration; it keeps an application context and an event listener.
 * Whenever a callback is given, register calls onFailure with code "-1" and a fixed message, so
 * onSuccess is never reached. The stored PushEventListener is only handed back by
 * getPushEventListener.
 */
package welrevio.umengcenter.push;

import android.content.Context;

/**
 * 友盟推送的注册入口。此构建中没有友盟推送 SDK（只有其消息类型的替身），设备无法注册：
 * register 总是回调 onFailure，也不会有推送消息到达 PushEventListener。
 */
public class PushManager {

    public interface RegisterCallback {
        void onSuccess(String deviceToken);

        void onFailure(String code, String message);
    }

    private final Context context;
    private PushEventListener pushEventListener;

    public PushManager(Context context) {
        // Prefers the application context, so an Activity passed in is not retained.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * @param enableLog    是否打开推送日志
     * @param resourcePackageName 通知资源所在的包名
     */
    public void register(RegisterCallback callback, boolean enableLog, String resourcePackageName) {
        if (callback != null) {
            callback.onFailure("-1", "推送服务不可用");
        }
    }

    public void setPushEventListener(PushEventListener listener) {
        this.pushEventListener = listener;
    }

    public PushEventListener getPushEventListener() {
        return pushEventListener;
    }
}
