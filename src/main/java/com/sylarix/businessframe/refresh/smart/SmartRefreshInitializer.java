/*
 * Installs ClassicsHeader and ClassicsFooter creators as the process-wide defaults of
 * SmartRefreshLayout. The work happens in the constructor and is guarded by a static flag. Only
 * the first instance created changes the defaults; later instances do nothing.
 */
package com.sylarix.businessframe.refresh.smart;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 设置 SmartRefreshLayout 全局默认的刷新头和加载脚（经典样式），只设置一次。
 */
class SmartRefreshInitializer {

    private static boolean initialized;

    SmartRefreshInitializer() {
        // The flag is tested and set under the class lock, so among concurrent constructors
        // exactly one goes on to register. The registration itself runs outside the lock.
        synchronized (SmartRefreshInitializer.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Returns a new ClassicsHeader on each call, so layouts never share a header view;
                // the footer creator below works the same way.
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }
}
