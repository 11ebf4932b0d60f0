// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served): the refresh footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
