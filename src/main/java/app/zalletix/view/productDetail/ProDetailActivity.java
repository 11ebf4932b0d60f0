/*
 * Shows one product's detail page and lets the customer pick a SKU, add to cart, buy, join or
 * start a group buy, like the item, read evaluations, take coupons, share it and contact a guide.
 * onResume calls iniProData, which fires four ProDetailPresenter requests; their answers come back
 * through the anonymous ProductDetailContract, where the detail response is stored in
 * proDetailModel, rendered by showProData and followed by a SKU request whose answer itemSkuInfo
 * merges into the same model before handing it to ProSkuDialog. Purchases start from the dialog's
 * addCart and buyNow callbacks, pass through addCartData and buy to ProSkuDialogPresenter, and end
 * in addCartSuccess, buyResult or contractError. Scroll position, two countdown timers and
 * EventBus events keep the title bar, promotion timers, cart badge and unread badge current, and
 * onDestroy cancels the timers and unregisters from the bus.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.CartEventPoster;
import app.zalletix.center.PageNavigator;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.StoreBean;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.model.javabean.productDetail.ItemLabelBean;
import app.zalletix.model.javabean.productDetail.ItemServiceTipsBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.presenter.H5.WebJsCaller;
import app.zalletix.presenter.productDetail.ProDetailPresenter;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuDialogPresenter;
import app.zalletix.presenter.productDetail.ProductDetailContract;
import app.zalletix.sdk.IM.AccountManager;
import app.zalletix.sdk.IM.IMContactParam;
import app.zalletix.sdk.IM.IMSessionManager;
import app.zalletix.sdk.IM.IMStatus;
import app.zalletix.sdk.IM.LatestVisitedGoodsStore;
import app.zalletix.sdk.IM.MessageFactory;
import app.zalletix.sdk.IM.UnreadRefreshEvent;
import app.zalletix.sdk.share.ShareIntegralCallback;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.utils.DiscountUtils;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.LocationUtils;
import app.zalletix.utils.LoginUtils;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.IntegralTipsPopup;
import app.zalletix.view.found.ApplyStoreActivity;
import app.zalletix.view.found.SubbranchMapActivity;
import app.zalletix.view.groupOn.GroupOnActivity;
import app.zalletix.view.groupOn.GroupTipsDialog;
import app.zalletix.view.menu.MenuView;
import app.zalletix.view.productDetail.widget.ProDetailDeliveryModeUI;
import app.zalletix.view.productDetail.widget.ProDetailMealUI;
import app.zalletix.view.productDetail.widget.ProLiveInfoItemView;
import app.zalletix.view.shoppingcart.CartParams;
import app.zalletix.view.shoppingcart.ShoppingCartActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.util.ArrayUtil;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.businessframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.widget.RoundedImageView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.engine.ShareExtraItem;
import welrevio.umengcenter.share.view.ProductShareUi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One object serves as banner page listener, as the click listener for nearly every control
 * (onClick switches on the view id), as both SKU contracts the dialog presenter reports to, and as
 * the SKU dialog's operator listener, so dialog button presses and presenter results all arrive
 * here.
 */
public class ProDetailActivity extends RealBaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, ProSkuContract, ProSkuDialogContract, ProSkuDialog.IProSkuOperatorListener {
    /***
     * 邀请好友
     */
    private final static int SHARE_GROUP_STATE = 1;
    /***
     * 立即开团
     */
    private final static int WAIT_GROUP_STATE = 2;
    /**
     * Created once in initProDescriptionDialog and reused; it is handed the current proDetailModel
     * at click time, so it always shows the latest loaded item.
     */
    private ServiceDescriptionDialog descriptionDialog;
    //规格选择框
    private ProSkuDialog proSelectSkuDialog;
    private BannerAdapter bannerAdapter;
    /**
     * Item id taken from the "itemId" extra; it goes to every presenter request and is parsed to
     * int for the meal views and the favor request.
     */
    private String proId;
    /**
     * Item type from the "ItemType" extra, defaulted to "1" in initData; setHasLikeStatus parses
     * it with Integer.parseInt, so it has to hold digits.
     */
    private String proType;
    /**
     * Starts as the "storeId" extra and is replaced by the model's store id in
     * getProductDetailBean whenever the two differ, so later requests, cart intents and share
     * links use the server's store.
     */
    private String storeId;
    /**
     * Like state read by setHasLikeDrawable: 0 means not liked, anything else shows the liked
     * icon. It is seeded from each loaded model and flipped only after a favor request succeeds.
     */
    private int hasLike;
    /**
     * Set by the two bottom buttons on gift items, 1 for btn_addcart and 0 for btn_bugnow; buy
     * sends it to the presenter and buyResult uses 0 to route a gift order to the flag page.
     */
    private int isSendSelf;
    private ImageView rivShopImage;
    private TextView tvCurrentPrice;
    private TextView tvOriginalPrice;
    private TextView tvLevelName;
    private TextView tvProName;
    private TextView tvShopName;
    private TextView tvPageCount;
    private RelativeLayout rlProductSpecification;
    private ViewPager bvpProductDetail;
    private TextView tvStoreName;
    private TextView tvStoreDistance;
    private TextView tvStoreAddress;
    private RelativeLayout rlContactGuider;
    private RelativeLayout rlAddCart;
    private LinearLayout llytOperation;
    private LinearLayout llPresellTip;
    private TextView tvPresellTipText;
    private TextView tvPromotionLable;
    private LinearLayout llDiscountnfo;
    private TextView tvTitle;
    private Button buyDirectBtn;
    private ImageView ivLove;
    private RelativeLayout rlTitle;
    private LinearLayout llProDetailContent;
    private WebView wvProductDetail;
    private LinearLayout llCannotOperation;
    private Button btnCannotOperation;
    private TextView tvCartProCount;
    /**
     * Placeholder options for the store logo, used only by the universal image loader call in
     * initStore.
     */
    private DisplayImageOptions options = ImageOptionsFactory.create(R.drawable.ic_no_picture);
    private LinearLayout layout;
    private LinearLayout llPinkageInfo;
    private LinearLayout llytCrossBorderProductTips;
    private TextView tvCrossBorderProductTips;
    private ImageView rivBrand;
    private TextView tvBrandName;
    /**
     * Refilled from each loaded model in getProductDetailBean and given to CustomerSession when
     * the customer contacts the guide; a guider id of 0 makes that click show a toast instead.
     */
    private GuideBean mGuideBean = new GuideBean();
    private boolean isShowPromotionInfo = false;
    private ImageView ivBack;
    private TextView tvContactGuider;
    private RelativeLayout rlytNoExistProEvaluate;
    private LinearLayout llytExistProEvaluate;
    private LinearLayout llytProEvaluate;
    private TextView tvProEvaluateNum;
    private ImageView rivEvaluateCustomer;
    private TextView tvEvaluateCustomerName;
    private TextView tvEvaluateCustomerLevel;
    private TextView tvEvaluationContent;
    private TextView tvEvaluationTime;
    private TextView tvEvaluationSku;
    private ExactlyGridView gvEvaluationPicList;
    private TextView tvNoExistProEvaluateTip;
    private LinearLayout llytBrand;
    private TextView tvPinkageArrow;
    private TextView tvNearShop;
    private TextView tvPresellLable;
    private TextView tvCountdownTime;
    private TextView tvSellPointTips;
    private TextView tvBusinessShopNotice;
    private NestedScrollView svProDetrail;
    /**
     * When true at the moment showProData runs, the SKU dialog's views are removed so the dialog
     * rebuilds them from the new model. contractError sets it for codes 001 and 004;
     * onReceiveBroadCast clears it again before reloading.
     */
    private boolean refreshProDetailInfo = false;
    /**
     * Whether the scroll view was last seen at its top; ScrollTouchListener keeps it and
     * setHasLikeDrawable uses it to choose the white or the dark heart for an unliked item.
     */
    private boolean isTop = true;
    private ProgressBar loadingBar;
    private TextView tvBrandProCount;
    private TextView tvSameOriginalprice;
    private ImageView ivFlagIconUrl;
    private TextView tvCrossBorderNation;
    private TextView tvNearShopArrowRight;
    private Button btnAddcart;
    private Button btnBuyNow;
    /**
     * Two-decimal pattern shared by the BGAA member price and priceFormat, e.g. 9.5 becomes "9.50"
     * and 12 becomes "12.00".
     */
    private DecimalFormat format = new DecimalFormat("0.00");
    private LinearLayout mLlytStoreInfo;
    private RoundedImageView mRivStoreLogo;
    private TextView mTvStoreName;
    private TextView mTvStoreSignature;

    //拼团
    private LinearLayout emptyLayout;
    private LinearLayout groupIntroduceLayout;
    private LinearLayout groupBiaoqianLayout;
    private RelativeLayout marketPriceLayout;
    private LinearLayout proDetailOtherGroupLayout;
    private TextView saleNumLabelView;
    private TextView marketPriceView;
    private TextView hasMarketSaleNumView;
    private TextView groupTotalNumView;
    private TextView groupTipsView;
    private TextView countDownTypeView;
    private Button groupJoinBtn;
    private ProDetailGroupItemView firstGroupItemView;
    private ProDetailGroupItemView secondGroupItemView;
    private ProDetailPresenter productPresenter;
    private CommodityDescriptionDialog commodityDescDialog;
    @Bind(R.id.group_limit_tips_tv)
    TextView groupLimitTipsTv;
    private String liveId;
    private String liveType;
    private String StockType;
    private MagnifyImageSaveTool imageSaveTool;
    private TextView unReadTv;

    @Bind(R.id.tv_svip_label)
    TextView tvSvipLabel;
    @Bind(R.id.tv_svip_ad_label)
    TextView tvSvipAdLabel;
    @Bind(R.id.iv_svip_label)
    ImageView ivSvipLabel;
    @Bind(R.id.iv_svip_ad_label)
    ImageView ivSvipAdLabel;
    @Bind(R.id.tv_super_member_hint)
    TextView tvSuperMemberHint;
    @Bind(R.id.tv_vip_price_low)
    TextView tvVipPriceLow;
    @Bind(R.id.tv_vip_price_high)
    TextView tvVipPriceHigh;
    @Bind(R.id.ll_super_member)
    LinearLayout sVipLl;
    @Bind(R.id.mPromotionPriceTv)
    TextView mPromotionPriceTv;
    @Bind(R.id.mPromotionPriceTip)
    TextView mPromotionPriceTip;
    private GoodsTagManager goodsTagModelWork;
    @Bind(R.id.ll_svip_label)
    LinearLayout llSvipLabel;
    @Bind(R.id.mMenuView)
    MenuView mMenuView;
    @Bind(R.id.mLlytMenu)
    LinearLayout mLlytMenu;


    /**
     * One timer shared by the promotion, presale and group countdowns; each setCountDownTime call
     * cancels and restarts it, so whichever call ran last owns the display and the finish
     * callback.
     */
    private CountDownUtil countDownUtil = new CountDownUtil();
    /**
     * Separate timer for the BGAA price countdown so it can run at the same time as the one above.
     */
    private CountDownUtil countDownUtilBgaa = new CountDownUtil();
    @Bind(R.id.bgaa_member_price)
    TextView bgaa_member_price;
    @Bind(R.id.tv_promotion_bgaa)
    TextView tv_promotion_bgaa;
    @Bind(R.id.tv_original_price_bgaa)
    TextView tv_original_price_bgaa;
    @Bind(R.id.tv_bgaa_CountdownTime)
    TextView tv_bgaa_CountdownTime;
    @Bind(R.id.bgaa_pro_count_down_type_tv)
    TextView bgaa_pro_count_down_type_tv;
    @Bind(R.id.rl_bgaa_action)
    RelativeLayout rl_bgaa_action;
    private ProFreeShippingRegionDiaolog proFreeShippingRegionDiaolog;
    private String regionCode = "";
    /**
     * Applies the title bar style for a scroll state. The activity is held through a
     * WeakReference, so a queued message does not keep a closed activity reachable, and a message
     * that arrives after it is collected does nothing.
     */
    private static class TitleHandler extends Handler {
         private WeakReference<ProDetailActivity> activityRef;
        public TitleHandler(ProDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            try {
                ProDetailActivity aty = activityRef.get();
                if (aty != null) {
                    // arg1 1 means the page has scrolled away from the top: solid background, dark
                    // back icon, dark menu and the title text. The heart is swapped only while
                    // unliked, because the liked icon is the same in both states.
                    if (msg.arg1 == 1) {
                        aty.rlTitle.setBackgroundColor(aty.getResources().getColor(R.color.background_color));
                        aty.tvTitle.setTextColor(aty.getResources().getColor(R.color.dark_text_color));
                        aty.ivBack.setImageResource(R.drawable.ic_back);
                        if (aty.proDetailModel != null) {
                            if (aty.proDetailModel.getHasLike() == 0) {
                                aty.ivLove.setImageResource(R.drawable.ic_love);
                            }
                        }
                        aty.mMenuView.setMenuImag(true);
                        aty.tvTitle.setText("商品详情");
                    } else {
                        aty.mMenuView.setMenuImag(false);
                        aty.rlTitle.setBackgroundResource(R.drawable.bg_gradient_uptodown);
                        if (aty.proDetailModel != null) {
                            if (aty.proDetailModel.getHasLike() == 0) {
                                aty.ivLove.setImageResource(R.drawable.ic_collection_white);
                            }
                        }
                        aty.ivBack.setImageResource(R.drawable.ic_back_white);
                        aty.tvTitle.setText("");
                    }
                }
            } catch (Resources.NotFoundException e) {
                // A missing color or drawable only logs; the title bar keeps whatever it showed
                // before.
                e.printStackTrace();
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor during activity construction on the main
     * thread, so handleMessage runs there and can touch views.
     */
    private TitleHandler titleHandler = new TitleHandler(this);

    /**
     * Replaced by itemCouponList; both lists start empty so showCouponList and the coupon dialog
     * work before any coupon response arrives.
     */
    private List<CashCouponBean> availableCouponList = new ArrayList<>();
    private List<CashCouponBean> inAvailableCouponList = new ArrayList<>();
    /**
     * Null until the first detail response (or an error with code 002) arrives; the content area
     * and the bottom operation bar become visible only in showProData, after this is set.
     */
    private ProDetailBean proDetailModel;
    @Bind(R.id.get_pro_coupon_rl)
    RelativeLayout getProCouponRl;
    @Bind(R.id.top_pro_coupon_ll)
    LinearLayout proCouponLl;
    @Bind(R.id.coupon_label_main_ll)
    LinearLayout couponLabelMainLl;

    @Bind(R.id.supplier_icon)
    ImageView supplierIcon;
    @Bind(R.id.product_label_info_ll)
    LinearLayout productLabelInfoLl;
    @Bind(R.id.multi_line_product_label)
    MultiLineTextView multiLineProductLabel;
    @Bind(R.id.promotion_explain_rl)
    RelativeLayout promotionExplainRl;
    @Bind(R.id.promotion_label_info_view)
    MultiLineTextView promotionLabelInfoView;
    //优惠券
    private ProDetailCouponListDialog couponListDialog;
    @Bind(R.id.meal_view)
    ProDetailMealUI mealView;
    @Bind(R.id.meal_view_aiqin35)
    ProDetailMealUI mealView35;
    @Bind(R.id.product_provide_tv)
    TextView productProvideTv;
    @Bind(R.id.pro_detail_delivery_mode_view)
    ProDetailDeliveryModeUI proDetailDeliveryModeView;
    @Bind(R.id.product_supplier_rl)
    RelativeLayout productSupplierRl;
    @Bind(R.id.proContent)
    View mProContent;
    @Bind(R.id.mRefresh)
    TextView mRefresh;
    //直播
    @Bind(R.id.pro_detail_live_ui_ll)
    LinearLayout proDetailLiveUiLl;
    @Bind(R.id.pro_detail_live_content_ll)
    LinearLayout proDetailLiveContentLl;
    @Bind(R.id.iv_group_border_line)
    ImageView groupBorderLineIv;

    /**
     * Presenter for SKU loading, add-to-cart and purchase; it reports back to this activity
     * through ProSkuContract and ProSkuDialogContract.
     */
    private ProSkuDialogPresenter skuDialogPresenter;


    /**
     * The layout is passed to the base class's own onCreate overload. EventBus registration here
     * pairs with the unregister in onDestroy, and sticky subscribers below receive any
     * already-posted sticky event at this moment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_product_detail, 0);
        EventBus.getDefault().register(this);
        goodsTagModelWork = new GoodsTagManager(this);
    }

    /**
     * setListener attaches listeners to views and the SKU dialog assigned in initView, so those
     * fields have to be set before it runs.
     */
    @Override
    public void init() {
        super.init();
        setListener();
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The title is limited to about ten characters' width with an ellipsis at the end, so a
        // long product name set by TitleHandler does not push the title bar icons away.
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setEms(10);
        tvTitle.setTextSize(20);
        ivLove = (ImageView) findViewById(R.id.iv_love);
        rlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
        // The menu starts in the non-highlighted state, matching the top-of-page look that
        // TitleHandler restores with arg1 0.
        mMenuView.setMenuImag(false);

        // Page changes feed onPageSelected, which updates the "current/total" counter under the
        // banner.
        bvpProductDetail = (ViewPager) findViewById(R.id.bvp_product_detail);
        bvpProductDetail.setOnPageChangeListener(this);

        rlProductSpecification = (RelativeLayout) findViewById(R.id.rl_productspecification);
        tvPageCount = (TextView) findViewById(R.id.tv_pagecount);
        tvProName = (TextView) findViewById(R.id.tv_proname);
        tvCurrentPrice = (TextView) findViewById(R.id.tv_currentprice);
        tvOriginalPrice = (TextView) findViewById(R.id.tv_originalprice);
        tvLevelName = (TextView) findViewById(R.id.tv_levename);

        rivShopImage = (ImageView) findViewById(R.id.riv_shop_image);
        tvShopName = (TextView) findViewById(R.id.tv_shopname);
        tvStoreName = (TextView) findViewById(R.id.tv_storename);
        tvStoreDistance = (TextView) findViewById(R.id.tv_storedistance);
        tvStoreAddress = (TextView) findViewById(R.id.tv_storeaddress);
        llytOperation = (LinearLayout) findViewById(R.id.llytOperation);
        llPresellTip = (LinearLayout) findViewById(R.id.ll_preselltip);
        tvPresellTipText = (TextView) findViewById(R.id.tv_preselltiptext);
        llProDetailContent = (LinearLayout) findViewById(R.id.ll_prodetailcontent);
        wvProductDetail = (WebView) findViewById(R.id.wv_productdetail);
        llCannotOperation = (LinearLayout) findViewById(R.id.ll_CannotOperation);

        // The dialog is created before setListener and initPresenter run, since both wire into it
        // and itemSkuInfo later fills it with the model.
        proSelectSkuDialog = new ProSkuDialog(this);
        tvCartProCount = (TextView) findViewById(R.id.tv_cart_proCount);

        mLlytStoreInfo = (LinearLayout) findViewById(R.id.mLlytStoreInfo);
        mRivStoreLogo = (RoundedImageView) findViewById(R.id.mRivStoreLogo);
        mTvStoreName = (TextView) findViewById(R.id.mTvStoreName);
        mTvStoreSignature = (TextView) findViewById(R.id.mTvStoreSignature);

        btnCannotOperation = (Button) findViewById(R.id.btn_CannotOperation);
        tvPromotionLable = (TextView) findViewById(R.id.tvPromotionLable);
        layout = (LinearLayout) findViewById(R.id.promotion_label_contain_ll);
        llDiscountnfo = (LinearLayout) findViewById(R.id.llDiscountnfo);
        llPinkageInfo = (LinearLayout) findViewById(R.id.llPinkageInfo);
        llytCrossBorderProductTips = (LinearLayout) findViewById(R.id.llytCrossBorderProductTips);
        tvCrossBorderProductTips = (TextView) findViewById(R.id.tvCrossBorderProductTips);
        rivBrand = (ImageView) findViewById(R.id.rivBrand);
        tvBrandName = (TextView) findViewById(R.id.tvBrandName);
        rlContactGuider = (RelativeLayout) findViewById(R.id.rlContactGuider);
        svProDetrail = (NestedScrollView) findViewById(R.id.svProDetrail);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        llytBrand = (LinearLayout) findViewById(R.id.llytBrand);
        tvPinkageArrow = (TextView) findViewById(R.id.tvPinkageArrow);
        tvNearShop = (TextView) findViewById(R.id.tvNearShop);
        tvPresellLable = (TextView) findViewById(R.id.tvPresellLable);
        btnAddcart = (Button) findViewById(R.id.btn_addcart);
        btnBuyNow = (Button) findViewById(R.id.btn_bugnow);
        rlAddCart = (RelativeLayout) findViewById(R.id.rlAddCart);
        tvNearShopArrowRight = (TextView) findViewById(R.id.tvNearShopArrowRight);
        unReadTv = (TextView) findViewById(R.id.product_detail_im_notice_tv);
        llytExistProEvaluate = (LinearLayout) findViewById(R.id.llytExistProEvaluate);
        rlytNoExistProEvaluate = (RelativeLayout) findViewById(R.id.rlytNoExistProEvaluate);
        tvProEvaluateNum = (TextView) findViewById(R.id.tvProEvaluateNum);
        rivEvaluateCustomer = (ImageView) findViewById(R.id.rivEvaluateCustomer);
        tvEvaluateCustomerName = (TextView) findViewById(R.id.tvEvaluateCustomerName);
        tvEvaluateCustomerLevel = (TextView) findViewById(R.id.tvEvaluateCustomerLevel);
        tvEvaluationContent = (TextView) findViewById(R.id.tvEvaluationContent);
        tvEvaluationTime = (TextView) findViewById(R.id.tvEvaluationTime);
        tvEvaluationSku = (TextView) findViewById(R.id.tvEvaluationSku);
        gvEvaluationPicList = (ExactlyGridView) findViewById(R.id.gvEvaluationPicList);
        tvNoExistProEvaluateTip = (TextView) findViewById(R.id.tvNoExistProEvaluateTip);
        llytProEvaluate = (LinearLayout) findViewById(R.id.llytProEvaluate);
        tvCountdownTime = (TextView) findViewById(R.id.tvCountdownTime);
        tvSellPointTips = (TextView) findViewById(R.id.tvSellPointTips);
        tvBusinessShopNotice = (TextView) findViewById(R.id.tvBusinessShopNotice);
        tvBrandProCount = (TextView) findViewById(R.id.tvBrandProCount);
        tvSameOriginalprice = (TextView) findViewById(R.id.tvSameOriginalprice);
        ivFlagIconUrl = (ImageView) findViewById(R.id.ivFlagIconUrl);
        tvCrossBorderNation = (TextView) findViewById(R.id.tvCrossBorderNation);
        tvContactGuider = (TextView) findViewById(R.id.tvContactGuider);
        // Uses the same IM mode check as the contact click in onClick, so the label and the chat
        // that opens agree: customer-service modes show a fixed label, otherwise the configured
        // guider alias follows "联系".
        if (IMStatus.isCustomerServiceMode() || IMStatus.isOnlineServiceMode()) {
            tvContactGuider.setText("客服");
        } else {
            tvContactGuider.setText("联系" + AppPreferences.getGuiderAlias(this));
        }
        imageSaveTool = new MagnifyImageSaveTool();
        // Initial unread badge from the stored count; afterwards UnreadRefreshEvent and the
        // IMContactParam callback registered at the end of this method keep it current.
        if (ConfigPrefs.getInt(this, "UN_READ_COUNT") > 0) {
            unReadTv.setVisibility(View.VISIBLE);
        } else {
            unReadTv.setVisibility(View.GONE);
        }
        // The shop row and nearby-store block start hidden; nothing in this class makes them
        // visible again.
        findViewById(R.id.rl_shop).setVisibility(View.GONE);
        findViewById(R.id.near_store_info_ll).setVisibility(View.GONE);

        //拼团
        saleNumLabelView = (TextView) findViewById(R.id.sale_num_label_tv);
        groupTipsView = (TextView) findViewById(R.id.pro_group_tips_info_tv);
        countDownTypeView = (TextView) findViewById(R.id.pro_count_down_type_tv);
        groupIntroduceLayout = (LinearLayout) findViewById(R.id.pro_group_introduce_ll);
        groupBiaoqianLayout = (LinearLayout) findViewById(R.id.pro_group_biaoqian_ll);
        groupTotalNumView = (TextView) findViewById(R.id.pro_groups_total_tv);
        groupJoinBtn = (Button) findViewById(R.id.btn_join_group);
        buyDirectBtn = (Button) findViewById(R.id.btn_buy_direct);
        // Seeds the join button with the start-group tag so the int cast in onClick's
        // btn_join_group case has a value before showGroupInfo sets a tag from group data.
        groupJoinBtn.setTag(WAIT_GROUP_STATE);
        emptyLayout = (LinearLayout) findViewById(R.id.pro_empty_ll);
        proDetailOtherGroupLayout = (LinearLayout) findViewById(R.id.pro_group_other_ll);
        firstGroupItemView = (ProDetailGroupItemView) findViewById(R.id.group_one_view);
        secondGroupItemView = (ProDetailGroupItemView) findViewById(R.id.group_two_view);
        marketPriceLayout = (RelativeLayout) findViewById(R.id.market_price_ll);
        marketPriceView = (TextView) findViewById(R.id.market_price_tv);
        hasMarketSaleNumView = (TextView) findViewById(R.id.has_market_sale_num_tv);
        // Alpha 95 of 255, about 37 percent, applied to the background drawable of the
        // stock-shortfall tip.
        groupLimitTipsTv.getBackground().setAlpha(95);
        initProDescriptionDialog();
        initCommodityDescDialog();
        initPresenter();

        // Unread changes from the IM session are pushed into unReadTv through this contact
        // parameter.
        IMSessionManager.getInstance().setUnreadCallback(
                new IMContactParam(unReadTv));
    }

    private void initPresenter() {
        // The SKU presenter gets this activity as both of its views and the live id and type read
        // from the intent extras.
        skuDialogPresenter = new ProSkuDialogPresenter(this);
        skuDialogPresenter.setSkuDialogView((ProSkuDialogContract) this);
        skuDialogPresenter.setSkuView((ProSkuContract) this);
        skuDialogPresenter.setLiveId(liveId);
        skuDialogPresenter.setLiveType(liveType);
        productPresenter = new ProDetailPresenter(this);
        // All detail-page results land in this anonymous contract; each callback only updates the
        // views and fields it owns, so they may arrive in any order.
        productPresenter.setProductDetailView(new ProductDetailContract() {
            @Override
            public void getProductDetailBean(ProDetailBean data) {
                proDetailModel = data;
                // Adopts the store id from the response, compared as text; for example an intent
                // value "12" and a model store id 15 leave storeId as "15" for every later
                // request.
                if (!storeId.equals(proDetailModel.getStoreId() + "")) {
                    storeId = proDetailModel.getStoreId() + "";
                }
                // The guide bean is rebuilt from each response, so a reload picks up a changed
                // guide before the contact click uses it.
                mGuideBean.setGuiderId(proDetailModel.getGuiderId() + "");
                mGuideBean.setGuiderPhone(proDetailModel.getGuiderMobile());
                mGuideBean.setGuiderLogo(proDetailModel.getGuiderLogo());
                mGuideBean.setGuiderNick(proDetailModel.getGuiderNick());
                mGuideBean.setStoreId(proDetailModel.getStoreId() + "");
                mMenuView.setStoreId(proDetailModel.getStoreId());
                mMenuView.setGoodId(proId);
                // Stores the store id and share commission in shared config; nothing in this class
                // reads those keys back.
                ConfigPrefs.putInt(ProDetailActivity.this, "guide_station_id", proDetailModel.getStoreId());
                ConfigPrefs.putString(App.getContext(), "SHARE_COMMISSION", proDetailModel.getShareCommission());
                // 0 tells showProData to decide the buy bar from stock alone, unlike the 002 error
                // path, which passes 1.
                showProData(0);
                // SKU data is requested only after the model is stored and shown, because
                // itemSkuInfo writes into proDetailModel and would fail on a null model.
                skuDialogPresenter.loadSkuInfo(data.getStoreId(), CustomerSession.getCustomerId(), proId, StockType);
            }

            @Override
            public void itemLiveInfo(List<LiveInfoBean> list) {
                // A null or empty list hides the live section; otherwise showLiveInfo rebuilds its
                // rows.
                if (list == null || list.size() == 0) {
                    proDetailLiveUiLl.setVisibility(View.GONE);
                } else {
                    proDetailLiveUiLl.setVisibility(View.VISIBLE);
                    showLiveInfo(list);
                }
            }

            @Override
            public void itemEvaluationInfo(ProEvaluationInfoBean data) {
                initEvaluationInfo(data);
            }

            @Override
            public void itemCouponList(List<CashCouponBean> availableList, List<CashCouponBean> inAvailableList) {
                // When both lists are null the previous lists and the row's visibility are kept as
                // they were.
                if (availableList == null && inAvailableList == null) {
                    return;
                }
                availableCouponList = availableList;
                inAvailableCouponList = inAvailableList;
                // The row is hidden when either list is null or both are empty; showCouponList
                // only draws the available list, so a non-empty unavailable list with no available
                // coupons shows an empty row.
                if (availableList == null || inAvailableList == null || availableList.size() == 0 && inAvailableList.size() == 0) {
                    getProCouponRl.setVisibility(View.GONE);
                } else {
                    getProCouponRl.setVisibility(View.VISIBLE);
                    showCouponList();
                }
            }

            @Override
            public void error(ApiResponse response) {
                // A null response is treated as a network failure: loading and content are hidden
                // and the empty page asks the user to tap to refresh, which calls iniProData
                // through the mRefresh click.
                if (response == null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.GONE);
                    mProContent.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    svProDetrail.setVisibility(View.GONE);
                    mRefresh.setText("网络延迟，点击刷新！");
                } else {
                    switch (response.getCode()) {
                        // Code 002 still carries a detail payload; it is parsed into the model and
                        // shown with flag 1, which for items that are neither presale nor gift
                        // replaces the buy bar with the unavailable button.
                        case "002":
                            JsonParser2<ProDetailBean> parser = new JsonParser2<>();
                            proDetailModel = parser.parse(response.getResult(), ProDetailBean.class);
                            showProData(1);
                            break;
                        // Code 003 shows the server's message on the empty page.
                        case "003":
                            loadingBar.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            mProContent.setVisibility(View.GONE);
                            svProDetrail.setVisibility(View.GONE);
                            mRefresh.setText(response.getMessage());
                            break;
                        // Code 006 shows the empty page but keeps whatever text mRefresh already
                        // had.
                        case "006":
                            loadingBar.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            mProContent.setVisibility(View.GONE);
                            svProDetrail.setVisibility(View.GONE);
                            break;
                        // Code 009 swaps the empty page's first child image and text for a
                        // group-buy failure notice; that child has to be an ImageView for the cast
                        // to work.
                        case "009":
                            loadingBar.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            mProContent.setVisibility(View.GONE);
                            svProDetrail.setVisibility(View.GONE);
                            ((ImageView) emptyLayout.getChildAt(0)).setImageResource(R.drawable.emty_image_message);
                            mRefresh.setText("啊哦~获取商品拼团信息失败~");
                            break;
                        // Any other code only shows a toast and leaves the page as it was.
                        default:
                            ToastUtil.show(ProDetailActivity.this, response.getMessage());
                            break;
                    }
                }
            }

            @Override
            public void packageItemInfoCallback(ProDetailPackageInfoBean data) {
                // No package or an empty package id hides this meal view; otherwise it is filled
                // with the package count and data plus the item and store ids as ints.
                if (data == null || StringUtils2.isEmpty(data.getPackageId())) {
                    mealView.setVisibility(View.GONE);
                } else {
                    mealView.setTotalPackNum(data.getPackageNum());
                    mealView.setData(data, NumberUtils.toInt(proId), NumberUtils.toInt(storeId));
                    mealView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    //显示直播信息
    private void showLiveInfo(List<LiveInfoBean> list) {
        // Rows are cleared first, so each live-info response replaces the list rather than adding
        // to it.
        proDetailLiveContentLl.removeAllViews();
        for (LiveInfoBean infoBean : list) {
            ProLiveInfoItemView liveInfoItemView = new ProLiveInfoItemView(this);
            liveInfoItemView.initViewData(infoBean);
            proDetailLiveContentLl.addView(liveInfoItemView);
        }
    }


    //初始化领取分享商品积分弹窗
    private void initShareGetIntegralTipsPopupWindow() {
        // Posted 500 ms later on the menu view; the run re-checks that the activity is not
        // destroyed and that item-share points are enabled, since either may have changed in the
        // meantime.
        mLlytMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ProDetailActivity.this.getIsDetroyed() && mLlytMenu != null && AppPreferences.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
                    new IntegralTipsPopup().show(mLlytMenu);
                }
            }
        }, 500);

    }


    private void initProDescriptionDialog() {
        descriptionDialog = new ServiceDescriptionDialog(this);
    }

    /**
     * Registers onClick for the page's controls, the SKU dialog listener, the web client, the
     * scroll touch listener and the web settings; every click ends in the single switch in
     * onClick.
     */
    private void setListener() {

        rlProductSpecification.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        findViewById(R.id.rlBack).setOnClickListener(this);
        findViewById(R.id.rl_showallstore).setOnClickListener(this);
        findViewById(R.id.rl_shop).setOnClickListener(this);
        findViewById(R.id.rl_store).setOnClickListener(this);
        btnCannotOperation.setOnClickListener(this);
        llCannotOperation.setOnClickListener(this);
        rlAddCart.setOnClickListener(this);
        rlContactGuider.setOnClickListener(this);
        ivLove.setOnClickListener(this);
        btnAddcart.setOnClickListener(this);
        btnBuyNow.setOnClickListener(this);
        mLlytMenu.setOnClickListener(this);
        mMenuView.setOnShareClickListener(this);
        llytOperation.setOnClickListener(this);
        proSelectSkuDialog.setIProSkuOperatorListener(this);
        // Page navigation inside the description page stays in this WebView; see
        // ProDetailWebViewClient.
        wvProductDetail.setWebViewClient(new ProDetailWebViewClient());
        llytBrand.setOnClickListener(this);
        rlContactGuider.setOnClickListener(this);
        // Drives the title bar style from touch moves; see ScrollTouchListener.
        svProDetrail.setOnTouchListener(new ScrollTouchListener());
        llPinkageInfo.setOnClickListener(this);
        findViewById(R.id.rlTitle).setOnClickListener(this);
        findViewById(R.id.rlytProEvaluateNum).setOnClickListener(this);
        //拼团按钮事件
        findViewById(R.id.btn_buy_direct).setOnClickListener(this);
        findViewById(R.id.btn_join_group).setOnClickListener(this);
        findViewById(R.id.pro_group_introduce_info_rl).setOnClickListener(this);
        findViewById(R.id.more_group_rl).setOnClickListener(this);
        findViewById(R.id.rlCountdown).setOnClickListener(this);
        findViewById(R.id.rl_bgaa_action).setOnClickListener(this);
        firstGroupItemView.setOnClickListener(this);
        secondGroupItemView.setOnClickListener(this);
        findViewById(R.id.rlMoreGroup).setOnClickListener(this);
        //webView解析居中显示
        WebSettings webSettings = wvProductDetail.getSettings();
        // Zoom gestures are allowed but the on-screen zoom buttons are hidden; wide viewport plus
        // overview mode fit the H5 detail page to the screen width, and JavaScript is on for that
        // page.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        // The mixed content setting exists only from API 21; it lets an https detail page load
        // http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The promotion label row and the info icon both open the service description dialog.
        layout.setOnClickListener(this);
        findViewById(R.id.pro_info_iv).setOnClickListener(this);

        proCouponLl.setOnClickListener(this);
        promotionExplainRl.setOnClickListener(this);
        productSupplierRl.setOnClickListener(this);
    }

    private void initCommodityDescDialog() {
        commodityDescDialog = new CommodityDescriptionDialog(this);
    }


    @Override
    public void initData() {
        super.initData();
        // Without extras nothing is read and the fields stay null until a later load.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            proId = data.getString("itemId");
            proType = data.getString("ItemType");
            storeId = data.getString("storeId");
            regionCode = data.getString("RegionCode");
            // Without a store id the page shows the empty state and skips reading the remaining
            // extras and registering the refresh broadcast.
            if (StringUtils2.isEmpty(storeId)) {
                loadingBar.setVisibility(View.GONE);
                mProContent.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                svProDetrail.setVisibility(View.GONE);
                mRefresh.setText("网络延迟，点击刷新！");
            } else {
                // A missing item type defaults to "1", which setHasLikeStatus later parses as an
                // int.
                if (StringUtils2.isEmpty(proType)) {
                    proType = "1";
                }
                liveId = data.getString("liveId");
                liveType = data.getString("liveType");
                StockType = data.getString("StockType");
                // A missing stock type is sent as "0" in detail, SKU and share requests.
                if (StockType == null) {
                    StockType = "0";
                }
                // Registers the refresh action with the base class, which delivers it to
                // onReceiveBroadCast.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("ACTION_REFRESH_PRODETAILINFO");
                setIntentFilter(intentFilter);
            }
        }

    }

    /**
     * Runs on the main thread because it changes view visibility; the badge shows whenever any
     * message is unread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadRefreshEvent event) {
        if (event.isAllRead()) {
            unReadTv.setVisibility(View.GONE);
        } else {
            unReadTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the refresh action triggers a reload.
     */
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        refreshProDetailInfo = intent.getAction().equals("ACTION_REFRESH_PRODETAILINFO");
        if (refreshProDetailInfo) {
            // The flag is cleared before reloading, so this reload re-renders the page without
            // removing the SKU dialog's views.
            refreshProDetailInfo = false;
            iniProData();
        }

    }

    /**
     * Sticky, so a flag posted before this activity registered is delivered at registration; only
     * a checked flag refreshes the badge, and setShopCarNum ignores it until a model has loaded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartParams.CheckFlag checkFlag) {
        if (checkFlag.checked) {
            setShopCarNum();
        }
    }

    /**
     * 关闭商品详情页
     *
     * @param closeEvent closeEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CloseProductDetailEvent closeEvent) {
        // Sticky as well, so a close event posted before this page registered still finishes it as
        // soon as onCreate registers.
        this.finish();
    }

    /**
     * Adding succeeded: cart state and cart contents events are posted so other screens and badges
     * refresh, and a live-show event tells any live screen about the add.
     */
    @Override
    public void addCartSuccess(int shopCartProCount) {
        ToastUtil.show(this, "添加成功");
        // 添加购物车成功后更新购物车商品数量
        CartEventPoster.getInstance().postCartStateChange();
        CartEventPoster.getInstance().postCartRefresh();
        EventBus.getDefault().post(new LiveEventBean(0, "LIVE_ADD_CART"));

    }

    @Override
    public void takeAwayCartResult(String cartId, int amount, int typeFrom) {
    }

    /**
     * Routes a created order by type: a gift bought for someone else (isSendSelf 0) opens the flag
     * page; otherwise an on-demand item (flag 1) sets the store-selection flag and opens the
     * target page, a flag of 0 opens the action page, and other flag values do nothing.
     */
    @Override
    public void buyResult(String orderWaterNumber) {
        AppPreferences.setSelectingStoreFlag(false);
        MobclickAgent.onEvent(this, "goodsDetailBuyEvent");
        if (proDetailModel.getIsGift() == 1 && isSendSelf == 0) {
            PageNavigator.openH5WithFlag(ProDetailActivity.this, orderWaterNumber);
        } else {
            if (proDetailModel.getOnDemandFlag() == 1) {
                AppPreferences.setSelectingStoreFlag(true);
                PageNavigator.openH5Target(ProDetailActivity.this, orderWaterNumber);
            } else if (proDetailModel.getOnDemandFlag() == 0) {
                PageNavigator.openH5Action(ProDetailActivity.this, orderWaterNumber);
            }
        }
    }

    /**
     * Only operation type 1 is handled. Codes 001 and 004 reload the page with the SKU views
     * cleared and show the server message; 005 to 008 open a GroupTipsDialog with modes 0, 2, 1
     * and 3 respectively and the raw result; other codes do nothing.
     */
    @Override
    public void contractError(int opeartionType, ApiResponse response, String proSkuMoudle) {
        switch (opeartionType) {
            case 1:
                String code = response.getCode();
                if (code.equals("001") || code.equals("004")) {
                    refreshProDetailInfo = true;
                    iniProData();
                    ToastUtil.showCenter(this, response.readString("Message"));
                } else if (response.getCode().equals("005")) {
                    GroupTipsDialog tipsDialog = new GroupTipsDialog(this);
                    tipsDialog.setProData(proDetailModel, 0, proSkuMoudle, response.getResult());
                } else if (response.getCode().equals("006")) {
                    GroupTipsDialog tipsDialog = new GroupTipsDialog(this);
                    tipsDialog.setProData(proDetailModel, 2, proSkuMoudle, response.getResult());
                } else if (response.getCode().equals("007")) {
                    GroupTipsDialog tipsDialog = new GroupTipsDialog(this);
                    tipsDialog.setProData(proDetailModel, 1, proSkuMoudle, response.getResult());
                } else if (response.getCode().equals("008")) {
                    GroupTipsDialog tipsDialog = new GroupTipsDialog(this);
                    tipsDialog.setProData(proDetailModel, 3, proSkuMoudle, response.getResult());
                }
                break;
        }
    }

    @Override
    public void onErroe(int requestCode) {
    }

    /**
     * Merges SKU data into the loaded model: the id map, props and item list replace the model's
     * only when non-null, the promotion limit and its tips are always overwritten, and the two
     * level names are filled only if the model has none. The dialog then receives the model even
     * when the SKU bean is null.
     */
    @Override
    public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {
        if (proSkuInfoBean != null) {
            if (proSkuInfoBean.getPpathIdMap() != null) {
                proDetailModel.setPpathIdMap(proSkuInfoBean.getPpathIdMap());
            }
            if (proSkuInfoBean.getSkuProps() != null) {
                proDetailModel.setSkuProps(proSkuInfoBean.getSkuProps());
            }
            if (proSkuInfoBean.getItemInfoList() != null) {
                proDetailModel.setItemInfoList(proSkuInfoBean.getItemInfoList());
            }
            proDetailModel.setPromotionLimitQuantity(String.valueOf(proSkuInfoBean.getPromotionLimitQuantity()));
            proDetailModel.setPromotionLimitQuantityTips(proSkuInfoBean.getPromotionLimitQuantityTips());
            if (StringUtils2.isEmpty(proDetailModel.getBgaaLevelName())) {
                proDetailModel.setBgaaLevelName(proSkuInfoBean.getBgaaLevelName());
            }

            if (StringUtils2.isEmpty(proDetailModel.getLevelName())) {
                proDetailModel.setLevelName(proSkuInfoBean.getLevelName());
            }
        }
        proSelectSkuDialog.setProData(proDetailModel, 0);

    }

    /**
     * Forwards results to the share SDK so its platform callbacks complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Single click handler for the page; most cases read proDetailModel directly, and those
     * controls are only visible after showProData has run with a model.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the back area and the icon close the page with the base class's finish
            // animation.
            case R.id.rlBack:
            case R.id.iv_back:
                finishAnimation();
                break;
            case R.id.iv_love:
                setHasLikeStatus();
                break;
            // Not logged in: the check fails and finishAnimation is called, so nothing about the
            // chat happens.
            case R.id.rlContactGuider:
                if (!LoginUtils.checkLogin(this)) {
                    finishAnimation();
                } else {
                    if (mGuideBean == null || mGuideBean.getGuiderId() == 0) {

                        ToastUtil.show(this, "该商品未分配导购");
                    } else {
                        // The current item is saved as a goods message and marked as coming from a
                        // product before the chat opens.
                        LatestVisitedGoodsStore.saveLatestVisitedGoods(MessageFactory.createGoodsMessage(proDetailModel));
                        LatestVisitedGoodsStore.setFromProduct(true);
                        MobclickAgent.onEvent(this, "goodsDetailContactEvent");
                        CustomerSession.setCurrentGuide(mGuideBean);
                        // The IM account is switched to the guide just set in CustomerSession and
                        // connected before either chat screen opens.
                        AccountManager.getInstance().switchAccount();
                        AccountManager.getInstance().connect();
                        if (IMStatus.isCustomerServiceMode() || IMStatus.isOnlineServiceMode()) {
                            IMSessionManager.getInstance().openCustomerService(this);
                        } else {
                            IMSessionManager.getInstance().openGuideChat(this, new IMContactParam(unReadTv));
                        }
                    }
                }
                break;
            // Opens the cart for the product's business and the current store with sort type 0.
            case R.id.rlAddCart:
                MobclickAgent.onEvent(this, "goodsDetailCartEvent");
                Intent intent = new Intent();
                intent.setClass(ProDetailActivity.this, ShoppingCartActivity.class);
                intent.putExtra("businessId", String.valueOf(proDetailModel.getBusinessId()));
                intent.putExtra("storeId", storeId);
                intent.putExtra("sortType", 0);
                ProDetailActivity.this.startActivity(intent, false);
                break;
            case R.id.rlMoreGroup:
                Intent intent1 = new Intent(this, GroupOnActivity.class);
                intent1.putExtra("storeId", proDetailModel.getStoreId() + "");
                startActivity(intent1, false);
                break;
            // This row is visible while the customer has an open group (status 1); it opens the
            // SKU dialog in direct-buy mode.
            case R.id.more_group_rl:
                proSelectSkuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_DIRECT_BUY);
                proSelectSkuDialog.show();
                break;
            case R.id.btn_addcart:
                // For gift items this button reads "犒劳自己" and buys for oneself: isSendSelf 1 and
                // buy-now mode; for normal items it adds to the cart.
                if (proDetailModel.getIsGift() == 1) {
                    isSendSelf = 1;
                    proSelectSkuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_BUY_NOW);
                    proSelectSkuDialog.show();
                } else {
                    proSelectSkuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_ADD_CART);
                    proSelectSkuDialog.show();
                }
                break;
            case R.id.btn_bugnow:

                // For gift items this button reads "转赠他人": isSendSelf 0 and direct-buy mode, which
                // sends buyResult to the gift flag page; normal items use buy-now mode.
                if (proDetailModel.getIsGift() == 1) {
                    isSendSelf = 0;
                    proSelectSkuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_DIRECT_BUY);
                } else {
                    proSelectSkuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_BUY_NOW);
                }
                proSelectSkuDialog.show();

                break;
            //直接购买或查看我的团
            case R.id.btn_buy_direct:
                if (!LoginUtils.checkLogin(this)) {
                    finishAnimation();
                } else {
                    // The mode is read from the button text that showGroupInfo sets: "直接购买" opens
                    // the SKU dialog, any other text ("查看我的团") opens the group detail. Changing
                    // that text in one place means changing it in both.
                    if (buyDirectBtn.getText().equals("直接购买")) {
                        //直接购买
                        proSelectSkuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_DIRECT_BUY);
                        proSelectSkuDialog.show();
                    } else {
                        // Uses the group detail id when present, otherwise the group activity id,
                        // along with the group status.
                        PageNavigator.openGroupOnDetailWithInviteFlag(this, StringUtils2.isEmpty(proDetailModel.getGroupDetailId()) ? proDetailModel.getGroupActivityId() : proDetailModel.getGroupDetailId(), proDetailModel.getGroupStauts());
                    }
                }
                break;
            //参与拼团
            case R.id.btn_join_group:
                // The tag set by showGroupInfo chooses the action: an open group shares it, the
                // start state opens a group.
                switch ((int) groupJoinBtn.getTag()) {
                    case SHARE_GROUP_STATE:
                        // Shares the customer's open group with its remaining member count, store,
                        // title and picture.
                        PageNavigator.shareGroupOn(this, proDetailModel.getGroupDetailId(), proDetailModel.getSurplusNum() + "", "", proDetailModel.getStoreId() + "", proDetailModel.getTitle(), proDetailModel.getPicUrl());
                        break;
                    case WAIT_GROUP_STATE:
                        // The mode is set before the branch because buy reads the dialog's
                        // operation type even when the dialog is never shown.
                        proSelectSkuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_IMMEDIATE);
                        // No SKU properties and a group limit of one leave nothing to choose, so
                        // the order is placed at once with the fixed map from limitOneNoSku.
                        if ((proDetailModel.getSkuProps() == null || proDetailModel.getSkuProps().length == 0) && proDetailModel.getGroupLimitQuantity() == 1) {
                            //无规格且限购1件时直接下单
                            buy(limitOneNoSku(), groupJoinBtn);
                        } else {
                            proSelectSkuDialog.show();
                        }
                        break;
                    default:
                        proSelectSkuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_BUY_NOW);
                        proSelectSkuDialog.show();
                        break;
                }
                break;
            //商品不可购买时的提示按钮
            case R.id.btn_CannotOperation:
                // Status 1, 2 and 3 come from showProData (off shelf, sold out) or the server;
                // each shows its own centred toast, other values show nothing.
                switch (proDetailModel.getProStatus()) {
                    case 1:
                        ToastUtil.showCenter(this, "抱歉，您来晚啦，您心仪的宝贝已下架");

                        break;
                    case 2:
                        ToastUtil.showCenter(this, "抱歉，您来晚啦，您心仪的宝贝已售罄");

                        break;
                    case 3:
                        ToastUtil.showCenter(this, "抱歉，您来晚啦，您心仪的宝贝预售已结束");
                        break;
                }
                break;
            case R.id.product_supplier_rl:
                PageNavigator.openSupplierZone((Context) this, proDetailModel.getSupplierId() + "", storeId);
                break;
            case R.id.top_pro_coupon_ll:
                showProCouponDialog();
                break;
            // Both controls open the service description dialog filled with the current model.
            case R.id.promotion_label_contain_ll:
            case R.id.pro_info_iv:
                //点击服务说明弹窗
                descriptionDialog.setProDetailBean(proDetailModel);
                descriptionDialog.show();
                break;
            case R.id.promotion_explain_rl:
                commodityDescDialog.show();
                break;
            //第一个拼团详情
            case R.id.group_one_view:
                // This view is only reachable when the group list has at least one entry, since
                // showGroupInfo hides the whole list otherwise.
                PageNavigator.openGroupOnDetailFull(this, proDetailModel.getGroupList().get(0).getGroupId(), false, false);
                break;
            //第二个拼团详情

            case R.id.group_two_view:
                // Shown only when the group list has two or more entries, so index 1 exists.
                PageNavigator.openGroupOnDetailFull(this, proDetailModel.getGroupList().get(1).getGroupId(), false, false);
                break;
            case R.id.pro_group_introduce_info_rl:
                //拼团玩法介绍
                new WebJsCaller(this).openGroupIntroduce();
                break;
            // Opens the store list for this business with business type 1 and source type 2.
            case R.id.rl_showallstore:
                MobclickAgent.onEvent(this, "goodsDetailAllStoreEvent");
                Intent applyStoreIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("APPLYSTOREBUSINESSTYPE", 1);
                bundle.putString("storeId", String.valueOf(storeId));
                bundle.putString("businessId", String.valueOf(proDetailModel.getBusinessId()));
                bundle.putInt("typeFrom", 2);
                applyStoreIntent.setClass(this, ApplyStoreActivity.class);
                applyStoreIntent.putExtras(bundle);
                startActivity(applyStoreIntent, false);
                break;
            case R.id.rl_store:
                // Only the first store's name, address and coordinates are sent to the map; an
                // empty list makes the click do nothing.
                StoreBean[] variable = proDetailModel.getStoreList();
                if (!ArrayUtil.isEmpty(variable)) {
                    MobclickAgent.onEvent(this, "goodsDetailStoreAddressEvent");
                    Intent applyStoreIntent1 = new Intent();
                    applyStoreIntent1.setClass(this, SubbranchMapActivity.class);
                    Bundle bundle1 = new Bundle();
                    SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
                    StoreBean storeBean = variable[0];
                    subbranchInfoBean.address = storeBean.getAddress();
                    subbranchInfoBean.storeName = storeBean.getStoreName();
                    subbranchInfoBean.lat = storeBean.getLat() + "";
                    subbranchInfoBean.lng = storeBean.getLng() + "";
                    bundle1.putSerializable("detail_subbranch_info", subbranchInfoBean);
                    applyStoreIntent1.putExtras(bundle1);
                    startActivity(applyStoreIntent1, false);
                }
                break;
            case R.id.rlCountdown:
                // A countdown tap opens the promotion page only for items outside a group buy
                // whose model marks it as a promotion page.
                if (StringUtils2.isEmpty(proDetailModel.getGroupActivityId())) {
                    if (proDetailModel.getIsPromotionPage() == 1) {
                        PageNavigator.openPromotionItem(ProDetailActivity.this, String.valueOf(proDetailModel.getPromotionId()), proDetailModel.getStoreId() + "");
                    }
                }
                break;
            case R.id.rl_bgaa_action:
                // Same rule for the BGAA row, keyed on a non-zero BGAA promotion id.
                if (StringUtils2.isEmpty(proDetailModel.getGroupActivityId())) {
                    if (proDetailModel.getBgaaPromotionId() != 0) {
                        PageNavigator.openPromotionItem(ProDetailActivity.this, String.valueOf(proDetailModel.getBgaaPromotionId()), proDetailModel.getStoreId() + "");
                    }
                }

                break;
            case R.id.llPinkageInfo:
                if (proDetailModel.getFreeShippingRegionList() != null && proDetailModel.getFreeShippingRegionList().length > 0) {
                    // The dialog is built on the first tap and its title chosen then from the
                    // by-item shipping flag; later taps only refresh its region data.
                    if (proFreeShippingRegionDiaolog == null) {
                        proFreeShippingRegionDiaolog = new ProFreeShippingRegionDiaolog(this);
                        if (proDetailModel.getIsFreeShippingByItem() == 1) {
                            proFreeShippingRegionDiaolog.setTitle("满件包邮指定区域：");
                        }
                    }
                    proFreeShippingRegionDiaolog.setData(proDetailModel.getFreeShippingRegionList());
                    proFreeShippingRegionDiaolog.show();
                }
                break;
            case R.id.llytBrand:
                PageNavigator.openBrandPrefecture(this, proDetailModel.getBrandId(), NumberUtils.toInt(storeId));
                break;
            // Opens the SKU dialog in plain spec mode, without a purchase action.
            case R.id.rl_productspecification:
                MobclickAgent.onEvent(this, "goodsDetailSKUEvent");
                proSelectSkuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_SPEC);
                proSelectSkuDialog.show();
                break;
            case R.id.rlytProEvaluateNum:
                PageNavigator.openProEvaluation(this, NumberUtils.toInt(proDetailModel.getLocalItemId()), proDetailModel.getStoreId());
                break;
            case R.id.rl_shop:
                MobclickAgent.onEvent(this, "goodsDetailStoreEvent");
                PageNavigator.openH5WithLocation(this, proDetailModel.getBusinessId() + "", storeId, false);
                break;
            // Builds the share content on click: the H5 item URL with type 2, the item id and
            // type, the customer as share agent and the store id; fromFound=1 is added when the
            // product belongs to another business than the session's.
            case R.id.iv_share:
                if (!StringUtils2.isEmpty(proDetailModel.getTitle())) {
                    MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailShareEvent");
                    String shareTitle = proDetailModel.getTitle();               //标题
                    String content = proDetailModel.getBusinessName();           //内容
                    String shareUrl = String.format("%s/businessItemDetail?type=%s&businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s", CustomerSession.getH5HomeUrl(), "2",
                            proDetailModel.getLocalItemId(), proDetailModel.getItemType(), CustomerSession.getCustomerId(), storeId);
                    String iconUrl = !StringUtils2.isEmpty(proDetailModel.getPicUrl()) ? proDetailModel.getPicUrl() : "";
                    ShareContent shareProduct = new ShareContent();
                    shareProduct.setTitle(shareTitle);
                    shareProduct.setContent(content);
                    shareProduct.setImageUrl(iconUrl);
                    shareProduct.setPrice(proDetailModel.getMemberPrice());
                    ShareExtraItem extraItem = new ShareExtraItem();
                    extraItem.setQrTitle("扫码查看更多商品信息");
                    extraItem.setQrTip("长按识别二维码");
                    shareProduct.setExtraItem(extraItem);
                    if (proDetailModel.getBusinessId() == NumberUtils.toInt(CustomerSession.getBusinessId())) {
                        shareProduct.setTargetUrl(UrlParams.withShareAgent(shareUrl));
                    } else {
                        shareProduct.setTargetUrl(UrlParams.withShareAgent(shareUrl + "&fromFound=1"));
                    }
                    Platform[] platforms = null;
                    // The string resource switches between the poster share style and the default
                    // share manager for both the platform list and the share call.
                    if (getString(R.string.should_show_poster).equals("open")) {
                        platforms = ShareHelper.getPlatforms(shareProduct, "gbzx");
                    } else {
                        platforms = ShareHelper.getPlatforms(shareProduct);
                    }

                    ShareBusinessConfigBean shareBusinessConfig = AppPreferences.getShareBusinessConfig();
                    // With item-share points enabled, a points callback (share type 1, this item
                    // id) and a share panel showing the per-share and maximum points are passed
                    // along; otherwise both are null.
                    if (shareBusinessConfig.isOpenShareItemSendIntegral()) {
                        ShareIntegralCallback shareIntegralCallback = new ShareIntegralCallback(this);
                        shareIntegralCallback.setShareType(1);
                        shareIntegralCallback.setShareId(proDetailModel.getLocalItemId());
                        ProductShareUi proDetailShareUi = new ProductShareUi(this);
                        proDetailShareUi.showPointsLimit(shareBusinessConfig.getShareItemIntegralNumString(), shareBusinessConfig.getMaxItemIntegralNumString(), 1);

                        if (getString(R.string.should_show_poster).equals("open")) {
                            ShareManager.forStyle("gbzx").share(this, shareProduct, platforms, proDetailShareUi, shareIntegralCallback);
                        } else {

                            ShareManager.getInstance().share(this, shareProduct, platforms, proDetailShareUi, shareIntegralCallback);
                        }


                    } else {
                        if (getString(R.string.should_show_poster).equals("open")) {
                            ShareManager.forStyle("gbzx").share(this, shareProduct, platforms, null, null);
                        } else {

                            ShareManager.getInstance().share(this, shareProduct, platforms, null, null);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Fires four independent requests: detail, evaluation, coupons and live info, with the
     * customer's stored coordinates and stock type. Their callbacks can arrive in any order; a
     * null presenter (before initView) makes this a no-op.
     */
    private void iniProData() {


        if (productPresenter == null) {
            return;
        }
        productPresenter.loadProductDetail(CustomerSession.getCustomerId() + "", proId, proType, storeId, String.valueOf(App.getContext().customerLng), String.valueOf(App.getContext().customerLat),StockType,null);
        productPresenter.loadEvaluationInfo(CustomerSession.getCustomerId(), proId, storeId);
        productPresenter.loadCoupons(CustomerSession.getCustomerId()+"", proId, storeId);
        productPresenter.loadLiveInfo(CustomerSession.getCustomerId(),proId);
    }

    /**
     * Renders the whole page from proDetailModel. The argument 1 forces the unavailable bar for
     * normal items; 0 decides it from stock. Order matters: later helpers overwrite views set by
     * earlier ones, e.g. showGroupInfo replaces the current price and hides the level name.
     */
    private void showProData(int isCallByGetProductDetailSkuInfo) {
        // The countdown row and the other-groups list are hidden first so a previous load's group
        // or promotion state does not linger; later steps show them again when they apply.
        findViewById(R.id.rlCountdown).setVisibility(View.GONE);
        proDetailOtherGroupLayout.setVisibility(View.GONE);
        //配送方式
        proDetailDeliveryModeView.setDeliveryModeData(proDetailModel);
        if (proDetailModel != null) {
            // The SKU presenter receives the model before any purchase can start.
            skuDialogPresenter.setDetailBean(proDetailModel);
            // The menu's share entry gets content from getShareModel.
            mMenuView.setIsNeedShare(true, getShareModel());
            if (proDetailModel != null) {
                // The contact button is shown only for products of the session's own business.
                if (proDetailModel.getBusinessId() == NumberUtils.toInt(CustomerSession.getBusinessId())) {
                    rlContactGuider.setVisibility(View.VISIBLE);
                }
                String tipString = "预计发货时间" + ":" + proDetailModel.getExpectDeliverGoodsTime();
                // Presale items prefix the expected ship time, e.g. "预计发货时间:" plus the time; with
                // sell-point tips a "|" and the tips follow, and the colour span covers the prefix
                // plus that "|" (length + 1), otherwise just the prefix.
                if (proDetailModel.getIsPreSale() == 1) {
                    //预售
                    StringBuilder tipBd = new StringBuilder(tipString);
                    if (!StringUtils2.isEmpty(proDetailModel.getSellPointTips())) {
                        tipBd.append("|").append(proDetailModel.getSellPointTips());
                        tvSellPointTips.setText(SpanUtil.colorSpan(tipBd.toString(), getResources().getColor(R.color.main_color), 0, tipString.length() + 1));
                    } else {
                        tvSellPointTips.setText(SpanUtil.colorSpan(tipBd.toString(), getResources().getColor(R.color.main_color), 0, tipString.length()));
                    }
                    tvSellPointTips.setVisibility(View.VISIBLE);
                } else {
                    // For other items only non-empty sell-point tips are shown.
                    if (!StringUtils2.isEmpty(proDetailModel.getSellPointTips())) {
                        tvSellPointTips.setText(proDetailModel.getSellPointTips());
                        tvSellPointTips.setVisibility(View.VISIBLE);
                    }
                }

                if (!StringUtils2.isEmpty(proDetailModel.getBusinessShopNotice())) {
                    tvBusinessShopNotice.setText(proDetailModel.getBusinessShopNotice());
                    tvBusinessShopNotice.setVisibility(View.VISIBLE);
                }

                // Highlights the brand's item count, e.g. 12 gives "共有商品12件"; indexOf finds "12"
                // at 4, so characters 4 to 6 are coloured.
                String tipString2 = String.format("共有商品%s件", proDetailModel.getBrandItemNum());
                int begIndexTip2 = tipString2.indexOf(String.valueOf(proDetailModel.getBrandItemNum()));
                if (begIndexTip2 != -1) {
                    int endIndex = begIndexTip2 + String.valueOf(proDetailModel.getBrandItemNum()).length();
                    SpannableStringBuilder tipSs2 = SpanUtil.colorSpan(tipString2, (getResources().getColor(R.color.main_color)),
                            begIndexTip2,
                            endIndex);
                    tvBrandProCount.setText(tipSs2);
                }
                // The banner adapter is rebuilt each load, which also resets the counter to page
                // 1.
                initBannerData();
                // Clears the SKU views only after a contractError reload; see
                // refreshProDetailInfo.
                if (refreshProDetailInfo) {
                    proSelectSkuDialog.removeAllProSkuView();
                }

                //普通商品显示内容
                if (StringUtils2.isEmpty(proDetailModel.getMarketPrice())) {
                    // Without a market price the sales label stands alone; with one, the market
                    // price row shows price and sales together.
                    marketPriceLayout.setVisibility(View.GONE);
                    marketPriceView.setVisibility(View.GONE);
                    saleNumLabelView.setVisibility(View.VISIBLE);
                } else {
                    marketPriceView.setVisibility(View.VISIBLE);
                    saleNumLabelView.setVisibility(View.GONE);
                    marketPriceLayout.setVisibility(View.VISIBLE);
                    marketPriceView.setText("市场价: ¥" + proDetailModel.getMarketPrice());
                    hasMarketSaleNumView.setText("已售" + proDetailModel.getSaleNum());
                }

                //svip隐藏市场价 显示销量
                if (proDetailModel.isSVIPMember() && proDetailModel.isVIPProduct() && !StringUtils2.isEmpty(proDetailModel.getPromotionPrice())) {
                    // SVIP members viewing a VIP product with a promotion price see sales in the
                    // market row and, when the SVIP price differs from the promotion price, the
                    // promotion price struck through with its tip.
                    marketPriceLayout.setVisibility(View.VISIBLE);
                    saleNumLabelView.setVisibility(View.GONE);
                    hasMarketSaleNumView.setText("已售" + proDetailModel.getSaleNum());
                    if (!StringUtils2.isEqual(proDetailModel.getSvipPrice(), proDetailModel.getPromotionPrice())) {
                        mPromotionPriceTv.setText(proDetailModel.getPromotionPrice());
                        mPromotionPriceTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        mPromotionPriceTv.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(proDetailModel.getPromotionTip())) {
                            mPromotionPriceTip.setText(proDetailModel.getPromotionTip());
                            mPromotionPriceTip.setVisibility(View.VISIBLE);
                        } else {
                            mPromotionPriceTip.setVisibility(View.GONE);
                        }
                    } else {
                        mPromotionPriceTv.setVisibility(View.GONE);
                        mPromotionPriceTip.setVisibility(View.GONE);
                    }
                }

                // Non-SVIP members on a VIP product get the SVIP price panel instead of the small
                // label, shown only when the SVIP price differs from their member price.
                if (!proDetailModel.isSVIPMember() && proDetailModel.isVIPProduct()) {
                    llSvipLabel.setVisibility(View.GONE);
                    if (!StringUtils2.isEqual(proDetailModel.getSvipPrice(), proDetailModel.getMemberPrice())) {
                        sVipLl.setVisibility(View.VISIBLE);
                    } else {
                        sVipLl.setVisibility(View.GONE);
                    }
                    StringUtils2.setText(tvSvipAdLabel, proDetailModel.getSvipLabel());
                    ImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipIconUrl(), R.drawable.ic_vip, ivSvipAdLabel);
                    // A range is split on "~": "12.50~20.00" gives "¥12.50~" and "¥20.00". The
                    // size span starts after each ".", so "50" (stopping before the trailing "~")
                    // and "00" are drawn at 10 dp; a price with no "." starts the span at 0 and
                    // resizes the whole text.
                    if (proDetailModel.getSvipPrice().contains("~")) {
                        tvVipPriceHigh.setVisibility(View.VISIBLE);
                        String priceL = "¥" + proDetailModel.getSvipPrice().split("~")[0] + "~";//最低
                        String priceH = "¥" + proDetailModel.getSvipPrice().split("~")[1];//最高
                        SpannableStringBuilder lowSb = new SpannableStringBuilder(priceL);
                        SpannableStringBuilder highSb = new SpannableStringBuilder(priceH);
                        tvVipPriceLow.setText(SpanUtil.sizeSpan(lowSb, DensityUtils.dpToPx(this, 10f), priceL.indexOf(".") + 1, priceL.length() - 1));
                        tvVipPriceHigh.setText(SpanUtil.sizeSpan(highSb, DensityUtils.dpToPx(this, 10f), priceH.indexOf(".") + 1, priceH.length()));
                    } else {
                        tvVipPriceHigh.setVisibility(View.GONE);
                        String priceL = "¥" + proDetailModel.getSvipPrice();
                        SpannableStringBuilder lowSb = new SpannableStringBuilder(priceL);
                        tvVipPriceLow.setText(SpanUtil.sizeSpan(lowSb, DensityUtils.dpToPx(this, 10f), priceL.indexOf(".") + 1, priceL.length()));
                    }
                    // The summary line hides when empty; both padding branches use 10 dp on three
                    // sides.
                    tvSuperMemberHint.setVisibility(StringUtils2.isEmpty(proDetailModel.getSvipSummary()) ? View.GONE : View.VISIBLE);
                    if (StringUtils2.isEmpty(proDetailModel.getSvipSummary())) {
                        findViewById(R.id.ll_super_member_price).setPadding(DensityUtils.dpToPx(this, 10f), DensityUtils.dpToPx(this, 10f), 0, DensityUtils.dpToPx(this, 10f));
                    } else {
                        findViewById(R.id.ll_super_member_price).setPadding(DensityUtils.dpToPx(this, 10f), DensityUtils.dpToPx(this, 10f), 0, DensityUtils.dpToPx(this, 10f));
                    }
                    StringUtils2.setText(tvSuperMemberHint, proDetailModel.getSvipSummary());
                } else {
                    // SVIP members and non-VIP products hide the price panel; VIP products still
                    // show the small label, falling back to the stored label text when the model
                    // has none.
                    sVipLl.setVisibility(View.GONE);
                    if (proDetailModel.isVIPProduct()) {
                        String label = StringUtils2.isEmpty(proDetailModel.getSvipLabel()) ? AppPreferences.getSvipLabel() : proDetailModel.getSvipLabel();
                        StringUtils2.setText(tvSvipLabel, label);
                        ImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipIconUrl(), R.drawable.ic_vip, ivSvipLabel);
                        llSvipLabel.setVisibility(View.VISIBLE);
                    }
                }

                //BGAA商品自定义价格
                if (proDetailModel.getBgaaMemberPrice() != null) {
                    // The BGAA member price is shown with two decimals whenever the model has one.
                    bgaa_member_price.setVisibility(View.VISIBLE);
                    bgaa_member_price.setText("" + format.format(proDetailModel.getBgaaMemberPrice()));
                } else {
                    bgaa_member_price.setVisibility(View.GONE);

                }
                //BGAA商品自定义价格
                if (!StringUtils2.isEmpty(proDetailModel.getBgaaLevelName()) && !StringUtils2.isEmpty(proDetailModel.getBgaaIsPromotion())) {
                    // The BGAA level name label appears only when the BGAA promotion flag is "1"
                    // and a level name exists.
                    if (proDetailModel.getBgaaIsPromotion().equals("1")) {
                        tv_promotion_bgaa.setVisibility(View.VISIBLE);
                        tv_promotion_bgaa.setText("" + proDetailModel.getBgaaLevelName());
                    } else {
                        tv_promotion_bgaa.setVisibility(View.GONE);
                    }

                } else {
                    tv_promotion_bgaa.setVisibility(View.GONE);

                }
                //BGAA原价与BGAA会员价不同时显示划线价
                if (!StringUtils2.isEqual("" + proDetailModel.getBgaaMemberPrice(), "" + proDetailModel.getBgaaPrice())
                        && proDetailModel.getBgaaPrice().doubleValue() > 0.0) {
                    // The BGAA price is struck through, prefixed with "BGAA", when its text
                    // differs from the member price's text and it is above zero.
                    tv_original_price_bgaa.setVisibility(View.VISIBLE);
                    StringUtils2.setText(tv_original_price_bgaa, "BGAA" + proDetailModel.getBgaaPrice());
                    tv_original_price_bgaa.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tv_original_price_bgaa.setVisibility(View.GONE);
                }

                // The member price is the default current price; showGroupInfo may replace it with
                // the group price.
                StringUtils2.setText(tvCurrentPrice, proDetailModel.getMemberPrice());

                //原价与会员价不同时显示划线原价
                if (!StringUtils2.isEqual(proDetailModel.getMemberPrice(), proDetailModel.getPrice())) {
                    // A price range goes to tvOriginalPrice and a single price to
                    // tvSameOriginalprice, both struck through; equal member and list prices hide
                    // both.
                    if (proDetailModel.getPrice().contains("~")) {
                        tvOriginalPrice.setVisibility(View.VISIBLE);
                        tvSameOriginalprice.setVisibility(View.GONE);
                        StringUtils2.setText(tvOriginalPrice, "¥" + proDetailModel.getPrice());
                        tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        tvSameOriginalprice.setVisibility(View.VISIBLE);
                        tvOriginalPrice.setVisibility(View.GONE);
                        StringUtils2.setText(tvSameOriginalprice, "¥" + proDetailModel.getPrice());
                        tvSameOriginalprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                } else {
                    tvSameOriginalprice.setVisibility(View.GONE);
                    tvOriginalPrice.setVisibility(View.GONE);
                }
                //会员等级设置信息
                if(!proDetailModel.isSVIPMember()){
                    // Level info is set here only for non-SVIP members; setSalesPromotionInfo runs
                    // later and can show or hide tvLevelName again.
                    setLevelInfo();
                }
                StringUtils2.setText(tvProName, proDetailModel.getTitle());
                StringUtils2.setText(tvShopName, proDetailModel.getBusinessName());


                ImageLoader.getInstance().displayLogo(proDetailModel.getBusinessLogo(), rivShopImage);
                // The brand row is shown only for a positive brand id.
                if (proDetailModel.getBrandId() > 0) {
                    llytBrand.setVisibility(View.VISIBLE);
                    StringUtils2.setText(tvBrandName, proDetailModel.getBrandName());

                    ImageLoader.getInstance().displayLogo(proDetailModel.getBrandLogo(), rivBrand);
                }

                //供应商
                initProvideInfo();
                // These helpers all read the proDetailModel field rather than a parameter, so it
                // has to be set before showProData is called.
                initStoreInfo();//门店信息设置
                initPrePro();
                initCrossBorderInfo();//跨境信息设置
                //套装
                if (proDetailModel.getPackagesItem() != null && NumberUtils.toInt(proDetailModel.getPackagesItem().getPackageId()) > 0) {
                    // This second meal view uses the package embedded in the detail model when its
                    // id parses above 0; the first one is filled separately by
                    // packageItemInfoCallback.
                    mealView35.setVisibility(View.VISIBLE);
                    mealView35.setTotalPackNum(proDetailModel.getPackagesItem().getPackageNum());
                    mealView35.setData(proDetailModel.getPackagesItem(), NumberUtils.toInt(proId), NumberUtils.toInt(storeId));
                }
                // The like state is reseeded from the server on every load before the icon is
                // drawn.
                hasLike = proDetailModel.getHasLike();
                setHasLikeDrawable();

                // Loads the H5 description page for the local item id and item type under the
                // session's H5 home URL.
                String url = String.format("%s/pageDetail?itemId=%s&itemType=%s", CustomerSession.getH5HomeUrl(), proDetailModel.getLocalItemId(), proDetailModel.getItemType());
                wvProductDetail.loadUrl(url);
                // Switches from loading or empty to content; this is the only place that makes the
                // content and menu visible.
                emptyLayout.setVisibility(View.GONE);
                llProDetailContent.setVisibility(View.VISIBLE);
                svProDetrail.setVisibility(View.VISIBLE);
                mLlytMenu.setVisibility(View.VISIBLE);
                ivLove.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                mProContent.setVisibility(View.VISIBLE);
                setShopCarNum();
                setSalesPromotionInfo();
                initProductLabelInfo();
                initServiceTips();
                initStore(proDetailModel);
                // Three cases set the buy bar: presale items use setPresellInfo, gift items
                // relabel the two buttons for self and others, and other items follow stock and
                // the forced flag.
                if (proDetailModel.getIsPreSale() == 1) {
                    llCannotOperation.setVisibility(View.GONE);
                    llytOperation.setVisibility(View.VISIBLE);
                    setPresellInfo();
                    showGroupInfo(false);
                } else if (proDetailModel.getIsGift() == 1) {
                    llCannotOperation.setVisibility(View.GONE);
                    llytOperation.setVisibility(View.VISIBLE);
                    btnAddcart.setText("犒劳自己");
                    btnBuyNow.setText("转赠他人");
                    showGroupInfo(false);
                } else {
                    // On-demand items hide the add-to-cart button.
                    if (proDetailModel.getOnDemandFlag() == 1) { //按需购不显示加入购物车
                        btnAddcart.setVisibility(View.GONE);
                    }
                    // Stock 5 with flag 0 shows the buy bar; stock 0 marks status "2" and shows
                    // "商品已售罄"; stock 5 with flag 1 marks status "1" and shows "商品已下架". The status
                    // is what the unavailable button's toast reads.
                    if (!(proDetailModel.getStoreCount() <= 0 || isCallByGetProductDetailSkuInfo == 1)) {
                        llCannotOperation.setVisibility(View.GONE);
                        llytOperation.setVisibility(View.VISIBLE);
                    } else {
                        if (proDetailModel.getStoreCount() <= 0) {
                            proDetailModel.setProStatus("2");
                            btnCannotOperation.setText("商品已售罄");

                        } else {
                            proDetailModel.setProStatus("1");
                            btnCannotOperation.setText("商品已下架");
                        }
                        llCannotOperation.setVisibility(View.VISIBLE);
                        llytOperation.setVisibility(View.GONE);
                    }
                    // A non-empty group activity id switches the page to group layout and hides
                    // the SVIP label.
                    if (StringUtils2.isEmpty(proDetailModel.getGroupActivityId())) {
                        showGroupInfo(false);
                        groupBorderLineIv.setVisibility(View.GONE);
                    } else {
                        llSvipLabel.setVisibility(View.GONE);
                        groupBorderLineIv.setVisibility(View.VISIBLE);
                        showGroupInfo(true);
                    }
                }
            }
            // Runs on every render with a model, so each reload (every onResume) schedules another
            // points-tip check.
            initShareGetIntegralTipsPopupWindow();
        }
    }

    /**
     * Selection map used when a group item has no SKU props and a limit of one: quantity 1, SKU id
     * 0, empty name group, group price when a group activity id exists else member price, and the
     * promotion flag as text.
     */
    private Map<String, String> limitOneNoSku() {
        Map<String, String> limitOneMap = new HashMap<>();
        limitOneMap.put("PRONNUM", "1");
        limitOneMap.put("SELECTSKUID", "0");
        limitOneMap.put("SELECTSKUNAMEGROUP", "");
        if (!StringUtils2.isEmpty(proDetailModel.getGroupActivityId())) {
            limitOneMap.put("SELECTSKUPRICE", proDetailModel.getGroupPrice());
        } else {
            limitOneMap.put("SELECTSKUPRICE", proDetailModel.getMemberPrice());
        }
        limitOneMap.put("SELECTSKUIDGRISPROMOTION", String.valueOf(proDetailModel.getIsPromotion()));
        return limitOneMap;
    }

    /**
     * Content for the menu's share entry: it uses getShareUrl, which also carries the stock type,
     * always wraps it with the share agent, and never adds the fromFound marker that the iv_share
     * case adds for other businesses.
     */
    private ShareContent getShareModel() {
        // Only prepares the menu's share content. The share analytics event is logged when the
        // share is clicked.
        String shareTitle = proDetailModel.getTitle();               //标题
        String content = proDetailModel.getBusinessName();           //内容
        String shareUrl = getShareUrl();
        String iconUrl = !StringUtils2.isEmpty(proDetailModel.getPicUrl()) ? proDetailModel.getPicUrl() : "";
        ShareContent shareProduct = new ShareContent();
        shareProduct.setTitle(shareTitle);
        shareProduct.setContent(content);
        shareProduct.setImageUrl(iconUrl);
        shareProduct.setPrice(proDetailModel.getMemberPrice());
        ShareExtraItem extraItem = new ShareExtraItem();
        extraItem.setQrTitle("扫码看更多商品信息");
        extraItem.setQrTip("长按识别二维码");
        shareProduct.setExtraItem(extraItem);
        shareProduct.setTargetUrl(UrlParams.withShareAgent(shareUrl));
        return shareProduct;
    }

    /**
     * The store id is captured as a final local when bound, so the store tap opens the dialog for
     * the store of the latest load. A logo is loaded only when non-empty, otherwise the previous
     * image stays.
     */
    private void initStore(ProDetailBean data) {
        final int shopId = data.getStoreId();
        mLlytStoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusinessCommon.showOpenStoreDialog(ProDetailActivity.this, shopId);
            }
        });
        mTvStoreName.setText(data.getStoreName());
        if (!StringUtils2.isEmpty(data.getStoreLogo())) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(data.getStoreLogo(), mRivStoreLogo, options);

        }
        mTvStoreSignature.setText(data.getStoreSignature());


    }

    /**
     * The supplier row shows only when the model enables the supplier zone and has a supplier id;
     * the name is coloured, e.g. "ABC" gives "商家：ABC" with characters 3 to 6 coloured.
     */
    private void initProvideInfo() {
        if (proDetailModel.getIsShowSupplierZone() == 0) {
            productSupplierRl.setVisibility(View.GONE);
        } else {
            if (StringUtils2.isEmpty(proDetailModel.getSupplierId())) {
                productSupplierRl.setVisibility(View.GONE);
            } else {
                productSupplierRl.setVisibility(View.VISIBLE);
                String ss = proDetailModel.getSupplierName() + "";
                String tipString = String.format("商家：%s", ss);
                int begIndexTip = tipString.indexOf(String.valueOf(ss));
                if (begIndexTip != -1) {
                    int endIndex = begIndexTip + String.valueOf(ss).length();
                    SpannableStringBuilder tipSs = SpanUtil.colorSpan(tipString, (getResources().getColor(R.color.dark_text_color)),
                            begIndexTip,
                            endIndex);
                    productProvideTv.setText(tipSs);
                }
            }
        }
    }

    /**
     * Placeholders are filled in order: H5 home, type "2", local item id, item type, customer id
     * as share agent, store id, stock type and the item type again as text.
     */
    private String getShareUrl() {
        return String.format("%s/businessItemDetail?type=%s&businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s&stockType=%s&itemType=%s", CustomerSession.getH5HomeUrl(),
                "2", proDetailModel.getLocalItemId(), proDetailModel.getItemType(), CustomerSession.getCustomerId(), storeId, StockType, proDetailModel.getItemType() + "");
    }


    //商品标签
    private void initProductLabelInfo() {
        // Each label becomes a SparseArray with the icon URL at key 0 and the name at key 1; the
        // view is cleared first so reloads do not stack labels.
        if (proDetailModel.getItemLabelList() == null || proDetailModel.getItemLabelList().size() == 0) {
            productLabelInfoLl.setVisibility(View.GONE);
        } else {
            productLabelInfoLl.setVisibility(View.VISIBLE);
            ArrayList<SparseArray> dataSparse = new ArrayList<>();
            for (ItemLabelBean data : proDetailModel.getItemLabelList()) {
                SparseArray textTxt = new SparseArray();
                textTxt.put(0, data.getItemLabelIconUrl());
                textTxt.put(1, data.getItemLabelName());
                dataSparse.add(textTxt);
            }
            multiLineProductLabel.cleanAll();
            multiLineProductLabel.removeAllViews();
            multiLineProductLabel.addAll(dataSparse);
        }

    }

    //促销信息
    private void initPrePro() {
        // Old labels are removed first. Any of discount, full reduction, free shipping or free
        // shipping by item counts as a promotion; with none, the whole coupon area hides when
        // there are no service tips, otherwise only the coupon promotion row hides.
        layout.removeAllViews();
        boolean iSCouponType = false;
        if (proDetailModel.getIsFullReduce() == 1 || proDetailModel.getIsFreeShipping() == 1 || proDetailModel.getIsFreeShippingByItem() == 1 || proDetailModel.getIsPromotion() == 1) {
            iSCouponType = true;
        }
        if (!iSCouponType && (proDetailModel.getItemServiceTipsList() == null || proDetailModel.getItemServiceTipsList().size() == 0)) {
            couponLabelMainLl.setVisibility(View.GONE);
        } else if (!iSCouponType) {
            findViewById(R.id.coupon_promotion_ll).setVisibility(View.GONE);
        } else {
            if (proDetailModel.getIsPromotion() == 1) {
                PromotionLabelTextView promotionLabelTextViewTip = new PromotionLabelTextView(this);
                promotionLabelTextViewTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_zhekou01, 0, 0, 0);
                promotionLabelTextViewTip.setText(StringUtils2.isEmpty(proDetailModel.getPromotionDiscountTips()) ? "限时折扣" : proDetailModel.getPromotionDiscountTips());
                layout.addView(promotionLabelTextViewTip);
            }
            findViewById(R.id.promotion_label_main_rl).setVisibility(View.VISIBLE);
            PromotionLabelTextView promotionLabelTextView;
            if (proDetailModel.getIsFullReduce() == 1) {
                promotionLabelTextView = new PromotionLabelTextView(this);
                promotionLabelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promotion01, 0, 0, 0);
                StringBuilder mCouponTitleStr = new StringBuilder();
                // Tips are joined with ";" and the last one dropped, e.g. ["A","B"] gives "A;B;"
                // and then "A;B".
                for (String str : proDetailModel.getFullReduceTipsList()) {
                    mCouponTitleStr.append(str).append(";");
                }
                promotionLabelTextView.setText(mCouponTitleStr.toString().substring(0, mCouponTitleStr.length() - 1));
                layout.addView(promotionLabelTextView);
            }
            if (proDetailModel.getIsFreeShipping() == 1) {
                promotionLabelTextView = new PromotionLabelTextView(this);
                promotionLabelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promotion02, 0, 0, 0);
                promotionLabelTextView.setText(StringUtils2.isEmpty(proDetailModel.getFreeShippingTips()) ? "满额包邮" : proDetailModel.getFreeShippingTips());
                layout.addView(promotionLabelTextView);
            }
            if (proDetailModel.getIsFreeShippingByItem() == 1) {
                promotionLabelTextView = new PromotionLabelTextView(this);
                promotionLabelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promotion02, 0, 0, 0);
                promotionLabelTextView.setText(StringUtils2.isEmpty(proDetailModel.getFreeShippingTips()) ? "满件包邮" : proDetailModel.getFreeShippingTips());
                layout.addView(promotionLabelTextView);
            }
            // A coupon label shows the first coupon's name, or "送券" when that name is empty.
            if (proDetailModel.getCouponList().length > 0) {
                promotionLabelTextView = new PromotionLabelTextView(this);
                promotionLabelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promotion03, 0, 0, 0);
                promotionLabelTextView.setText(StringUtils2.isEmpty(proDetailModel.getCouponList()[0].getCouponName()) ? "送券" : proDetailModel.getCouponList()[0].getCouponName());
                layout.addView(promotionLabelTextView);
            }
        }
    }

    //商品服务说明标签
    private void initServiceTips() {
        // Service tips have no icon (key 0 is null) and show their titles; the description dialog
        // receives the list whether or not the row is shown.
        if (proDetailModel.getItemServiceTipsList() == null || proDetailModel.getItemServiceTipsList().size() == 0) {
            promotionExplainRl.setVisibility(View.GONE);
        } else {
            promotionExplainRl.setVisibility(View.VISIBLE);
            ArrayList<SparseArray> dataSparse = new ArrayList<>();
            for (ItemServiceTipsBean data : proDetailModel.getItemServiceTipsList()) {
                SparseArray textTxt = new SparseArray();
                textTxt.put(0, null);
                textTxt.put(1, data.getItemServiceTtile());
                dataSparse.add(textTxt);
            }
            promotionLabelInfoView.cleanAll();
            promotionLabelInfoView.removeAllViews();
            promotionLabelInfoView.addAll(dataSparse);
        }
        commodityDescDialog.setTipsData(proDetailModel.getItemServiceTipsList());
    }

    //展示优惠券
    private void showCouponList() {
        // At most three available coupons are drawn, each 80 dp wide and centred; five coupons
        // show the first three.
        proCouponLl.removeAllViews();
        if (availableCouponList.size() != 0) {
            int showNum = availableCouponList.size() <= 3 ? availableCouponList.size() : 3;
            for (int i = 0; i < showNum; i++) {
                CashCouponBean data = availableCouponList.get(i);
                ProCouponItemView couponItemView = new ProCouponItemView(this);
                couponItemView.getLayoutParams().width = DensityUtils.dpToPx(this, 80f);
                couponItemView.setGravity(Gravity.CENTER);
                // Type 1 shows the value truncated to whole units, e.g. 20.5 becomes "20元代金券";
                // types 3 and 5 show the title, type 4 a fixed gift text, and other types an item
                // with no text.
                if (data.getCouponType() == 1) {
                    couponItemView.setText(((int) data.getCouponValue()) + "元代金券");
                } else if (data.getCouponType() == 3) {
                    couponItemView.setText(data.getCouponTitle());
                } else if (data.getCouponType() == 4) {
                    couponItemView.setText("礼品券");
                } else if (data.getCouponType() == 5) {
                    couponItemView.setText(data.getCouponTitle());
                }
                proCouponLl.addView(couponItemView);
            }
        }
    }

    /**
     * true renders the group-buy layout, false the normal one; in both cases the sales line is
     * rewritten.
     */
    private void showGroupInfo(boolean isShowGroupInfo) {
        //是否拼团中
        if (isShowGroupInfo) {
            // Group layout: group detail block, tips, introduction and badges shown, level name
            // hidden and the countdown row shown with the group icon.
            findViewById(R.id.more_group_rl).setVisibility(View.GONE);
            findViewById(R.id.rlMoreGroup).setVisibility(View.VISIBLE);
            findViewById(R.id.normal_pro_detail_ll).setVisibility(View.GONE);
            findViewById(R.id.group_pro_detail_ll).setVisibility(View.VISIBLE);
            groupTipsView.setVisibility(View.VISIBLE);
            groupIntroduceLayout.setVisibility(View.VISIBLE);
            groupBiaoqianLayout.setVisibility(View.VISIBLE);
            tvLevelName.setVisibility(View.GONE);
            findViewById(R.id.rlCountdown).setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_pintuan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            countDownTypeView.setCompoundDrawables(drawable, null, null, null);
            // Group countdown starts only with both times present and a status other than 3; type
            // 2 hides the arrow.
            if (!StringUtils2.isEmpty(proDetailModel.getGroupEndTime()) && !StringUtils2.isEmpty(proDetailModel.getServerTime()) && proDetailModel.getGroupStauts() != 3) {
                setCountDownTime(proDetailModel.getGroupEndTime(), proDetailModel.getServerTime(), 2);
            }
            //设置拼团人数
            groupTotalNumView.setText(proDetailModel.getGroupNum() + "人");
            //库存不足
            if (proDetailModel.getStoreCount() < NumberUtils.toInt(proDetailModel.getGroupNum())) {
                // Stock below the group size shows a shortfall tip, e.g. group size "3" and stock
                // 2 give "商品库存不足3件"; in the default status the join button also turns grey and
                // unclickable.
                groupLimitTipsTv.setVisibility(View.VISIBLE);
                groupLimitTipsTv.setText("商品库存不足" + proDetailModel.getGroupNum() + "件");
            } else {
                groupLimitTipsTv.setVisibility(View.GONE);
            }

            //设置团价 团价与原价不同时显示原价
            if (!StringUtils2.isEmpty(proDetailModel.getGroupPrice())) {
                // A group price differing from the list price replaces the current price through
                // priceFormat and strikes through the list price; an equal one shows the list
                // price; an empty one leaves the member price.
                if (!StringUtils2.isEqual(proDetailModel.getGroupPrice(), proDetailModel.getPrice())) {
                    priceFormat(proDetailModel.getGroupPrice());
                    if (proDetailModel.getPrice().contains("~")) {
                        tvOriginalPrice.setVisibility(View.VISIBLE);
                        //原价中划线
                        StringUtils2.setText(tvOriginalPrice, "¥" + proDetailModel.getPrice());
                        tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        tvSameOriginalprice.setVisibility(View.VISIBLE);
                        StringUtils2.setText(tvSameOriginalprice, "¥" + proDetailModel.getPrice());
                        tvSameOriginalprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    StringUtils2.setText(tvCurrentPrice, proDetailModel.getPrice());
                }
            }

            // Status 1 means the customer has an open group: the join button shares it, the direct
            // button reads "查看我的团", and the more-groups row is swapped for the direct-buy row.
            switch (proDetailModel.getGroupStauts()) {
                //邀请好友按钮状态
                case 1:
                    groupJoinBtn.setText("邀请好友");
                    groupJoinBtn.setTag(SHARE_GROUP_STATE);
                    //直接购买按钮状态
                    buyDirectBtn.setText("查看我的团");
                    findViewById(R.id.more_group_rl).setVisibility(View.VISIBLE);
                    findViewById(R.id.rlMoreGroup).setVisibility(View.GONE);
                    break;

                //开团入口按钮
                default:
                    // Any other status offers to start a group, clickable only when stock covers
                    // the group size.
                    if (proDetailModel.getStoreCount() < NumberUtils.toInt(proDetailModel.getGroupNum())) {
                        groupJoinBtn.setBackgroundColor(Color.parseColor("#666666"));
                        groupJoinBtn.setClickable(false);
                    } else {
                        groupJoinBtn.setBackgroundResource(R.drawable.bg_btn_no_corners_main_color);
                        groupJoinBtn.setClickable(true);
                    }
                    groupJoinBtn.setText("立即开团");
                    groupJoinBtn.setTag(WAIT_GROUP_STATE);
                    //直接购买按钮状态
                    buyDirectBtn.setText("直接购买");
                    findViewById(R.id.more_group_rl).setVisibility(View.GONE);
                    findViewById(R.id.rlMoreGroup).setVisibility(View.VISIBLE);
                    break;
            }

            //已售：0件
            saleNumLabelView.setText("已售：" + proDetailModel.getSaleNum() + " 件");
            // Rebuilds the tip sentence from server text: the part between "支付成功后" and "邀请" and,
            // when no members are left, the part between "邀请" and "参团"; otherwise the count, e.g.
            // 2 gives "2人". Both parts are coloured; empty tips leave them empty.
            String tipString2 = "";
            String tipString3 = "";
            String tipString = proDetailModel.getGroupTips();
            if (!StringUtils2.isEmpty(tipString)) {
                tipString2 = DiscountUtils.substringBetween("支付成功后", "邀请", tipString);
                if (proDetailModel.getSurplusNum() == 0) {
                    tipString3 = DiscountUtils.substringBetween("邀请", "参团", tipString);
                } else {
                    tipString3 = proDetailModel.getSurplusNum() + "人";
                }
            }
            // The buffer is made editable before the appends assemble the full sentence piece by
            // piece.
            groupTipsView.setText("支付成功后", TextView.BufferType.EDITABLE);
            groupTipsView.append(SpanUtil.colorSpan(tipString2, getResources().getColor(R.color.main_color), 0, tipString2.length()));
            groupTipsView.append("邀请");
            groupTipsView.append(SpanUtil.colorSpan(tipString3, getResources().getColor(R.color.main_color), 0, tipString3.length()));
            groupTipsView.append("参团，人数不足将退款");
            // Up to two existing groups are shown with server time for their own countdowns; an
            // empty list hides the block.
            if (proDetailModel.getGroupList() != null && proDetailModel.getGroupList().size() != 0) {
                proDetailOtherGroupLayout.setVisibility(View.VISIBLE);
                firstGroupItemView.setData(proDetailModel.getGroupList().get(0), proDetailModel.getServerTime());
                if (proDetailModel.getGroupList().size() > 1) {
                    secondGroupItemView.setVisibility(View.VISIBLE);
                    secondGroupItemView.setData(proDetailModel.getGroupList().get(1), proDetailModel.getServerTime());
                } else {
                    secondGroupItemView.setVisibility(View.GONE);
                }
            } else {
                proDetailOtherGroupLayout.setVisibility(View.GONE);
            }
        } else {
            // Normal layout: group parts hidden, cart entry shown, clock icon restored and the
            // countdown arrow hidden.
            findViewById(R.id.rlAddCart).setVisibility(View.VISIBLE);
            findViewById(R.id.more_group_rl).setVisibility(View.GONE);
            findViewById(R.id.rlMoreGroup).setVisibility(View.GONE);
            findViewById(R.id.normal_pro_detail_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.group_pro_detail_ll).setVisibility(View.GONE);
            groupTipsView.setVisibility(View.GONE);
            groupIntroduceLayout.setVisibility(View.GONE);
            groupBiaoqianLayout.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_clock);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            countDownTypeView.setCompoundDrawables(drawable, null, null, null);
            findViewById(R.id.tvCountdownArrow).setVisibility(View.GONE);
            //已售：0件
            saleNumLabelView.setText("已售：" + proDetailModel.getSaleNum() + " 件");
        }
    }

    //设置跨境信息
    private void initCrossBorderInfo() {
        // Tips are shown only for cross-border businesses that send tax tips; the flag image loads
        // when its URL is non-empty.
        if (proDetailModel.getIsCrossBorderBusiness() == 1) {
            if (!StringUtils2.isEmpty(proDetailModel.getItemTaxTips())) {
                if (!StringUtils2.isEmpty(proDetailModel.getFlagIconUrl())) {
                    ImageLoader.getInstance().display(proDetailModel.getFlagIconUrl(), R.drawable.ic_no_picture, ivFlagIconUrl);
                }
                TextView tvCrossBorderProductTips_Two = (TextView) findViewById(R.id.tvCrossBorderProductTips_Two);

                if (!StringUtils2.isEmpty(proDetailModel.getCountry())) {
                    StringUtils2.setText(tvCrossBorderNation, proDetailModel.getCountry());
                    // Country names longer than six characters, e.g. seven, use the second tips
                    // view; shorter or empty names use the first.
                    if (proDetailModel.getCountry().length() > 6) {
                        tvCrossBorderProductTips_Two.setVisibility(View.VISIBLE);
                        tvCrossBorderProductTips.setVisibility(View.GONE);
                    } else {
                        tvCrossBorderProductTips_Two.setVisibility(View.GONE);
                        tvCrossBorderProductTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvCrossBorderProductTips_Two.setVisibility(View.GONE);
                    tvCrossBorderProductTips.setVisibility(View.VISIBLE);
                }
                llytCrossBorderProductTips.setVisibility(View.VISIBLE);
                // A tax fee above zero (unparsable text counts as 0.0) is highlighted inside the
                // tips when found.
                if (NumberUtils.parseDouble(0.0, proDetailModel.getTaxFee()) > 0) {
                    int begIndexTip = proDetailModel.getItemTaxTips().indexOf(proDetailModel.getTaxFee());
                    if (begIndexTip != -1) {
                        // The span runs one character past the fee, so tips ending in "12.00元"
                        // with fee "12.00" colour "12.00元".
                        int endIndex = begIndexTip + proDetailModel.getTaxFee().length() + 1;
                        SpannableStringBuilder tipSs = SpanUtil.colorSpan(proDetailModel.getItemTaxTips(), (getResources().getColor(R.color.main_color)),
                                begIndexTip,
                                endIndex);
                        tvCrossBorderProductTips.setText(tipSs);
                        tvCrossBorderProductTips_Two.setText(tipSs);
                    } else {
                        StringUtils2.setText(tvCrossBorderProductTips, proDetailModel.getItemTaxTips());
                        StringUtils2.setText(tvCrossBorderProductTips_Two, proDetailModel.getItemTaxTips());
                    }
                } else {
                    StringUtils2.setText(tvCrossBorderProductTips, proDetailModel.getItemTaxTips());
                    StringUtils2.setText(tvCrossBorderProductTips_Two, proDetailModel.getItemTaxTips());
                }

            }
        } else {
            llytCrossBorderProductTips.setVisibility(View.GONE);
        }
    }

    private void initStoreInfo() {
        StoreBean[] storeList = proDetailModel.getStoreList();
        // Only the first store is shown, with the total store count in the heading; an empty list
        // leaves the block unchanged.
        if (storeList != null && storeList.length > 0) {
            tvNearShop.setText("线下门店(" + proDetailModel.getTotalStoreCount() + ")");
            findViewById(R.id.llyt_storeInfo).setVisibility(View.VISIBLE);
            StoreBean storeBean = storeList[0];
            StringUtils2.setText(tvStoreName, storeBean.getStoreName());
            // Distance is shown only when location is enabled and the stored coordinates are not
            // both 0.0.
            if (LocationUtils.isLocationEnabled(this) && !(App.getContext().customerLng == 0.0 && App.getContext().customerLat == 0.0)) {

                Drawable drawable1 = getResources().getDrawable(R.drawable.ic_location_orange);
                Drawable drawable2 = getResources().getDrawable(R.drawable.ic_arrow_right);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tvNearShopArrowRight.setCompoundDrawables(drawable1, null, drawable2, null);
                // Distance comes in metres: 850 gives 0.85 km, below 1, so "850.00米"; 2500 gives
                // "2.50公里".
                double distance = NumberUtils.toDouble(storeBean.getDistance()) / 1000;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                if (distance < 1) {
                    tvNearShopArrowRight.setText(String.format("最近门店距您%s以内", decimalFormat.format(NumberUtils.toDouble(storeBean.getDistance())) + "米"));
                    StringUtils2.setText(tvStoreDistance, decimalFormat.format(NumberUtils.toDouble(storeBean.getDistance())) + "米");
                } else {
                    tvNearShopArrowRight.setText(String.format("最近门店距您%s以内", decimalFormat.format(distance) + "公里"));
                    StringUtils2.setText(tvStoreDistance, decimalFormat.format(distance) + "公里");
                }
            } else {
                // Without location the nearest-store row and distance are hidden and a fixed
                // distance text is set.
                findViewById(R.id.llytLatestStoreInfo).setVisibility(View.GONE);
                findViewById(R.id.tv_ClosestDistance).setVisibility(View.GONE);
                StringUtils2.setText(tvStoreDistance, "大于0米");
            }
            StringUtils2.setText(tvStoreAddress, storeBean.getAddress());
        }
    }

    /**
     * Decides the promotion label, discount row and level name, then starts the promotion and BGAA
     * countdowns when their server status is 2.
     */
    private void setSalesPromotionInfo() {


        if (!isShowPromotionInfo) {
            tvPromotionLable.setVisibility(View.VISIBLE);
        } else {
            tvPromotionLable.setVisibility(View.GONE);
        }
        llDiscountnfo.setVisibility(View.VISIBLE);

        //等级名称显示
        if (proDetailModel.getIsPromotion() == 0) {
            // No promotion hides the promotion label and discount row; the level name shows
            // whenever it is non-empty.
            tvPromotionLable.setVisibility(View.GONE);
            llDiscountnfo.setVisibility(View.GONE);
            if (StringUtils2.isEmpty(proDetailModel.getLevelName())) {
                tvLevelName.setVisibility(View.GONE);
            } else {
                if (!StringUtils2.isEmpty(proDetailModel.getGroupActivityId())) {
                    tvLevelName.setVisibility(View.VISIBLE);
                    StringUtils2.setText(tvLevelName, proDetailModel.getLevelName());
                } else {
                    tvLevelName.setVisibility(View.VISIBLE);
                    StringUtils2.setText(tvLevelName, proDetailModel.getLevelName());
                }
            }
        } else {
            // A presale item with a level name shows it and hides the countdown row, since
            // setPresellInfo shows the presale timer in its own tip.
            if (proDetailModel.getIsPreSale() == 1 && !StringUtils2.isEmpty(proDetailModel.getLevelName())) {
                //预售直接将会员等级显示在tv_levename
                tvLevelName.setVisibility(View.VISIBLE);
                StringUtils2.setText(tvLevelName, proDetailModel.getLevelName());
                findViewById(R.id.rlCountdown).setVisibility(View.GONE);
            } else {
                // Group items never show the level name while a promotion runs.
                if (!StringUtils2.isEmpty(proDetailModel.getGroupActivityId())) {
                    tvLevelName.setVisibility(View.GONE);

                } else {
                    if (proDetailModel.getIsFullReduce() == 1) {
                        tvLevelName.setVisibility(View.VISIBLE);
                        StringUtils2.setText(tvLevelName, proDetailModel.getLevelName());

                    } else {
                        if (StringUtils2.isEmpty(proDetailModel.getLevelName())) {
                            tvLevelName.setVisibility(View.GONE);
                        } else {
                            tvLevelName.setVisibility(View.VISIBLE);
                            StringUtils2.setText(tvLevelName, proDetailModel.getLevelName());
                        }
                    }
                }
            }
        }
        //设置倒计时
        if (!StringUtils2.isEmpty(proDetailModel.getPromotionEndTime()) && !StringUtils2.isEmpty(proDetailModel.getServerTime())
                && proDetailModel.getPromotionStatus() == 2) {
            // A presale not in status 2 returns here, which also skips the BGAA countdown below.
            if (proDetailModel.getIsPreSale() == 1 && proDetailModel.getPreSaleStatus() != 2) {
                return;
            }
            // Group items get their own countdown from showGroupInfo instead.
            if (StringUtils2.isEmpty(proDetailModel.getGroupActivityId())) {
                setCountDownTime(proDetailModel.getPromotionEndTime(), proDetailModel.getServerTime(), 1);
            }
        }
        //BGAA商品自定义价格倒计时
        if (StringUtils2.isEmpty(proDetailModel.getBgaaPromotionEndTime()) || StringUtils2.isEmpty(proDetailModel.getServerTime())) {
            // Missing BGAA end or server time hides the BGAA row.
            findViewById(R.id.rl_bgaa_action).setVisibility(View.GONE);
        } else {
            if (proDetailModel.getBgaaPromotionStatus() == 2) {
                // The BGAA timer runs only outside a group buy and when the item is not presale or
                // its presale is in progress; otherwise the row keeps its visibility.
                if ((proDetailModel.getIsPreSale() != 1 || proDetailModel.getPreSaleStatus() == 2)
                        && StringUtils2.isEmpty(proDetailModel.getGroupActivityId())) {
                    findViewById(R.id.rl_bgaa_action).setVisibility(View.VISIBLE);
                    setBgaaCountDownTime(proDetailModel.getBgaaPromotionEndTime(), proDetailModel.getServerTime(), 1);
                }
            } else {
                findViewById(R.id.rl_bgaa_action).setVisibility(View.GONE);
            }
        }
    }

    /**
     * type 1 is the promotion or presale timer and may make the row tappable; type 2 is the group
     * timer without the arrow.
     */
    private void setCountDownTime(String promotionEndTime, String serverTime, final int type) {
        // The shared timer is cancelled before the listener is replaced, so only this call's ticks
        // and finish run.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence text) {
                // Presale ticks go into the presale tip as "活动剩余：" plus the text; others go into
                // the countdown row.
                if (proDetailModel.getIsPreSale() == 1) {
                    tvPresellTipText.setText("活动剩余：" + text);
                } else {
                    tvCountdownTime.setText(text);
                }

            }

            @Override
            public void onFinish() {
                // When time runs out the whole page reloads, which re-renders prices and may start
                // a new countdown.
                iniProData();
            }
        });
        // Both times are parsed with the same pattern and device time zone, so the zone cancels
        // out in the difference.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date endDate = format.parse(promotionEndTime);
            Date currentDate = format.parse(serverTime);
            // The interval comes from server time, not the device clock, e.g. 10:00:00 to 11:30:00
            // gives 5,400,000 ms, counted down in 1000 ms steps.
            long interval = endDate.getTime() - currentDate.getTime();
            countDownUtil.start(interval, 1000, 1);
            RelativeLayout rlCountdown = (RelativeLayout) findViewById(R.id.rlCountdown);
            // Presale items keep the countdown row hidden because their timer shows in the presale
            // tip.
            if (proDetailModel.getIsPreSale() != 1) {
                findViewById(R.id.rlCountdown).setVisibility(View.VISIBLE);
            }
            switch (type) {
                case 1:
                    // Promotion-page items show an arrow and make the row open the promotion
                    // through onClick.
                    if (proDetailModel.getIsPromotionPage() == 1) {
                        findViewById(R.id.tvCountdownArrow).setVisibility(View.VISIBLE);
                        rlCountdown.setOnClickListener(this);
                    }
                    break;
                case 2:
                    findViewById(R.id.tvCountdownArrow).setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            // Unparsable times leave the timer stopped and the row's visibility as it was.
            e.printStackTrace();
        }
    }

    //BGAA自定义价格倒计时
    private void setBgaaCountDownTime(String bgaaPromotionEndTime, String serverTime, final int type) {
        // Same flow as setCountDownTime but on the BGAA timer and row; type 1 shows the "go"
        // marker and makes the row tappable, type 2 hides it.
        if (countDownUtilBgaa != null) {
            countDownUtilBgaa.cancel();
        }
        countDownUtilBgaa.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence text) {
                tv_bgaa_CountdownTime.setText(text);

            }

            @Override
            public void onFinish() {
                iniProData();
            }
        });
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date endDate = format.parse(bgaaPromotionEndTime);
            Date currentDate = format.parse(serverTime);
            long interval = endDate.getTime() - currentDate.getTime();
            countDownUtilBgaa.start(interval, 1000, 1);
            RelativeLayout rlCountdown = (RelativeLayout) findViewById(R.id.rl_bgaa_action);
            if (proDetailModel.getIsPreSale() != 1) {
                findViewById(R.id.rl_bgaa_action).setVisibility(View.VISIBLE);
            }
            switch (type) {
                case 1:
                    findViewById(R.id.tv_go).setVisibility(View.VISIBLE);
                    rlCountdown.setOnClickListener(this);
                    break;
                case 2:
                    findViewById(R.id.tv_go).setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 设置会员等级信息
     */
    private void setLevelInfo() {
        //会员等级
        if (proDetailModel.getBusinessId() == NumberUtils.toInt(CustomerSession.getBusinessId())) {
            //是否存在等级名称
            if (!StringUtils2.isEqual(proDetailModel.getMemberPrice(), proDetailModel.getPrice()) && proDetailModel.getItemType() == 1 && !StringUtils2.isEmpty(proDetailModel.getLevelName())) {
                // Shown only for the session's own business, item type 1, a member price differing
                // from the list price and a non-empty level name; otherwise tvLevelName keeps its
                // state.
                tvLevelName.setVisibility(View.VISIBLE);
                StringUtils2.setText(tvLevelName, proDetailModel.getLevelName());
            }
        }
    }


    /**
     * 设置预售信息
     */
    private void setPresellInfo() {
        // Presale items hide the add-to-cart button and the cart entry and show the presale tip.
        llPresellTip.setVisibility(View.VISIBLE);
        btnAddcart.setVisibility(View.GONE);
        rlAddCart.setVisibility(View.GONE);
        switch (proDetailModel.getPreSaleStatus()) {
            // Status 1 is not started: the button is disabled and the tip shows the start time.
            case 1:
                btnBuyNow.setText("敬请期待");
                btnBuyNow.setEnabled(false);
                btnBuyNow.setBackgroundColor(Color.parseColor("#38a4ee"));
                tvPresellLable.setText("预售");
                tvPresellTipText.setText(StringUtils2.formatDateTime(proDetailModel.getPreSaleStartTime()) + " 开始");
                break;
            // Status 2 is in progress: the presale end time drives the countdown shown in the tip.
            case 2:
                //预售中
                tvPresellLable.setText("预售");
                btnBuyNow.setBackgroundColor(getResources().getColor(R.color.main_color));
                //设置倒计时
                setCountDownTime(proDetailModel.getPreSaleEndTime(), proDetailModel.getServerTime(), 1);
                break;
            // Status 3 has ended: the button is disabled and the tip shows the end time.
            case 3:
                btnBuyNow.setText("预售结束");
                btnBuyNow.setEnabled(false);
                btnBuyNow.setBackgroundColor(getResources().getColor(R.color.light_text_color));
                tvPresellTipText.setText(StringUtils2.formatDateTime(proDetailModel.getPreSaleEndTime()) + " 结束");
                break;
        }
        // Zero stock overrides any status with a disabled sold-out button.
        if (proDetailModel.getStoreCount() == 0) {
            btnBuyNow.setText("已售罄");
            btnBuyNow.setEnabled(false);
            btnBuyNow.setBackgroundColor(getResources().getColor(R.color.light_text_color));
        }

    }

    private void initBannerData() {
        // The main picture comes first, then the other pictures minus exact copies of it, e.g.
        // main "a" with ["a","b","c"] gives three pages and "1/3".
        String[] picsList = proDetailModel.getPicsPathList();
        ArrayList<BaseModel> modelArrayList = new ArrayList<>();
        BaseModel model = new BaseModel();
        model.setPicUrl(proDetailModel.getPicUrl());
        modelArrayList.add(model);
        if (picsList != null && picsList.length > 0) {
            for (int i = 0; i < picsList.length; i++) {
                if (!StringUtils2.isEqual(picsList[i], proDetailModel.getPicUrl())) {
                    BaseModel model2 = new BaseModel();
                    model2.setPicUrl(picsList[i]);
                    modelArrayList.add(model2);
                }
            }
        }
       // Banner images are sized to 350 dp and centre-cropped.
       int wh = DensityUtils.dpToPx(this, 350);
        bannerAdapter = new BannerAdapter(ProDetailActivity.this, modelArrayList, wh, ImageView.ScaleType.CENTER_CROP, 1);
        bvpProductDetail.setAdapter(bannerAdapter);
        tvPageCount.setText("1/" + bannerAdapter.getCount());
    }

    private void initEvaluationInfo(ProEvaluationInfoBean evaluationInfoBean) {
        if (evaluationInfoBean != null) {
            // Evaluations are shown only when the list is non-empty and the total is non-zero;
            // otherwise server tips show the no-evaluation row, and with neither the whole section
            // hides.
            if (evaluationInfoBean.getEvaluationList() != null && evaluationInfoBean.getEvaluationList().size() != 0
                    && evaluationInfoBean.getEvaluationTotal() != 0) {
                //评价
                llytExistProEvaluate.setVisibility(View.VISIBLE);
                rlytNoExistProEvaluate.setVisibility(View.GONE);
                ProEvaluationBean proEvaluationBean = evaluationInfoBean.getEvaluationList().get(0);
                // Highlights the count, e.g. 25 gives "已有25人评价": indexOf finds "25" at 2 and the
                // end is length 7 minus 3, so characters 2 to 4 are coloured and styled.
                String tipString2 = String.format("已有%s人评价", evaluationInfoBean.getEvaluationTotal());
                int begIndexTip2 = tipString2.indexOf(String.valueOf(evaluationInfoBean.getEvaluationTotal()));
                SpannableStringBuilder tipSs2 = SpanUtil.colorSpan(tipString2, (getResources().getColor(R.color.main_color)),
                        begIndexTip2,
                        tipString2.length() - 3);//文字“人评价”不算在内
                tvProEvaluateNum.setText(SpanUtil.styleSpan(tipSs2, begIndexTip2, tipString2.length() - 3));

                ImageLoader.getInstance().displayLogoWithPlaceholder(proEvaluationBean.getCustomerLogo(), R.drawable.img_default_customer, rivEvaluateCustomer);
                StringUtils2.setText(tvEvaluateCustomerName, proEvaluationBean.getCustomerName());
                // The level is hidden when it is empty or when the reviewer has an SVIP label.
                if (StringUtils2.isEmpty(proEvaluationBean.getVipLevel()) || !StringUtils2.isEmpty(proEvaluationBean.getSvipLabel())) {
                    tvEvaluateCustomerLevel.setVisibility(View.GONE);
                } else {
                    tvEvaluateCustomerLevel.setVisibility(View.VISIBLE);
                    StringUtils2.setText(tvEvaluateCustomerLevel, "Lv." + proEvaluationBean.getVipLevel());
                }
                StringUtils2.setText(tvEvaluationContent, proEvaluationBean.getEvaluationContent());
                // Shows only the first 16 characters of the evaluation time, so the value has to
                // be at least that long.
                StringUtils2.setText(tvEvaluationTime, proEvaluationBean.getEvaluationTime().substring(0, 16));
                // The SKU text is set only when present, otherwise the view keeps its earlier
                // text.
                if (!StringUtils2.isEmpty(proEvaluationBean.getSku())) {
                    StringUtils2.setText(tvEvaluationSku, proEvaluationBean.getSku());
                }
                if (!ArrayUtil.isEmpty(proEvaluationBean.getPicUrlList())) {
                    gvEvaluationPicList.setVisibility(View.VISIBLE);
                    // The magnifier needs BaseModel wrappers while the grid adapter holds plain
                    // URL strings, so both lists are built from the same array.
                    final ArrayList<BaseModel> picModels = new ArrayList<>();
                    List<String> pits = Arrays.asList(proEvaluationBean.getPicUrlList());
                    for (int i = 0; i < pits.size(); i++) {
                        BaseModel baseModel = new BaseModel();
                        baseModel.setPicUrl(pits.get(i));
                        picModels.add(baseModel);

                    }

                    final U1CityAdapter<String> adapter = new U1CityAdapter<>();
                    adapter.addData(Arrays.asList(proEvaluationBean.getPicUrlList()));
                    gvEvaluationPicList.setAdapter(adapter);
                    adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                        @Override
                        public View onGetView(final int i, View view, ViewGroup viewGroup) {
                            if (view == null) {
                                view = LayoutInflater.from(ProDetailActivity.this).inflate(R.layout.item_proevaluationpic, null);
                            }
                            final ImageView ivProEvaluation = ViewHolderUtils.get(view, R.id.ivProEvaluation);
                            ViewGroup.LayoutParams layoutParams = ivProEvaluation.getLayoutParams();
                            // Four thumbnails per row: with a 1080 px screen and 95 dp equal to
                            // 285 px, each is (1080 − 285) / 4 = 198 px tall.
                            layoutParams.height = (DensityUtils.getScreenWidth(ProDetailActivity.this) - DensityUtils.dpToPx(ProDetailActivity.this, 95)) / 4;
                            ivProEvaluation.setLayoutParams(layoutParams);
                            String mediaList = adapter.getItem(i);
                            ImageLoader.getInstance().display(mediaList, R.drawable.ic_no_picture, ivProEvaluation);
                            ivProEvaluation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Tapping opens the magnifier over all pictures at the tapped
                                    // index.
                                    imageSaveTool.setDatas(ProDetailActivity.this, picModels, i);
                                    imageSaveTool.setShowDown(ivProEvaluation);
                                }
                            });
                            return view;
                        }
                    });
                }

            } else if (!StringUtils2.isEmpty(evaluationInfoBean.getEvaluationTips())) {
                llytExistProEvaluate.setVisibility(View.GONE);
                rlytNoExistProEvaluate.setVisibility(View.VISIBLE);
                tvNoExistProEvaluateTip.setText(evaluationInfoBean.getEvaluationTips());
            } else {
                llytProEvaluate.setVisibility(View.GONE);
            }
        } else {
            llytProEvaluate.setVisibility(View.GONE);
        }
    }

    private void setShopCarNum() {
        if (proDetailModel != null) {
            // The badge uses the session's business id and the current store id; before a model
            // has loaded nothing happens.
            new BusinessCommon().showCountBadge(this, tvCartProCount, NumberUtils.toInt(CustomerSession.getBusinessId()), NumberUtils.toInt(storeId));
        }
    }


    private void addCartData(Map<String, String> selectSkuIdxMap, Button clickBtn) {
        // A failed login check calls finishAnimation and nothing is added.
        if (!LoginUtils.checkLogin(this)) {
            finishAnimation();
        } else {
            // Passes the dialog's current mode, the store number, group activity, guider and live
            // ids; the result returns through addCartSuccess or contractError.
            skuDialogPresenter.addSkuToCart(clickBtn, CustomerSession.getCustomerId() + "", proId, proType, selectSkuIdxMap, storeId, proSelectSkuDialog.getOperatottpeType(), proDetailModel.getStoreNo(),
                    proDetailModel.getGroupActivityId(), proDetailModel.getGuiderId() + "", liveId, liveType,null);
        }
    }

    private void buy(Map<String, String> selectSkuIdxMap, Button clickBtn) {
        // Without a logged-in customer nothing happens; the result returns through buyResult or
        // contractError.
        if (CustomerSession.hasCustomer()) {
            skuDialogPresenter.buyNow(clickBtn, CustomerSession.getCustomerId() + "", proId, proType, selectSkuIdxMap, storeId, proSelectSkuDialog.getOperatottpeType(), proDetailModel.getGroupActivityId(), proDetailModel.getGuiderId() + "", liveId, liveType, proDetailModel.getIsGift(), isSendSelf,null, String.valueOf(proDetailModel.getPromotionId()));
        }
    }

    private void setHasLikeStatus() {
        // likeFlag is the requested state, e.g. hasLike 0 sends 1; the local state flips only
        // after success, so a failed request leaves icon and model unchanged.
        final int likeFlag = hasLike == 0 ? 1 : 0;
        SafeApiRequest request = new SafeApiRequest(ProDetailActivity.this) {
            @Override
            public void onDataReceived(ApiResponse response) {
                hasLike = hasLike == 0 ? 1 : 0;
                if (hasLike == 1) {
                    MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailLikeEvent");
                    ToastUtil.show(activity, "成功喜欢该宝贝~");
                } else {
                    MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailCancelLikeEvent");
                    ToastUtil.show(activity, "不再喜欢该宝贝~");
                }
                proDetailModel.setHasLike(hasLike + "");
                setHasLikeDrawable();
                // 发送广播更新收藏数量
                Intent intent = new Intent();
                // A broadcast tells other screens to refresh their favourite counts.
                intent.setAction("ACTION_REFRESH_FAVOR_NUM");
                activity.sendBroadcast(intent);
            }

            @Override
            public void onFinish2(int successCode) {
            }
        }.withView(ivLove);
        // proType must hold digits because it is parsed with Integer.parseInt.
        EasySupportApi.getInstance().submitNewCustomerFavor(Integer.parseInt(proType), CustomerSession.getCustomerId() + "", proId, likeFlag, NumberUtils.toInt(storeId), request);
    }

    private void showProCouponDialog() {
        // Only logged-in customers get the dialog; it is created once and refilled with the
        // current lists, item and store each time.
        if (CustomerSession.hasCustomer()) {
            if (couponListDialog == null) {
                couponListDialog = new ProDetailCouponListDialog(this, R.layout.dialog_pro_detail_coupon_list);
            }
            couponListDialog.setCouponListData(availableCouponList, inAvailableCouponList, proId, storeId);
            couponListDialog.show();
        }
    }

    private void setHasLikeDrawable() {
        // Liked always shows the filled heart; unliked shows white at the top of the page and dark
        // once scrolled.
        Drawable img = hasLike == 0 ? (isTop ? getResources().getDrawable(R.drawable.ic_collection_white) : getResources().getDrawable(R.drawable.ic_love)) : getResources().getDrawable(R.drawable.ic_loved);
        ivLove.setImageDrawable(img);
    }


    /**
     * Watches finger moves on the scroll view and tells TitleHandler when the page is at or away
     * from the top.
     */
    private class ScrollTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int scrollY = v.getScrollY();
                    int height = v.getHeight();
                    int scrollViewMeasuredHeight = svProDetrail.getChildAt(0).getMeasuredHeight();
                    // At the top a restore message is sent on every move and isTop is set.
                    if (scrollY == 0) {
                        isTop = true;
                        Message message = titleHandler.obtainMessage();
                        message.arg1 = 0;
                        titleHandler.sendMessage(message);

                    } else if (scrollY > 0) {
                        // Leaving the top sends the scrolled message only once, on the move that
                        // clears isTop.
                        if (isTop) {
                            isTop = false;
                            Message message = titleHandler.obtainMessage();
                            message.arg1 = 1;
                            titleHandler.sendMessage(message);
                        }
                    }
                    break;
            }
            // Returning false leaves the touch to the scroll view so scrolling still works.
            return false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Pages are zero-based, so page index 2 of 5 shows "3/5".
     */
    @Override
    public void onPageSelected(int arg0) {
        tvPageCount.setText(arg0 + 1 + "/" + bannerAdapter.getCount());
    }

    /**
     * Add-cart request from the SKU dialog's button.
     */
    @Override
    public void addCart(Map<String, String> selectSkuIdxMap, Button clickBtn) {
        addCartData(selectSkuIdxMap, clickBtn);
    }


    /**
     * Purchase request from the SKU dialog's button.
     */
    @Override
    public void buyNow(Map<String, String> selectSkuIdxMap, Button clickBtn) {
        buy(selectSkuIdxMap, clickBtn);
    }

    @Override
    public void onClose() {

    }

    @Override
    protected void onDestroy() {
        // A showing dialog is dismissed before the activity goes away and its broadcast receiver
        // is unregistered.
        if (proSelectSkuDialog != null) {
            if (proSelectSkuDialog.isShowing()) {
                proSelectSkuDialog.dismiss();
            }
            proSelectSkuDialog.unRegisterBroadCast();
            proSelectSkuDialog = null;
        }
        EventBus.getDefault().unregister(this);
        // Both timers are cancelled so their finish callbacks cannot reload a destroyed page.
        countDownUtil.cancel();
        countDownUtilBgaa.cancel();
        super.onDestroy();
    }

    class ProDetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load tapped links itself rather than handing them
            // to another app.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.debug(url);
        }

    }

    /**
     * Formats one price or a range to two decimals, e.g. "12.5~20" gives "12.50~20.00" and "8"
     * gives "8.00".
     */
    private void priceFormat(String price) {
        if (price.contains("~")) {
            String[] priceStrings = price.split("~");
            StringUtils2.setText(tvCurrentPrice, format.format(NumberUtils.toDouble(priceStrings[0])) + "~" + format.format(NumberUtils.toDouble(priceStrings[1])));
        } else {
            StringUtils2.setText(tvCurrentPrice, format.format(NumberUtils.toDouble(price)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page loads on every resume, including the first, so returning from cart, login or
        // chat screens shows fresh data.
        iniProData();
        StatService.onPageStart(this, "商品详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page session opened in onResume.
        StatService.onPageEnd(this, "商品详情");
    }


    @OnClick(R.id.mRefresh)
    public void onClick() {
        // The refresh text on the empty page reloads; the empty page is hidden only when
        // showProData renders a model.
        iniProData();
    }
}
