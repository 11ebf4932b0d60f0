// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served): the classic text footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.ClassicsText;

public class ClassicsFooter extends ClassicsText implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context, "上拉加载更多", "正在加载...", "加载完成", "加载失败");
    }
}
