/*
 * Shows one store's promotion as a pull-to-refresh list of goods, under a header with the banner,
 * promotion status, membership tips and an empty placeholder. initView reads storeId and
 * promotionId from the intent, builds the header and click handlers, and sets up the adapter.
 * onDataPrepare asks EasySupportApi for a page, and the SafeApiRequest callback parses the
 * response. It then updates the header, share icon and cart view and hands the goods to
 * executeOnLoadDataSuccess. onGetView styles each row from the shared promotionStatus and
 * promotionpListGoodsBean that the latest response left behind. A countdown timer reloads the data
 * when the promotion reaches its end time, and CartParams events refresh the visible cart.
 */
package app.zalletix.view.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.center.ShareHelper;
import app.zalletix.center.ViewStyler;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.model.javabean.homepage.PromotionpListGoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.TimerUtil;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customView.ShoppingCarView;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.productDetail.widget.ProSkuCartHelper;
import app.zalletix.view.shoppingcart.CartParams;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.engine.ShareExtraItem;
import welrevio.umengcenter.share.view.ContainerShareUi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * The type argument PullToRefreshListView is the type of pullToRefreshAdapterViewBase, whose inner
 * ListView holds the header and goods rows.
 */
public class PromotionItemActivity extends BaseAbsActivity<PullToRefreshListView> {

    /**
     * Bound by ButterKnife in initView, so it is null until then. attachScrollTopListener shows or
     * hides it as the list scrolls, and clicking it jumps back to the top.
     */
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;

    /**
     * Assigned only after initAdapter, and read only by the scroll-to-top click handler.
     */
    ListView mLv;

    /**
     * Inflated once in initHeadView and added as the list header. It also holds the listNoneData
     * placeholder and hot_sale_ll, which the callback toggles.
     */
    private View headView;
    private ImageView ivShare;
    private ImageView bannerIv, icon;
    /**
     * Starts with the fixed title set in initView, and showPromotionStatusInfo replaces it with
     * the promotion name.
     */
    private TextView title;//活动标题
    private TextView promotionStatusInfoTv;
    /**
     * mLimitLevelTipsTv shows the promotion tips, or the SVIP summary when there are no tips.
     * svipTipTv is shown only to users who are not SVIP, and only when a summary exists.
     */
    private TextView mLimitLevelTipsTv,svipTipTv;//活动限制会员等级
    private RelativeLayout mBannerIvRootRl;//海报

    /**
     * Both come from intent extras and go into every list request and into the share URL. A
     * missing extra leaves the field null.
     */
    private String promotionId;
    private String storeId;
    private Button gotoHomeBtn;
    private TextView noRecordTextView;
    /**
     * Server end time minus server current time, in milliseconds. For example, end 12:00:00 and
     * server time 11:59:00 give 60000. If parsing fails, the previous value stays.
     */
    private long endPromitionMillisecond;//活动结束时间差值
    /**
     * Copied from each successful response. Values 1 to 4 choose the header text, the share icon
     * and the buy button style in onGetView.
     */
    private int promotionStatus;//活动状态
    /**
     * Stored by onDataPrepare so the asynchronous callback can pass the same flag back to
     * executeOnLoadDataSuccess.
     */
    private boolean isFirstLoading = true;//判断是否是首次加载
    private TextView promotionTagTv;//促销标签

    private ShoppingCarView shoppingCarView;//购物车
    private GoodsTagManager goodsTagModelWork;//处理商品标签

    private int num;

    /**
     * Non-null only while a countdown runs. The null check in showPromotionStatusInfo keeps a
     * refresh from starting a second timer.
     */
    private TimerUtil timerUtil; //计时器

    /**
     * Starts as an empty bean so the share click and onGetView can read it before the first
     * response. Each successful parse replaces it.
     */
    private PromotionpListGoodsBean promotionpListGoodsBean = new PromotionpListGoodsBean();//活动列表

    /**
     * Created at the end of initView. The buy button uses it only when the response enables the
     * shopping cart.
     */
    private ProSkuCartHelper productListAddCarView;//购物车

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with App between the two onCreate calls. App.clearActivity in
        // onDestroy undoes it.
        App.insertActivity(this);
        // The base overload takes the content layout and the title layout. The views that initView
        // looks up come from these layouts.
        super.onCreate(savedInstanceState, R.layout.activity_promotion, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before bindEvent, which subscribes to clicks on mScrollTopIv.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. Because onEvent is sticky, a CartParams posted
        // earlier is delivered right after this call.
        EventBus.getDefault().register(this);
        goodsTagModelWork = GoodsTagManager.getInstance(this);
        // Read before any request, since onDataPrepare and sharePromotionPage both use them.
        storeId = getIntent().getStringExtra("storeId");
        promotionId = getIntent().getStringExtra("promotionId");

        icon = (ImageView) findViewById(R.id.image_nogoods);
        gotoHomeBtn = (Button) findViewById(R.id.btn_goto);
        shoppingCarView = (ShoppingCarView) findViewById(R.id.shop_cart_view);


        // Default empty-state text and icon. The callback replaces them for an ended promotion or
        // when onResponseReceived runs.
        gotoHomeBtn.setText("进入店铺主页");
        icon.setImageResource(R.drawable.empty_image_product_list);
        noRecordTextView = (TextView) findViewById(R.id.textNoneData);
        noRecordTextView.setText("暂无相关商品,先去别的地方逛逛吧~");
        noRecordTextView.setTextSize(16);
        noRecordTextView.setTextColor(getResources().getColor(R.color.light_text_color));

        title = (TextView) findViewById(R.id.tv_title);
        title.setText("限时疯抢");
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivShare.setImageResource(R.drawable.ic_title_share);
        pullToRefreshAdapterViewBase.getRefreshableView().setDivider(null);
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(false);
        setFooterViewBgColor(R.color.background_color);
        // Adds the header before initAdapter sets the adapter. On older Android versions, ListView
        // accepts header views only before the adapter is set.
        initHeadView();
        initAdapter();
        // Read after initAdapter so it refers to the same ListView the adapter was attached to.
        mLv = pullToRefreshAdapterViewBase.getRefreshableView();
        PageNavigator.attachScrollTopListener(pullToRefreshAdapterViewBase, mScrollTopIv);

        bindEvent();

        productListAddCarView = new ProSkuCartHelper(this);
    }

    /**
     * Each click stream uses throttleFirst(1 second), so taps at 0 s and 0.4 s trigger only one
     * action.
     */
    private void bindEvent() {
        RxView.clicks(mScrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The smooth scroll starts an animation and setSelection jumps straight to
                        // the first position. The button is hidden at once instead of waiting for
                        // the scroll listener.
                        mLv.smoothScrollToPosition(0);
                        mLv.setSelection(0);
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                });

        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finishAnimation();
                    }
                });

        RxView.clicks(findViewById(R.id.iv_share))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sharePromotionPage();
                    }
                });
    }

    /**
     * 分享活动某一页
     */
    private void sharePromotionPage() {
        // Sharing needs a promotion name, which only a parsed response provides. Before that, or
        // with an empty name, the click does nothing.
        if (!StringUtils2.isEmpty(promotionpListGoodsBean.getPromotionName())) {
            String easyType = promotionpListGoodsBean.getPromotionName();
            // Builds the H5 promotion page from the H5 home URL, the promotion id, the current
            // customer's guide id and the store id, with app=1. CustomerSession.customer and its
            // guide bean must be non-null here.
            String shareURL = String.format("%s/easyAgentPromotion?easyPromotionId=%s&guideId=%s&app=1&storeId=%s", CustomerSession.getH5HomeUrl(), promotionId, CustomerSession.customer.getGuideBean().getGuiderId(), storeId);
            // Uses the promotion picture, or the session's default share image when there is none.
            String image = !StringUtils2.isEmpty(promotionpListGoodsBean.getPicUrl()) ? promotionpListGoodsBean.getPicUrl() : CustomerSession.getShareImageUrl();
            // The business name, or an empty string, becomes the prefix of the fixed share slogan
            // on the content line.
            String title = !StringUtils2.isEmpty(promotionpListGoodsBean.getBusinessName()) ? promotionpListGoodsBean.getBusinessName() : "";
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(easyType);
            shareContent.setImageUrl(image);
            shareContent.setContent(title + "最新热门活动，立即来抢~");
            shareContent.setTargetUrl(UrlParams.withShareAgent(shareURL));
            ShareExtraItem shareExtraItem = new ShareExtraItem();
            shareExtraItem.setText("扫码查看更多商品信息");
            shareContent.setExtraItem(shareExtraItem);
            // The platforms depend on the content. The anonymous ContainerShareUi only supplies
            // the share dialog background and colour resources.
            Platform[] platforms = ShareHelper.getPlatforms(shareContent);
            ShareManager.getInstance().share(PromotionItemActivity.this, shareContent, platforms, new ContainerShareUi(PromotionItemActivity.this) {

                @Override
                public int getBackgroundRes() {
                    return R.drawable.share_dialog_bg;
                }

                @Override
                public int getTextColorRes() {
                    return R.color.dark_text_color;
                }

                @Override
                public int getPrimaryColorRes() {
                    return R.color.main_color;
                }

                @Override
                public int getLightColorRes() {
                    return R.color.white;
                }
            }, null);
        }
    }

    private void initHeadView() {
        // Inflated with no parent. Every view below is found inside headView, not the activity
        // layout.
        headView = LayoutInflater.from(this).inflate(R.layout.item_promotion_head, null);
        mBannerIvRootRl = (RelativeLayout) headView.findViewById(R.id.mBannerIvRootRl);
        promotionStatusInfoTv = (TextView) headView.findViewById(R.id.promotionStatusInfo);

        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
        bannerIv = (ImageView) headView.findViewById(R.id.banner_iv);
        promotionTagTv = (TextView) headView.findViewById(R.id.promotion_tag_tv);
        mLimitLevelTipsTv = (TextView) headView.findViewById(R.id.limit_level_tips_tv);
        svipTipTv = (TextView) headView.findViewById(R.id.tv_go_svip);
    }

    @Override
    protected void onDataPrepare(boolean isFirstLoading) {
        // Saved for the callback, which runs later and passes it to executeOnLoadDataSuccess.
        this.isFirstLoading = isFirstLoading;
        callback.setToastEnabled(false);
        // The customer id is turned into a string, and indexPage and getPageSize come from the
        // base class, so each call fetches the current page.
        EasySupportApi.getInstance().getPromotionItemList("" + CustomerSession.getCustomerId(), indexPage, getPageSize(), promotionId, storeId, callback);
    }

    /**
     * Handles the list request. onDataReceived applies a successful payload, onResponseReceived
     * fills the empty state, and onFinish2 ends the pull-to-refresh spinner.
     */
    private SafeApiRequest callback = new SafeApiRequest(this) {
        @Override
        public void onDataReceived(ApiResponse response) throws Exception {
            if (response.isSuccess()) {
                JsonParser2 jsonParser = new JsonParser2<PromotionpListGoodsBean>();
                // The parsed bean replaces the shared field that sharePromotionPage and onGetView
                // read.
                promotionpListGoodsBean = (PromotionpListGoodsBean) jsonParser.parse(response.getResult(), PromotionpListGoodsBean.class);
                if (promotionpListGoodsBean != null) {
                    promotionStatus = promotionpListGoodsBean.getPromotionStatus();
                    List<PromotionGoodsBean> itemList = promotionpListGoodsBean.getItemList();
                    //把当前的支付类型返回给商品类（因为活动的当前支付类型在外层，商品需要得到支付类型来判断支付类型）
                    if (itemList != null) {
                        // The price type sits on the promotion, not on each goods item. Copying it
                        // into every item lets onGetView pick the RMB and BGAA rows per row.
                        for (PromotionGoodsBean bean : itemList) {
                            bean.setPriceType(promotionpListGoodsBean.getPriceType());
                        }
                    }

                    //说明有会员等级限制
                    if (!StringUtils2.isEmpty(promotionpListGoodsBean.getPromotionTips())) {
                        mLimitLevelTipsTv.setText(promotionpListGoodsBean.getPromotionTips());
                        if(StringUtils2.isEmpty(promotionpListGoodsBean.getSvipSummary())){//如果svip文本为空，隐藏svip提示
                            svipTipTv.setVisibility(View.GONE);
                        }else{//显示提示文本信息

                            if(!AppPreferences.isSvip()) {
                                svipTipTv.setText(promotionpListGoodsBean.getSvipSummary());
                                svipTipTv.setVisibility(View.VISIBLE);

                                //如果不是svip,则点击跳转
                                svipTipTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转svip页面
                                        PageNavigator.openH5Url(PromotionItemActivity.this, AppPreferences.getSvipUrl());
                                    }
                                });
                            }else{
                                svipTipTv.setVisibility(View.GONE);
                            }
                        }

                        mLimitLevelTipsTv.setVisibility(View.VISIBLE);
                    } else {
                        mLimitLevelTipsTv.setVisibility(View.GONE);
                    }

                    //如果svip提示文本为空,将svip提示隐藏
                     if (StringUtils2.isEmpty(promotionpListGoodsBean.getSvipSummary())) {
                         svipTipTv.setVisibility(View.GONE);
                     } else {
                         //svip提示文本不为空,显示该文本.并且如果用户不是svip,svip提示显示
                         mLimitLevelTipsTv.setVisibility(View.VISIBLE);
                         if (StringUtils2.isEmpty(promotionpListGoodsBean.getPromotionTips())) {
                             mLimitLevelTipsTv.setText(promotionpListGoodsBean.getSvipSummary());
                         }

                         if(!AppPreferences.isSvip()) {
                             svipTipTv.setVisibility(View.VISIBLE);
                         }else{
                             svipTipTv.setVisibility(View.GONE);
                         }
                     }

                    // Status 4 hides sharing, swaps in the promotion-ended message and icon, and
                    // hands no items to the list. The header is not refreshed.
                    if (promotionStatus == 4) {
                        ivShare.setVisibility(View.GONE);
                        noRecordTextView.setText("亲，您来晚了！当前活动已结束~");
                        icon.setImageResource(R.drawable.empty_image_brand);
                        executeOnLoadDataSuccess(null, response.getTotal(), isFirstLoading);
                    } else {
                        // Status 1 or 2 shows the share icon. Status 3 leaves its visibility as it
                        // was.
                        if (promotionStatus == 2 || promotionStatus == 1) {
                            ivShare.setVisibility(View.VISIBLE);
                        }
                        showPromotionStatusInfo(promotionpListGoodsBean);
                        if (!StringUtils2.isEmpty(promotionpListGoodsBean.getPicUrl())) {
                            // Glide loads the banner as a Bitmap from a URL resized to 800, so
                            // setBannerBitmap can size the header from the real pixel size.
                            Glide.with(PromotionItemActivity.this)
                                    .load(ImageUrlUtils.getResizedUrl(PromotionItemActivity.this, promotionpListGoodsBean.getPicUrl(), 800))
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            setBannerBitmap(resource, glideAnimation);
                                        }

                                        // Both branches compute screen width times height over
                                        // width. On a 1080 px screen, a 750x300 bitmap gives 1080
                                        // / 2.5 = 432, and a 300x600 bitmap gives 600 / 300 * 1080
                                        // = 2160.
                                        public void setBannerBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            float bitmapWidth = resource.getWidth();
                                            float bitmapHeight = resource.getHeight();
                                            int heightPixel = DensityUtils.getScreenWidth(PromotionItemActivity.this);
                                            float realHeightPixel;
                                            if (bitmapWidth >= bitmapHeight) {
                                                realHeightPixel = heightPixel / (bitmapWidth / bitmapHeight);
                                            } else {
                                                realHeightPixel = bitmapHeight / bitmapWidth * heightPixel;
                                            }
                                            // If the bitmap arrives after the advertisement-height
                                            // block below has run, this height replaces the one
                                            // that block set.
                                            mBannerIvRootRl.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) realHeightPixel));
                                            bannerIv.setImageBitmap(resource);
                                            bannerIv.setVisibility(View.VISIBLE);
                                        }
                                    });

                        } else {
                            bannerIv.setVisibility(View.GONE);
                        }
                        // advertisementHeight is in units of a 750-wide design. On a 1080 px
                        // screen, 300 becomes 1080 / 750 * 300 = 432 px.
                        if (!StringUtils2.isEmpty(promotionpListGoodsBean.getAdvertisementHeight())) {
                            float screenWidthPx = DensityUtils.getScreenWidth(PromotionItemActivity.this);
                            int px = (int) (screenWidthPx / 750f * NumberUtils.toInt(promotionpListGoodsBean.getAdvertisementHeight()));
                            mBannerIvRootRl.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, px));
                        }
                        // With goods, the header placeholder is hidden and the items go to the
                        // list. With none, only the placeholder is shown and
                        // executeOnLoadDataSuccess is not called for this page.
                        if (itemList != null && itemList.size() > 0) {
                            headView.findViewById(R.id.listNoneData).setVisibility(View.GONE);
                            executeOnLoadDataSuccess(itemList, response.getTotal(), isFirstLoading);
                        } else {
                            headView.findViewById(R.id.listNoneData).setVisibility(View.VISIBLE);
                        }

                        // Flag 1 shows and reloads the cart view. The same flag makes the buy
                        // button in onGetView open the SKU picker and label it as add to cart.
                        if (promotionpListGoodsBean.getIsShowShoppingCart() == 1) {
                            shoppingCarView.setVisibility(View.VISIBLE);
                            shoppingCarView.getShopingCar(PromotionItemActivity.this);
                        } else {
                            shoppingCarView.setVisibility(View.GONE);
                        }

                        ButterKnife.findById(headView, R.id.hot_sale_ll).setVisibility(View.VISIBLE);
                        promotionTagTv.setText("限时疯抢");
                    }
                }
            }
        }

        private void noop() {

        }

        // Fills the empty state from the response. Code "001" or "002" picks its own icon, and
        // other codes keep the current one. It shows the go-home button and the server message,
        // hides sharing, and reports zero items.
        @Override
        public void onResponseReceived(ApiResponse response) {
            super.onResponseReceived(response);
            String code = response.getCode();
            if (code.equals("001")) {
                icon.setImageResource(R.drawable.empty_image_brand);
            } else if (code.equals("002")) {
                icon.setImageResource(R.drawable.empty_image_promotion_shop);
            }
            gotoHomeBtn.setVisibility(View.VISIBLE);
            gotoHomeBtn.setTextColor(getResources().getColor(R.color.dark_text_color));
            ViewStyler.getInstance().applyLightTextStroke(gotoHomeBtn);
            gotoHomeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Besides opening MainActivity, it posts a RefreshFlag(true) CartParams event
                    // on EventBus.
                    startActivity(new Intent(PromotionItemActivity.this, MainActivity.class), true);
                    EventBus.getDefault().post(new CartParams().new RefreshFlag(true));
                }
            });

            noRecordTextView.setText(response.getMessage());
            ivShare.setVisibility(View.GONE);

            executeOnLoadDataSuccess(null, 0, isFirstLoading);
        }

        @Override
        public void onFinish2(int finishCode) {
            // Ends the refresh spinner whatever finishCode is, so a failed request does not leave
            // it spinning.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    /**
     * Sets the title to the promotion name and fills the status line by status. Status 2 counts
     * down to the end time, status 3 shows the server's status text, and status 1 shows the start
     * time.
     */
    private void showPromotionStatusInfo(PromotionpListGoodsBean promotionpListGoodsBean) {
        // Seconds precision is used for the end time and server time. Minute precision is used to
        // parse and reformat the start time, so seconds in that string are dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startTime = null;
        Date endTime = null;
        Date nowTime = null;
        StringUtils2.setText(title, promotionpListGoodsBean.getPromotionName());


        //获得服务器的当前时间
        String nowTimeStr = promotionpListGoodsBean.getServerTime();
        //获得当前结束时间
        String endTimeStr = promotionpListGoodsBean.getEndTime();
        // The difference is taken between two server timestamps, so the device clock does not
        // affect how long the countdown runs.
        if (promotionStatus == 2) {
            promotionStatusInfoTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            //获得时间差
            try {
                endTime = sdf.parse(endTimeStr);
                nowTime = sdf.parse(nowTimeStr);
                endPromitionMillisecond = endTime.getTime() - nowTime.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }


            //倒计时功能
            if (endPromitionMillisecond > 0 && timerUtil == null) {
                timerUtil = new TimerUtil();//计时器初始化
                timerUtil.setCountdownListener(new TimerUtil.CountdownListener() {
                    @Override
                    public void onTick(SpannableStringBuilder spannableString) {
                        promotionStatusInfoTv.setText(spannableString);
                    }

                    @Override
                    public void onFinish() {

                        getData(true);//倒计时结束重新拉取数据
                    }
                });
                // Counts down the whole remaining time in 1000 ms steps.
                timerUtil.start(endPromitionMillisecond, 1 * 1000);//毫秒
            }
        } else if (promotionStatus == 3) {
            // Leaving the counting state cancels any running timer, so a stale tick cannot
            // overwrite the new text.
            if (timerUtil != null) {
                timerUtil.cancel();//停止定时器
                timerUtil = null;
            }
            String promotionStatusInfo = promotionpListGoodsBean.getPromotionStatusInfo();
            StringUtils2.setText(promotionStatusInfoTv, promotionStatusInfo);
            promotionStatusInfoTv.setTextColor(getResources().getColor(R.color.light_text_color));
        } else if (promotionStatus == 1) {
            if (timerUtil != null) {
                timerUtil.cancel();//停止定时器
                timerUtil = null;
            }
            try {
                startTime = sdf2.parse(promotionpListGoodsBean.getStartTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The reformatted start time gets a suffix that reads "starts".
            String startTimeStrNew = sdf2.format(startTime) + "开始";
            StringUtils2.setText(promotionStatusInfoTv, startTimeStrNew);
            promotionStatusInfoTv.setTextColor(getResources().getColor(R.color.main_color));
        }

    }

    /**
     * Opens WelcomeActivity as a new task and clears the current task, so this screen is not left
     * on the back stack.
     */
    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics start here and end in onPause under the same page name. The two names
        // must match for the page to be counted.
        StatService.onPageStart(this, "折扣活动页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "折扣活动页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling first stops onFinish from calling getData after the activity is gone.
        if (timerUtil != null) {
            timerUtil.cancel();//停止定时器
            timerUtil = null;
        }
        // Releases the shared tag manager that initView obtained. Unbind and unregister undo the
        // setup done in initView.
        GoodsTagManager.getInstance(this).clearInstance();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        App.clearActivity(this);
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Rows come from the base model list that executeOnLoadDataSuccess filled. Recycled
        // convertViews are rebound in full below.
        final PromotionGoodsBean goods = (PromotionGoodsBean) getModels().get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_promotion_list, null);
        }
        ImageView promotionGoodsIv = (ImageView) ViewHolderUtils.get(convertView, R.id.promotion_goods_iv);
        ImageView saleMarkIv = (ImageView) ViewHolderUtils.get(convertView, R.id.sale_mark_iv);
        ImageView saleStateIv = (ImageView) ViewHolderUtils.get(convertView, R.id.sale_staute_iv);

        TextView priceTv = (TextView) ViewHolderUtils.get(convertView, R.id.price_tv);//原价
        TextView promotionPriceTv = (TextView) ViewHolderUtils.get(convertView, R.id.promotionPrice_tv);//秒杀价
        TextView bgaaPriceTv = (TextView) ViewHolderUtils.get(convertView, R.id.bgaa_price_tv);//原价bgaa
        TextView bgaaPromotionTv = (TextView) ViewHolderUtils.get(convertView, R.id.bgaa_promotionPrice_tv);//秒杀价bgaa
        TextView titleTv = (TextView) ViewHolderUtils.get(convertView, R.id.title_tv);//标题tv
        final Button buyBuyBtn = (Button) ViewHolderUtils.get(convertView, R.id.btn_buy);//购买按钮

        LinearLayout promotionPriceLmbLl = (LinearLayout) ViewHolderUtils.get(convertView, R.id.promotionPrice_rmb_ll);//显示秒杀价的linearlayout
        LinearLayout promotionPriceBgaaLl = (LinearLayout) ViewHolderUtils.get(convertView, R.id.promotionPrice_bgaa_ll);//显示秒杀价bgaa的linearlayout

        // Price type "2" hides the RMB row and "1" hides the BGAA row. Any other value shows both,
        // but the next check decides the BGAA row's final visibility anyway.
        if ("2".equals(goods.getPriceType())) {//如果是支付类型为bgaa,隐藏rmb购买
            promotionPriceLmbLl.setVisibility(View.GONE);
        } else {
            promotionPriceLmbLl.setVisibility(View.VISIBLE);
        }
        if ("1".equals(goods.getPriceType())) {//如果是支付类型为rmb,隐藏bgaa购买
            promotionPriceBgaaLl.setVisibility(View.GONE);
        } else {
            promotionPriceBgaaLl.setVisibility(View.VISIBLE);
        }
        // The && parts bind tighter than ||. The BGAA row is hidden when both BGAA prices are
        // empty, or when a member price exists but is at most 0, such as "0". A row with price
        // type "1" but BGAA price "5" is shown again.
        if (StringUtils2.isEmpty(goods.getBgaaMemberPrice()) && StringUtils2.isEmpty(goods.getBgaaPrice()) ||
                !StringUtils2.isEmpty(goods.getBgaaMemberPrice()) && goods.getBgaaMemberPriceDouble() <= 0) {
            promotionPriceBgaaLl.setVisibility(View.GONE);
        } else {
            promotionPriceBgaaLl.setVisibility(View.VISIBLE);
        }

        RxView.clicks(promotionGoodsIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // If the goods store id converts to 0, the activity's storeId is used
                        // instead.
                        int sId = NumberUtils.toInt(goods.getStoreId());
                        sId = sId == 0 ? NumberUtils.toInt(storeId) : sId;
                        PageNavigator.openProductInStore(PromotionItemActivity.this, goods.getLocalItemId(), sId + "");
                    }
                });
        RxView.clicks(buyBuyBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        int sId = NumberUtils.toInt(goods.getStoreId());
                        sId = sId == 0 ? NumberUtils.toInt(storeId) : sId;
                        // With the cart enabled, pre-sale goods (isPreSale 1) do nothing, and
                        // other goods open the SKU picker anchored to the button. Without the
                        // cart, the product page opens.
                        if (promotionpListGoodsBean.getIsShowShoppingCart() == 1) {
                            int isPreSale = NumberUtils.toInt(goods.getIsPreSale());//1是预售，不能加入购物车 ；其他会如果店铺支持将加入到购物车
                            if (isPreSale != 1) {
                                productListAddCarView.fetchSkuAndShow(PromotionItemActivity.this, buyBuyBtn, sId, goods.getLocalItemId(), goods.getStoreCount() + "");
                            }
                        } else {
                            PageNavigator.openProductInStore(PromotionItemActivity.this, goods.getLocalItemId(), sId + "");
                        }
                    }
                });
        if (goods != null) {
            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
            String directIconUrl = goodsTagModelWork.getDirectMailIconUrl();
            // Trade type 1 shows the bonded icon and 2 the direct-mail icon, each only if the tag
            // manager has a URL for it. Each gets its own size rules.
            if (goods.getItemTradeType() == 1 && !StringUtils2.isEmpty(bondedIconUrl)) {
                saleMarkIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyBondedIconSize(saleMarkIv.getLayoutParams());
                ImageLoader.getInstance().loadImage(bondedIconUrl, saleMarkIv);
            } else if (goods.getItemTradeType() == 2 && !StringUtils2.isEmpty(directIconUrl)) {
                saleMarkIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyDirectMailIconSize(saleMarkIv.getLayoutParams());
                ImageLoader.getInstance().loadImage(directIconUrl, saleMarkIv);
            } else
                saleMarkIv.setVisibility(View.GONE);

            if (goods.getItemStatus() == 1) {//已下架
                saleStateIv.setImageResource(R.drawable.ic_yixiajia);
                saleStateIv.setVisibility(View.VISIBLE);
            } else if (goods.getItemStatus() == 2) {//已售罄
                saleStateIv.setImageResource(R.drawable.ic_sale_out);
                saleStateIv.setVisibility(View.VISIBLE);
            } else {
                saleStateIv.setVisibility(View.GONE);
            }
            //未开始
            if (promotionStatus == 1) {
                buyBuyBtn.setText("直接购买");
                if (goods.getItemStatus() == 0) {
                    buyBuyBtn.setTextColor(getResources().getColor(R.color.light_text_color));//字体颜色
                    buyBuyBtn.setBackgroundResource(R.drawable.bg_solid_ffffff_corners_20);//背景颜色
                } else {
                    buyBuyBtn.setTextColor(getResources().getColor(R.color.white));//字体颜色
                    buyBuyBtn.setBackgroundResource(R.drawable.bg_solid_dddddd_corners_20);//背景颜色
                }

            } else if (promotionStatus == 2) {
                if (promotionpListGoodsBean.getIsShowShoppingCart() == 1) {
                    buyBuyBtn.setText("加入购物车");
                } else {
                    buyBuyBtn.setText("立即抢购");
                }
                buyBuyBtn.setTextColor(getResources().getColor(R.color.white));//字体颜色
                if (goods.getItemStatus() == 0) {
                    buyBuyBtn.setBackgroundResource(R.drawable.bg_solid_ff5252_corners_20);//背景颜色
                } else {
                    buyBuyBtn.setBackgroundResource(R.drawable.bg_solid_dddddd_corners_20);//背景颜色
                }
            } else if (promotionStatus == 3) {
                buyBuyBtn.setText("直接购买");
                if (goods.getItemStatus() == 0) {
                    buyBuyBtn.setTextColor(getResources().getColor(R.color.light_text_color));//字体颜色
                    buyBuyBtn.setBackgroundResource(R.drawable.bg_solid_ffffff_corners_20);//背景颜色
                } else {
                    buyBuyBtn.setTextColor(getResources().getColor(R.color.white));//字体颜色
                    buyBuyBtn.setBackgroundResource(R.drawable.bg_solid_dddddd_corners_20);//背景颜色
                }
            }
            // Loads the product image from a URL resized to 400, with a placeholder drawable.
            String url = ImageUrlUtils.getResizedUrl(this, goods.getPicUrl(), 400);
            ImageLoader.getInstance().loadImageWithDefault(url, R.drawable.list_loading_goods2, promotionGoodsIv);
            StringUtils2.setText(priceTv, "原价：¥" + goods.getPrice());
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
            // original price is drawn crossed out.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            StringUtils2.setText(promotionPriceTv, goods.getMemberPrice());
            StringUtils2.setText(titleTv, goods.getTitle());

            // This is a string comparison, so "10" and "10.00" count as different and the original
            // price stays visible.
            if (goods.getPrice().equals(goods.getMemberPrice())) {
                priceTv.setVisibility(View.GONE);
            } else {
                priceTv.setVisibility(View.VISIBLE);
            }

            String bgaaPrice = goods.getBgaaPrice();
            String bgaaMemberPrice = goods.getBgaaMemberPrice();
            //设置bgaa购买
            if (StringUtils2.isEmpty(bgaaPrice)) {
                bgaaPriceTv.setVisibility(View.GONE);
            } else {
                bgaaPriceTv.setVisibility(View.VISIBLE);
            }
            if (StringUtils2.isEmpty(bgaaMemberPrice)) {
                bgaaPromotionTv.setVisibility(View.GONE);
            } else {
                bgaaPromotionTv.setVisibility(View.VISIBLE);
            }

            StringUtils2.setText(bgaaPriceTv, "BGAA" + bgaaPrice);
            bgaaPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            //秒杀价
            StringUtils2.setText(bgaaPromotionTv, bgaaMemberPrice);
            // Same rule for BGAA prices: the struck-through BGAA price is hidden when its text
            // equals the BGAA member price.
            if (bgaaPrice.equals(bgaaMemberPrice)) {
                bgaaPriceTv.setVisibility(View.GONE);
            } else {
                bgaaPriceTv.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Runs on the main thread for every CartParams event, including a sticky one delivered at
     * registration. It reloads the cart only while the cart view is visible.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartParams cartParams) {
        if (cartParams != null) {
            if (shoppingCarView.getVisibility() == View.VISIBLE) {
                shoppingCarView.getShopingCar(PromotionItemActivity.this);
            }
        }
    }
}
