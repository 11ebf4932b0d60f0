/*
 * Lets the user pick a store by first fixing the device location and then narrowing by city,
 * region and channel before paging through matching stores. initData creates the presenter and
 * asks for location permission. Every outcome stores coordinates in App.context and asks the
 * presenter for the area list. showCityList picks the first city and region and requests channels.
 * showChannels rebuilds the tabs, and selecting a tab resets the list and reloads it. getStoreList
 * reads the selected channel, city and region fields, so all three must be set before any page is
 * requested. In-flight requests are cancelled by string keys built from this.toString().
 */
package app.zalletix.view.productList.scanerbuy.view;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.found.SubbranchAdapter;
import app.zalletix.view.productList.FlowLayout;
import app.zalletix.view.productList.TagAdapter;
import app.zalletix.view.productList.TagFlowLayout;
import app.zalletix.view.productList.scanerbuy.contract.StoreSelectContract;
import app.zalletix.view.productList.scanerbuy.contract.StoreSelectPresenterImpl;
import app.zalletix.view.productList.scanerbuy.model.ChannelModel;
import app.zalletix.view.productList.scanerbuy.model.CityModel;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.businessframe.common.permission.PermissionManager;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import welrevio.amapcenter.AmapLocator;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.OnceLocationBusiness;

public class StoreSelectActivity extends BaseAbsActivity<PullToRefreshListView>
        implements StoreSelectContract.SelectStoreView, U1CityAdapter.OnGetViewListener {

    public static final int REQUEST_GET_STORE = 0;
    @Bind(R.id.mSelectedCityTv)
    TextView mSelectedCityTv;
    @Bind(R.id.mChannelsShowTablayout)
    TabLayout mChannelsShowTablayout;
    @Bind(R.id.mCitySelectFlowLayout)
    TagFlowLayout mCitySelectFlowLayout;
    @Bind(R.id.mContentLl)
    LinearLayout mContentLl;
    @Bind(R.id.mReginList)
    ListView mReginList;
    @Bind(R.id.data_none_layout)
    RelativeLayout mEmptyView;
    @Bind(R.id.mTopRootLl)
    LinearLayout mTopRootLl;
    @Bind(R.id.mSclectedSc)
    ScrollView mSclectedSc;
    @Bind(R.id.tv_title)
    TextView titleTv;


    private int selectedReginPosition = 0;
    private SubbranchAdapter recyclerAdapter;
    /**
     * Number of stores asked for per page, sent with every getStoreList call alongside the base
     * class's indexPage.
     */
    private int pageSize = 10;
    private List<SubbranchInfoBean> storeList = new ArrayList<>();
    private boolean onDrawDown = true;//是否是下拉刷新
    private boolean hasNext = true;//是否有更多
    private Map<String, List> channelListCachMap;
    /**
     * Holds the isRefresh flag of the latest load so showStoreList can tell
     * executeOnLoadDataSuccess whether to replace or append the page.
     */
    private boolean isDrawDown;
    /**
     * Index into cityModels of the highlighted city. The flow layout's getView compares each
     * position with it to choose colours and background level.
     */
    private int selectedCityPosition;
    private StoreSelectContract.SelectStorePresenter mPresenter;
    private CityModel selectedCity;
    private ChannelModel selectedChannel;
    private double latitude;
    private double longitude;
    private int total;
    private Map<String, Integer> channelListTotalMap;
    private List<CityModel> cityModels;
    private CityModel.RegionModel selectedRegin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The overload below is the base class's layout setup, given the content layout and the
        // title bar layout.
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.layout_select_store_activity, R.layout.title_default);
        channelListCachMap = new ArrayMap<>();
        channelListTotalMap = new ArrayMap<>();
    }

    @Override
    public void initView() {
        super.initView();
        // Fields must be bound before initStoreListShow and the title text use them.
        ButterKnife.bind(this);
        initStoreListShow();
        titleTv.setText("选择门店");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

    }

    private void initStoreListShow() {
        // The null check makes the adapter, empty view and click listener setup run only once,
        // however often initView is called.
        if (recyclerAdapter == null) {
            recyclerAdapter = new SubbranchAdapter(this);
            recyclerAdapter.setIsScanPay();
            // initAdapter is the base class hook that attaches the adapter to
            // pullToRefreshAdapterViewBase, which the next line then uses.
            initAdapter(recyclerAdapter);
            initStoreListEmptyViewShow();
            pullToRefreshAdapterViewBase.setOnItemClickListener(this);
        }
    }

    private void initStoreListEmptyViewShow() {
        View customEmptyView = getCustomEmptyView();
        if (customEmptyView != null) {
            // Hides the attention view of the shared empty layout and swaps in this screen's tip
            // text and image. If the base class supplies no custom empty view, the step is
            // skipped.
            customEmptyView.findViewById(R.id.mTvAttention).setVisibility(View.GONE);
            TextView mEmptyViewTip = (TextView) customEmptyView.findViewById(R.id.mEmptyViewTip);
            mEmptyViewTip.setText("暂无门店～");

            ImageView mEmptyIv = (ImageView) customEmptyView.findViewById(R.id.mEmptyIv);
            mEmptyIv.setImageDrawable(getResources().getDrawable(R.drawable.empty_image_found));
        }
    }

    private void getStoreList() {
        // Throws a NullPointerException if no channel, city or region has been chosen yet. Loads
        // are therefore only triggered after showCityList and showChannels have run. Coordinates
        // come from App.context rather than the local fields and are sent as strings, for example
        // "0.0" when location failed.
        mPresenter.getStoreListByLocation(selectedChannel.getChannelId(), "", selectedCity.getCityCode(), selectedRegin.getRegionCode(), "" + App.getContext().customerLng, "" + App.getContext().customerLat, App.getContext().customerCity, indexPage, pageSize, "", "1");
    }

    @Override
    public void initData() {
        // The presenter must exist before initLocation, because every location callback calls it.
        mPresenter = new StoreSelectPresenterImpl(this);
        initLocation();
    }

    @Override
    protected void onDataPrepare(boolean isRefresh) {
        // The base class calls this for both pull-to-refresh and paging. The flag is kept for
        // showStoreList.
        isDrawDown = isRefresh;
        getStoreList();
    }

    private void initLocation() {

        // Asks for both coarse and fine location. Granted, denied and failed-fix paths all end in
        // getEnableSwitchStoreAreaList, so the city list loads with or without a position.
        PermissionManager.getInstance().requestPermissions(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String permission) {
                // Resetting the shared locator before a one-shot fix makes each visit request a
                // fresh position.
                AmapLocator.getInstance().reset();
                AmapLocator.getInstance().startOnceLocation(StoreSelectActivity.this, new OnceLocationBusiness.LocationInfoListener() {
                    @Override
                    public void getLocation(LocationInfo info) {
                        latitude = info.getLatitude();
                        longitude = info.getLongitude();
                        // Coordinates, address and city go into the global App.context, where
                        // getStoreList and showStoreList read them later.
                        App.context.customerLat = latitude;
                        App.context.customerLng = longitude;
                        App.context.address = info.getAddress();
                        App.context.customerCity = info.getCity();
                        mPresenter.getEnableSwitchStoreAreaList();
                    }

                    @Override
                    public void setFailAction() {
                        // A failed fix is recorded as 0,0 with empty address and city.
                        // showStoreList treats 0 as "no location".
                        latitude = 0;
                        longitude = 0;
                        App.context.customerLat = latitude;
                        App.context.customerLng = longitude;
                        App.context.address = "";
                        App.context.customerCity = "";
                        mPresenter.getEnableSwitchStoreAreaList();
                    }
                });
            }

            @Override
            public void onfail(String deniedPermission) {
                latitude = 0;
                longitude = 0;
                App.context.customerLat = latitude;
                App.context.customerLng = longitude;
                App.context.address = "";
                App.context.customerCity = "";
                mPresenter.getEnableSwitchStoreAreaList();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void showStoreList(int page, List<SubbranchInfoBean> list) {
        // Distance display is enabled only when both stored coordinates are non-zero, matching the
        // 0,0 written by the failure paths.
        recyclerAdapter.setHasLocation(App.context.customerLng != 0.0 && App.context.customerLat != 0.0);
        executeOnLoadDataSuccess(list, page, isDrawDown);
    }

    @Override
    public void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            // An empty result hides the whole top selector block and shows the no-data layout
            // instead.
            mTopRootLl.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mTopRootLl.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void showCityFlowLayout() {
        if (mCitySelectFlowLayout.getAdapter() == null) {
            // 城市名可显示的最大字数
            final int width = (DensityUtils.getScreenWidth((Context) this) - 30) / DensityUtils.dip2px(this, 13.0F);
            // Only one city tag can be selected at a time.
            mCitySelectFlowLayout.setMaxSelectCount(1);
            mCitySelectFlowLayout.setAdapter(new TagAdapter<CityModel>(cityModels) {


                @Override
                public View getView(TagFlowLayout parent, int position, CityModel o) {
                    String cityName = o.getCityName();
                    Logger.log(BaseActivity.TAG, "width=" + width);

                    // Names of at least width characters keep their first width - 1 characters
                    // plus "...". With width 26, a 30-character name shows 25 characters and the
                    // ellipsis.
                    if (cityName.length() >= width) {
                        cityName = cityName.substring(0, width - 1) + "...";
                    }

                    RelativeLayout viewGroup = (RelativeLayout) LayoutInflater.from(StoreSelectActivity.this).inflate(R.layout.flow_city_item_layout, mCitySelectFlowLayout, false);
                    TextView cityNameTv = (TextView) viewGroup.findViewById(R.id.cityNameTv);
                    ImageView mLocationTag = (ImageView) viewGroup.findViewById(R.id.mLocationTag);
                    if (position == selectedCityPosition) {
                        cityNameTv.setTextColor(Color.parseColor("#2dbb55"));
                        mLocationTag.setVisibility(View.VISIBLE);
                        // Drawable level 1 switches the item background to its selected state and
                        // level 0 back to normal. The same scheme is used in onTagClick.
                        viewGroup.getBackground().setLevel(1);
                    } else {
                        cityNameTv.setTextColor(Color.parseColor("#333333"));
                        mLocationTag.setVisibility(View.GONE);
                        viewGroup.getBackground().setLevel(0);
                    }
                    cityNameTv.setText(cityName);
                    return viewGroup;
                }
            });
            mCitySelectFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    //记录下当前选择的城市
                    CityModel cityModel = cityModels.get(position);
                    // Choosing the city that is already selected only closes the picker below.
                    // Region, channel and store state are left as they are.
                    boolean isDifSelect = !selectedCity.getCityCode().equals(cityModel.getCityCode());
                    selectedRegin = selectedCity.getRegionList().get(selectedReginPosition);
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    TextView cityNameTv = (TextView) relativeLayout.findViewById(R.id.cityNameTv);
                    ImageView mLocationTag = (ImageView) relativeLayout.findViewById(R.id.mLocationTag);

                    // The tapped tag is highlighted directly. Other tags are recoloured from
                    // selectedCityPosition the next time the adapter is notified in
                    // showCityFlowLayout.
                    cityNameTv.setTextColor(Color.parseColor("#2dbb55"));
                    mLocationTag.setVisibility(View.VISIBLE);
                    relativeLayout.getBackground().setLevel(1);

                    if (isDifSelect) {
                        selectedCity = cityModel;
                        // A new city resets the region to its first entry, clears the store list
                        // and requests that area's channels. Channel tab selection then triggers
                        // the reload.
                        selectedRegin = selectedCity.getRegionList().get(0);
                        selectedReginPosition = 0;
                        selectedCityPosition = position;
                        showReginList();
                        initStoreListLoad();
                        mPresenter.getEnableSwitchChannelListByAreaCode("", selectedCity.getCityCode(), selectedRegin.getRegionCode());
                    }
                    showContent();

                    return true;
                }
            });

        } else {
            // Later calls only refresh the existing tags, so they pick up a changed
            // selectedCityPosition.
            mCitySelectFlowLayout.getAdapter().notifyDataChanged();
        }
    }

    private void initStoreListLoad() {
        // Cancels any pending store request so a response for the previous selection cannot be
        // appended after the reset. It then restarts paging at page 1 in refresh mode.
        EasySupportApi.getInstance().cancelRequest(this.toString() + "_getStoreListByLocation");
        isDrawDown = true;
        indexPage = 1;
        hasNext = true;
        storeList.clear();
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCityList(List<CityModel> cityModels) {
        this.cityModels = cityModels;
        // The list must be non-empty and its first city must have at least one region, or the
        // get(0) calls throw. The first city becomes the default selection.
        mSelectedCityTv.setText(cityModels.get(0).getCityName());
        selectedCity = this.cityModels.get(0);
        selectedRegin = selectedCity.getRegionList().get(0);
        showReginList();
        // Loading channels for the default area leads to showChannels, whose first tab selection
        // starts the first store load.
        mPresenter.getEnableSwitchChannelListByAreaCode("", selectedCity.getCityCode(), selectedRegin.getRegionCode());
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @OnClick({R.id.ibt_back, R.id.mSelectedCityTv})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                // finishAnimation is the base class's animated finish.
                finishAnimation();
                break;
            case R.id.mSelectedCityTv:
                showContent();

                break;
        }
    }

    private void showContent() {
        // Does nothing until showCityList has supplied cities.
        if (cityModels != null) {
            if (mContentLl.getVisibility() == View.VISIBLE) {
                // When the content block is visible, this refreshes the city tags and then hides
                // the content. Otherwise the content is shown again and the city label is synced
                // to the current selection.
                showCityFlowLayout();
                mContentLl.setVisibility(View.GONE);
                // Index 2 of getCompoundDrawables is the right-hand drawable. Its level flips
                // between 1 and 0 with the panel state, and the call fails if no right drawable is
                // set.
                mSelectedCityTv.getCompoundDrawables()[2].setLevel(1);
            } else {
                mContentLl.setVisibility(View.VISIBLE);
                mSelectedCityTv.setText(selectedCity.getCityName());
                mSelectedCityTv.getCompoundDrawables()[2].setLevel(0);
            }
        }
    }

    private void showReginList() {
        // Every rebuild, whether from showCityList or a city change, starts with the first region
        // highlighted.
        selectedReginPosition = 0;
        if (mReginList.getAdapter() == null) {
            // The adapter and its listeners are created only the first time. Later calls swap in
            // the new city's regions and refresh.
            final U1CityAdapter adapter = new U1CityAdapter();
            adapter.setContext(this);
            adapter.setData(selectedCity.getRegionList());
            adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                @Override
                public View onGetView(int position, View convertView, ViewGroup parent) {

                    // Reuses convertView when the list offers one and inflates a row only
                    // otherwise.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(StoreSelectActivity.this).inflate(
                                R.layout.item_region_left, null);
                    }

                    TextView mLeftTitleTv = (TextView) ViewHolderUtils.get(convertView,
                            R.id.item_goods_left_title_tv);
                    View mLeftTitleLl = ViewHolderUtils.get(convertView, R.id.item_goods_left_title_ll);
                    mLeftTitleTv.setText(selectedCity.getRegionList().get(position).getRegionName());

                    mLeftTitleTv.setTag(position);
                    // The row at selectedReginPosition is drawn in the highlight colours. All
                    // others get the dark text on the grey background.
                    if (selectedReginPosition == position) {
                        mLeftTitleTv.setTextColor(setColors(R.color.main_color_light));
                        mLeftTitleLl.setBackgroundColor(setColors(R.color.white));
                    } else {
                        mLeftTitleTv.setTextColor(setColors(R.color.dark_text_color));
                        mLeftTitleLl.setBackgroundColor(Color.parseColor("#f4f4f4"));
                    }
                    return convertView;
                }
            });
            mReginList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Tapping the already selected region is ignored. A new one is highlighted,
                    // clears the store list and requests that area's channels, whose tab selection
                    // reloads the stores.
                    if (selectedReginPosition != i) {
                        selectedReginPosition = i;
                        selectedRegin = selectedCity.getRegionList().get(selectedReginPosition);
                        ((U1CityAdapter) mReginList.getAdapter()).notifyDataSetChanged();


                        initStoreListLoad();

                        adapter.notifyDataSetChanged();
                        mPresenter.getEnableSwitchChannelListByAreaCode("", selectedCity.getCityCode(), selectedRegin.getRegionCode());
                    }
                }
            });

            mReginList.setAdapter(adapter);

        } else {
            ((U1CityAdapter) mReginList.getAdapter()).setModels(selectedCity.getRegionList());
            ((U1CityAdapter) mReginList.getAdapter()).notifyDataSetChanged();
        }

    }

    @Override
    public void showChannels(List<ChannelModel> channelModels) {
        // The list must be non-empty. The first channel is chosen before the tabs are built, so
        // getStoreList has a channel even before a tab event.
        selectedChannel = channelModels.get(0);
        // Existing tabs are cleared for the new area. The listener is only added when the layout
        // has no tabs, which on first use keeps it from being registered twice.
        if (mChannelsShowTablayout.getTabCount() > 0) {
            mChannelsShowTablayout.removeAllTabs();
        } else {
            mChannelsShowTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // If the content block is hidden, showContent shows it again, since its GONE
                    // branch makes the content visible.
                    if (mContentLl.getVisibility() == View.GONE) {
                        showContent();
                    }
                    // Each tab carries its ChannelModel as its tag, set in the loop below, and
                    // that tag becomes the current channel.
                    selectedChannel = (ChannelModel) tab.getTag();
                    initStoreListLoad();
                    // Clears the old results and then asks the base class for a fresh first page,
                    // which runs through onDataPrepare to getStoreList.
                    getData(true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        boolean isFirstAdd = true;
        for (ChannelModel channelModel : channelModels) {
            TabLayout.Tab tab = mChannelsShowTablayout.newTab().setText(channelModel.getChannelName());
            tab.setTag(channelModel);
            if (isFirstAdd) {
                // Adding the first tab as selected fires onTabSelected, which starts the store
                // load for the new area.
                mChannelsShowTablayout.addTab(tab, true);
                isFirstAdd = false;
            } else {
                mChannelsShowTablayout.addTab(tab);
            }
        }
    }

    @Override
    public void showSroreListEmpty(boolean isEmpty) {
        if (isEmpty) {
            // Stops the pull-to-refresh indicator, since an empty result may not reach the base
            // success path that would end it.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }

        // Shows either the custom empty view or the list, never both.
        getCustomEmptyView().setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        pullToRefreshAdapterViewBase.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private int setColors(int id) {
        // Resolves a colour resource id to its ARGB value for the region rows.
        return getResources().getColor(id);
    }

    @Override
    protected void onDestroy() {
        // Cancels all three request kinds by the same this.toString()-based keys used in
        // initStoreListLoad, so no response arrives for a destroyed screen.
        EasySupportApi.getInstance().cancelRequest(this.toString() + "_getEnableSwitchStoreAreaList");
        EasySupportApi.getInstance().cancelRequest(this.toString() + "_getEnableSwitchChannelListByAreaCode");
        EasySupportApi.getInstance().cancelRequest(this.toString() + "_getStoreListByLocation");

        // The activity is removed from App's tracking before the base teardown runs.
        App.clearActivity(this);
        super.onDestroy();
    }

}
