/*
 * Runs a discovery screen that first asks the server for a paged feed of modular blocks, shown in
 * a recycler view with pull-to-refresh and load-more. ModularDataPresenter parses the feed and
 * reports back through requestSuccess or requestError. An empty first page or an error switches
 * the screen to two store lists instead: a paged "all stores" list and a "nearby stores" list,
 * each driven by a DataLoader. A DataLoader can replay the last cached JSON response before
 * requesting fresh data. All requests share the longitude/latitude fields, which come from a
 * cached string, the app-wide customer position or a one-shot locator. They also share the
 * isDrawDown and isPullRefresh flags, which decide whether a response replaces the data or appends
 * to it.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.LoginEvent;
import app.zalletix.event.NoticeEvent;
import app.zalletix.model.javabean.found.FoundBean;
import app.zalletix.model.javabean.found.FoundNewBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.presenter.found.FoundDataContract;
import app.zalletix.presenter.found.FoundPresenter;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.login.AddShopActivity;
import app.zalletix.view.newrecyclerview.adapter.BaseRecyclerAdapter;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.newrecyclerview.presenter.CustomDataCallback;
import app.zalletix.view.newrecyclerview.presenter.ModularDataPresenter;
import app.zalletix.view.newrecyclerview.view.LoadMoreView;
import app.zalletix.view.newrecyclerview.view.PullToRefreshRecycleViewEx;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.businessframe.util.distance.DistanceFormatter;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.util.ListUtil;
import com.sylarix.module.util.LoginChecker;
import com.sylarix.module.util.ViewHolderUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import welrevio.amapcenter.AmapLocator;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现
 */

public class FoundNewFragment extends BaseAbsFragment<PullToRefreshListView> implements View.OnClickListener, FoundDataContract, CustomDataCallback {
    private ExactlyListView headerStoreListView;
    private TextView headerBrandInfoView;
    private TextView headerTotalStoreView;
    private LinearLayout headerNewMainLl;
    private LinearLayout nearByStoreLl;
    private PullToRefreshListView nearByPtrLv;
    private ListView nearByLv;
    private SubbranchAdapter nearByStoreAdapter;
    private DataLoader nearByStoreDataLoader;
    private NearByStoreDataSource nearByStoreDataSource;
    private LinearLayout allStoreLl;
    private PullToRefreshListView allStorePtrLv;
    private ListView allStoreLv;
    private DataLoader allStoreDataLoader;
    private LinearLayout headerActivityLl;

    /**
     * A value of zero in both coordinates means no location is known yet; getCustomFoundData and
     * the store adapters' hasLocation flag both test for that.
     */
    private double longitude = 0;//经度
    private double latitude = 0;//纬度
    private String currentCity;
    private LinearLayout collectStoreHeadLl;
    private RecommndStoreAdapter recommndStoreAdapter;
    private CollectStoreAdapter collectStoreAdapter;
    private TextView recommndStoreHeadTv;
    private ExactlyListView collectStoreElv;
    /**
     * Collects stores across every all-store page so the horizontal side strip can be rebuilt from
     * all of them.
     */
    private List<SubbranchInfoBean> mAllStoreList;
    private View headView;
    /**
     * True when the next response should replace the shown data (a refresh), false when it is a
     * further page to append.
     */
    private boolean isDrawDown;
    DisplayImageOptions option = ImageOptionsFactory.create(R.drawable.list_loading_goods2);
    DisplayImageOptions option2 = ImageOptionsFactory.create(R.drawable.empty_image_shop);
    private View collectBorderView;
    private View moreCollectView;

    private FoundPresenter presenter;

    /**
     * Paging for the feed request: pageIndex goes back to 1 on a pull refresh and rises by one on
     * each load-more.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    private ModularDataPresenter customDataManager;
    private boolean hideTitle;
    private int homeRefreshMin = AppPreferences.getHomeRefreshMin(App.getContext());
    private Date lastRequestSuccessDate;
    /**
     * Until the first feed page arrives, load-more is ended at once instead of requesting page 2.
     */
    private boolean isFirstRequestSuccess = false;
    private boolean hasNext = true;
    /**
     * Total item count reported by the feed; load-more stops once the adapter holds this many
     * items.
     */
    private int total;

    private String distance = "0";
    private BaseRecyclerAdapter recyclerAdapter;
    /**
     * Chooses between resetData and setData in requestSuccess, and is also returned by the touch
     * listener, so touches are consumed while it is true.
     */
    private boolean isPullRefresh = true;
    @Bind(R.id.main_ex)
    PullToRefreshRecycleViewEx main;
    @Bind(R.id.mSwipeRefreshroot)
    WelreVioSwipeRefreshLayout mSwipeRefreshroot;
    @Bind(R.id.fragment_found_update_customer_ll)
    LinearLayout fragmentFoundUpdateCustomerLl;
    private RecyclerView updateCustomerLv;
    @Bind(R.id.data_none_layout)
    View emptyView;
    @Bind(R.id.mTvAttention)
    TextView mRefreshTv;
    @Bind(R.id.titleLl)
    LinearLayout titleLl;
    private MemberActivityAdapter memberActivityAdapter;
    private boolean hasMemberActivities;

    /**
     * The isRegistered guard avoids registering the fragment twice, which EventBus rejects.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_found_new, false, true);
    }

    /**
     * Sticky, so the latest NoticeEvent is delivered right after registration. Coordinates are
     * cached only when both are non-zero, and getCustomFoundData reads this cache first.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTitleLocName(NoticeEvent notice) {
        if (App.getContext().customerLat != 0 && App.getContext().customerLng != 0) {
            AppPreferences.setLocationCache(App.getContext().customerLat, App.getContext().customerLng);
        }
    }

    /**
     * Only takes effect if called before initView, which reads the flag once to show or hide the
     * title bar.
     */
    public void hideTitle(boolean ishideTitle) {
        this.hideTitle = ishideTitle;
    }

    /**
     * The order matters. Views must be bound before main and titleLl are used, and the presenters
     * and adapter must exist before any listener can fire. The all-store header, which creates
     * headView, must be built before any store data reaches handlerAllStoreData.
     */
    @Override
    public void initView() {
        // Starts as true so that the first feed response replaces the adapter contents through
        // resetData.
        isPullRefresh = true;
        super.initView();
        ButterKnife.bind(this, view);
        if (hideTitle) {
            titleLl.setVisibility(View.GONE);
        } else {
            titleLl.setVisibility(View.VISIBLE);
        }
        mAllStoreList = new ArrayList<>();
        presenter = new FoundPresenter(getActivity(), this);
        customDataManager = new ModularDataPresenter(this);
        recyclerAdapter = main.getAdapter();
        recyclerAdapter.setAutoLoadMoreSize(2);
        final LoadMoreView loadMoreView = new LoadMoreView();
        recyclerAdapter.setLoadMoreView(loadMoreView);
        recyclerAdapter.setPageType(10);
        initTitle();
        initBroadReciver();
        initLocation();
        initAllStoreList();
        initNearByStoreList();
        initUpdateCustomerList();
        // Load-more works through a chain of guards: login, first page received, hasNext, then
        // count. For example, with total 23 and 20 items loaded, pageIndex goes from 2 to 3 and
        // another page is requested. With 23 items loaded, load-more is ended.
        recyclerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!LoginChecker.check(getActivity())) {
                    recyclerAdapter.loadMoreFail();
                    return;
                }
                if (!isFirstRequestSuccess) {
                    recyclerAdapter.loadMoreEnd(true);
                    return;
                }
                if (!hasNext) {
                    recyclerAdapter.loadMoreEnd();
                    return;
                }

                if (recyclerAdapter.getData().size() == total) {
                    recyclerAdapter.loadMoreEnd();
                } else {
                    // Clearing isDrawDown makes the response append rather than refresh the
                    // adapter.
                    isDrawDown = false;
                    ++pageIndex;
                    getCustomFoundData();
                }
            }
        }, main.getRefreshableView());
        // A pull refresh restarts from page 1 and marks the response as a replacing refresh. The
        // status check keeps a pull from colliding with a page that is still loading.
        mSwipeRefreshroot.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // 2: 正在加载更多
                if (loadMoreView.getLoadMoreStatus() != 2) {
                    isPullRefresh = true;
                    pageIndex = 1;
                    isDrawDown = true;
                    getCustomFoundData();
                }
            }
        });
        // Returning true consumes the touch, so the list cannot be scrolled while refreshed data
        // is pending. The flag is cleared 200 ms after resetData, or when the feed is empty or
        // fails.
        main.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isPullRefresh;
            }
        });
    }

    /**
     * 初始化经纬度
     */
    private void getCustomFoundData() {
        // The cache holds "latitude,longitude": for "30.5,114.3", latitude becomes 30.5 and
        // longitude 114.3. The app-wide customer position is used only when both values are still
        // zero afterwards.
        String locationCache = AppPreferences.getLocationCache();
        if (!StringUtils2.isEmpty(locationCache)) {
            longitude = NumberUtils.toDouble(locationCache.split(",")[1]);
            latitude = NumberUtils.toDouble(locationCache.split(",")[0]);
        }
        if (longitude == 0 && latitude == 0) {
            longitude = App.getContext().customerLng;
            latitude = App.getContext().customerLat;
        }
        getMainData();
    }

    /**
     * 首页数据
     */
    private void getMainData() {
        // Sends the customer id, coordinates as strings, page index and size, and app version.
        // Both onFinish2 and onResponseReceived stop the spinner and the refresh indicator,
        // whatever the outcome.
        EasySupportApi.getInstance().getCustomFoundList(CustomerSession.getCustomerId() + "", longitude + "", latitude + "", pageIndex, pageSize,
                getString(R.string.APP_VERSION), new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        String homeDataList = response.getResultString("homeDataList");
                        total = response.getResultInt("total");
                        // On a refresh the adapter is cleared before the new page is parsed, so
                        // old items are not kept.
                        if (isDrawDown) {
                            lastRequestSuccessDate = new Date();
                            recyclerAdapter.refresh();
                        }
                        isFirstRequestSuccess = true;
                        // When everything fits in one page (for example total 8 with pageSize 10),
                        // load-more is closed straight away.
                        if (total <= pageSize) {
                            recyclerAdapter.loadMoreEnd(false);
                            recyclerAdapter.loadMoreComplete();
                        }
                        // The presenter was given this fragment as its callback, so the parsed
                        // blocks arrive in requestSuccess or requestError.
                        customDataManager.parseModularJson(homeDataList);
                        showSwipRefresh(false);
                    }

                    @Override
                    public void onFinish2(int resultCode) {
                        showSwipRefresh(false);
                        main.onRefreshComplete();
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        super.onResponseReceived(response);
                        showSwipRefresh(false);
                        main.onRefreshComplete();
                    }
                });
    }

    /**
     * 显示和隐藏
     *
     * @param show
     */
    private void showSwipRefresh(final boolean show) {
        // The null check covers calls after onDestroyView has unbound the view. Posting to the
        // view's queue applies the change on the UI thread after pending work.
        if (mSwipeRefreshroot != null) {
            mSwipeRefreshroot.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshroot.setRefreshing(show);
                }
            });
        }
    }

    /**
     * 更新顾客列表
     */
    private void initUpdateCustomerList() {
        // Adds a header above the feed that stays hidden until getBean finds activity items.
        // Tapping a header row opens that store using the same index into the presenter's store
        // list that HeaderListAdapter renders.
        updateCustomerLv = main.getRefreshableView();
        memberActivityAdapter = new MemberActivityAdapter(getActivity());
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_new_found, null);
        headerNewMainLl = (LinearLayout) headerView.findViewById(R.id.header_new_main_ll);
        headerNewMainLl.setVisibility(View.GONE);

        headerBrandInfoView = (TextView) headerView.findViewById(R.id.found_brand_store);
        headerStoreListView = (ExactlyListView) headerView.findViewById(R.id.header_store_list_view);
        headerTotalStoreView = (TextView) headerView.findViewById(R.id.total_store_tv);
        headerActivityLl = (LinearLayout) headerView.findViewById(R.id.header_activity_ll);
        main.getAdapter().addHeaderView(headerView);

        headerView.findViewById(R.id.header_total_store_rl).setOnClickListener(this);
        headerStoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                SubbranchInfoBean subbranchInfoBean = presenter.getFoundNewBean().getStoreList().get(position);
                MobclickAgent.onEvent(getActivity(), "discoverBranchDetailEvent");
                Intent intent = new Intent();
                intent.setClass(getContext(), SubbranchInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("subbranchInfo", subbranchInfoBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        showSwipRefresh(true);
        getData(true);
    }

    @Override
    protected void onDataPrepare(boolean refresh) {
        isDrawDown = refresh;
        getCustomFoundData();
    }

    /**
     * 初始化附近店铺列表
     */
    private void initNearByStoreList() {

        // The nearby list gets its adapter and page size of 10 here. Its data source and cache are
        // attached only later, in setNearByStoreDataSource, once the feed comes back empty or
        // fails.
        nearByStoreLl = (LinearLayout) findViewById(R.id.fragment_found_nearby_store_ll);
        nearByPtrLv = (PullToRefreshListView) findViewById(R.id.fragment_found_nearby_store_ptr);
        nearByLv = this.nearByPtrLv.getRefreshableView();
        nearByStoreDataLoader = new DataLoader(this, nearByPtrLv);
        nearByStoreDataLoader.setEmptyLayout(R.layout.empty_view_found_all_empty);
        addNearbyStoreHeadView();
        nearByStoreAdapter = new SubbranchAdapter(getActivity());
        nearByStoreDataLoader.setAdapter(nearByStoreAdapter);
        nearByStoreDataLoader.setPageSize(10);
        nearByStoreDataLoader.setAutoLoad(false);
    }


    private void addNearbyStoreHeadView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_nearby_store, null);
        nearByLv.setHeaderDividersEnabled(false);
        nearByLv.addHeaderView(view);
        // The span runs from 3, the opening quote after 附近的, to length+5, just past the closing
        // quote. For the name "ABCD", it covers indices 3 to 9. A null name becomes "" so the
        // length is defined.
        if (CustomerSession.hasCustomer()) {
            TextView titleTv = (TextView) view.findViewById(R.id.head_nearby_store_title_tv);
            String businessName = CustomerSession.customer.getGuideBean().getBusinessName();
            if (businessName == null) {
                businessName = "";
            }
            titleTv.setText(SpanUtil.buildColorSpan("附近的\"" + businessName + "\"分店", getResources().getColor(R.color.main_color), 3, businessName.length() + 5));
        }
    }

    /**
     * 设置附近店铺数据源
     */
    private void setNearByStoreDataSource() {
        // Attaches the cache together with the source, so the loader can replay the last nearby
        // response as well as request new ones.
        nearByStoreDataSource = new NearByStoreDataSource();
        nearByStoreDataLoader.setDataCache(nearByStoreDataCache);
        nearByStoreDataLoader.setDataSource(nearByStoreDataSource);

    }

    private class NearByStoreDataSource implements DataLoader.DataSource {

        @Override
        public void onDataPrepare(final boolean needRequest) {
            if (needRequest) {
                allStoreDataLoader.loadData(true);
            } else {
                final boolean hasLocation = latitude != 0 || longitude != 0;
                nearByStoreAdapter.setHasLocation(hasLocation);
                loadNearByStores(needRequest);
            }
        }

        public void loadNearByStores(final boolean needRequest) {
            EasySupportApi.getInstance().getStoreListByLocation(CustomerSession.getCustomerId(), "", getResources().getString(R.string.BUSINESS_ID),
                    longitude + "", latitude + "", currentCity,
                    nearByStoreDataLoader.getPageIndex(), nearByStoreDataLoader.getPageSize(), distance, 0, new SafeApiRequest(FoundNewFragment.this) {

                        @Override
                        public void onDataReceived(ApiResponse response) throws Exception {
                            // The boolean selects the cache slot: false holds the nearby-store
                            // response and true holds the all-store response, as in
                            // getNewCustomerFoundData and the two cacheData methods.
                            AppCacheDatabase.getInstance(getActivity()).cacheFoundFragment(response.getJson(), false);
                            loadNearByStoreData(response, needRequest);
                        }

                        @Override
                        public void onFinish2(int resultCode) {
                            nearByPtrLv.onRefreshComplete();
                        }
                    });
        }
    }

    /**
     * 附近的店铺相关
     */
    private DataLoader.DataCache nearByStoreDataCache = new DataLoader.DataCache() {

        // Replays the cached nearby response as a refresh and switches the visible section to the
        // nearby list. When no cache exists nothing changes, and a JSON error is only printed.
        @Override
        public void cacheData() {
            JSONObject jsonObject = AppCacheDatabase
                    .getInstance(getActivity()).getFoundFragment()
                    .get(false);
            if (jsonObject != null) {
                nearByStoreLl.setVisibility(View.VISIBLE);
                allStoreLl.setVisibility(View.GONE);
                try {
                    loadNearByStoreData(new ApiResponse(jsonObject), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 更新顾客相关
     */
    private DataLoader.DataSource updateCustomerFoundSource = new DataLoader.DataSource() {

        // Ignores needRequest and always asks for page 1 with 5 items, using the current
        // coordinates and city.
        @Override
        public void onDataPrepare(boolean needRequest) {
            presenter.requestNewFoundData(CustomerSession.getCustomerId(), longitude, latitude, currentCity, 1, 5);
        }
    };


    @Override
    public void getBean(FoundNewBean foundNewBean) {
        main.onRefreshComplete();
        headerTotalStoreView.setText("共" + foundNewBean.getTotalStoreCount() + "家");
        String businessName = CustomerSession.customer.getGuideBean().getBusinessName();
        if (businessName == null) {
            businessName = "";
        }
        SpannableStringBuilder spannableStringBuilder = SpanUtil.buildColorSpan("附近的\"" + businessName + "\"分店", getResources().getColor(R.color.main_color), 3, businessName.length() + 5);
        headerBrandInfoView.setText(spannableStringBuilder);
        if (foundNewBean.getItemWikipediaList() != null && foundNewBean.getItemWikipediaList().size() != 0) {
            headerNewMainLl.setVisibility(View.VISIBLE);
            hasMemberActivities = true;
            headerActivityLl.setVisibility(View.VISIBLE);

            HeaderListAdapter adapter = new HeaderListAdapter(foundNewBean.getStoreList());
            headerStoreListView.setAdapter(adapter);
        } else {
            headerNewMainLl.setVisibility(View.GONE);
            hasMemberActivities = false;
            headerActivityLl.setVisibility(View.GONE);
            fragmentFoundUpdateCustomerLl.setVisibility(View.GONE);
            allStoreLl.setVisibility(View.GONE);
            nearByStoreLl.setVisibility(View.VISIBLE);
            nearByStoreDataSource.loadNearByStores(true);
        }
    }

    @Override
    public void error(int resultCode) {
        nearByPtrLv.onRefreshComplete();
        allStorePtrLv.onRefreshComplete();
        main.onRefreshComplete();
    }

    @Override
    public void getNewCustomerFoundData(ApiResponse apiResponse) {
        stopLoading();
        if (indexPage == 1) {
            if (apiResponse == null || apiResponse.getTotal() == 0) {
                showEmptyView();
            }
        }
        final boolean hasLocation = latitude != 0 || longitude != 0;
        collectStoreAdapter.setHasLocation(hasLocation);
        recommndStoreAdapter.setHasLocation(hasLocation);
        AppCacheDatabase.getInstance(getActivity()).cacheFoundFragment(apiResponse.getJson(), true);
        try {
            handlerAllStoreData(apiResponse, hasLocation, isDrawDown, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the feed for the empty layout and its retry text; hideEmptyView reverses the swap.
     */
    private void showEmptyView() {
        main.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        mRefreshTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        customDataManager.detachCallback();
        customDataManager = null;
    }

    @Override
    public View onGetView(int idx, View view, ViewGroup parent) {
        View moduleView = (View) getModels().get(idx);
        if (moduleView == null) {
            moduleView = new TextView(getActivity());
            moduleView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return moduleView;
    }

    @Override
    public void requestSuccess(List<BaseDataBean> list) {
        if (main == null) {
            return;
        }
        main.onRefreshComplete();
        recyclerAdapter.loadMoreComplete();
        if (isDrawDown) {
            recyclerAdapter.refresh();
            main.getRefreshableView().smoothScrollToPosition(0);// 滑动到第一条
            // An empty first page abandons the feed: touches are released and both store loaders
            // receive their sources and caches.
            if (list.size() == 0) {
                isPullRefresh = false;
                setAllStoreDataSource();
                setNearByStoreDataSource();
                return;
            } else {
                hasNext = true;
            }
        }
        fragmentFoundUpdateCustomerLl.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_rightBtn).setVisibility(View.INVISIBLE);
        main.setVisibility(View.VISIBLE);
        // After a refresh the data is replaced and the touch block is lifted 200 ms later.
        // Otherwise the list goes through setData, the load-more path.
        if (isPullRefresh) {
            recyclerAdapter.resetData(list);
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isPullRefresh = false;
                    if (main != null) {
                        main.onRefreshComplete();
                    }
                }
            }, 200);
        } else {
            recyclerAdapter.setData(list);
            recyclerAdapter.loadMoreComplete();
        }
    }

    @Override
    public void requestError() {
        isPullRefresh = false;
        main.onRefreshComplete();
        setAllStoreDataSource();
        setNearByStoreDataSource();
    }


    /**
     * 解析附近店铺数据
     *
     * @param apiResponse
     * @param refresh
     * @throws JSONException
     */
    private void loadNearByStoreData(ApiResponse apiResponse, boolean refresh) throws JSONException {
        // Reads the "list" field of the result as store beans and passes them to the nearby loader
        // with the response total.
        JsonParser2<SubbranchInfoBean> baseJsonParser = new JsonParser2<>();
        final String json = apiResponse.getResultString("list");
        List<SubbranchInfoBean> beanList = baseJsonParser.parseList(json, SubbranchInfoBean.class);
        nearByStoreDataLoader.setData(beanList, apiResponse.getTotal(), refresh);
    }

    /**
     * 初始化全部店铺列表
     */
    private void initAllStoreList() {
        allStoreLl = (LinearLayout) findViewById(R.id.fragment_found_all_store_ll);
        allStorePtrLv = (PullToRefreshListView) findViewById(R.id.fragment_found_all_store_ptr);
        allStoreLv = allStorePtrLv.getRefreshableView();
        allStoreDataLoader = new DataLoader(this, allStorePtrLv);
        addAllStoreListHeadView();
        recommndStoreAdapter = new RecommndStoreAdapter((BaseActivity) getActivity());
        allStoreDataLoader.setAdapter(recommndStoreAdapter);
        // The view handler shows the footer once every page is loaded. For example, page 3 × 5 =
        // 15 ≥ total 12 shows it, and a total of 0 always hides it.
        allStoreDataLoader.setPageSize(5);
        allStoreDataLoader.setViewHandler(new DataLoader.ViewHandler() {

            @Override
            public void handledView() {
                if ((allStoreDataLoader.getPageIndex() * allStoreDataLoader.getPageSize()) >= allStoreDataLoader
                        .getTotal() && allStoreDataLoader.getTotal() != 0) {
                    allStoreDataLoader.setFooterVisibility(View.VISIBLE);
                } else {
                    allStoreDataLoader.setFooterVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    /**
     * 设置分页加载
     */
    private void setAllStoreDataSource() {
        // The cache replays the all-store slot as a refresh without location. When that slot is
        // empty it falls back to the nearby cache. A parse error falls through and shows neither
        // cache.
        allStoreDataLoader.setDataCache(new DataLoader.DataCache() {

            @Override
            public void cacheData() {
                JSONObject jsonObject = AppCacheDatabase
                        .getInstance(getActivity()).getFoundFragment()
                        .get(true);
                if (jsonObject != null) {
                    allStoreLl.setVisibility(View.VISIBLE);
                    nearByStoreLl.setVisibility(View.GONE);
                    try {
                        handlerAllStoreData(new ApiResponse(jsonObject), false,
                                true, true);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    nearByStoreDataCache.cacheData();
                }

            }
        });
        allStoreDataLoader.setDataSource(allStoreDataSource);
    }

    /**
     * 解析数据
     *
     * @param apiResponse
     * @throws Exception
     */
    private void handlerAllStoreData(ApiResponse apiResponse, boolean hasLocation,
                                     boolean isRefresh, boolean isCache) throws Exception {
        // The whole result object is parsed as one FoundBean holding all stores, collected stores,
        // favoured stores and the collected-store total.
        JsonParser2<FoundBean> parser = new JsonParser2<>();
        final String json = apiResponse.getResult();
        FoundBean foundBean = parser.parseObject(json, FoundBean.class);
        if (isRefresh)
            mAllStoreList.clear();
        if (foundBean.getStoreList() != null)
            mAllStoreList.addAll(Arrays.asList(foundBean.getStoreList()));

        // The side strip is rebuilt from the whole of mAllStoreList each time: a refresh (or the
        // cached first page) starts it anew, a later page appends its stores.
        initNearByStoreLeftSlide();
        Logger.error(TAG, "mAllStoreList:" + mAllStoreList.size());

        boolean hasCollectStore = false;
        boolean hasRecommondStore = false;
        if (foundBean.getMyAddStoreList() != null
                && foundBean.getMyAddStoreList().length > 0)
            hasCollectStore = true;
        if (foundBean.getMyFavorStoreList() != null
                && foundBean.getMyFavorStoreList().length > 0)
            hasRecommondStore = true;
        Logger.debug(TAG, "hasCollectStore:" + hasCollectStore
                + " -- hasRecommondStore:" + hasRecommondStore);
        // A refresh with neither collected nor recommended stores switches to the update-customer
        // section. Only a live response, not a cached replay, triggers the follow-up request for
        // it.
        if (isRefresh && !hasCollectStore && !hasRecommondStore) {
            if (!isCache) {
                updateCustomerFoundSource.onDataPrepare(true);
            }
            allStoreLl.setVisibility(View.GONE);
            nearByStoreLl.setVisibility(View.GONE);
            fragmentFoundUpdateCustomerLl.setVisibility(View.VISIBLE);
            main.onRefreshComplete();
        } else {
            allStoreLl.setVisibility(View.VISIBLE);
            nearByStoreLl.setVisibility(View.GONE);
            ListUtil.toList(foundBean.getStoreList());
            List collectStoreList = ListUtil.toList(foundBean.getMyAddStoreList());
            if (!hasCollectStore) {// 没有收藏店铺
                collectStoreHeadLl.setVisibility(View.GONE);
                collectStoreElv.setVisibility(View.GONE);
                collectBorderView.setVisibility(View.GONE);
            } else {
                collectStoreHeadLl.setVisibility(View.VISIBLE);
                collectStoreElv.setVisibility(View.VISIBLE);
                collectBorderView.setVisibility(View.VISIBLE);
                if (foundBean.getMyStoreTotal() > 3) {//超过店铺总数大于3显示更多
                    collectStoreHeadLl.setClickable(true);
                    moreCollectView.setVisibility(View.VISIBLE);
                } else {
                    collectStoreHeadLl.setClickable(false);
                    moreCollectView.setVisibility(View.GONE);
                }
            }
            if (!hasRecommondStore) {
                recommndStoreHeadTv.setVisibility(View.GONE);
            } else {
                recommndStoreHeadTv.setVisibility(View.VISIBLE);
            }
            collectStoreAdapter.setModels(collectStoreList);
            final List<SubbranchInfoBean> recommondStoreList = ListUtil.toList(foundBean.getMyFavorStoreList());
            // The favoured stores feed the paged all-store loader, whose page index drives the
            // next request in allStoreDataSource.
            allStoreDataLoader.setData(recommondStoreList, apiResponse.getTotal(), isRefresh);
        }
        nearByPtrLv.onRefreshComplete();
    }

    /**
     * 初始化侧滑列表
     */
    private void initNearByStoreLeftSlide() {
        // The strip is emptied before items are added, so repeated calls do not duplicate stores.
        // Each item is 250 dp wide with pixel margins, and tapping its image opens that store.
        findViewById(R.id.head_all_store_nearly_rl).setOnClickListener(this);
        LinearLayout outmostllayout = (LinearLayout) headView.findViewById(R.id.left_slide_content);
        outmostllayout.removeAllViews();
        for (int i = 0; i < mAllStoreList.size(); i++) {
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_found_all_store, null);
            final SubbranchInfoBean info = mAllStoreList.get(i);
            info.transferToOldModel();
            TextView storeNameTv = (TextView) item.findViewById(R.id.store_name_tv);
            TextView storeDistanceTv = (TextView) item.findViewById(R.id.store_distance_tv);
            ImageView imageView = (ImageView) item.findViewById(R.id.store_image_tv);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SubbranchInfoActivity.class);
                    intent.putExtra("subbranchInfo", info);
                    startActivity(intent);
                }
            });
            if (!StringUtils2.isEmpty(info.getStoreName())) {
                storeNameTv.setText(info.getStoreName());
            }
            if (!StringUtils2.isEmpty(info.getDistance() + "")) {
                double distance = info.getDistance();
                storeDistanceTv.setText(DistanceFormatter.formatDistance(distance));
            }
            if (!StringUtils2.isEmpty(info.getBannerUrl())) {
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getResizedUrl(getActivity(), info.getBannerUrl(), 500), R.drawable.list_loading_goods2, imageView);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getActivity(), 250), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 20, 10, 20);
            item.setLayoutParams(params);
            outmostllayout.addView(item);
        }
    }

    /**
     * 全部店铺添加头部
     */
    private void addAllStoreListHeadView() {
        // Creates headView and the collected-store views that handlerAllStoreData and the side
        // strip later use, so this must run before any all-store data is handled.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_all_store, null);
        allStoreLv.addHeaderView(headView);
        collectBorderView = headView.findViewById(R.id.collect_more_border_view);
        collectStoreHeadLl = (LinearLayout) headView.findViewById(R.id.ll_collect_store_head);
        collectStoreHeadLl.setOnClickListener(this);
        moreCollectView = headView.findViewById(R.id.head_all_store_collect_more_tv);
        collectStoreElv = (ExactlyListView) headView.findViewById(R.id.elv_collect_store);
        collectStoreAdapter = new CollectStoreAdapter(getActivity());
        collectStoreElv.setAdapter(collectStoreAdapter);
        recommndStoreHeadTv = (TextView) headView.findViewById(R.id.tv_recommond_store_head);
    }

    /**
     * 初始化标题栏信息
     */
    private void initTitle() {
        // The right "add store" button stays invisible here and again in requestSuccess, although
        // onClick still handles its id.
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("发现");
        tvTitle.setTextSize(20);
        ImageButton ibtBack = (ImageButton) findViewById(R.id.ibt_back);
        ibtBack.setVisibility(View.INVISIBLE);
        TextView tvRight = (TextView) findViewById(R.id.tv_rightBtn);
        tvRight.setText("添加门店");
        tvRight.setTextSize(16);
        tvRight.setVisibility(View.INVISIBLE);
    }

    /**
     * 添加广播接收者
     */
    private void initBroadReciver() {
        // Either action reloads the all-store list from its first page in onReceiveBroadCast.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_FOUND");
        filter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(filter);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Overwrites the coordinates and city whenever a fix arrives. A failure keeps the old
        // values, and currentCity stays null until the first fix.
        AmapLocator.getInstance().startLocation(getActivity(), new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                latitude = locationInfo.getLatitude();
                longitude = locationInfo.getLongitude();
                currentCity = locationInfo.getCity();
            }

            @Override
            public void setFailAction() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus before the base class tears down, pairing with the
        // registration in onCreate.
        EasySupportApi.getInstance().sendMessage(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @Deprecated
    public void onRefresh() {

    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        final String action = intent.getAction();
        final boolean isRefreshMainAct = action
                .equals("ACTION_REFRESH_MAINACTIVITY");
        if ("ACTION_REFRESH_FOUND".equals(action) || isRefreshMainAct) {
            allStoreDataLoader.loadData(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the side-strip header and the feed header row open the full branch list.
            case R.id.head_all_store_nearly_rl:
            case R.id.header_total_store_rl: {
                MobclickAgent.onEvent(getActivity(), "discoverBranchStoreEvent");
                startActivity(new Intent(getActivity(), MoreSubbranchActivity.class), false);
            }
            break;
            case R.id.ll_collect_store_head: {//收藏的门店
                startActivity(new Intent(getActivity(), CollectStoreActivity.class), false);
            }
            break;
            case R.id.tv_rightBtn: {//添加门店
                MobclickAgent.onEvent(getActivity(), "discoverAddStoreEvent");
                startActivity(new Intent(getActivity(), AddShopActivity.class), false);
            }
            break;
            case R.id.mTvAttention: {//刷新
                hideEmptyView();
            }
            break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Resetting indexPage to 1 re-arms the first-page empty check in getNewCustomerFoundData
     * before the list refreshes again.
     */
    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
        main.setVisibility(View.VISIBLE);
        indexPage = 1;
        main.firstRefreshing();
    }

    private DataLoader.DataSource allStoreDataSource = new DataLoader.DataSource() {

        // Copies needRequest into isDrawDown so getNewCustomerFoundData clears mAllStoreList on a
        // refresh. The loader's own page index and its page size of 5 are sent.
        @Override
        public void onDataPrepare(boolean needRequest) {
            isDrawDown = needRequest;
            presenter.requestCustomerFoundData(CustomerSession.getCustomerId() + "",
                    getResources().getString(R.string.BUSINESS_ID),
                    longitude, latitude, currentCity, allStoreDataLoader.getPageIndex(),
                    allStoreDataLoader.getPageSize());
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visit is counted as
        // one span.
        StatService.onPageStart(getActivity(), "发现页");// 百度统计页面流程统计
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "发现页");// 百度统计页面流程统计
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 登录成功后刷新页面
     *
     * @param loginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessRefreshEvent(LoginEvent loginEvent) {
        initData();//刷新页面
    }

    /**
     * The row count comes from the presenter rather than from the list, while rows read
     * storeBeanList by position. getItem and getItemId return placeholders that the click listener
     * does not use.
     */
    class HeaderListAdapter extends BaseAdapter {
        private List<SubbranchInfoBean> storeBeanList;

        public HeaderListAdapter(List<SubbranchInfoBean> list) {
            this.storeBeanList = list;
        }

        @Override
        public int getCount() {
            return presenter.getStoreCount();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_near_store, null);
            }
            // ViewHolderUtils looks the views up through the recycled convertView, so rows reuse
            // their child views instead of searching again.
            RelativeLayout relativeLayout = (RelativeLayout) ViewHolderUtils.get(convertView, R.id.item_header_store_rl);
            ImageView logoIv = (ImageView) ViewHolderUtils.get(convertView, R.id.store_logo_iv);
            TextView nameTv = (TextView) ViewHolderUtils.get(convertView, R.id.store_name_tv);
            TextView addressTv = (TextView) ViewHolderUtils.get(convertView, R.id.store_address_tv);
            TextView distanceTv = (TextView) ViewHolderUtils.get(convertView, R.id.store_distance_tv);
            SubbranchInfoBean storeBean = storeBeanList.get(position);
            ImageLoader.getInstance().displayImage(storeBean.getBannerUrl(), R.drawable.list_loading_goods2, logoIv);
            nameTv.setText(storeBean.getStoreName());
            addressTv.setText(storeBean.getAddress());
            distanceTv.setText(DistanceFormatter.formatDistance(storeBean.getDistance()));
            return convertView;
        }
    }
}
