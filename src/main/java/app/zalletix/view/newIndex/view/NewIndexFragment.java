/*
 * Home screen fragment that loads a store's home template and turns each template title into a
 * MainNewFragment page in a ViewPager with a TabLayout above it. When the user is logged in the
 * template comes from the server, otherwise (or on failure) from a JSON copy cached in
 * AppPreferences. initView binds the views and links tab bar to pager, initData picks the source,
 * and setDate rebuilds adapter, pages and tab icons or falls back to showEmptyView. EventBus
 * events for login, logout and refreshes rerun initData, and a successful server load may also
 * fetch a popup advertisement, which hasShowed checks against a stored record first.
 */
package app.zalletix.view.newIndex.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.DismissEvent;
import app.zalletix.event.KeyValueEvent;
import app.zalletix.event.LoginEvent;
import app.zalletix.event.LogoutEvent;
import app.zalletix.event.TextEvent;
import app.zalletix.event.TitleEvent;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.customizedView.BannerClickHandler;
import app.zalletix.view.homepage.HomeHeadView;
import app.zalletix.view.homepage.MainNewFragment;
import app.zalletix.view.homepage.adapter.ClassifyTabFragmentPagerAdapter;
import app.zalletix.view.newIndex.model.HomeTemplateModel;
import app.zalletix.view.newIndex.model.NewHomeModel;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.util.LoginChecker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 描述：主页
 */
public class NewIndexFragment extends BaseFragment {
    @Bind(R.id.mLlEmpty)
    LinearLayout emptyLl;
    @Bind(R.id.mEmptyIv)
    ImageView emptyIv;
    @Bind(R.id.mEmptyViewTip)
    TextView mEmptyTipTv;
    @Bind(R.id.mTvAttention)
    TextView mEmptyBtn;
    @Bind(R.id.mHomeHeader)
    HomeHeadView mHeader;
    @Bind(R.id.mNewIndexViewpager)
    ViewPager mNewIndexViewpager;
    @Bind(R.id.mHomeIndexTablayout)
    TabLayout mHomeIndexTablayout;
    @Bind(R.id.mIvHomeStoreCategory)
    ImageView mIvHomeStoreCategory;
    @Bind(R.id.mEmptyPg)
    ProgressBar emptyViewPg;
    /**
     * Replaced by a new adapter on every setDate; tabTitles and fragments are parallel lists, so
     * title i labels page i.
     */
    private ClassifyTabFragmentPagerAdapter mAdapter;
    private List<String> tabTitles = new ArrayList<>();
    private List<MainNewFragment> fragments = new ArrayList<>();


    /**
     * Static, so shared by every instance in the process; it becomes false once the first server
     * result has been cached under the key "0".
     */
    public static boolean isFirstLoad = true;
    /**
     * Static store id used as the cache and scan-flag key; initData reads it from preferences and
     * each loaded model overwrites it.
     */
    public static int mStoreId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, R.layout.new_index_fragment_layout, false, false);

        // The check avoids registering the same subscriber twice, which EventBus rejects, when the
        // view is created again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void initView() {
        // Binding must come first because initHeader uses mHeader and the tab bar.
        ButterKnife.bind(this, view);
        initHeader();
        super.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initHeader() {
        mHeader.setTitleType(1);
        mHeader.showNoTrandlant();
        // Linking here lets the tab bar build its tabs from whatever adapter setDate later
        // installs; initTab looks those tabs up by position.
        mHomeIndexTablayout.setupWithViewPager(mNewIndexViewpager);
    }


    @Override
    public void onRefresh() {
    }


    /**
     * Reads the JSON cached for the current mStoreId and applies it as the server path does, but
     * the scan flag for the store is always reset to 0 here. With no cached content it shows the
     * empty message instead, and both branches turn scanning back on.
     */
    private void getCache() {
        String cache = AppPreferences.getStoreTemplate(mStoreId + "");
        if (!StringUtils2.isEmpty(cache)) {
            AppPreferences.setIntForKey(mStoreId, 0);
            mHeader.setCanScan(true);

            JsonParser2 jsonParser = new JsonParser2();
            NewHomeModel newHomeModel = (NewHomeModel) jsonParser.fromJson(cache, NewHomeModel.class);
            // 商品列表展示类型，为0时用默认值
            if (newHomeModel.getEasyChannelItemShowType() != 0) {
                AppPreferences.setItemListShowType(newHomeModel.getEasyChannelItemShowType());
            } else {
                AppPreferences.setItemListShowType(AppPreferences.getDefaultItemListShowType());
            }
            // 模板展示类型时保存商品列表模板的 id
            if (newHomeModel.getEasyChannelItemShowType() == 51) {
                AppPreferences.setPendingAddress(newHomeModel.getEasyChannelItemShowTypeTemplateId());
            }
            if (newHomeModel == null) {
                showEmptyView("暂无主页数据！");
            } else {
                // Taking the store id from the model means later cache lookups and the scan flag
                // use the id of the store actually shown.
                mStoreId = newHomeModel.getStoreId();
                AppPreferences.setCurrentStoreId(getActivity(), newHomeModel.getStoreId());
                //设置数据
                setDate(newHomeModel);
            }
        } else {
            showEmptyView("暂无首页数据！");
            AppPreferences.setIntForKey(mStoreId, 0);
            mHeader.setCanScan(true);
        }
    }

    @Override
    public void initData() {
        // Scanning stays disabled while loading; each outcome below, whether cache, empty view,
        // success or onFinish2, turns it back on.
        mHeader.setCanScan(false);
        mStoreId = AppPreferences.getCurrentStoreId(getActivity());
        // 判断是否登录了
        boolean isLogin = LoginChecker.isLogin(getActivity());
        if (!isLogin) {
            // 设置有缓存用缓存
            getCache();
        } else {
            EasySupportApi.getInstance().getHomeTemplateTitleList(CustomerSession.getCurrentCustomerId(), mStoreId, "", new SafeApiRequest(this) {
                @Override
                public void onDataReceived(ApiResponse apiResponse) throws Exception {
                    // An unsuccessful response or empty result falls back to the cached template
                    // rather than showing an empty screen.
                    if (!apiResponse.isSuccess() || StringUtils2.isEmpty(apiResponse.getResult())) {
                        getCache();
                        return;
                    }
                    JsonParser2 jsonParser = new JsonParser2();
                    NewHomeModel newHomeModel = (NewHomeModel) jsonParser.fromJson(apiResponse.getResult(), NewHomeModel.class);
                    if (newHomeModel == null) {
                        showEmptyView("暂无主页数据！");
                        AppPreferences.setIntForKey(mStoreId, 0);
                        mHeader.setCanScan(true);
                        return;
                    }
                    // 获取是否启用了扫到购
                    int isOpen = apiResponse.getResultInt("isOpenScanPurchase");
                    // Stored under the store id, the same key that getCache resets to 0.
                    AppPreferences.setIntForKey(mStoreId, isOpen);
                    mHeader.setCanScan(true);

                    // Example: with the latest-store-id preference off, the first successful load
                    // in the process is cached under "0" and isFirstLoad is cleared; a later load
                    // for store 12 is cached under "12".
                    if (!AppPreferences.isStoreLatestStoreIdEnabled() && isFirstLoad) {
                        isFirstLoad = false;
                        AppPreferences.setStoreTemplate("0", apiResponse.getResult());
                    } else {
                        AppPreferences.setStoreTemplate(newHomeModel.getStoreId() + "", apiResponse.getResult());
                    }
                    // 商品列表展示类型，为0时用默认值
                    if (newHomeModel.getEasyChannelItemShowType() != 0) {
                        AppPreferences.setItemListShowType(newHomeModel.getEasyChannelItemShowType());
                    } else {
                        AppPreferences.setItemListShowType(AppPreferences.getDefaultItemListShowType());
                    }
                    // 模板展示类型时保存商品列表模板的 id
                    if (newHomeModel.getEasyChannelItemShowType() == 51) {
                        AppPreferences.setPendingAddress(newHomeModel.getEasyChannelItemShowTypeTemplateId());
                    }
                    //设置数据
                    mStoreId = newHomeModel.getStoreId();
                    AppPreferences.setCurrentStoreId(getActivity(), newHomeModel.getStoreId());
                    setDate(newHomeModel);
                    // The popup request is made only when this string resource equals "true".
                    if (getResources().getString(R.string.isopen_main_ad_dialog_switch).equals("true")) {
                        EasySupportApi.getInstance().getAppHomePopups(new SafeApiRequest(activity, false, false) {
                            @Override
                            public void onDataReceived(ApiResponse apiResponse) throws Exception {
                                String resultString = apiResponse.getResult();
                                JSONObject object = new JSONObject(resultString);
                                // publicPageCustomModel holds a JSON document as a string, so it
                                // is parsed a second time before being handed to showADDialog.
                                String object1 = object.optString("publicPageCustomModel");
                                JSONObject object2 = new JSONObject(object1);
                                showADDialog(object2);
                            }

                            @Override
                            public void onFinish2(int actino) {
                            }
                        });
                    }

                }

                // Re-enables scanning and shows the cached template through getCache.
                @Override
                public void onFinish2(int actino) {
                    mHeader.setCanScan(true);
                    getCache();
                }
            });
        }
    }

    /**
     * Shows the empty layout with the given text and a "刷新" (refresh) button, and hides the
     * progress bar, tab bar and pager.
     */
    private void showEmptyView(String txt) {
        emptyIv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_new_index_ic));
        mEmptyTipTv.setText(txt);
        mEmptyBtn.setText("刷新");
        emptyViewPg.setVisibility(View.GONE);
        emptyLl.setVisibility(View.VISIBLE);
        mHomeIndexTablayout.setVisibility(View.GONE);
        mNewIndexViewpager.setVisibility(View.GONE);
    }

    @OnClick({R.id.mTvAttention})
    public void onClick(View view) {
        switch (view.getId()) {
            // Hides the tab bar and shows the progress bar while initData reloads; showEmptyView
            // or setDate hides the progress bar again.
            case R.id.mTvAttention: {
                if (mHomeIndexTablayout != null)
                    mHomeIndexTablayout.setVisibility(View.GONE);
                emptyViewPg.setVisibility(View.VISIBLE);
                initData();
                break;
            }
        }
    }

    /**
     * Clears the titles, pages and old adapter data before building a new adapter, so pages from a
     * previous load never mix with the new ones.
     */
    private void setDate(NewHomeModel mNewHomeModel) {
        //设置相应的数据
        mHeader.setNewTitleNameByNoLoc(mNewHomeModel.getStoreName() + "");

        if (tabTitles.size() > 0)
            tabTitles.clear();
        if (fragments.size() > 0)
            fragments.clear();
        if (mAdapter != null) {
            mAdapter.clearDatas();
        }

        // The store category logo is shown only when the model has a non-empty URL.
        String storeCategoryIcon = mNewHomeModel.getEasyChannelLogoUrl();
        if (!StringUtils2.isEmpty(storeCategoryIcon)) {
            ImageLoader.getInstance().displayImage(storeCategoryIcon, mIvHomeStoreCategory);
            mIvHomeStoreCategory.setVisibility(View.VISIBLE);
        } else {
            mIvHomeStoreCategory.setVisibility(View.GONE);
        }

        mAdapter = new ClassifyTabFragmentPagerAdapter(getChildFragmentManager());
        mNewIndexViewpager.setAdapter(mAdapter);
        if (null == mNewHomeModel.getAppHomeTemplateTitleList() || mNewHomeModel.getAppHomeTemplateTitleList().length == 0) {
            // A null or empty template list shows the empty view; status 0 selects the
            // store-closed message, any other status the no-data message.
            showEmptyView(mNewHomeModel.getStatus() == 0 ? "门店已关闭" : "暂无主页数据");
        } else {
            emptyViewPg.setVisibility(View.GONE);
            emptyLl.setVisibility(View.GONE);
            mHomeIndexTablayout.setVisibility(View.VISIBLE);
            mNewIndexViewpager.setVisibility(View.VISIBLE);

            int index = 0;
            for (HomeTemplateModel item : mNewHomeModel.getAppHomeTemplateTitleList()) {
                // Each template gets the store id, and page i gets tab index i, matching title i
                // in tabTitles.
                item.setStoreId(mNewHomeModel.getStoreId());
                MainNewFragment BaseFragment = new MainNewFragment();
                BaseFragment.setmTabIndex(index);
                tabTitles.add(item.getTitle());
                Log.e("UnCaughtExHandler", "new MainNewFragment be created ---->" + BaseFragment.toString() + ",index = " + index);
                BaseFragment.setTemplateModel(item, false);
                fragments.add(BaseFragment);
                index++;
            }

                // A limit of count minus one keeps every page alive; for example 4 templates give
                // a limit of 3.
                mNewIndexViewpager.setOffscreenPageLimit(tabTitles.size() - 1);
                mNewIndexViewpager.setCurrentItem(0);
            mAdapter.setFragmentsAndTitles(fragments,tabTitles);
            // Runs after the adapter has its fragments and titles, because initTab fetches each
            // tab by position from the linked tab bar.
            for (int i = 0; i < mNewHomeModel.getAppHomeTemplateTitleList().length; i++) {
                initTab(mNewHomeModel.getAppHomeTemplateTitleList()[i], i);
            }

        if(mHomeIndexTablayout.getVisibility()==View.GONE) mHomeIndexTablayout.setVisibility(View.VISIBLE);
        // One template hides the tab bar because there is nothing to switch between; more than one
        // shows it.
        if (mNewHomeModel.getAppHomeTemplateTitleList() != null && mNewHomeModel.getAppHomeTemplateTitleList().length == 1) {
            mHomeIndexTablayout.setVisibility(View.GONE);
        } else if (mNewHomeModel.getAppHomeTemplateTitleList() != null && mNewHomeModel.getAppHomeTemplateTitleList().length > 1) {
            mHomeIndexTablayout.setVisibility(View.VISIBLE);
        }
    }
    }

    private void initTab(HomeTemplateModel item, int index) {
        // Only templates with a non-empty icon URL get a custom tab view; others keep the plain
        // title tab. The icon loads with a square placeholder drawable.
        if (!StringUtils2.isEmpty(item.getTitleIcon())) {
            TabLayout.Tab tabAt = mHomeIndexTablayout.getTabAt(index);
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_customer_view_layout, null, false);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.getTitleIcon(), (ImageView) tabView.findViewById(R.id.mTabIv), ImageOptionsFactory.createOptions(R.drawable.ic_default_square));
            tabAt.setCustomView(tabView);
        }
    }


    /**
     * 重新获取首页
     *
     * @param textEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStoreHome(TextEvent textEvent) {
        // The tab bar stays hidden until the reload's setDate decides whether to show it.
        if (mHomeIndexTablayout != null)
            mHomeIndexTablayout.setVisibility(View.GONE);
        initData();
    }

    /**
     * 获取最新的地理位置信息
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTitleLocName(KeyValueEvent event) {
        // The condition reduces to: event not null, key non-empty and key not "donot"; the value
        // is not needed. Example: key "city" with an empty value clears addressSelect, while key
        // "donot" leaves it. Being sticky, the last posted event is delivered as soon as the
        // fragment registers.
        if ((event == null || StringUtils2.isEmpty(event.getValue()) || StringUtils2.isEmpty(event.getKey()) || !event.getKey().equals("donot"))
                && event != null && !StringUtils2.isEmpty(event.getKey()) && !event.getKey().equals("donot"))
            App.getContext().addressSelect = "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLocLate(TitleEvent event) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStoreAttention(DismissEvent textEvent) {
        // A DismissEvent reloads the home template the same way as TextEvent.
        if (mHomeIndexTablayout != null)
            mHomeIndexTablayout.setVisibility(View.GONE);

        initData();
    }

    /**
     * 登录成功事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessRefreshEvent(LoginEvent event) {
        if (mHomeIndexTablayout != null)
            mHomeIndexTablayout.setVisibility(View.GONE);
        initData();
    }

    @Override
    public void onDestroy() {
        EasySupportApi.getInstance().sendMessage(this);
        // Unregistering here stops events from reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 退出登录事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTemplates(LogoutEvent event) {
        // 退出重新获取首页
        initData();
    }


    /**
     * Set once by showADDialog and not cleared anywhere in this class.
     */
    AlertDialog ad = null;

    public void showADDialog(final JSONObject json) {
        // Once ad is set this returns at once, so a fragment instance builds the popup at most
        // once.
        if (ad != null) return;
        // hasShowed also records the module when it returns false, so this call both checks and
        // marks.
        if (hasShowed(json)) return;
        if (ad == null) {
            ad = new AlertDialog.Builder(getContext(), R.style.dialog_animation_ad).create();
            // The dialog is shown before setContentView so that its window content is not replaced
            // by the AlertDialog's own layout, which it installs when first shown.
            if (!ad.isShowing()) {
                ad.show();
            }
            ad.setCanceledOnTouchOutside(false);
            Window window = ad.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_show_ad);
            ImageView iv_ad_bg = (ImageView) ad.findViewById(R.id.iv_ad_bg);
            ImageLoader.getInstance().displayImage(json.optString("advertisementPicUrl"), iv_ad_bg);
            ImageView imageView = (ImageView) ad.findViewById(R.id.dialog_close);
            iv_ad_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // adLinkType, modularTitle and adLinkValue become a BannerAdBean handled like
                    // a banner tap; if this throws, the exception is swallowed and the dialog
                    // stays open.
                    BannerAdBean bean = new BannerAdBean();
                    try {
                        bean.setAdvertisementType(json.optString("adLinkType"));
                        bean.setTitle(json.optString("modularTitle"));
                        bean.setLinkId(json.optString("adLinkValue"));
                        BannerClickHandler.handle(getContext(),bean);
                        ad.dismiss();
                    }catch (Exception e){}
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ad.dismiss();
                }
            });
        }
    }

    /**
     * @description 判断是否显示过AD
     **/
    public boolean hasShowed(JSONObject json) {
        boolean isSame = false;
        // Returns true only when modularId is non-empty and the stored record for it equals the
        // customer id followed by modularId. Otherwise it calls setAdShowDialog with the customer
        // id and modularId and returns false.
        if (!StringUtils2.isEmpty(json.optString("modularId")) && !StringUtils2.isEmpty(AppPreferences.getAdShowDialog(json.optString("modularId")))
                && AppPreferences.getAdShowDialog(json.optString("modularId")).equals(CustomerSession.customer.getCustomerId() + json.optString("modularId"))) {
            isSame = true;
        } else {
            isSame = false;
            AppPreferences.setAdShowDialog(CustomerSession.customer.getCustomerId(), json.optString("modularId"));
        }
        return isSame;
    }
}
