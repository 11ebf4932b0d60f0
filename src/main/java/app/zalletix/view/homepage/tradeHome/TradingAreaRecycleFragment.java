/*
 * Deprecated home trading-area feed that gets its data through a TradingAreaContract presenter.
 * onCreateView creates the adapter, the load-more helper and the presenter. initAdapter attaches
 * them, asks the presenter for cached data and then requests the first page. The presenter answers
 * through excuteLoadComplete, loadFailed or refreshFailed. A scroll listener shows the header bar
 * and fades it by scroll distance, while the pull-refresh header hides it during a pull. EventBus
 * events for cancel, dismiss, login and refresh each start a pull refresh.
 */
package app.zalletix.view.homepage.tradeHome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.CancelEvent;
import app.zalletix.event.DismissEvent;
import app.zalletix.event.LoginEvent;
import app.zalletix.event.RefreshEvent;
import app.zalletix.view.homepage.HomeHeadView;
import app.zalletix.view.homepage.tradeHome.adapter.TradingAreaAdapter;
import app.zalletix.view.homepage.tradeHome.utils.HomeLoadMoreHelper;
import app.zalletix.view.homepage.tradingAreaModel.HomeModel;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.BaseRecycleFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.remote.RequestParams;
import com.utils.MapUtils;
import com.widget.irecyclerview.IRecyclerView;
import com.widget.xrecyclerview.ArrowRefreshHeader;
import com.widget.xrecyclerview.PauseOnScrollListener;
import com.widget.xrecyclerview.XRecyclerView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class TradingAreaRecycleFragment extends BaseRecycleFragment<IRecyclerView> implements TradingAreaContract.FragmentView {
    private static final String TAG = "TradingAreaTestRecyle";
    public static final String TRADINGAREA_FRAGMENT_REQUEST_TAG = "TRADING_AREA";

    private TradingAreaAdapter mAdapter;

    private HomeLoadMoreHelper mLoaderMoreHelper;

    private int mTotal;

    @Bind(R.id.mHomeStoreHeader)
    HomeHeadView mHomeStoreHeader;

    /**
     * Sum of -dy since the list was last at the top: 0 at the top, more negative the further the
     * list has scrolled down.
     */
    private int currentScrollY;

    /**
     * Refreshed from the list on every scroll and passed to the load-more helper and to the header
     * fade.
     */
    private int curentDirection = 1;

    public TradingAreaContract.Presenter mPresenter;

    @Override
    protected View getTopBarView(View mView) {
        return mHomeStoreHeader;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class builds mView from the layout id; binding has to follow so
        // mHomeStoreHeader exists before setTitleType is called.
        super.onCreateView(inflater, container, getRootViewID());
        ButterKnife.bind(this, mView);
        mAdapter = new TradingAreaAdapter(getActivity());
        mHomeStoreHeader.setTitleType(2);
        // initAdapter uses both the helper and the presenter, so they are created here, before
        // onViewCreated.
        mLoaderMoreHelper = new HomeLoadMoreHelper();
        initPresenter();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Registers for EventBus so the @Subscribe handlers below receive events on the main
        // thread.
        registerEventBus();
    }

    @Override
    public void onDetach() {
        Log.d("will", "TradingAreaRecycleFragment onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        Log.d("will", "TradingAreaRecycleFragment onDestroyView");
        super.onDestroyView();
    }

    protected void initPresenter(){
        // Created once; when the view is rebuilt, the existing presenter is kept.
        if (null == mPresenter) {
            mPresenter = new TradingAreaPresenter(getActivity(), this);
        }
    }

    protected int getRootViewID() {
        return R.layout.trading_area_recycle;
    }

    @Override
    protected void setRecyclerView() {
        mRecyclerView = (XRecyclerView) getView(R.id.trading_area_recycleview);
        // Universal Image Loader pauses image loading while the list scrolls or flings.
        mRecyclerView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        mRecyclerView.setmOnScrolledListener(new HeaderScrollListener());
        // Pulling to refresh hides the top bar, and the refresh header's reset shows it again.
        mRecyclerView
                .getmRefreshHeader()
                .setRefreshListener(
                        new ArrowRefreshHeader.RefreshStateListener() {
                            @Override
                            public void startPull() {
                                hideHeadBar();
                            }

                            @Override
                            public void reset() {
                                showHeadBar();
                            }
                        }
                );
    }

    @Override
    protected void initAdapter() {
        mRecyclerView.setAdapter(mAdapter);

        mLoaderMoreHelper.bindRecyclerView(mRecyclerView);
        mLoaderMoreHelper.setLoadMoreListener(new FragmentLoadMoreListener(this));

        // Cached module data is requested first, then the current page from the network.
        mPresenter.getDynamicViewCacheData();
        getData();

    }

    @Override
    protected void initHeader() {
        hideHeadBar();
    }

    @Override
    protected void setLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void setEmptyView() {

    }

    @Override
    protected void getData() {
        // Only page 1 counts as a refresh; higher pages are appended.
        mPresenter.getDynamicViewData(getRequestParams(), pageIndex == 1);
    }


    private void scrollToTop() {

        if (mRecyclerView != null && !mRecyclerView.isOnTop()) {
            mRecyclerView.post(new Runnable() {

                @Override
                public void run() {
                    mRecyclerView.smoothScrollToPosition(0);
                    if (null != mHomeStoreHeader) {
                        mHomeStoreHeader.resetHeaderView();
                    }
                }
            });
        }
    }

    private RequestParams getRequestParams() {
        // Forces a page size of 7 on every request, whatever the base class set. For example, page
        // 2 sends PageIndex "2" and PageSize "7".
        pageSize = 7;
        RequestParams params = new RequestParams();
        params.setParams(MapUtils.mapOf(
                "CustomerId", "" + CustomerSession.getCustomerId(getContext()),
                "PageIndex", "" + pageIndex,
                "PageSize", "" + pageSize));
        return params;
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showHeadBar() {
        // Acts only when the bar is hidden, and also resets the header's look.
        if (null != mHomeStoreHeader && mHomeStoreHeader.getVisibility() != View.VISIBLE) {
            mHomeStoreHeader.setVisibility(View.VISIBLE);
            mHomeStoreHeader.resetHeaderView();
        }
    }

    @Override
    public void hideHeadBar() {
        if (null != mTopBarView && mTopBarView.getVisibility() == View.VISIBLE) {
            mTopBarView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideShowLoading() {
        super.hideLoding();
    }


    @Override
    public void loadFailed() {
        // Undoes the increment made in FragmentLoadMoreListener, so the next load-more asks for
        // the same page again.
        --pageIndex;
        mLoaderMoreHelper.onLoadMoreFailed();
    }

    @Override
    public void refreshFailed() {
        mRecyclerView.refreshComplete();
    }

    @Override
    public void excuteLoadComplete(HomeModel homeModel,boolean isRefresh) {
        int itemCount = 0;
        String homeDataLists = homeModel.getHomeDataList();
        mTotal = homeModel.getTotal();
        // A refresh replaces the list and restarts the helper with the new total and item count;
        // otherwise the items are appended.
        if (isRefresh) {
            itemCount = mAdapter.setmHomeDataLists(homeDataLists);
            mLoaderMoreHelper.resetLoadMore(mTotal, itemCount);
        } else {
            itemCount = mAdapter.addHomeData(homeDataLists);
        }
        if (null != mRecyclerView) {
            if (isRefresh) {
                // On a refresh the empty view appears only when the server total is 0.
                if (mTotal == 0) {
                    mRecyclerView.showEmptyView();
                } else {
                    mRecyclerView.hideEmptyView();
                }
                mRecyclerView.refreshComplete();
            } else {
                mLoaderMoreHelper.onLoadMoreFinished(mTotal, itemCount);
            }
            // With a total of 0 the has-more check is skipped.
            if (mTotal > 0) {
                mLoaderMoreHelper.checkHasMore(mTotal, itemCount);
            }
        }
        hideShowLoading();
    }

    public class HeaderScrollListener implements XRecyclerView.OnScrolledListener {

        @Override
        public void onScrolled(View recyclerView, int dx, int dy) {
            // Scrolling drives both load-more and the header's fade.
            curentDirection = mRecyclerView.getmCurrentDirection();
            mLoaderMoreHelper.onScrolled(dy, mTotal, curentDirection);

            // Any vertical movement shows the bar if the pull-refresh header had hidden it.
            if (dy != 0 && mHomeStoreHeader.getVisibility() != View.VISIBLE) {
                showHeadBar();
            }
            if (mRecyclerView.isOnTop()) {
                mHomeStoreHeader.resetHeaderView();
                currentScrollY = 0;
            } else {
                currentScrollY += -dy;
                // Within 20 pixels of the top the header is reset. Beyond 500 the fade is capped
                // at 508, and in between the distance itself is used. For example, dy of 120 then
                // 200 gives -320, so the fade uses 320.
                if (currentScrollY > -20) {
                    mHomeStoreHeader.resetHeaderView();
                } else if (currentScrollY < -500) {
                    mHomeStoreHeader.invalidataTopBarAlpha(curentDirection, 508.0F);
                } else {
                    mHomeStoreHeader.invalidataTopBarAlpha(curentDirection, -currentScrollY);
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any loading indicator so it does not stay on screen while the fragment is paused.
        hideLoding();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStorCanceleAttention(CancelEvent event) {
        mRecyclerView.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStoreAttention(DismissEvent event) {
        mRecyclerView.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessRefreshEvent(LoginEvent event) {
        // After login the list scrolls to the top before refreshing, so the reloaded first page is
        // in view.
        scrollToTop();
        mRecyclerView.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFavorNumEvent(RefreshEvent event) {
        mRecyclerView.onRefresh();
    }

    /**
     * Holds the fragment through a WeakReference so the helper does not keep it alive. Each
     * load-more raises pageIndex before getData, which makes it a non-refresh request.
     */
    public static class FragmentLoadMoreListener implements HomeLoadMoreHelper.HomeLoadMoreListener {
        private WeakReference<TradingAreaRecycleFragment> fragmentRef;

        public FragmentLoadMoreListener(TradingAreaRecycleFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onLoadMore() {
            if (null != fragmentRef.get()) {
                TradingAreaRecycleFragment fragment = fragmentRef.get();
                fragment.pageIndex++;
                fragment.getData();
            }
        }
    }
}
