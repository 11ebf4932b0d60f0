/*
 * Startup entry that hands the given context to the IMSessionManager singleton.
 */
package app.zalletix.sdk.IM;

import android.content.Context;

/**
 * 应用启动时初始化 IM 会话入口。
 */
public class IMInitializer {

    public static void init(Context application) {
        IMSessionManager.getInstance().init(application);
    }
}
