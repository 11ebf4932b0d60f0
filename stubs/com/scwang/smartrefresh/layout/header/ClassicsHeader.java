// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served): the classic text header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.ClassicsText;

public class ClassicsHeader extends ClassicsText implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context, "下拉可以刷新", "正在刷新...", "刷新完成", "刷新失败");
    }
}
