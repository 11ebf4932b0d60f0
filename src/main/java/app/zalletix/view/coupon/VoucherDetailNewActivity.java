/*
 * Shows the details of one coupon record and lets the user act on it. initView reads the launch
 * extras, builds the top bar and the styling for the coupon type, and wires the click handlers.
 * initData asks the server for the record, using the record id and the customer coordinates.
 * mStandardCallback parses the reply, and setCouponDetailData fills the views and caches the
 * values that the click handlers and shareToFriends read later. Coupon type codes 1, 3, 4 and 5
 * select colours, labels and titles throughout. Other codes leave the layout defaults in place.
 */
package app.zalletix.view.coupon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.StoreBean;
import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.order.OfflineCodeDialog;
import app.zalletix.view.productList.TicketToGoodsListActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.util.ArrayUtil;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.module.util.ListUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;
import com.utils.ListUtils;
import com.widget.MyTextView;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.AmapLocator;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.OnceLocationBusiness;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.engine.ShareExtraItem;
import welrevio.umengcenter.share.view.TextShareUi;

import org.json.JSONException;

import rx.functions.Action1;

/**
 * 优惠券详情
 * extras:
 * int     :"CouponType"
 * String  :"recordId"
 * int     :"useCouponTerminal"
 * String  :"couponCode"
 * boolean :"isHistoryCoupon"
 */
public class VoucherDetailNewActivity extends RealBaseActivity {

    private static final String TAG = VoucherDetailNewActivity.class.getSimpleName();

    /**
     * The annotated fields below are filled by the generated binder when ButterKnife.bind(this)
     * runs and are cleared in onDestroy. They must stay non-private so the binder can assign them.
     */
    @Bind(R.id.mScrollRoot)
    ScrollView mScrollRoot;
    @Bind(R.id.tv_rightBtn)
    TextView rightBtn;
    @Bind(R.id.sendTv)
    TextView sendTv;
    @Bind(R.id.sendTitle)
    TextView sendTitle;
    @Bind(R.id.voucher_explain)
    TextView mVoucherExplain;
    @Bind(R.id.coupon_value)
    TextView mCouponValueTv;
    @Bind(R.id.head_image_iv)
    ImageView mHeadImageIv;
    @Bind(R.id.ibt_back)
    ImageButton mBackBtn;
    @Bind(R.id.solid_line)
    View mTopBarLine;
    @Bind(R.id.qr_code_iv)
    ImageView mQrCodeIv;
    @Bind(R.id.useCouponTerminalTips)
    TextView mUseCouponTerminalTipsTv;
    @Bind(R.id.coupon_code)
    TextView mCouponCodeTv;
    @Bind(R.id.limit_time)
    TextView mLimitTimeTv;
    @Bind(R.id.coupon_from)
    TextView mCouponFromTv;
    @Bind(R.id.limit_range)
    TextView mLimitRangeTv;
    @Bind(R.id.mCompactStoreShowMoreIv)
    ImageView mCompactStoreShowMoreIv;
    @Bind(R.id.ramark_tv)
    TextView mRemarkTv;
    @Bind(R.id.ramark_label)
    TextView mRemarkLabelTv;
    @Bind(R.id.receive_info_rl)
    RelativeLayout mReceiveInfoRl;
    @Bind(R.id.receive_info)
    TextView mReceiveInfoTv;
    @Bind(R.id.limit_range_right_arrow_iv)
    ImageView mLimitRangeRightArrow;
    @Bind(R.id.receive_info_right_arrow)
    ImageView mReceiveInfoRightArrow;
    @Bind(R.id.limit_store_rl)
    LinearLayout mLimitStoreRl;
    @Bind(R.id.voucher_detail_btn_ll)
    LinearLayout mCouponDetailBtnLl;
    @Bind(R.id.mCouponDetailCompactStore)
    MyTextView mCouponCompactStores;
    @Bind(R.id.mWithMoreTv)
    TextView mWithMoreTv;
    @Bind(R.id.can_use_deposit_tips_tv)
    TextView mCanUserDepositTipsTv;

    /**
     * Looked up by id in initTopBar rather than bound, because it lives in the title layout passed
     * to the base activity.
     */
    private TextView title;
    /**
     * Coupon code taken from the launch extras. setCouponDetailData uses a local of the same name,
     * so this field keeps the extra's value and is only shown by the two-argument code dialog.
     */
    private String couponCode;//优惠券代码
    /**
     * Server coupon id, set once the detail loads and passed to the applicable-store list.
     */
    private String couponId;//id
    private String recordId;//详情ID，区别于优惠券ID
    /**
     * Defaults to 1 when the extra is absent. Every switch in this class handles only 1, 3, 4 and
     * 5.
     */
    private int couponType;
    /**
     * Face value as the server's string, concatenated directly into labels and titles.
     */
    private String couponValue;
    private BaseDialog dialog;
    private TextView dialogContentView;
    private TextView dialogOkButton;
    private ImageView dialogCloseView;
    /**
     * Replaced in initData by the coordinates stored on the app context. initLocation can also
     * overwrite them.
     */
    private double longitude = 0, latitude = 0;
    /**
     * Code returned by the server. The code dialog opens only when this is non-empty.
     */
    String couponCodeKey;
    private AlertDialog dialogCode;
    /**
     * Starts from the extra (default 2) and is replaced by the server value. A value of 1 keeps
     * the QR code and store row hidden and disables the code dialog. getUseTextByType turns 0, 1
     * or 2 into share text.
     */
    private int useCouponTerminal;
    private List<CouponDetailBean.ApplicableCategory> applicableCategoryList;
    private List<CouponDetailBean.ApplicableItem> applicableItemList;
    private String subTitle;
    /**
     * Parsed from the server's string. A value of 1 makes the applicable-range row open the goods
     * list by item.
     */
    private int isApplicableItem;
    private String mCouponTitle;
    String type;
    /**
     * Kept as strings. shareToFriends compares this value and totalIncrementCoupon as text, and
     * the receive row parses it as an int.
     */
    private String alreadyIncrementCoupon;
    private String totalIncrementCoupon;
    private int totalIncrementValue;
    /**
     * Filled by mQrcodeStandardCallBack from the result keys of the same names.
     */
    private String qrCodeUrl;
    private String barCodeUrl;
    private CouponDetailBean mCouponDetailBean;
    private String shareAddValue;
    private DisplayImageOptions imageOptions2 = ImageOptionsFactory.create(R.drawable.list_loading_goods2);
    private String localItemId;
    private boolean isHistoryCoupon;
    /**
     * Guards the one-argument code dialog so that quick repeated taps open it only once.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    /**
     * Created on first use with the loaded detail id and reused for later taps.
     */
    private PhoneNumInputDialog mPhoneInputDialog;

    /**
     * Hands the content layout and the title layout to the base activity, which then drives
     * initView and initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_voucher_detail_new, R.layout.title_default);
    }

    /**
     * Order matters here: the views are bound before anything touches them, and couponType is read
     * before initTopBar, because initVoucherView switches on it.
     */
    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Missing extras fall back to defaults: type 1, terminal 2 and a non-history coupon. The
        // record id and code stay null.
        couponType = intent.getIntExtra("CouponType", 1);

        recordId = intent.getStringExtra("recordId");
        useCouponTerminal = intent.getIntExtra("useCouponTerminal", 2);
        couponCode = intent.getStringExtra("couponCode");
        isHistoryCoupon = intent.getBooleanExtra("isHistoryCoupon", false);
        // Builds the top bar and the click handlers before any data arrives. Handlers that need
        // loaded fields check those fields first.
        initTopBar();
        // The share-limit dialog is built up front so that dialogShow can set its text at any
        // later point.
        initShareFullDialog();
        // In this mode the header image is hidden, and the value is drawn in the main colour
        // instead.
        if (AppPreferences.isSystemTypeOne()) {
            mHeadImageIv.setVisibility(View.GONE);
            mCouponValueTv.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Builds the reusable message dialog used by dialogShow. Its one button dismisses it, and
     * touches outside it are ignored. init() must run here so that the inner initView assigns
     * dialogContentView before dialogShow writes to it.
     */
    private void initShareFullDialog() {
        dialog = new BaseDialog(this, R.layout.dialog_voucher_value, R.style.dialog_common) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_know_btn:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                dialogContentView = (TextView) findViewById(R.id.dialog_content_tv);
                dialogOkButton = (TextView) findViewById(R.id.dialog_know_btn);
                dialogOkButton.setOnClickListener(this);
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.init();
    }

    /**
     * Hides the divider and styles the title white. title is assigned here, just before
     * initVoucherView sets its text, so the two lines cannot be swapped.
     */
    private void initTopBar() {
        mTopBarLine.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.tv_title);
        title.setTextSize(20);
        mBackBtn.setImageResource(R.drawable.ic_back_white);
        title.setTextColor(Color.parseColor("#ffffff"));
        initVoucherView();
        bindEvent();
    }

    /**
     * Attaches a click stream to each action row. throttleFirst lets only the first tap in each
     * one-second window through, so a double tap cannot open two screens or dialogs.
     */
    private void bindEvent() {
        RxView.clicks(mCouponDetailBtnLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // couponCodeKey is still null until the detail loads, so taps made before
                        // then do nothing.
                        if (useCouponTerminal != 1) {  //是否禁用线下使用，1为禁用，线下使用，优惠券显示二维码
                            if (!StringUtils2.isEmpty(couponCodeKey)) {
                                ShowQrAndBarCodeDialog(couponCodeKey);
                            }

                        }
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
        // The button is visible only after setCompactStoreShow's sibling logic in
        // setCouponDetailData finds a transferable, non-history coupon, so mCouponDetailBean is
        // loaded by the time this fires.
        RxView.clicks(rightBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showPhoneInputDialog();
                    }
                });
        // The share row is made visible only for type 5 in initVoucherView.
        RxView.clicks(findViewById(R.id.share_to_friends_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareToFriends();
                    }
                });
        RxView.clicks(findViewById(R.id.limit_range_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The branches are tried in order: a gift coupon with limited stores opens
                        // the item in the first store; otherwise an item-level coupon opens the
                        // goods list; otherwise a non-empty category list opens it. If none of
                        // these applies, nothing happens. isApplicableItem and
                        // applicableCategoryList are set only by setCouponDetailData, so the last
                        // two branches run only after the detail has loaded.
                        if (!isHistoryCoupon) {
                            Intent intent = new Intent();
                            if (couponType == 4 && mCouponDetailBean != null && !ArrayUtil.isEmpty(mCouponDetailBean.getStoreLimitList())) {//礼品券并且有限定门店
                                if (mCouponDetailBean.getStoreLimitList() != null && mCouponDetailBean.getStoreLimitList().length > 0) {
                                    toProDetail(localItemId, mCouponDetailBean.getStoreLimitList()[0].getStoreId() + "");
                                }
                            } else if (isApplicableItem == 1) {
                                switch (couponType) {
                                    case 1:
                                        // Builds the second title from the face value plus a type
                                        // suffix. For type 3, with a subTitle of "满100可用" and a
                                        // couponValue of "10", the result is "满100减10元优惠券".
                                        intent.putExtra("secondTitle", couponValue + "元代金券");
                                        break;
                                    case 3:
                                        intent.putExtra("secondTitle", subTitle.replace("可用", "") + "减" + couponValue + "元优惠券");
                                        break;
                                    case 4:
                                        intent.putExtra("secondTitle", couponValue + "元礼品券");
                                        break;
                                    case 5:
                                        // split keeps only the text before the first full-width
                                        // opening parenthesis. If there is none, the whole
                                        // subTitle is kept.
                                        intent.putExtra("secondTitle", subTitle.split("（")[0] + couponValue + "元福利券");
                                        break;
                                }
                                intent.putExtra("recordId", recordId);
                                intent.putExtra("isApplicableItem", isApplicableItem);
                                intent.putExtra("useCouponTerminal", useCouponTerminal);
                                intent.putExtra("ticketDetail", "ticketDetail");
                                // The store array is converted to a list so it can travel as a
                                // Serializable extra.
                                intent.putExtra("storeLimitList", (Serializable) ListUtils.toList(mCouponDetailBean.getStoreLimitList()));
                                intent.setClass(VoucherDetailNewActivity.this, TicketToGoodsListActivity.class);
                                startActivity(intent);
                            } else if (applicableCategoryList != null && applicableCategoryList.size() > 0) {
                                switch (couponType) {
                                    case 1:
                                        intent.putExtra("secondTitle", couponValue + "元代金券");
                                        break;
                                    case 3:
                                        intent.putExtra("secondTitle", subTitle.replace("可用", "") + "减" + couponValue + "元优惠券");
                                        break;
                                    case 4:
                                        intent.putExtra("secondTitle", couponValue + "元礼品券");
                                        break;
                                    case 5:
                                        intent.putExtra("secondTitle", subTitle.split("（")[0] + couponValue + "元福利券");
                                        break;
                                }
                                // Same extras as the item branch, except that the category list is
                                // passed instead of the isApplicableItem flag.
                                intent.putExtra("storeLimitList", (Serializable) ListUtils.toList(mCouponDetailBean.getStoreLimitList()));
                                intent.putExtra("recordId", recordId);
                                intent.putExtra("applicableCategoryList", (Serializable) applicableCategoryList);
                                intent.putExtra("useCouponTerminal", useCouponTerminal);
                                intent.putExtra("ticketDetail", "ticketDetail");
                                intent.setClass(VoucherDetailNewActivity.this, TicketToGoodsListActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });

        RxView.clicks(findViewById(R.id.receive_info_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the receiver list only when at least one friend has claimed. The
                        // record id is sent as an int under the key "couponId".
                        if (NumberUtils.toInt(alreadyIncrementCoupon) > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("couponId", NumberUtils.toInt(recordId));
                            intent.setClass(VoucherDetailNewActivity.this, FuVoucherReceiveDetailActivity.class);
                            startActivity(intent, false);
                        }
                    }
                });

        // A view holds a single click listener, so setCompactStoreShow replaces this handler on
        // the same row once the detail has loaded.
        RxView.clicks(findViewById(R.id.limit_store_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!isHistoryCoupon) {
                            Intent intent = new Intent();
                            intent.putExtra("couponId", couponId);
                            intent.setClass(VoucherDetailNewActivity.this, VoucherApplyStoreActivity.class);
                            startActivity(intent, false);
                        }
                    }
                });
    }


    /**
     * Loads the record for the current customer. recordId is converted to an int, and the stored
     * coordinates go along, longitude first. The reply goes to mStandardCallback.
     */
    @Override
    public void initData() {
        super.initData();
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        EasySupportApi.getInstance()
                .getCouponDetail(CustomerSession.getCurrentCustomerId(),
                        NumberUtils.toInt(recordId),
                        longitude, latitude, mStandardCallback);
    }

    /**
     * Parses the result JSON into a CouponDetailBean and hands it to setCouponDetailData.
     * onFinish2 shows a generic error toast and does not use the code.
     */
    SafeApiRequest mStandardCallback =
            new SafeApiRequest(VoucherDetailNewActivity.this) {
                @Override
                public void onDataReceived(ApiResponse response) throws Exception {
                    CouponDetailBean bean = new JsonParser2<CouponDetailBean>()
                            .fromJson(response.getResult(), CouponDetailBean.class);
                    setCouponDetailData(bean);
                }

                @Override
                public void onFinish2(int errorCode) {
                    ToastUtil.showError(VoucherDetailNewActivity.this);
                }
            };

    /**
     * The parameter shadows the field. It is stored first so that the click handlers and the phone
     * dialog can read it, then its values are copied into fields and views. A view is changed only
     * when the matching value is present, so missing values leave the layout defaults.
     */
    private void setCouponDetailData(CouponDetailBean mCouponDetailBean) {
        this.mCouponDetailBean = mCouponDetailBean;
        // The transfer button is shown only for a live coupon the server marks as transferable
        // (1). Otherwise it is removed.
        if (!isHistoryCoupon && this.mCouponDetailBean.getIsTransfer() == 1) {
            rightBtn.setText("转赠");
            rightBtn.setTextColor(Color.parseColor("#FFFFFF"));
            rightBtn.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setVisibility(View.GONE);
        }
        // The sender's name and phone are shown together, or both hidden when either is empty.
        if (StringUtils2.isEmpty(mCouponDetailBean.getTransferName()) || StringUtils2.isEmpty(mCouponDetailBean.getTransferPhone())) {
            sendTitle.setVisibility(View.GONE);
            sendTv.setVisibility(View.GONE);
        } else {
            sendTitle.setText(mCouponDetailBean.getTransferName());
            sendTv.setText(mCouponDetailBean.getTransferPhone());
            sendTitle.setVisibility(View.VISIBLE);
            sendTv.setVisibility(View.VISIBLE);
        }
        String useCouponTerminalTips = mCouponDetailBean.getUseCouponTerminalTips();//线上线下使用提示
        useCouponTerminal = mCouponDetailBean.getUseCouponTerminal();
        couponId = mCouponDetailBean.getCouponId();
        // This local shadows the field taken from the extras. couponCodeKey holds the same server
        // value for the code dialog.
        String couponCode = mCouponDetailBean.getCouponCode();
        couponCodeKey = mCouponDetailBean.getCouponCode();
        couponValue = mCouponDetailBean.getCouponValue();
        String startTime = mCouponDetailBean.getStartTime();
        String endTime = mCouponDetailBean.getEndTime();
        String couponFrom = mCouponDetailBean.getCouponFrom();
        mCouponDetailBean.getTotalStoreNum();
        mCouponDetailBean.getStoreList();
        String couponMemo = mCouponDetailBean.getCouponMemo();
        mCouponDetailBean.getUseRangeTips();
        alreadyIncrementCoupon = mCouponDetailBean.getAlreadyIncrementCoupon();
        totalIncrementCoupon = mCouponDetailBean.getTotalIncrementCoupon();
        totalIncrementValue = mCouponDetailBean.getTotalIncrementValue();
        shareAddValue = mCouponDetailBean.getShareAddValue();
        String backPic = mCouponDetailBean.getBackPic();
        subTitle = mCouponDetailBean.getSubTitle();
        mCouponTitle = mCouponDetailBean.getTitle();
        applicableItemList = mCouponDetailBean.getApplicableItemList();
        applicableCategoryList = mCouponDetailBean.getApplicableCategoryList();
        isApplicableItem = NumberUtils.toInt(mCouponDetailBean.getIsApplicableItem());
        localItemId = mCouponDetailBean.getLocalItemId();

        if (!StringUtils2.isEmpty(useCouponTerminalTips)) {
            mUseCouponTerminalTipsTv.setText(useCouponTerminalTips);
        }
        if (!StringUtils2.isEmpty(couponCode)) {
            mCouponCodeTv.setText(couponCode);
        }

        //是否禁用线下使用
        if (useCouponTerminal != 1) {
            // These views are only made visible here and never hidden, so their hidden state must
            // come from the layout.
            mQrCodeIv.setVisibility(View.VISIBLE);
            findViewById(R.id.limit_store_rl).setVisibility(View.VISIBLE);

        }

        //设置优惠券时间段
        if (StringUtils2.isEmpty(startTime) || StringUtils2.isEmpty(endTime)) {
            // Any missing bound makes the period show a fixed no-limit text. Otherwise the period
            // is shown as "start-end".
            mLimitTimeTv.setText("永久");
        } else {
            mLimitTimeTv.setText(startTime + "-" + endTime);

        }
        if (!StringUtils2.isEmpty(couponFrom)) {
            mCouponFromTv.setText(couponFrom);
        }

        mLimitRangeTv.setText(mCouponTitle);
        // Fills the store row and may replace its click listener.
        setCompactStoreShow(mCouponDetailBean);

        //显示备注
        if (!StringUtils2.isEmpty(couponMemo)) {
            mRemarkTv.setText(couponMemo);
            mRemarkLabelTv.setVisibility(View.VISIBLE);
            mRemarkTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils2.isEmpty(backPic)) {
            ImageLoader.getInstance()
                    .display(ImageUrlUtils.build(this, backPic, 55), R.drawable.list_loading_goods2, mHeadImageIv);

        }
        // The deposit tip is shown only when the flag is exactly "0". Its text is overwritten only
        // when the server sends one.
        if (!StringUtils2.isEmpty(mCouponDetailBean.getIsCanUseDeposit()) &&
                mCouponDetailBean.getIsCanUseDeposit().equals("0")) {
            mCanUserDepositTipsTv.setVisibility(View.VISIBLE);
        } else {
            mCanUserDepositTipsTv.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(mCouponDetailBean.getCanUseDepositTips())) {
            mCanUserDepositTipsTv.setText(mCouponDetailBean.getCanUseDepositTips());
        }
        // The header, value and explanation are set per type. Type 4 sets no value text because
        // initVoucherView hides that view, and it renames the range label instead.
        switch (couponType) {
            case 1:
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);
                if (AppPreferences.isSystemTypeOne()) {
                    mCouponValueTv.setText("代金券   ¥" + couponValue);
                } else {
                    mCouponValueTv.setText(couponValue + "元");
                }
                // useCouponTerminalTips is passed as the first argument. The other two %s take the
                // app name.
                String explain = String.format("1.%s，购买商品时，本券可抵购券面显示的现金价值。\n" +
                        "2.本券不得兑换现金不设找零。\n3.最终解释权归%s及%s商家所有。", useCouponTerminalTips, getString(R.string.app_name), getString(R.string.app_name));
                mVoucherExplain.setText(explain);
                break;
            case 3:
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_you_icon);
                // For a subTitle of "满100可用" and a value of "10", the text is "满100减10元".
                mCouponValueTv.setText(subTitle.replace("可用", "") + "减" + couponValue + "元");
                explain = String.format("1.%s，购买商品时，本券可抵购券面显示的现金价值。\n" +
                        "2.本券不得兑换现金不设找零。\n3.最终解释权归%s及%s商家所有。", useCouponTerminalTips, getString(R.string.app_name), getString(R.string.app_name));
                mVoucherExplain.setText(explain);
                break;
            case 4:
                ((TextView) findViewById(R.id.limit_range_label)).setText("兑换商品：");
                explain = String.format("1.%s，购买商品时，本券可抵购券面显示的现金价值。\n" +
                        "2.本券不得兑换现金不设找零。\n3.最终解释权归%s及%s商家所有。", useCouponTerminalTips, getString(R.string.app_name), getString(R.string.app_name));
                mVoucherExplain.setText(explain);

                break;
            case 5:
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);
                mReceiveInfoRl.setVisibility(View.VISIBLE);
                mCouponValueTv.setText(subTitle + "元");
                explain = String.format("1.%s，购买商品时，本券可抵购券面显示的现金价值。\n" +
                        "2.福利券分享在用户获得福利券时即可参与，福利券分享给好友成功领取后，可获得一定金额的增值。\n" +
                        "3.每张福利券均有最多领取次数的限制，及最多增值金额的限制。\n4.本券不得兑换现金不设找零。\n5.最终解释权归%s及%s商家所有。", useCouponTerminalTips, getString(R.string.app_name), getString(R.string.app_name));
                mVoucherExplain.setText(explain);
                // The share increment is truncated to an int. For already "2", total "10" and
                // shareAddValue "1.5", the row reads "已有2/10人领取福利，每次增值1元".
                String receiveText =
                        "已有" + alreadyIncrementCoupon + "/" + totalIncrementCoupon + "人领取福利，每次增值" + (int) NumberUtils.toDouble(shareAddValue) + "元";
                mReceiveInfoTv.setText(Html.fromHtml(receiveText));
                // The arrow appears only when someone has claimed, which matches the condition in
                // the receive-row click handler.
                if (!StringUtils2.isEmpty(alreadyIncrementCoupon) && NumberUtils.toInt(alreadyIncrementCoupon) > 0) {
                    mReceiveInfoRightArrow.setVisibility(View.VISIBLE);
                } else {
                    mReceiveInfoRightArrow.setVisibility(View.GONE);
                }
                break;
        }

        // The arrow hints that the range row leads somewhere: an item-level flag, a local item id
        // or categories, and never for history coupons. The row's click handler checks its own
        // conditions separately.
        if ((isApplicableItem == 1 || !StringUtils2.isBlank(localItemId) || !ListUtil.isEmpty(applicableCategoryList)) && !isHistoryCoupon) {
            mLimitRangeRightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the store summary from the limit list and the click action for the row. A null list or
     * zero stores shows the all-stores text, hides the arrow and puts a do-nothing listener on the
     * row. One store shows its name and, on click, passes its id to
     * BusinessCommon.handleScanResult. More than one store shows getTotalStoreNum rather than the
     * list size and opens the store list.
     */
    protected void setCompactStoreShow(CouponDetailBean couponDetailBean) {
        if (couponDetailBean.getStoreLimitList() != null) {
            final List<StoreBean> storeList = ListUtils.toList(couponDetailBean.getStoreLimitList());
            int storeNum = storeList.size();
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            mWithMoreTv.setVisibility(View.INVISIBLE);
            if (isHistoryCoupon) {
                mCompactStoreShowMoreIv.setVisibility(View.INVISIBLE);
            } else {
                mCompactStoreShowMoreIv.setVisibility(View.VISIBLE);
            }
            switch (storeNum) {
                case 0:
                    mCouponCompactStores.setText("所有店铺");
                    mCompactStoreShowMoreIv.setVisibility(View.INVISIBLE);
                    mLimitStoreRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                case 1:
                    mCouponCompactStores.setText(storeList.get(0).getStoreName());

                    mLimitStoreRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BusinessCommon.handleScanResult(VoucherDetailNewActivity.this, storeList.get(0).getStoreId());
                        }
                    });
                    break;
                default:
                    mCouponCompactStores.setText(couponDetailBean.getTotalStoreNum() + "家门店可用");
                    RxView.clicks(mLimitStoreRl)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    if (!isHistoryCoupon) {
                                        Intent intent = new Intent();
                                        intent.putExtra("couponId", couponId);
                                        intent.setClass(VoucherDetailNewActivity.this, VoucherApplyStoreActivity.class);
                                        startActivity(intent, false);
                                    }
                                }
                            });
                    break;
            }
        } else {
            mCouponCompactStores.setText("所有店铺");
            mCompactStoreShowMoreIv.setVisibility(View.INVISIBLE);
            mLimitStoreRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }

    /**
     * Requests one location fix and stores it over the current coordinates. A failure leaves them
     * unchanged.
     */
    private void initLocation() {
        AmapLocator.getInstance().locateOnce(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                latitude = locationInfo.getLatitude();
                longitude = locationInfo.getLongitude();
            }

            @Override
            public void setFailAction() {

            }
        });
    }

    /**
     * Applies per-type colours before any data arrives. Type 3 and type 4 also recolour the scroll
     * background and swap the button background. Type 4 hides the value view, and type 5 reveals
     * the share row.
     */
    public void initVoucherView() {
        RelativeLayout mTopBar = (RelativeLayout) findViewById(R.id.top_bar);
        title.setText("券详情");
        switch (couponType) {
            case 1:
                mTopBar.setBackgroundColor(getResources().getColor(R.color.main_color));
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 3:
                mTopBar.setBackgroundColor(Color.parseColor("#F9AE3C"));
                mScrollRoot.setBackgroundColor(Color.parseColor("#F9AE3C"));
                findViewById(R.id.voucher_detail_btn_ll).setBackgroundResource(R.drawable.ic_voucher_detail_dai_02);
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ffac3C"));
                break;
            case 4:

                mTopBar.setBackgroundColor(Color.parseColor("#ff8a57"));
                findViewById(R.id.coupon_value).setVisibility(View.GONE);
                mScrollRoot.setBackgroundColor(Color.parseColor("#F88B5A"));
                findViewById(R.id.voucher_detail_btn_ll).setBackgroundResource(R.drawable.ic_voucher_detail_dai_03);
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ff8a57"));
                break;
            case 5:
                //福利券
                mTopBar.setBackgroundColor(getResources().getColor(R.color.main_color));
                findViewById(R.id.share_to_friends_rl).setVisibility(View.VISIBLE);
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;

        }
    }

    /**
     * Picks the code label for couponType. For other types, type keeps its earlier value, which is
     * null at first. The fast-click check runs after the label is set, so a blocked tap still
     * updates type.
     */
    protected void ShowQrAndBarCodeDialog(String code) {
        switch (couponType) {
            case 1:
                type = "代金券号";
                break;
            case 3:
                type = "优惠券号";
                break;
            case 4:
                type = "礼品券号";
                break;
            case 5:
                type = "福利券号";
                break;
        }
        String title = "券号:", bottom = "线下消费时，请向店员出示该二维码", balance = "余额付款";
        if(!fastClickAvoider.isFastClick()) {
            new OfflineCodeDialog(this).show(code, type, title, bottom, balance);
        }
    }

    /**
     * The AlertDialog is created once and reused. show() runs before setContentView so the window
     * exists, and every call resets the content and finds the views again. The barcode image is
     * revealed only when a URL is given. The shown code is the field taken from the extras.
     */
    protected void ShowQrAndBarCodeDialog(String qrCodeUrl, String barCodeUrl) {
        if (dialogCode == null) {
            dialogCode = new AlertDialog.Builder(this).create();
        }
        dialogCode.show();
        dialogCode.getWindow().setContentView(R.layout.dialog_integral_record_code);
        ImageView ivCode = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code_image);
        ImageView code2IV = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code2_image);
        if (!StringUtils2.isEmpty(qrCodeUrl)) {
            ImageLoader.getInstance().display(qrCodeUrl, R.drawable.list_loading_goods2, ivCode);
        }
        if (!StringUtils2.isEmpty(barCodeUrl)) {
            code2IV.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(barCodeUrl, R.drawable.list_loading_goods2, code2IV);
        }

        TextView textCode = (TextView) dialogCode.getWindow().findViewById(R.id.dialog_code_title_tv);
        switch (couponType) {
            case 1:
                textCode.setText("代金券号");
                break;
            case 3:
                textCode.setText("优惠券号");
                break;
            case 4:
                textCode.setText("礼品券号");
                break;
            case 5:
                textCode.setText("福利券号");
                break;
        }
        TextView textExchangeCode = (TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_exchange_code);
        textExchangeCode.setPadding(0, 20, 0, 0);
        textExchangeCode.setText("券号：" + couponCode);

        TextView tip = (TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_tag);
        tip.setText("线下消费时，请向店员出示该二维码");
        ImageView ivClose = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
            }
        });
    }

    /**
     * Copies both URLs from the result. A JSONException is printed, and any values already stored
     * are kept.
     */
    SafeApiRequest mQrcodeStandardCallBack =
            new SafeApiRequest(VoucherDetailNewActivity.this) {
                @Override
                public void onDataReceived(ApiResponse response) {
                    try {
                        barCodeUrl = (response.getResultString("barCodeUrl"));
                        qrCodeUrl = response.getResultString("qrCodeUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish2(int errorCode) {
                    ToastUtil.showError(VoucherDetailNewActivity.this);
                }
            };

    /**
     * The share limit is treated as reached when the two counts are equal as strings, for example
     * "10" and "10". Before the detail loads both are null, which TextUtils.equals also treats as
     * equal. Otherwise the share content is built: a title naming the business, a link to the
     * record wrapped by UrlParams.withShareAgent, and a tip that shows the per-claim increment.
     */
    private void shareToFriends() {
        if (TextUtils.equals(alreadyIncrementCoupon, totalIncrementCoupon)) {
            dialogShow(0, "该券分享领取次数已达上限，不能分享了哦~");
        } else {
            String imgUrl = CustomerSession.getShareImageUrl();
            MobclickAgent.onEvent(VoucherDetailNewActivity.this, "memberSendWearfareEvent");
            // The customer is loaded first when it or its guide data is missing, because the title
            // and text below read the business name from it.
            if (CustomerSession.customer == null || CustomerSession.customer.getGuideBean() == null) {
                CustomerSession.loadCustomer(VoucherDetailNewActivity.this);
            }
            String shareTitle = "快来领取" + CustomerSession.customer.getGuideBean().getBusinessName() + "的优惠券吧!";
            String shareLink = CustomerSession.getH5HomeUrl() + "/coupon/vacToGet?couponDetailId=" + recordId;
            String shareContent = "领取" + CustomerSession.customer.getGuideBean().getBusinessName() + "的优惠券，"
                    + getUseTextByType(useCouponTerminal) + "时直接抵用，赶紧来领取~";

            ShareContent mShareContent = new ShareContent();
            mShareContent.setTitle(shareTitle);
            mShareContent.setText(shareContent);
            mShareContent.setImageUrl(imgUrl);
            mShareContent.setTargetUrl(UrlParams.withShareAgent(shareLink));

            ShareExtraItem extraItem = new ShareExtraItem();
            extraItem.setText("扫码免费领取优惠券");
            mShareContent.setExtraItem(extraItem);

            // The increment is truncated the same way as in the receive row, so "1.5" shows as 1.
            String text = "<font color='#343434'>每个好友成功领取后,该券都将获得</font><font color='#FF0000'>"
                    + ((int) NumberUtils.toDouble(shareAddValue)) + "元</font><font color='#343434'>增值</font>";


            Platform[] platforms = ShareHelper.getPlatforms(mShareContent);


            // Supplies the share sheet's background and colour resources. The tip text is set on
            // it before ShareManager shows it.
            TextShareUi textShareUi = new TextShareUi(this) {
                @Override
                public int getBackgroundRes() {
                    return R.drawable.share_dialog_bg;
                }

                @Override
                public int getTextColorRes() {
                    return R.color.dark_text_color;
                }

                @Override
                public int getHighlightColorRes() {
                    return R.color.main_color;
                }

                @Override
                public int getButtonTextColorRes() {
                    return R.color.white;
                }
            };

            textShareUi.setTipText(Html.fromHtml(text));
            ShareManager.getInstance().share(this, mShareContent, platforms, textShareUi, null);

        }

    }

    private String getUseTextByType(int useCouponTerminal) {
        String useType;
        // Maps 0 to offline store use, 1 to online shopping and 2 to either. Any other value gives
        // an empty string.
        if (useCouponTerminal == 0)
            useType = "线下门店消费";
        else if (useCouponTerminal == 1)
            useType = "在线购物";
        else if (useCouponTerminal == 2)
            useType = "在线购物或线下消费";
        else useType = "";
        return useType;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and nulls every bound view field.
        ButterKnife.unbind(this);
    }

    private void dialogShow(int what, String message) {
        // The dialog must have been built in initShareFullDialog, which initView guarantees.
        dialogContentView.setText(message);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page-start and page-end events use the same page name so the analytics can pair
        // them.
        StatService.onPageStart(VoucherDetailNewActivity.this, "券详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(VoucherDetailNewActivity.this, "券详情");
    }

    public void toProDetail(String itemId, String couponId) {
        // The only caller here passes the first limited store's id as the second argument.
        PageNavigator.openProductInStore((Context) this, itemId, couponId);
    }

    /**
     * 展示电话号码输入框
     */
    private void showPhoneInputDialog() {
        // Reads mCouponDetailBean, which is set before the button that calls this becomes visible.
        // The dialog keeps the detail id from its first creation.
        if(mPhoneInputDialog == null){
            mPhoneInputDialog = new PhoneNumInputDialog(this, mCouponDetailBean.getCouponDetailId());
        }
        mPhoneInputDialog.show();
    }

    /**
     * 发送券成功后的回调，关闭页面
     */
    public void sendCouponSuccess() {
        // Closes the screen with the same exit animation as the back button.
        finishAnimation();
    }
}
