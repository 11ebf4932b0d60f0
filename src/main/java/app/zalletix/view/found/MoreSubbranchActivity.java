/*
 * Lists stores in a pull-to-refresh list, fetched page by page from the support API by location,
 * channel, coupon or category, and opens a store detail screen when a row is tapped. initView
 * reads the launching intent and, for one of four entry modes (first-location choice, channel,
 * coupon, plain), sets the title, header and search box. initLocation then asks for location
 * permission, and each of its outcomes ends in getData(true). onDataPrepare, which the base class
 * calls, runs getStoreList, whose standardCallback parses the page and may add a channel
 * introduction header. viewHandler then picks the empty-state text and hides the list when
 * location or data is missing, and location results are written both to fields here and to the
 * shared App context.
 */
package app.zalletix.view.found;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.businessframe.common.permission.PermissionManager;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import welrevio.amapcenter.AmapLocator;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.OnceLocationBusiness;

/**
 * 更多门店
 *
 */

public class MoreSubbranchActivity extends BaseAbsActivity<PullToRefreshListView> implements
        OnClickListener,
        OnItemClickListener {

    private ClearEditText searchCet;
    /**
     * Starts from the coordinates already held in the shared App context; the first-location mode
     * replaces them with intent extras.
     */
    private double longitude = App.getContext().customerLng;// 经度
    private double latitude = App.getContext().customerLat;// 纬度
    private String currentCity = App.context.customerCity;// 当前城市名
    private String address;// 当前地址
    private SubbranchAdapter subbranchAdapter;
    private View emptyView;
    private TextView emptyTv;
    private View headView;
    /**
     * Both are read from each list response and drive addHeadView; the header is added only when
     * both are non-empty.
     */
    private String channelIntroduction, channelIntroductionAdPicUrl;
    /**
     * True while the long introduction is shown; each tap on the arrow flips it and swaps which
     * text view is visible.
     */
    private boolean isShowMore = true;
    private TextView mDetailIntroduceTv, mIntroduceShortTv;
    private RelativeLayout mIntroduceRl;
    private ImageView mChannelLogo, mShowDetailIv;
    private View mDivideLine, mHeadView;
    /**
     * Sent only in shop-category mode, where the request carries no coordinates.
     */
    private String categoryId;

    /**
     * Comes from the intent; in first-location mode it first carries the text shown in the header
     * and is then replaced by "0". "0" is also sent when no channel applies, and viewHandler reads
     * "0" as no channel.
     */
    private String mEasyChannleId = "";
    /**
     * Set to "click" only in first-location mode; onItemClick opens details only while this is
     * empty.
     */
    private String headViewClick = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen in the App activity list; onDestroy removes it again.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_more_subbranch, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Pull gestures are off, so loads happen only through explicit getData calls from the
        // location, search and retry paths.
        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
        // Starts the permission request and location fix whose callbacks trigger the first load.
        initLocation();
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setTextSize(20);
        ImageButton backIbt = (ImageButton) findViewById(R.id.ibt_back);
        backIbt.setVisibility(View.VISIBLE);
        backIbt.setOnClickListener(this);

        mEasyChannleId = getIntent().getStringExtra("easyChannleId");
        locFromFirstLoc = getIntent().getStringExtra("fromTheFirstLoc");
        tagFromFundDistrictStorelist = getIntent().getStringExtra("tagFromFundDistrictStorelist");
        detailConponId = getIntent().getStringExtra("detailCouponId");
        isFromShopCategory = getIntent().getBooleanExtra("isFromShopCategory", false);
        categoryId = getIntent().getStringExtra("categoryId");
        // Any non-empty coupon id switches the screen to coupon mode, which changes the title,
        // hint, empty text and back result.
        if (!StringUtils2.isEmpty(detailConponId)) {
            isFromCouponGoods = true;
        }

        subbranchAdapter = new SubbranchAdapter(this);
        subbranchAdapter.setIsFromCouponList(isFromCouponGoods);
        initAdapter(subbranchAdapter);

        distance = getIntent().getStringExtra("distance");
        // The "searching" text is shown until viewHandler replaces it with a not-found or location
        // message.
        emptyView = LayoutInflater.from(this).inflate(R.layout.moresubbranch_empt_null_custome, null);
        emptyTv = (TextView) emptyView.findViewById(R.id.tv_textcontent);
        emptyTv.setText("正在搜索相关门店！");
        //从第一次弹框点击进来的,增加定位点击view
        if (!StringUtils2.isEmpty(locFromFirstLoc)) {
            titleTv.setText("选择门店");
            headView = LayoutInflater.from(this).inflate(R.layout.item_moresubbranch_headview, null);
            pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
            // The passed string is shown in the header and kept in the App context as the selected
            // address.
            App.getContext().addressSelect = mEasyChannleId;
            ((TextView) headView.findViewById(R.id.tv_loc_name)).setText(mEasyChannleId);
            setShowHeadViewOrFootView(false);
            mEasyChannleId = "0";
            headViewClick = "click";
            // Coordinates and city come from the intent and default to 0 if missing; the location
            // callback skips overwriting these fields in this mode because locFromFirstLoc is
            // non-empty.
            latitude = getIntent().getDoubleExtra("lat", 0);
            longitude = getIntent().getDoubleExtra("lon", 0);
            currentCity = getIntent().getStringExtra("currentCity");
        } else {
            // Channel mode: a channel id was given and no coupon id, so the id is kept for the
            // request and for the empty-state message.
            if (!StringUtils2.isEmpty(mEasyChannleId) && !isFromCouponGoods) {
                addHeadSearch("搜索门店");
                titleTv.setText("全部分店");
            } else {
                if (isFromCouponGoods) {
                    titleTv.setText("选择适用门店");
                    addHeadSearch("搜索适用门店");
                    emptyTv.setText("正在搜索适用门店！");
                } else {
                    addHeadSearch("搜索门店");
                    titleTv.setText("全部分店");
                }
                // Coupon and plain modes send "0" as the channel id.
                mEasyChannleId = "0";
            }
        }

        pullToRefreshAdapterViewBase.setOnItemClickListener(this);
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(true);
        pullToRefreshAdapterViewBase.getRefreshableView().setFooterDividersEnabled(false);
        setEmptyView(emptyView);
    }

    /**
     * Requests coarse and fine location, then gets a location fix. Every outcome updates the
     * shared App location, tells the adapter whether a location exists, sets hasPermision and
     * calls getData(true), so one load follows each outcome. A fix whose longitude or latitude is
     * exactly 0 is handled like a failed fix: coordinates become 0, city and address become "".
     */
    private void initLocation() {
        PermissionManager.getInstance().requestPermissions(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String mine) {
                // Before the fix, permission counts as usable only if nonzero coordinates are
                // already known; the fix result then overrides this.
                if (latitude != 0 && longitude != 0) {
                    hasPermision = true;
                } else {
                    hasPermision = false;
                }
                AmapLocator.getInstance().locate(MoreSubbranchActivity.this, new OnceLocationBusiness.LocationInfoListener() {
                    @Override
                    public void getLocation(LocationInfo locationInfo) {
                        if (locationInfo.getLongitude() == 0 || locationInfo.getLatitude() == 0) {
                            latitude = 0D;
                            longitude = 0D;
                            currentCity = "";
                            address = "";
                            //记录定位
                            App.getContext().customerLng = longitude;
                            App.getContext().customerLat = latitude;
                            App.context.customerCity = currentCity;
                            App.context.address = address;
                            subbranchAdapter.setHasLocation(false);
                            if (hasPermision) {
                                hasPermision = false;
                            }
                            getData(true);
                        } else {
                            // A good fix always updates the App context, but the activity fields
                            // only outside first-location mode, so a chosen location is not
                            // replaced by the device position.
                            App.getContext().customerLng = locationInfo.getLongitude();
                            App.getContext().customerLat = locationInfo.getLatitude();

                            App.context.customerCity = locationInfo.getCity();
                            App.context.address = locationInfo.getAddress();
                            if (StringUtils2.isEmpty(locFromFirstLoc)) {
                                longitude = locationInfo.getLongitude();
                                latitude = locationInfo.getLatitude();
                                currentCity = locationInfo.getCity();
                                address = locationInfo.getAddress();
                            }
                            subbranchAdapter.setHasLocation(true);
                            if (!hasPermision) {
                                hasPermision = true;
                            }
                            getData(true);
                        }
                    }

                    @Override
                    public void setFailAction() {
                        latitude = 0D;
                        longitude = 0D;
                        currentCity = "";
                        address = "";
                        //记录定位
                        App.getContext().customerLng = longitude;
                        App.getContext().customerLat = latitude;
                        App.context.customerCity = currentCity;
                        App.context.address = address;
                        subbranchAdapter.setHasLocation(false);
                        if (hasPermision) {
                            hasPermision = false;
                        }
                        getData(true);
                    }
                });
            }

            @Override
            public void onfail(String mine) {
                // Permission was refused: the spinner stops and the load runs with no location,
                // which getStoreList may skip depending on the channel-store preference.
                stopLoading();
                latitude = 0D;
                longitude = 0D;
                currentCity = "";
                address = "";
                //记录定位
                App.getContext().customerLng = longitude;
                App.getContext().customerLat = latitude;
                App.context.customerCity = currentCity;
                App.context.address = address;
                hasPermision = false;
                subbranchAdapter.setHasLocation(false);
                getData(true);
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Ends the analytics page started in onResume under the same page name.
        StatService.onPageEnd(this, "全部分店");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends a message through the support API before the activity leaves the App list.
        EasySupportApi.getInstance().sendMessage(this);
        App.clearActivity(this);
    }

    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads the customer session when it is null so later requests find a customer.
        if (CustomerSession.customer == null) {
            CustomerSession.loadCustomer(this);
        }
        StatService.onPageStart(this, "全部分店");
    }

    private boolean isFromCouponGoods;
    String locFromFirstLoc = "";
    String tagFromFundDistrictStorelist = "";
    /**
     * Taken from the intent and passed unchanged as the distance argument of the location request.
     */
    private String distance = "";
    private boolean isFromShopCategory;
    /**
     * Starts true and is set by the location callbacks; with the channel-store preference off, a
     * false value stops getStoreList from sending any request.
     */
    private boolean hasPermision = true;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The channel introduction header is tagged "isHead", so taps on it open nothing.
        if (view != null && "isHead".equals(view.getTag())) {
            // 点击的是渠道头部，不跳转
        } else {
            SubbranchInfoBean subbranchInfoBean;
            // Navigation happens only while headViewClick is empty, so never in the first-location
            // mode. The data index is the list position minus the number of header views.
            int dataIndex = position - pullToRefreshAdapterViewBase.getRefreshableView().getHeaderViewsCount();
            // Guards the index against the adapter size, e.g. with one header row, position 3
            // gives index 2, which is used only if the adapter holds at least 3 items.
            if (adapter.getCount() > dataIndex && StringUtils2.isEmpty(headViewClick)) {
                MobclickAgent.onEvent(this, "discoverBranchDetailEvent");
                subbranchInfoBean = (SubbranchInfoBean) adapter.getData().get(dataIndex);
                Intent detialintent = new Intent();
                detialintent.setClass(this, SubbranchInfoActivity.class);
                detialintent.putExtra("subbranchInfo", subbranchInfoBean);
                startActivity(detialintent);
            }
        }


    }

    @Override
    public View onGetView(int i, View view, ViewGroup viewGroup) {
        // Returns null; rows are not built here.
        return null;
    }

    /**
     * Kept from onDataPrepare so the async callback can pass the same direction to
     * executeOnLoadDataSuccess.
     */
    private boolean isDrawDown;

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        getStoreList();
    }

    /**
     * Without location permission and with the channel-store preference off, no request is sent
     * and the load is finished at once, which leads viewHandler to the location-off message.
     * Otherwise one of two requests asks for 20 items of page indexPage.
     */
    private void getStoreList() {
        if (!hasPermision && !AppPreferences.isShowChannelStores()) {
            executeOnLoadFinish();
        } else {
            startLoading();
            if (isFromShopCategory) {
                //商品分类
                EasySupportApi.getInstance().getStoreListByLocation(indexPage, 20,searchStoreKeyName,categoryId, standardCallback);
            } else {
                // Coordinates become strings by concatenation, so a missing fix is sent as "0.0"
                // for both longitude and latitude.
                EasySupportApi.getInstance().getStoreListByLocation(mEasyChannleId, "", "", "", "" + longitude, "" + latitude, currentCity, indexPage, 20, distance, searchStoreKeyName, detailConponId, "0", standardCallback);
            }
        }
    }

    /**
     * Handles each page response; any exception while parsing calls onFinish2 so the spinner stops
     * and the refresh ends even on bad data.
     */
    private SafeApiRequest standardCallback = new SafeApiRequest(this) {
        @Override
        public void onDataReceived(ApiResponse ret) throws Exception {
            try {

                stopLoading();

                JsonParser2 jsonParser = new JsonParser2<>();
                // The channel header is built only when the channel-store preference is on and the
                // screen is not in coupon mode.
                if (AppPreferences.isShowChannelStores() && !isFromCouponGoods) {
                    //渠道集合门店列表
                    channelIntroduction = ret.getResultString("channelIntroduction");
                    channelIntroductionAdPicUrl = ret.getResultString("channelIntroductionAdPicUrl");
                    if (!StringUtils2.isEmpty(channelIntroduction) && !StringUtils2.isEmpty(channelIntroductionAdPicUrl)) {
                        addHeadView();
                    }
                }
                List<SubbranchInfoBean> list = jsonParser.parseList(ret.getResultString("list"), SubbranchInfoBean.class);

                // The total from the response tells the base class how many items exist, which
                // getTotalCount later returns in viewHandler.
                executeOnLoadDataSuccess(list, ret.getTotal(), isDrawDown);

            } catch (Exception e) {
                e.printStackTrace();
                onFinish2(1);
            }
        }

        @Override
        public void onFinish2(int i) {
            stopLoading();
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    /**
     * Runs after each load. With no items, the empty text is chosen in this order: a real channel
     * id (not "0"), then a coupon id, then a generic message. The visibility of the list and
     * footer follows from hasPermision, the total and the channel-store preference.
     */
    @Override
    protected void viewHandler() {
        super.viewHandler();
        if (adapter == null || adapter.getCount() == 0) {
            if (!StringUtils2.isEmpty(mEasyChannleId) && !"0".equals(mEasyChannleId)) {
                emptyTv.setText("未搜索到渠道下相关门店信息！");
            } else {
                if (!StringUtils2.isEmpty(detailConponId)) {
                    emptyTv.setText("未搜索到券的适用门店信息！");
                } else {
                    emptyTv.setText("未搜索到相关门店信息！");
                }
            }
        }

        // Location usable, zero stores and the channel-store preference off: list and footer are
        // hidden.
        if (hasPermision && getTotalCount() == 0 && !AppPreferences.isShowChannelStores()) {

            getPullToRefreshAdapterViewBase().setVisibility(View.GONE);
            getFooterLl().setVisibility(View.GONE);

        } else if (!hasPermision && !AppPreferences.isShowChannelStores()) {

            getPullToRefreshAdapterViewBase().setVisibility(View.GONE);
            getFooterLl().setVisibility(View.GONE);
            emptyTv.setText("自动定位失败, 定位服务未开启;\n 开启后，点击加载");
            // A tap on the message turns on first-load mode and reloads; each call sets a new
            // listener in place of the old one.
            emptyTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFirstLoading(true);
                    getData(true);
                }
            });

        } else
            getFooterLl().setBackgroundColor(getResources().getColor(R.color.background_color));

    }

    private View searchView;
    /**
     * Sent with each request; "" means no keyword filter.
     */
    private String searchStoreKeyName = "";

    /**
     * Uses the search box from the layout, sets it up once on the first call, and sets the hint on
     * every call.
     */
    private void addHeadSearch(String key_name) {
        // 搜索框
        if (searchView == null) {
            searchView = findViewById(R.id.titleSearch);
            searchView.setMinimumHeight(DensityUtils.dp2px(this, 50));
            searchView.setBackgroundColor(getResources().getColor(R.color.white));
            searchView.findViewById(R.id.title_search_cancel_tv).setVisibility(View.GONE);

            searchCet = (ClearEditText) searchView.findViewById(R.id.title_search_cet);
            searchCet.requestFocus();
            searchCet.setOnClearListener(new ClearEditText.OnClearListener() {
                @Override
                public void onClear() {
                    // Clears the text only when a keyword is applied; the text watcher then resets
                    // the keyword and reloads.
                    if (!StringUtils2.isBlank(searchStoreKeyName)) {
                        searchCet.setText("");
                    }
                }
            });

            searchCet.setOnEditorActionListener(onEditorActionListener);
            searchCet.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Blank text removes the keyword and reloads, so clearing the box brings back
                    // the full list; typing alone starts no search.
                    if (StringUtils2.isBlank(searchCet.getText() + "")) {

                        searchStoreKeyName = "";

                        getData(true);
                    }

                }
            });

            searchCet.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    searchCet.setFocusableInTouchMode(true);
                    searchCet.setFocusable(true);
                    // Returns false so the touch still reaches the edit text's own handling.
                    return false;
                }
            });
        }
        searchCet.setHint(key_name);
    }


    /**
     * Runs a search on the send action or the Enter key: blank text does nothing, otherwise the
     * text becomes the keyword and the first page is reloaded. Always returns false, leaving the
     * event to the default editor handling.
     */
    private OnEditorActionListener onEditorActionListener = new OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                searchCet.setFocusable(true);
                searchCet.requestFocus();
                if (StringUtils2.isBlank(searchCet.getText() + "")) {
                    return false;
                }
                searchStoreKeyName = searchCet.getText() + "";
                getData(true);
            }
            return false;
        }
    };

    /**
     * Set from the intent; non-empty marks coupon mode and is sent with the location request.
     */
    private String detailConponId = "";

    /**
     * Called after each response that has both channel texts; the header is inflated and added
     * only once, then refreshed with the latest text and picture.
     */
    private void addHeadView() {
        if (mHeadView == null) {
            mHeadView = LayoutInflater.from(this).inflate(R.layout.layout_channel_head, null);
            mHeadView.setTag("isHead");
            mChannelLogo = (ImageView) mHeadView.findViewById(R.id.mChannelLogoIv);
            mIntroduceRl = (RelativeLayout) mHeadView.findViewById(R.id.mIntroduceRl);
            mDetailIntroduceTv = (TextView) mHeadView.findViewById(R.id.mDetailIntroduceTv);
            mIntroduceShortTv = (TextView) mHeadView.findViewById(R.id.mIntroduceShortTv);
            mShowDetailIv = (ImageView) mHeadView.findViewById(R.id.mShowDetailIv);
            mDivideLine = mHeadView.findViewById(R.id.mDivideLine);
            getPullToRefreshAdapterViewBase().getRefreshableView().addHeaderView(mHeadView);
        }

        if (StringUtils2.isEmpty(channelIntroductionAdPicUrl)) {
            mChannelLogo.setVisibility(View.GONE);
            getPullToRefreshAdapterViewBase().getLayoutParams();
        } else {
            int screenWidth = DensityUtils.getScreenWidth((Context) this);
            // 按 750:524 的宽高比计算图片高度
            int channelImgHeight = screenWidth * 524 / 750;
            mChannelLogo.getLayoutParams().width = screenWidth;
            mChannelLogo.getLayoutParams().height = channelImgHeight;
            // The image is loaded in a posted task, after the new width and height have been set.
            mChannelLogo.post(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.getInstance().displayImage(channelIntroductionAdPicUrl, mChannelLogo);
                }
            });
        }

        if (StringUtils2.isEmpty(channelIntroduction)) {
            mIntroduceRl.setVisibility(View.GONE);
            mShowDetailIv.setOnClickListener(null);
        } else {
            mIntroduceRl.setVisibility(View.VISIBLE);
            // Four spaces indent the first line of the long introduction.
            mDetailIntroduceTv.setText("    " + channelIntroduction);
            mShowDetailIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Showing more hides the long text and shows the short one; the other way, the
                    // short text becomes INVISIBLE so it keeps its space in the layout.
                    if (isShowMore) {
                        isShowMore = false;
                        mDetailIntroduceTv.setVisibility(View.GONE);
                        mIntroduceShortTv.setText(channelIntroduction);
                        mIntroduceShortTv.setVisibility(View.VISIBLE);
                    } else {
                        isShowMore = true;
                        mDetailIntroduceTv.setVisibility(View.VISIBLE);
                        mIntroduceShortTv.setText(channelIntroduction);
                        mIntroduceShortTv.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                // In coupon mode the caller gets result code 0 with no data before the screen
                // closes.
                if (isFromCouponGoods)
                    setResult(0, null);
                finishAnimation();
                break;
            default:
                break;
        }
    }

}
