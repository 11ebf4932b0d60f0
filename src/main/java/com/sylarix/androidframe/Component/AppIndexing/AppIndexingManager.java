/*
 * Opens the page that a deep-link intent points to. It asks the handler for the login state, runs
 * the handler's preparation, then builds the target intent.
 */
package com.sylarix.androidframe.Component.AppIndexing;

import android.app.Activity;
import android.content.Intent;

/**
 * 应用内链接（App Indexing）分发：带链接数据的 Intent 交给 handler 转成要打开的页面。
 */
public class AppIndexingManager {

    public interface AppIndexingHandler {
        boolean isLogin();

        /** 打开页面前的准备 */
        void prepare();

        Intent getAppIndexingIntent(Intent incoming);
    }

    private final AppIndexingHandler handler;

    public AppIndexingManager(AppIndexingHandler handler) {
        this.handler = handler;
    }

    /**
     * 已登录且 Intent 带链接数据时打开对应页面。
     *
     * @return 是否打开了页面
     */
    public boolean handle(Activity activity, Intent intent) {
        // Nothing happens without link data or a logged-in user, and prepare runs only after both
        // checks pass.
        if (intent == null || intent.getData() == null || !handler.isLogin()) {
            return false;
        }
        handler.prepare();
        Intent target = handler.getAppIndexingIntent(intent);
        // A target without an explicit component is not started, and false is returned.
        if (target == null || target.getComponent() == null) {
            return false;
        }
        activity.startActivity(target);
        return true;
    }
}
