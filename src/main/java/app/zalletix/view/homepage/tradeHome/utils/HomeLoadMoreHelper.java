/*
 * Decides when a RecyclerView list should ask for its next page. onScrolled fires the listener
 * once and sets loading, which stays set until onLoadMoreFinished, onLoadMoreFailed or
 * resetLoadMore clears it. hasMore starts false and is set by checkHasMore, so a caller must
 * report a total above the loaded count before any load can fire.
 */
package app.zalletix.view.homepage.tradeHome.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表滑到接近底部时加载下一页；加载中不重复触发，已加载条数达到总数后不再加载。
 */
public class HomeLoadMoreHelper {

    /** 距底部还剩几条时开始加载 */
    private static final int PRELOAD_ITEMS = 2;

    private RecyclerView recyclerView;
    private HomeLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean hasMore;

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setLoadMoreListener(HomeLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /** 向上滑动（dy &gt; 0）且最后一条可见项接近末尾时加载更多 */
    public void onScrolled(int dy, int total, int direction) {
        // total and direction are not read. A dy of zero or less, an active load, no further
        // pages, or a missing listener or view each stop here.
        if (dy <= 0 || loading || !hasMore || loadMoreListener == null || recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // With 10 items, the threshold is 10 - 1 - 2 = 7, so a last visible position of 7 or more
        // triggers a load.
        if (lastVisible >= layoutManager.getItemCount() - 1 - PRELOAD_ITEMS) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public void checkHasMore(int total, int loadedCount) {
        // For example, total 20 with 20 loaded gives false; a total of 0 gives false for any
        // non-negative count.
        hasMore = loadedCount < total;
    }

    public void onLoadMoreFinished(int total, int loadedCount) {
        loading = false;
        checkHasMore(total, loadedCount);
    }

    public void onLoadMoreFailed() {
        // hasMore is left unchanged, so the next scroll near the end retries the load.
        loading = false;
    }

    public void resetLoadMore(int total, int loadedCount) {
        loading = false;
        checkHasMore(total, loadedCount);
    }

    public interface HomeLoadMoreListener {
        void onLoadMore();
    }
}
