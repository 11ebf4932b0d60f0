/*
 * A goods list screen for either a modular page or a country pavilion, chosen by whether the
 * intent's CountryId is empty. initView reads the intent extras, sets up GoodsAdapter and the
 * title bar, and adds a banner header only for modular pages. The base class's paging calls
 * onDataPrepare, which requests one page and passes the parsed GoodsBean list to
 * executeOnLoadDataSuccess. Country responses also set the title, the cart view and the share
 * icon. EventBus registration spans onCreate to onDestroy, so sticky CartParams events can refresh
 * the cart view.
 */
package app.zalletix.view.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.view.GoodsAdapter;
import app.zalletix.view.customView.ShoppingCarView;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.shoppingcart.CartParams;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.HeadableGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.view.ContainerShareUi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.functions.Action1;

public class NationalPavilionActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements View.OnClickListener {
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;
    @Bind(R.id.image_nogoods)
    ImageView imageNogoods;
    @Bind(R.id.textNoneData)
    TextView textNoneData;
    @Bind(R.id.custom_empty_view)
    RelativeLayout listNone;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shoppingCarView;
    private ImageView iv;
    private View bannerView;
    private TextView titleTv;
    private ImageView shareIv;
    private int modularId;
    private String countryId;
    private int isShowCart;
    private String storeId;
    private int modularType;
    private String countryTitle;
    private static final String TAG = "NationalPavilionActivity";
    public static final String MODULARTYOE = "modularType";
    private int pageType;
    private String moreGoods = "";
    HeadableGridView mHgv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three-argument overload hands the content and title layouts to BaseAbsActivity.
        super.onCreate(savedInstanceState, R.layout.activity_national_pavilion, R.layout.title_default);
        // Registration delivers a pending sticky CartParams at once; onEvent checks
        // shoppingCarView for null.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes the two page sessions that onResume opens under the same names.
        StatService.onPageEnd(this, "国家馆");
        StatService.onPageEnd(this, "商品列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing ModularId gives -1. The "pageType" extra feeds modularType, isShowCart equal
        // to 1 means show the cart, and a non-empty moreGoods later overrides the modular title.
        modularId = intent.getIntExtra("ModularId", -1);
        countryId = intent.getStringExtra("CountryId");
        storeId = intent.getStringExtra("storeId");
        modularType = intent.getIntExtra("pageType", 0);
        isShowCart = intent.getIntExtra("isShowCart", 0);
        moreGoods = intent.getStringExtra("moreGoods");
        adapter = new GoodsAdapter(this);
        initTitle();
        ((GoodsAdapter) adapter).setGoodsType(2);
        // Only modular pages get the banner header. On country pages bannerView and iv stay null,
        // and setBanner is called only on the modular path.
        if (StringUtils2.isEmpty(countryId)) {
            initHeadView();
        }
        // The banner header is added before initAdapter attaches the adapter.
        initAdapter(adapter);
        if(getFooterLl() != null){
            getFooterLl().setBackgroundResource(R.color.main_bg_jiemian_parent_white);
        }
        // Kept for the scroll-to-top action in bindEvent.
        mHgv = pullToRefreshAdapterViewBase.getRefreshableView();
        //绑定回到顶部按钮
        PageNavigator.attachScrollTopListener(pullToRefreshAdapterViewBase, mScrollTopIv);
        bindEvent();
        listNone.setBackgroundColor(Color.WHITE);
        imageNogoods.setImageResource(R.drawable.empty_image_product_list);
        textNoneData.setTextSize(12f);
        textNoneData.setText("暂无相关商品,先去别的地方逛逛吧~");
    }

    private void bindEvent() {
        // throttleFirst ignores further taps within one second of an accepted one. The smooth
        // scroll is followed by setSelection(0), which jumps straight to the top.
        RxView.clicks(mScrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mHgv.smoothScrollToPosition(0);
                        mHgv.setSelection(0);
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                });
    }

    private void setBanner(int height, String bannerUrl) {
        // Scales the server height against 750 units of the screen width minus 20dp, in integer
        // math. Example: 1080px width, 20dp as 60px and height 300 give (1080 - 60) * 300 / 750 =
        // 408px.
        int bannerHeight = (DensityUtils.getScreenWidth(this) - DensityUtils.dipToPx(this, 20f)) * height / 750;
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        l.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (bannerHeight <= 0 || StringUtils2.isEmpty(bannerUrl)) {
            bannerView.setVisibility(View.GONE);
        } else {
            iv.setLayoutParams(l);
            bannerView.setVisibility(View.VISIBLE);
        }
        // The image loads even when the banner is hidden.
        ImageLoader.getInstance().displayImage(bannerUrl, R.drawable.list_loading_goods2, iv);

    }

    private void initHeadView() {
        // Inflated without a parent; the grid adopts it as a header below.
        bannerView = LayoutInflater.from(this).inflate(R.layout.header_national, null);
        iv = (ImageView) bannerView.findViewById(R.id.header_top_iv);

        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(bannerView);
    }

    /**
     * The back and share views come from the title layout passed to onCreate.
     */
    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        shareIv = (ImageView) findViewById(R.id.iv_share);
        shareIv.setImageResource(R.drawable.ic_black_share_it);
        shareIv.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EasySupportApi.getInstance().sendMessage(this);
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so WelcomeActivity starts as its only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "国家馆");
        StatService.onPageStart(this, "商品列表");
        MobclickAgent.onResume(this);
        // Reloads the session customer if none is held when the screen returns.
        if (CustomerSession.customer == null) {
            CustomerSession.loadCustomer(this);
        }
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // No request is made without a customer.
        if (CustomerSession.hasCustomer()) {
            SafeApiRequest request = new SafeApiRequest(this) {
                @Override
                public void onDataReceived(ApiResponse response) {
                    JsonParser2<GoodsBean> parser = new JsonParser2<>();
                    try {
                        // Modular page parse. The banner is sized first, and the title uses
                        // moreGoods when given, otherwise the server's modularTitle.
                        String modularTitle = response.getResultString("modularTitle");
                        String modularBannerUrl = response.getResultString("modularBannerUrl");
                        int heights = response.getResultInt("advertisementHeight");
                        setBanner(heights, modularBannerUrl);
                        if (!StringUtils2.isEmpty(moreGoods)) {
                            StringUtils2.setText(titleTv, moreGoods);
                        } else {
                            StringUtils2.setText(titleTv, modularTitle);
                        }
                        String modularItemList = response.getResultString("modularItemList");
                        boolean isShowCartBoo = false;
                        if (isShowCart == 1) {
                            isShowCartBoo = true;
                        }
                        // The adapter's cart flag changes only on a refresh, while the cart view's
                        // visibility is set for every page.
                        if (isRefresh) {
                            ((GoodsAdapter) adapter).setShowShoppingCart(isShowCartBoo);
                        }
                        //显示购物车
                        if (isShowCartBoo) {
                            shoppingCarView.setVisibility(View.VISIBLE);
                        } else {
                            shoppingCarView.setVisibility(View.GONE);
                        }
                        List<GoodsBean> goodsItems = parser.parseList(modularItemList, GoodsBean.class);
                        // The total from the response goes to the base class together with the
                        // page of items.
                        executeOnLoadDataSuccess(goodsItems, response.getTotal(), isRefresh);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish2(int responseCode) {
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                }
            };
            // Modular pages use the request built above, whose onFinish2 completes the refresh.
            // Country pages use their own request, whose onFinish2 also completes the refresh.
            if (StringUtils2.isEmpty(countryId)) {
                // Ids are sent as strings. This path formats storeId with
                // NumberUtils.formatStoreId, while the country path passes it unchanged.
                EasySupportApi.getInstance().getModularItemList(modularType, "" + CustomerSession.getCurrentCustomerId(), "" + modularId,
                        "" + getIndexPage(), "" + getPageSize(), NumberUtils.formatStoreId(storeId), request);
            } else {
                EasySupportApi.getInstance().getCountryItemList("" + CustomerSession.getCurrentCustomerId(), countryId, storeId, "" + getIndexPage()
                        , "" + getPageSize(), new SafeApiRequest(this) {
                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                JsonParser2<GoodsBean> parser = new JsonParser2<>();
                                try {
                                    // Kept in a field because startShare builds the share title
                                    // from it.
                                    countryTitle = response.getResultString("countryTitle");
                                    boolean isShowCartBoo = false;
                                    int isShowShoppingCart = response.getResultInt("isShowShoppingCart");
                                    // Here the server's isShowShoppingCart decides the cart, not
                                    // the isShowCart intent extra.
                                    if (1 == isShowShoppingCart) {
                                        isShowCartBoo = true;
                                    }
                                    // Example: a title without the pavilion character gets 馆
                                    // appended, one that already contains it is unchanged, and an
                                    // empty title stays empty.
                                    if (!StringUtils2.isEmpty(countryTitle) && !countryTitle.contains("馆")) {
                                        countryTitle += "馆";
                                    }
                                    StringUtils2.setText(titleTv, countryTitle);
                                    String modularItemList = response.getResultString("countryItemList");
                                    List<GoodsBean> goodsItems = parser.parseList(modularItemList, GoodsBean.class);
                                    executeOnLoadDataSuccess(goodsItems, response.getTotal(), isRefresh);
                                    //显示购物车的具体情况
                                    if (isRefresh) ((GoodsAdapter) adapter).setShowShoppingCart(isShowCartBoo);
                                    if (isShowCartBoo) {
                                        shoppingCarView.setVisibility(View.VISIBLE);
                                    } else {
                                        shoppingCarView.setVisibility(View.GONE);
                                    }
                                    // Sharing is offered only when the response reports at least
                                    // one item.
                                    if (response.getTotal() > 0) {
                                        shareIv.setVisibility(View.VISIBLE);
                                    } else {
                                        shareIv.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish2(int responseCode) {
                                pullToRefreshAdapterViewBase.onRefreshComplete();
                            }
                        });
            }
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    private void startShare(View view) {
        if (CustomerSession.hasCustomer()) {
            ShareContent shareContent = new ShareContent();
            // Title and content both start with the guide's business name followed by
            // countryTitle.
            shareContent.setTitle(CustomerSession.customer.getGuideBean().getBusinessName() + countryTitle);
            shareContent.setImageUrl(CustomerSession.getShareImageUrl());
            String shareUrl = CustomerSession.getH5HomeUrl();

            // The share link is the H5 home URL plus the pavilion list path, with shareAgentId,
            // storeId and countryId and an empty location, then passed through
            // UrlParams.withShareAgent.
            String shareUrlWithParams = shareUrl + "/nationalPavilionList?shareAgentId=" + CustomerSession.getCurrentCustomerId()
                    + "&storeId=" + storeId + "&countryId=" + countryId + "&location=";

            shareContent.setTargetUrl(UrlParams.withShareAgent(shareUrlWithParams));
            shareContent.setContent(CustomerSession.customer.getGuideBean().getBusinessName() + countryTitle + "，更多好货等你来抢~");
            Platform[] plat = ShareHelper.getPlatforms(shareContent);
            // The anonymous ContainerShareUi supplies resource ids for the dialog background and
            // its title, text and cancel colours.
            ShareManager.getInstance().showShareDialog(this, shareContent, plat, new ContainerShareUi(this) {
                @Override
                public int getBackgroundResId() {
                    return R.drawable.share_dialog_bg;
                }

                @Override
                public int getTitleColor() {
                    return R.color.dark_text_color;
                }

                @Override
                public int getTextColor() {
                    return R.color.main_color;
                }

                @Override
                public int getCancelColor() {
                    return R.color.white;
                }
            }, null);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_share:
                startShare(v);
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartParams event) {
        if (event.getParams() != null) {
            int eventType = (Integer) event.getParams().get("eventType");
            switch (eventType) {
                case 21:
                case 23:
                    if (shoppingCarView != null) {
                        shoppingCarView.getShopingCar(this);
                    }
                    break;
            }
        }
    }

}
