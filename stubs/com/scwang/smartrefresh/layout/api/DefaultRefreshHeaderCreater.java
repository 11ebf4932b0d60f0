// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served): makes the default header of every new layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
