/*
 * Shows a scrolling page of modular blocks for one template, either the main home page or a
 * store's customer page. initData reads the cached copy, then a delayed refresh asks
 * MainDataPresenter for the first page. The response comes back through requestCallback, which
 * hands it to ModularDataPresenter, and the parsed list arrives at requestSuccess to fill the
 * adapter; the error paths fall back to the cache or show the empty view. Load-more raises
 * pageIndex and requests the next page until the item count reaches total. On customer pages with
 * anchor flow enabled, a floating anchor bar in ll_float_top_view follows the scroll position, and
 * setTemplateModel must be called before the view is created.
 */
package app.zalletix.view.homepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.EventHelper;
import app.zalletix.api.EasySupportApi;
import app.zalletix.presenter.homepage.MainDataContract;
import app.zalletix.presenter.homepage.MainDataPresenter;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.customerPager.CustomerPageActivity;
import app.zalletix.view.newIndex.model.HomeTemplateModel;
import app.zalletix.view.newrecyclerview.adapter.BaseRecyclerAdapter;
import app.zalletix.view.newrecyclerview.adapter.listener.SingleViewClick;
import app.zalletix.view.newrecyclerview.adapter.viewholder.AnchorHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.BannerByStyleEightHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.BannerByStyleFiveHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.BannerStyleServen;
import app.zalletix.view.newrecyclerview.adapter.viewholder.BannerThreeImageHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.CustomViewHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.ImagesViewPageHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.MoreAdRecycyleViewHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.SingleImageHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.ViewPageBannerHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.newrecyclerview.presenter.CustomDataCallback;
import app.zalletix.view.newrecyclerview.presenter.ModularDataPresenter;
import app.zalletix.view.newrecyclerview.view.LoadMoreFooterView;
import app.zalletix.view.newrecyclerview.view.PullToRefreshRecycleViewEx;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.module.base.LazyFragment;
import com.sylarix.module.util.LoginChecker;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.Logger;
import com.widget.xrecyclerview.PauseOnScrollListener;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for MainDataPresenter, which delivers network results, and as the callback for
 * ModularDataPresenter, which delivers parsed block lists; both are created in onCreate and
 * released in onDestroy.
 */
public class MainNewFragment extends LazyFragment implements MainDataContract, CustomDataCallback
{
    @Bind(R.id.mLlEmpty)
    LinearLayout emptyLl;
    @Bind(R.id.mEmptyPg)
    ProgressBar mEmptyProgress;
    @Bind(R.id.mEmptyIv)
    ImageView mEmptyIv;
    @Bind(R.id.mEmptyViewTip)
    TextView mEmptyTipTv;
    @Bind(R.id.mTvAttention)
    TextView mAttentionTv;

    @Bind(R.id.main_ex)
    PullToRefreshRecycleViewEx main;
    @Bind(R.id.main_layout)
    WelreVioSwipeRefreshLayout mSwipeRefreshMain;
    @Bind(R.id.floating_top_action_btn)
    ImageView floatingTopActionBtn;
    @Bind(R.id.ll_float_top_view)
    LinearLayout ll_float_top_view;

    /**
     * Floating anchor tab bar, created once in requestSuccess when a page has more than one anchor
     * and dropped again when it no longer does; the scroll listener selects tabs on it.
     */
    private AnchorHolder anchorHolder;

    private ModularDataPresenter customDataManager;//模块化布局数据处理
    private CustomViewHolder customerView;
    private BannerByStyleFiveHolder bannerByStyleFiveHolder;
    private ViewPageBannerHolder viewPageBannerHolder;
    private BannerThreeImageHolder divideImageHolder;
    private MoreAdRecycyleViewHolder moreAdRecycyleViewHolder;
    private ImagesViewPageHolder imagesViewPageHolder;
    private BannerStyleServen styleServen;
    private SingleImageHolder singleImageHolder;
    private BannerByStyleEightHolder bannerByStyleEightHolder;

    private MainDataPresenter mainPresenter;
    private BaseRecyclerAdapter adapter;
    /**
     * Set when a fast fling pauses Glide, so that the next idle scroll state knows to resume its
     * requests.
     */
    private boolean isGlidPause;
    private int templateType;
    /**
     * Height of the anchor tab bar in pixels, 36dp (for example 108px at density 3), subtracted
     * when aligning an anchored item so that it lands below the floating bar.
     */
    private int anchorControlTabHeight;
    /**
     * True from an anchor tap until the user drags the list; while it is set, scrolling does not
     * change the selected anchor tab.
     */
    private boolean isTabMode;
    /**
     * Set first thing in onDestroy; the callbacks check it so that late network results do not
     * touch released views.
     */
    private boolean hasDestroy;
    private boolean isTradeCircle;
    private boolean isFromCusomerPage;
    private boolean isFromCenter;
    private HomeTemplateModel mHomeTemplateModel;
    /**
     * Store id sent with the page request; set by setTemplateModel and, when the customer-page
     * switch is on, overwritten from each response.
     */
    private int mStoreId;
    private String cacheNewHome;
    private Date lastRequestSuccessDate;
    private LinearLayoutManager mLayoutManager;
    private int tagSameXml, idXml; //是否相同的布局，相同的layout布局所要绑定的view是否一样
    private final int MOVE_DOWN = 0;
    private final int MOVE_UP = 1;
    /**
     * Number of items received since the last pull refresh, compared with total to decide hasNext.
     */
    private int currentItemNum = 0;
    /**
     * Stays -1 until the first scroll moves more than 5 pixels either way, then holds MOVE_UP or
     * MOVE_DOWN.
     */
    private int moveDirection = -1;
    private int pageSize = 10;
    /**
     * Page requested by getMainData; doRefresh sets it to 1, load-more increments it, and a failed
     * request decrements it again.
     */
    private int pageIndex = 0;
    /**
     * total comes from each response and bounds paging; totalDy is the summed vertical scroll that
     * decides when the back-to-top button shows.
     */
    private int total, totalPages, homeRefreshMin, totalDy;
    private boolean isFirstRequestSuccess = false;
    /**
     * isPullRefresh starts true, so touches on the list are swallowed until the first page has
     * been shown. hasRejust, move and floatMove are one-shot flags that the next onScrolled
     * consumes to finish an anchor jump.
     */
    private boolean isPullRefresh = true, hasRejust, floatMove, move;
    private int isNewHome = 1;
    /**
     * Cleared when the received count reaches total or an anchored store page is shown, which
     * makes load-more end.
     */
    private boolean hasNext = true;
    /**
     * Adapter position just before the first anchor, or -1 when no floating anchor bar is in use;
     * the scroll listener only toggles the bar when it is 0 or more.
     */
    private int position = -1;
    private int indexAnchor, floatIndexAnchor;//点击锚点之后定位的position
    private double longitude, latitude;
    private String distance;

    @Override
    public void onRefresh() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenters are built here, before initView, because the load-more and scroll
        // handlers call them. The location starts from the app-wide customer coordinates and may
        // be replaced by the cached location in doGetCache.
        super.onCreate(savedInstanceState);
        this.mainPresenter = new MainDataPresenter(this);
        mainPresenter.attachView(this);
        longitude = App.getContext().customerLng;
        latitude = App.getContext().customerLat;
        customDataManager = new ModularDataPresenter(this);
    }

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_main_new;
    }

    @Override
    public void initView() {
        // Binding happens before anything below reads the bound fields.
        ButterKnife.bind(this, view);
        super.initView();
        //不允许刷新,Mode.DISABLED
        main.setMode(PullToRefreshBase.Mode.DISABLED);
        main.getRefreshableView().setHasFixedSize(true);
        main.getRefreshableView().setFocusable(true);
        main.getRefreshableView().setFocusableInTouchMode(true);
        main.getRefreshableView().requestFocus();
        main.getRefreshableView().requestFocusFromTouch();

        adapter = main.getAdapter();
        // Returning true consumes the touch, so the list cannot be dragged while a refresh is in
        // progress. Otherwise the first move drops tab mode, so scrolling updates the selected
        // anchor again.
        main.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean onTouch = false;
                if (isPullRefresh) {
                    onTouch = true;
                } else {
                    if (event.getAction() == MotionEvent.ACTION_MOVE && isTabMode) {
                        isTabMode = false;
                    }
                }
                return onTouch;
            }
        });

        // Anchor jumping is only wired on a customer page with flow enabled; elsewhere
        // mLayoutManager stays null, which the scroll listener checks.
        if (AppPreferences.isOpenFlowInCustomerPage() && isFromCusomerPage) {
            anchorControlTabHeight = DensityUtils.dipToPx(getActivity(), 36.0F);
            mLayoutManager = (LinearLayoutManager) main.getRefreshableView().getLayoutManager();
            adapter.setAnchorLister(new AnchorHolder.ClickItem() {
                @Override
                public void clickLister(int position, int which) {
                    // Three cases by target position. At or above the first visible item it jumps
                    // there and lets onScrolled pull back by the bar height. On screen it scrolls
                    // by the child's top minus the bar height: first 3, target 5, child top 400px
                    // and bar 108px give 292px. Below the screen it jumps and lets onScrolled
                    // finish the alignment once the child exists.
                    isTabMode = true;
                    indexAnchor = which;
                    int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    if (which <= firstVisibleItem) {
                        main.getRefreshableView().scrollToPosition(which);
                        hasRejust = true;
                    } else if (which <= lastVisibleItem) {
                        int top = main.getRefreshableView().getChildAt(which - firstVisibleItem).getTop() - anchorControlTabHeight;
                        main.getRefreshableView().scrollBy(0, top);
                    } else {
                        main.getRefreshableView().scrollToPosition(which);
                        move = true;
                    }
                    ll_float_top_view.setVisibility(View.VISIBLE);
                }
            });
        }

        // Customer pages use page type 10 and others 0, but a center or trade-circle page is
        // forced back to 0 even on a customer page.
        adapter.setPageType(isFromCusomerPage ? 10 : 0);
        if (isFromCenter || isTradeCircle) {
            adapter.setPageType(0);
        }
        final LoadMoreFooterView loadMoreFooter = new LoadMoreFooterView();
        adapter.setLoadMoreView(loadMoreFooter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ends load-more when isNewHome is 0, and marks it failed without network. Before
                // any first success it ends with the true flag. Otherwise it requests the next
                // page until the adapter holds total items or hasNext is false.
                if (isNewHome == 0) {
                    adapter.loadMoreEnd();
                } else {
                    if (!LoginChecker.isNetworkAvailable(getActivity())) {
                        adapter.loadMoreFail();
                    } else {
                        if (!isFirstRequestSuccess) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (hasNext) {
                                if (adapter.getData().size() == total) {
                                    adapter.loadMoreEnd();
                                } else {
                                    pageIndex++;
                                    getMainData();
                                }
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                }
            }
        }, main.getRefreshableView());
        // Triggers loading when 2 items remain before the end; onDestroy sets this back to 1.
        adapter.setAutoLoadMoreSize(2);
        mSwipeRefreshMain.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh is ignored while a load-more page is still loading, so a refresh
                // does not reset pageIndex under a request already in flight.
                if (loadMoreFooter.getLoadMoreStatus() != LoadMoreFooterView.STATUS_LOADING)
                    doRefresh();
            }
        });
        //rv滑动监听
        main.getRefreshableView().addOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // totalDy sums every reported delta, so it tracks the distance from the top; on a
                // 1920px screen, for example, the button appears once the sum passes 1920.
                totalDy = totalDy + dy;
                // Deltas of 5 pixels or less keep the previous direction, so small jitter does not
                // flip the floating bar.
                if (dy > 5) {
                    moveDirection = MOVE_UP;
                } else if (dy < -5) {
                    moveDirection = MOVE_DOWN;
                }
                if (totalDy > DensityUtils.getScreenHeight((Context) MainNewFragment.this.getActivity()))
                    floatingTopActionBtn.setVisibility(View.VISIBLE);
                else floatingTopActionBtn.setVisibility(View.GONE);

                // The floating anchor bar appears when scrolling up moves the item at position off
                // screen, and hides when scrolling down brings it back; the visibility checks
                // avoid redundant calls.
                if (position >= 0) {
                    if (moveDirection == MOVE_UP
                            && !main.isADBannerVisiable(position)
                            && ll_float_top_view.getVisibility() == View.GONE)
                        ll_float_top_view.setVisibility(View.VISIBLE);
                    if (moveDirection == MOVE_DOWN
                            && main.isADBannerVisiable(position)
                            && ll_float_top_view.getVisibility() == View.VISIBLE)
                        ll_float_top_view.setVisibility(View.GONE);
                }

                if (isFromCusomerPage) {//店铺添加锚点之后
                    if (AppPreferences.isOpenFlowInCustomerPage() &&
                            customDataManager.getAnchorList() != null &&
                            customDataManager.getAnchorList().size() > 0 &&
                            mLayoutManager != null) {
                        // Second half of a jump to an item at or above the top: scrollToPosition
                        // leaves it flush with the top, under the bar, so it is moved down by the
                        // bar height.
                        if (hasRejust) {
                            hasRejust = false;
                            //点击锚点时设置，这里再滚动锚点栏的高度
                            main.getRefreshableView().scrollBy(0, -anchorControlTabHeight);
                        }
                        if (move) {//获取锚点对应到item位置
                            move = false;
                            // After a jump past the last visible item the target child now exists,
                            // so its offset from the first visible item locates it; the range
                            // check skips the adjustment if the child is still off screen.
                            int n = indexAnchor - mLayoutManager.findFirstVisibleItemPosition();
                            if (0 <= n && n < main.getRefreshableView().getChildCount()) {
                                int top = main.getRefreshableView().getChildAt(n).getTop() - anchorControlTabHeight;
                                main.getRefreshableView().scrollBy(0, top);
                            }
                        } else if (floatMove) {
                            floatMove = false;
                            int n = floatIndexAnchor - mLayoutManager.findFirstVisibleItemPosition();
                            if (0 <= n && n < main.getRefreshableView().getChildCount()) {
                                int top = main.getRefreshableView().getChildAt(n).getTop() - anchorControlTabHeight;
                                main.getRefreshableView().scrollBy(0, top);
                            }
                        }
                        // While the user scrolls freely, the tab for the item just under the bar
                        // is selected once the second child reaches the bar's bottom edge; when
                        // the bar is hidden the shared selection is reset.
                        if (!isTabMode) {
                            if (ll_float_top_view.getVisibility() == View.VISIBLE) {
                                if (anchorHolder != null && main.getRefreshableView().getChildAt(1) != null
                                        && main.getRefreshableView().getChildAt(1).getTop() <= anchorControlTabHeight) {//更新滑动时，选中哪一个
                                    int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                                    // firstVisibleItem + 1 matches child 1, the child whose top
                                    // was just checked.
                                    anchorHolder.selectPosition(firstVisibleItem + 1);
                                }
                            } else if (ll_float_top_view.getVisibility() == View.GONE) {
                                if (anchorHolder != null)
                                    AnchorHolder.resetSelection();
                            }
                        }

                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //停止滚动后恢复图片加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isGlidPause && !getActivity().isFinishing()) {
                    Glide.with(getActivity()).resumeRequests();
                    isGlidPause = false;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        //快速甩动时暂停图片加载
        main.getRefreshableView().setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Only vertical flings faster than 10000 pixels per second pause loading;
                // returning false leaves the fling itself to the RecyclerView.
                if (Math.abs(velocityY) > 10000 && !isDetached()) {
                    isGlidPause = true;
                    Glide.with(getActivity()).pauseRequests();
                }
                return false;
            }
        });
    }

    /**
     * 刷新，重新请求第一页数据
     */
    private void doRefresh() {
        // Without network the refresh spinner is stopped and the cached page is shown instead.
        // Otherwise paging restarts at page 1, the adapter is reset, and isPullRefresh makes the
        // response replace the list.
        if (main != null) {
            if (!LoginChecker.isNetworkAvailable(getActivity())) {
                main.onRefreshComplete();
                stopLoading();
                onNetNotAvailable();
            } else {
                isPullRefresh = true;
                pageIndex = 1;
                adapter.refresh();
                getMainData();
            }
        }
    }

    @Override
    public void initData() {
        // The cache is read first so that an offline start can fill the page before the delayed
        // network refresh runs.
        doGetCache();
        setFirstLoading(true);
        doRefreshFirst();
    }

    /**
     * 读取本地缓存
     */
    private void doGetCache() {
        // Does nothing until setTemplateModel has supplied a template, since the cache key is its
        // template id.
        if (mHomeTemplateModel != null) {
            cacheNewHome = AppPreferences.getCachedNewHome(mHomeTemplateModel.getAppHomeTemplateId() + "");
            String locale = AppPreferences.getLocationCache();
            if (!StringUtils2.isEmpty(locale)) {
                // The cached location holds latitude then longitude separated by a comma; for
                // example "31.2,121.5" gives latitude 31.2 and longitude 121.5.
                longitude = NumberUtils.parseDouble(locale.split(",")[1]);
                latitude = NumberUtils.parseDouble(locale.split(",")[0]);
            }
            if (!LoginChecker.isNetworkAvailable(getActivity())) {
                main.onRefreshComplete();
                stopLoading();
                onNetNotAvailable();
            }
        }
    }

    /**
     * 延时显示刷新效果并刷新
     */
    private void doRefreshFirst() {
        // Only runs while the first-loading flag is set; 200ms later it shows the refresh spinner
        // and starts the refresh.
        if (isFirstLoading()) {
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleRefresh(true);
                    doRefresh();
                }
            }, 200);
        }
    }

    private void onNetNotAvailable() {
        if (mHomeTemplateModel != null) {
            // The cached response carries its payload as a JSON string under Result, so it is
            // parsed twice: once for the wrapper and once for the payload.
            cacheNewHome = AppPreferences.getCachedNewHome(mHomeTemplateModel.getAppHomeTemplateId() + "");
            if (!StringUtils2.isEmpty(cacheNewHome)) {
                try {
                    JSONObject json = new JSONObject(cacheNewHome);
                    String jsonStr = json.optString("Result");
                    json = new JSONObject(jsonStr);
                    distance = json.optString("distance");
                    App.getContext().distance = distance;
                    total = json.optInt("total");
                    String modular = json.optString("homeDataList");
                    if (isPullRefresh)//仅限刷新、第一次解析数据
                        customDataManager.parseModularJson(modular);
                    handleRefresh(false);
                } catch (JSONException e) {
                    showEmptyView("");
                    e.printStackTrace();
                }
            }
        } else {
            // With no template there is no cache key, so the empty view with its retry button is
            // shown.
            showEmptyView("");
        }
    }

    private void handleRefresh(final boolean isShow) {
        if (mSwipeRefreshMain != null) {
            // The change is posted 200ms later, so the null check is repeated in case the views
            // were unbound in the meantime.
            mSwipeRefreshMain.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshMain != null)
                        mSwipeRefreshMain.setRefreshing(isShow);
                }
            }, 200);

        }
    }

    private void getMainData() {
        if (mainPresenter != null) {
            String appVersion = getString(R.string.APP_VERSION);
            if (mHomeTemplateModel == null) {
                // Without a template no page can be requested, so a logout event is posted
                // instead.
                EventHelper.postLogout();
            } else {
                long pageId = mHomeTemplateModel.getAppHomeTemplateId();
                templateType = mHomeTemplateModel.getTemplateType();
                adapter.setIsCenter(templateType);
                // A trade-circle page always sends store id 0; other pages send the stored id.
                if (isTradeCircle) {
                    mainPresenter.loadMainData(isFromCusomerPage, pageId, CustomerSession.getCurrentCustomerId()
                            , 0, longitude, latitude, appVersion, pageIndex, pageSize, templateType);
                } else {
                    mainPresenter.loadMainData(isFromCusomerPage, pageId, CustomerSession.getCurrentCustomerId()
                            , mStoreId, longitude, latitude, appVersion, pageIndex, pageSize, templateType);
                }
            }
        }
    }

    @Override
    public void requestCallback(ApiResponse response, int from) {
        // Only pull-refresh responses clear the first-loading flag, cache the raw network response
        // and mark the first request as succeeded; load-more responses skip this step.
        if (!hasDestroy && mainPresenter != null && customDataManager != null) {
            if (isPullRefresh) {
                if (isFirstLoading())
                    setFirstLoading(false);
                if (from == 1) {//有网络的时候
                    // The whole response is stored under the template id, and onNetNotAvailable
                    // reads it back when offline.
                    AppPreferences.cacheNewHome(mHomeTemplateModel.getAppHomeTemplateId() + "", response.getJson().toString());
                }
                isFirstRequestSuccess = true;
            }
            try {
                if (getString(R.string.main_setting_switch_customerpage).equals("true")) {
                    if (AppPreferences.isNewVersion) {//记录返回的店铺id
                        mStoreId = response.getResultInt("stroeId");
                    }
                }
                total = response.getResultInt("total");
                // Rounds up: total 25 with pageSize 10 gives 2 + 1 = 3 pages, while total 20 gives
                // exactly 2.
                totalPages = (total / pageSize) + ((total % pageSize != 0) ? 1 : 0);
                if (isFirstRequestSuccess) {
                    // A hosting CustomerPageActivity receives the page title and share data from
                    // each response once a first request has succeeded.
                    if (getActivity() instanceof CustomerPageActivity) {
                        String pageTitle = response.getResultString("pageTitle");
                        String pageIntroduction = response.getResultString("pageIntroduction");
                        String pageLogoUrl = response.getResultString("pageLogoUrl");
                        ((CustomerPageActivity) getActivity()).setTitle(pageTitle);
                        ((CustomerPageActivity) getActivity()).setShareBean(pageTitle, pageIntroduction, pageLogoUrl);
                    }
                } else {
                    distance = response.getResultString("distance");
                }
                App.getContext().distance = distance;

                // from chooses how the result becomes blocks. 0 builds them from the response and
                // uses localItemsTotal as the total. 1 parses homeDataList. -1 builds the store
                // head and then requests the recommendation list for the same page.
                switch (from) {
                    case 0:
                        total = response.getResultInt("localItemsTotal");
                        main.setData(customDataManager.buildHomeContentModulars(response));
                        break;
                    case 1://正常数据直接parse
                        String modular = response.getResultString("homeDataList");
                        // Network data switches the adapter out of cache mode before parsing.
                        adapter.setCache(false);
                        customDataManager.parseModularJson(modular);
                        break;
                    case -1://店铺首页的请求特殊处理
                        main.setData(customDataManager.buildStoreHeadModulars(response));
                        mainPresenter.loadRecommend(CustomerSession.getCurrentCustomerId(), getResources().getString(R.string.BUSINESS_ID), CustomerSession.customer.getGuideBean().getGuiderId(), pageIndex, pageSize);
                        break;
                    default:
                        break;
                }

            } catch (JSONException e) {
                // Only a failed first page shows the empty view; a bad load-more page leaves the
                // list as it is.
                if (pageIndex == 1)
                    showEmptyView("");
                e.printStackTrace();
            } finally {
                // Runs on both success and failure, so the refresh spinner and the load-more
                // footer are stopped whenever the list still exists.
                if (main != null) {
                    main.onRefreshComplete();
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * Maps a template code to its block layout and records in tagSameXml which variant a shared
     * layout needs. 102 and 103 both use item_divide, with 1 for two images and 3 for three. Other
     * known codes leave it 0, and unknown codes get item_modular_unknow.
     */
    public int getXmlLayout(int template) {
        int xml = R.layout.item_divide;
        tagSameXml = 0;
        switch (template) {
            case 100:
                xml = R.layout.item_singleimg;
                break;
            case 101:
                xml = R.layout.item_banner_viewpage;
                break;
            case 102:
                xml = R.layout.item_divide;
                tagSameXml = 1;
                break;
            case 103:
                xml = R.layout.item_divide;
                tagSameXml = 3;
                break;
            case 104:
                xml = R.layout.item_banner_more_ad_recycle;
                break;
            case 105:
                xml = R.layout.item_banner_four_pic;
                break;
            case 106:
                xml = R.layout.item_banner_images_viewpage;
                break;
            case 107:
                xml = R.layout.banner_top_bottom;
                break;
            case 108:
                xml = R.layout.left_and_right_banner;
                break;
            default:
                xml = R.layout.item_modular_unknow;
                break;
        }
        return xml;
    }

    /**
     * 绑定广告模块数据
     */
    private void getADBannerData(BaseDataBean adBean, View adView, int tagSameXml, int xml) {
        // Picks a holder by the layout id from getXmlLayout and binds the block into adView. A
        // null bean binds nothing. Each call replaces the previous holder, except styleServen,
        // which is created once and then reused.
        if (adBean != null) {
            switch (xml) {
                case R.layout.item_singleimg://单图
                    singleImageHolder = new SingleImageHolder(adView, new SingleViewClick() {
                        @Override
                        public void onClick(int width) {

                        }
                    });
                    singleImageHolder.setPosition(getContext(), adBean, position);
                    break;
                case R.layout.item_banner_viewpage://banner
                    viewPageBannerHolder = new ViewPageBannerHolder(adView);
                    viewPageBannerHolder.bind(adBean, adBean.getModularHeight());
                    break;
                case R.layout.item_divide:
                    divideImageHolder = new BannerThreeImageHolder(getContext(), adView);
                    if (tagSameXml == 1) {//二分图
                        divideImageHolder.bindBanners(adBean, 2);
                        break;
                    } else if (tagSameXml == 3) {//三分图
                        divideImageHolder.bindBanners(adBean, 3);
                        break;
                    }
                    //其他情况继续按多广告位绑定
                case R.layout.item_banner_more_ad_recycle:
                    moreAdRecycyleViewHolder = new MoreAdRecycyleViewHolder(adView);
                    moreAdRecycyleViewHolder.bindAdList(adBean, adBean.getModularWidth(), adBean.getModularHeight());
                    break;
                case R.layout.item_banner_four_pic:
                    bannerByStyleFiveHolder = new BannerByStyleFiveHolder(adView);
                    bannerByStyleFiveHolder.setData(adBean);
                    break;
                case R.layout.item_banner_images_viewpage:
                    imagesViewPageHolder = new ImagesViewPageHolder(adView);
                    imagesViewPageHolder.bind(adBean, adBean.getModularWidth(), adBean.getModularHeight());
                    break;
                case R.layout.banner_top_bottom://上下两格
                    if (styleServen == null)
                        styleServen = new BannerStyleServen();
                    styleServen.bind(new CustomViewHolder(adView), adBean, getContext());
                    break;
                case R.layout.left_and_right_banner://左右两格
                    bannerByStyleEightHolder = new BannerByStyleEightHolder(adView);
                    bannerByStyleEightHolder.setData(adBean);
                    break;
            }
        }
    }

    @Override
    public void requestError(ApiResponse response) {
        if (!hasDestroy) {
            // The first-loading flag is set again so that the retry button goes through
            // doRefreshFirst.
            setFirstLoading(true);
            if (main != null) {
                // A failed first page falls back to the cached copy.
                if (pageIndex == 1)
                    onNetNotAvailable();
                // Undoing the increment lets the next load-more request the same page again: a
                // failed page 3 leaves pageIndex at 2, and the next attempt raises it back to 3.
                if (pageIndex > 0)
                    pageIndex--;
                main.onRefreshComplete();
                // Only a load-more failure marks the footer as failed; a refresh failure is
                // handled by the cache fallback.
                if (!isPullRefresh)
                    adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onDestroy() {
        EasySupportApi.getInstance().sendMessage(this);
        // Set before anything is released, so any callback that arrives afterwards returns early.
        hasDestroy = true;
        if (main != null)
            main.removeOnRefreshListener();
        if (adapter != null) {
            // The load-more listener is removed and the adapter dropped before unbinding, so a
            // scroll during teardown cannot start another page.
            adapter.setAutoLoadMoreSize(1);
            adapter.setOnLoadMoreListener(null);
            adapter = null;
        }
        // Nulling both presenter fields makes the null checks in requestCallback skip any response
        // that arrives late.
        mainPresenter.detachView();
        mainPresenter = null;
        customDataManager.detachCallback();
        customDataManager = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.mTvAttention, R.id.floating_top_action_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvAttention://重试
                // With network, the empty view is swapped for the list and the first-load path
                // runs again; without it, only a toast is shown.
                if (LoginChecker.isNetworkAvailable(getActivity())) {
                    hideEmptyView();
                    mEmptyProgress.setVisibility(View.VISIBLE);
                    main.setVisibility(View.VISIBLE);
                    setFirstLoading(true);
                    doRefreshFirst();
                } else {
                    mEmptyProgress.setVisibility(View.GONE);
                    ToastUtil.show(getActivity(), "当前网络无连接！");
                }
                break;
            case R.id.floating_top_action_btn:
                // Scrolls to the top through both the layout manager and the list, then hides the
                // button until the scroll listener shows it again.
                RecyclerView.State state = new RecyclerView.State();
                main.getLayoutManager().smoothScrollToPosition(main.getRefreshableView(), state, 0);
                main.getRefreshableView().smoothScrollToPosition(0);
                floatingTopActionBtn.setVisibility(View.INVISIBLE);
                break;
        }
    }

    //解析完数据，刷新
    @Override
    public void requestSuccess(List<BaseDataBean> dataList) {
        // An empty first page shows the empty view. Otherwise the list is shown and hasNext is
        // recomputed. The blocks then replace the list after a pull refresh or are appended after
        // a load-more.
        if (!hasDestroy) {
            if (main != null) {
                if (isPullRefresh && dataList.size() == 0) {
                    showEmptyView("");
                } else {
                    hideEmptyView();
                    handleRefresh(false);
                    if (isPullRefresh) {
                        currentItemNum = dataList.size();
                        hasNext = true;
                    } else {
                        currentItemNum += dataList.size();
                    }
                    // For example, with total 25 and pages of 10, 10 and 5, currentItemNum is 25
                    // after the third page, which is not below total, so hasNext turns false; an
                    // empty page also ends paging.
                    if (dataList.size() > 0 && currentItemNum < total) {
                        hasNext = true;
                    } else {
                        hasNext = false;
                    }
                    if (main != null) {
                        main.setVisibility(View.VISIBLE);
                        if (AppPreferences.isOpenFlowInCustomerPage() && isFromCusomerPage) {//店铺添加锚点之后
                            if (customDataManager.getAnchorList() != null && customDataManager.getAnchorList().size() > 1
                                    && customDataManager.getFirstAnchorPosition() >= 1) {//第一个锚点位置不小于1时，显示头部悬浮锚点
                                // Paging is turned off on an anchored store page, and position
                                // points at the item before the first anchor, which the scroll
                                // listener watches.
                                hasNext = false;
                                position = customDataManager.getFirstAnchorPosition() - 1;
                                // When that item is the very first one, the floating bar is hidden
                                // during a pull and shown again when the pull ends.
                                if (position == 0) {
                                    main.setOnStartPullListenr(new PullToRefreshRecycleViewEx.OnStartPullListener() {
                                        @Override
                                        public void onStart() {
                                            ll_float_top_view.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onEnd() {
                                            ll_float_top_view.setVisibility(View.VISIBLE);
                                        }
                                    });
                                } else
                                    main.setOnStartPullListenr(null);
                                // The bar view is inflated and registered once; later refreshes
                                // only rebind its tabs with the current anchor list.
                                if (anchorHolder == null) {
                                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_anchor, null);
                                    ll_float_top_view.addView(view);
                                    anchorHolder = new AnchorHolder(view, getContext());
                                    anchorHolder.setPosition(0);
                                    AnchorHolder.register(anchorHolder, new AnchorHolder.ClickItem() {
                                        @Override
                                        public void clickLister(int position, int which) {
                                            // Same three-way jump as the in-list anchor handler,
                                            // but it records floatIndexAnchor and sets floatMove
                                            // so that onScrolled aligns the target afterwards.
                                            isTabMode = true;
                                            floatIndexAnchor = which;
                                            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                                            int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                                            if (which <= firstVisibleItem) {
                                                main.getRefreshableView().scrollToPosition(which);
                                                hasRejust = true;
                                            } else if (which <= lastVisibleItem) {
                                                int top;
                                                top = main.getRefreshableView().getChildAt(which - firstVisibleItem).getTop() - anchorControlTabHeight;
                                                main.getRefreshableView().scrollBy(0, top);
                                            } else {
                                                main.getRefreshableView().scrollToPosition(which);
                                                floatMove = true;
                                            }
                                            ll_float_top_view.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                                BaseDataBean baseData = new BaseDataBean();
                                baseData.setData(customDataManager.getAnchorList());
                                anchorHolder.bindTabs(baseData);
                            } else {
                                // With no usable anchors, the bar, its holder and the static
                                // registrations are cleared, so a later page can build them again.
                                position = -1;
                                ll_float_top_view.setVisibility(View.GONE);
                                ll_float_top_view.removeAllViews();
                                anchorHolder = null;
                                AnchorHolder.unregisterAll();
                                main.setOnStartPullListenr(null);
                            }
                        }
                        // After a pull refresh, isPullRefresh is cleared only 200ms after the
                        // reset, so touches on the list stay blocked until then.
                        if (isPullRefresh) {
                            adapter.resetData(dataList);
                            main.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isPullRefresh = false;
                                    if (main != null)
                                        main.onRefreshComplete();
                                }
                            }, 200);

                        } else {
                            adapter.setData(dataList);
                            adapter.loadMoreComplete();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void requestError() {
        // Called when parsing yields nothing: the refresh is stopped and the empty view is shown.
        if (!hasDestroy) {
            if (main != null) {
                Logger.e("解析数据为空");
                main.onRefreshComplete();
                showEmptyView("");
            }
        }

    }

    public void setTemplateModel(HomeTemplateModel mModel, boolean isFromCusomerPage) {
        // Must be called before the view is created, because initView reads isFromCusomerPage. A
        // customer page takes its store id from the template; other pages take the stored current
        // store.
        this.mHomeTemplateModel = mModel;
        this.isFromCusomerPage = isFromCusomerPage;
        if (!isFromCusomerPage) {
            mStoreId = AppPreferences.getCurrentStoreId(App.getContext());
        } else {
            this.mStoreId = mModel.getStoreId();
        }
    }

    private void showEmptyView(String emptyTip) {
        // Shows the empty state in place of the list, with a retry button, and an empty tip gets
        // the default text. The first-loading flag is set again so that a retry goes through
        // doRefreshFirst.
        if (main != null) {
            handleRefresh(false);
            main.setVisibility(View.GONE);
            mAttentionTv.setText("刷新");
            mAttentionTv.setVisibility(View.VISIBLE);
            mEmptyIv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_new_index_ic));
            if (StringUtils2.isEmpty(emptyTip)) {
                mEmptyTipTv.setText("暂无页面数据");
            } else {
                mEmptyTipTv.setText(emptyTip);
            }
            mEmptyProgress.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
            setFirstLoading(true);
        }
    }

    private void hideEmptyView() {
        // The null check covers calls that arrive after the views were unbound.
        if (emptyLl != null) {
            mEmptyProgress.setVisibility(View.GONE);
            emptyLl.setVisibility(View.GONE);
        }
    }

    public void setIsTradeCircle(boolean isTradeCircle) {
        // A trade-circle page requests with store id 0 and keeps page type 0; this must be set
        // before the view is created so that initView sees it.
        this.isTradeCircle = isTradeCircle;
    }
}
