// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served): what a header or footer shows.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    View getView();

    void setPrimaryColors(int... colors);

    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    int onFinish(RefreshLayout layout, boolean success);
}
