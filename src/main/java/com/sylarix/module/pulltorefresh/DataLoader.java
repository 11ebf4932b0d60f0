/*
 * Drives paged loading for a PullToRefreshListView. Pull-down reloads from page 1; pull-up asks
 * for the next page only while the adapter holds fewer items than the last reported total. Each
 * request goes to a DataSource, which answers later through setData or handleData. Those fill the
 * adapter's model list, end the visible refresh and run the optional view hook. Call setAdapter
 * before data arrives, and call setAutoLoad and setDataCache before setDataSource, because
 * setDataSource may start the first load at once.
 */
package com.sylarix.module.pulltorefresh;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 分页加载控制：下拉从第一页重新加载，上拉（或滚到最后一项）加载下一页，直到取满 total 条。
 */
public class DataLoader {

    /**
     * Called by loadData after pageIndex has already changed, so getPageIndex returns the page to
     * fetch. The implementation must end with setData or handleData; until then loading stays true
     * and the header or footer stays open.
     */
    public interface DataSource {
        /** 加载第 getPageIndex() 页；isDrawDown 为 true 时是重新加载 */
        void onDataPrepare(boolean isDrawDown);
    }

    /**
     * Runs inside setDataSource just before the automatic first load, and only when autoLoad is
     * true.
     */
    public interface DataCache {
        void cacheData();
    }

    /**
     * Runs at the end of every setData, after the models, the refresh state and the empty view are
     * updated.
     */
    public interface ViewHandler {
        void handledView();
    }

    private final Fragment host;
    private final PullToRefreshListView pullToRefreshView;
    private U1CityAdapter adapter;
    private DataSource dataSource;
    private DataCache dataCache;
    private ViewHandler viewHandler;
    /**
     * Created once by setAdapter. It stays GONE until setFooterVisibility shows it.
     */
    private TextView footerView;
    /**
     * 0 means no empty view is ever inflated.
     */
    private int emptyLayout;
    /**
     * Starts at 1. loadData resets it to 1 for a reload and adds 1 for a next page, before the
     * DataSource is called.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Item count from the last setData. hasMore compares the adapter count against it, so 0 means
     * there is no next page.
     */
    private int total;
    private boolean autoLoad = true;
    /**
     * True from loadData until setData. drawDown records whether that load was a reload.
     */
    private boolean loading;
    private boolean drawDown;

    public DataLoader(Fragment host, PullToRefreshListView view) {
        this.host = host;
        this.pullToRefreshView = view;
        view.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down always reloads. Pull-up loads the next page only when hasMore is true.
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (hasMore()) {
                    loadData(false);
                } else {
                    // startRefreshing has already opened the footer, so it must be closed here or
                    // it would stay in its loading state.
                    pullToRefreshView.onRefreshComplete();
                }
            }
        });
    }

    public void setAdapter(U1CityAdapter adapter) {
        this.adapter = adapter;
        ListView listView = pullToRefreshView.getRefreshableView();
        // The footer is built only once, even if setAdapter is called again. It is added before
        // the adapter and marked not selectable. The padding is 12 dp, so a density of 2.0 gives
        // 24 px.
        if (footerView == null) {
            footerView = new TextView(listView.getContext());
            footerView.setGravity(Gravity.CENTER);
            int pad = (int) (12 * listView.getResources().getDisplayMetrics().density);
            footerView.setPadding(0, pad, 0, pad);
            footerView.setText("没有更多了");
            footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            footerView.setVisibility(View.GONE);
            listView.addFooterView(footerView, null, false);
        }
        pullToRefreshView.setAdapter(adapter);
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        // The cache hook and the first load run only when autoLoad was true at this moment.
        if (autoLoad) {
            if (dataCache != null) {
                dataCache.cacheData();
            }
            loadData(true);
        }
    }

    public void setDataCache(DataCache dataCache) {
        this.dataCache = dataCache;
    }

    public void setViewHandler(ViewHandler viewHandler) {
        this.viewHandler = viewHandler;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotal() {
        return total;
    }

    public PullToRefreshListView getPullToRefreshView() {
        return pullToRefreshView;
    }

    /** 是否正在下拉重新加载 */
    public boolean isRefreshing() {
        // True only for a pull-down reload still waiting for setData. A pending next-page load
        // gives false.
        return loading && drawDown;
    }

    public void setEmptyLayout(int layoutResID) {
        this.emptyLayout = layoutResID;
    }

    public void setFooterVisibility(int visibility) {
        if (footerView != null) {
            footerView.setVisibility(visibility);
        }
    }

    /**
     * False while there is no adapter. With total 35, an adapter count of 20 gives true and a
     * count of 35 gives false.
     */
    public boolean hasMore() {
        return adapter != null && adapter.getCount() < total;
    }

    public void loadData(boolean isDrawDown) {
        // With no DataSource, only the open header or footer is closed; the page index and flags
        // stay unchanged.
        if (dataSource == null) {
            pullToRefreshView.onRefreshComplete();
            return;
        }
        drawDown = isDrawDown;
        loading = true;
        if (isDrawDown) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // The source sees the updated pageIndex through getPageIndex.
        dataSource.onDataPrepare(isDrawDown);
    }

    public void setData(List data, int total, boolean isDrawDown) {
        // Replaced on every call, so a next-page reply can also change the total.
        this.total = total;
        if (adapter != null) {
            // A reload clears the old models first, so the list is replaced; otherwise rows are
            // appended. Null data adds nothing but still notifies the adapter and ends the
            // refresh.
            if (isDrawDown) {
                adapter.getModels().clear();
            }
            if (data != null) {
                adapter.getModels().addAll(data);
            }
            adapter.notifyDataSetChanged();
        }
        loading = false;
        pullToRefreshView.onRefreshComplete();
        // Inflated at most once: only when a layout id is set, the adapter is empty and no empty
        // view is attached yet.
        if (emptyLayout != 0 && adapter != null && adapter.getCount() == 0 && pullToRefreshView.getRefreshableView().getEmptyView() == null) {
            pullToRefreshView.setEmptyView(LayoutInflater.from(pullToRefreshView.getContext()).inflate(emptyLayout, null));
        }
        if (viewHandler != null) {
            viewHandler.handledView();
        }
    }

    /** 订单等接口按“是否加载更多”回传数据 */
    public void handleData(List data, int total, boolean loadMore) {
        // loadMore is the inverse of isDrawDown. false replaces the list and true appends to it.
        setData(data, total, !loadMore);
    }
}
