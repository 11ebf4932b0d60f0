/*
 * Queries the server for a just-paid order, shows a payment, points-exchange or group-buy result
 * panel, and routes the user onward from there. initData reads the page type, pay type and order
 * number from the launching intent and starts getPaySuccessInfo. The request callbacks fill
 * paySuccessBean, orderId, moneyId and related fields, which initPage and the click handlers read
 * later. While isSucceed is false the back key is swallowed, and a warning response schedules a
 * delayed re-query through the shared handler and runnable. A warning after the retries run out,
 * or code 002, hands refund data to PayFailedActivity.
 */
package app.zalletix.view.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.CartEventPoster;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.center.PageNavigator;
import app.zalletix.center.ShareHelper;
import app.zalletix.center.ViewStyler;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.javabean.pay.PaySuccessBean;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.view.MainActivity;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.order.BarCodeBitmapCreator;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.Component.ZXingScanner.ZxingImageCreator;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import java.text.DecimalFormat;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.view.ContainerShareUi;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功
 */
public class PaySucceedActivity extends RealBaseActivity implements View.OnClickListener {

    private DisplayImageOptions options = ImageOptionsFactory.build(R.drawable.list_loading_goods2);

    /**
     * 当前页面标记,0表示支付成功页面，1表示兑换成功页
     */
    private int pageType = 0;
    /**
     * Pay type from the intent, -1 when the extra is absent; only the value 30 switches the amount
     * line to the BGAA amount.
     */
    private int bgaaPayType;

    /**
     * Order number from the intent; it is sent with every status query.
     */
    private String orderNo = "";
    /**
     * Empty until a response supplies it. Each query sends the current value, and the order-detail
     * buttons open this id.
     */
    private String orderId = "";
    /**
     * Null until onDataReceived parses a response. initPage, showShareDialog and the click
     * handlers dereference it, so they depend on that parse having run first.
     */
    private PaySuccessBean paySuccessBean;

    /**
     * Shared by the retry runnable so that delayed re-queries can be posted and removed on the
     * same queue.
     */
    final Handler handler = new Handler();

    public TextView tvExcessPaymentText;
    /**
     * 退款单id
     */
    public int moneyId;
    public String mStoreId;
    /**
     * Gates two behaviours: while false, onKeyDown consumes the back key and the runnable keeps
     * re-querying. The response callbacks set it.
     */
    public boolean isSucceed = false;
    private double payment;
    private int refundMethod;//退款方式
    private LinearLayout ll_scanner_ui;
    private ImageView bar_code_iv;
    private ImageView qr_code_iv;
    public ZxingImageCreator createZxingImage;
    private View mMaskView;
    /**
     * Formats amounts to two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Remaining warning-triggered re-queries. Each warning decrements it, so a sixth consecutive
     * warning goes to the failure page.
     */
    private int retryTimes = 5;
    /**
     * Holds the scan-purchase bar code so that onDestroy can recycle it.
     */
    private Bitmap bitmapBar = null;

    /**
     * Group-buy deadline and server clock from the raw result. payCountdown measures between them,
     * so the device clock does not affect the countdown.
     */
    private String endPayTime;
    private String serverTime;
    private boolean isCashOnDelivery;
    private boolean isCityDelivery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_pay_succeed, 0);
    }

    @Override
    public void initView() {
        super.initView();

        findViewById(R.id.ibt_back).setOnClickListener(this); //返回按钮
        tvExcessPaymentText = (TextView) findViewById(R.id.tv_excessPaymentText);
        mMaskView = findViewById(R.id.mMaskView);
        ll_scanner_ui = (LinearLayout) findViewById(R.id.ll_scanner_ui);
    }


    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // 0 is the payment result, 1 is the points exchange, and 2 is set later for group-buy
        // orders; the default is 0.
        pageType = intent.getIntExtra("pageType", 0);
        bgaaPayType = intent.getIntExtra("bgaaPayType", -1);
        orderNo = intent.getStringExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO");

        // The page shows nothing order-specific until this query answers.
        getPaySuccessInfo();
    }


    /**
     * Counts re-queries started by the runnable. The check below lets it fire while the count is 0
     * through 10, so at most eleven times over the page's life.
     */
    public int runCount = 0;//通知查询主动刷新的次数
    /**
     * 延时刷新配置
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once a result has arrived, a pending run only removes itself and does not query
            // again.
            if (isSucceed) {
                handler.removeCallbacks(this);
            } else {
                if (runCount <= 10) {
                    getPaySuccessInfo();
                    runCount = runCount + 1;
                }
            }
        }
    };
    /**
     * 获得支付状态
     */
    public void getPaySuccessInfo() {
        // With no logged-in customer no request is sent and no callback runs, so isSucceed stays
        // false.
        if (CustomerSession.hasCustomer()) {
            startLoading();

            EasySupportApi.getInstance().getPaySuccessInfo(CustomerSession.getCurrentCustomerId(), orderId, orderNo, (BaseApiRequest) new SafeApiRequest(this, false, false) {

                @Override
                public void onDataReceived(ApiResponse response) throws Exception {
                    JsonParser2<PaySuccessBean> paySuccessBeanParser2 = new JsonParser2<>();
                    // Every field is copied before the success check, so refundMethod and the
                    // delivery flags keep whatever the last parsed response held. The failure
                    // branches later pass refundMethod on as is, or 0 if no response was ever
                    // parsed.
                    paySuccessBean = paySuccessBeanParser2.parse(response.getResult(), PaySuccessBean.class);
                    moneyId = paySuccessBean.getMoneyId();
                    refundMethod = paySuccessBean.getRefundMethod();
                    mStoreId = paySuccessBean.getStoreId();
                    endPayTime = response.getResultString("groupEndTime");
                    serverTime = response.getResultString("serverTime");
                    isCashOnDelivery = paySuccessBean.isCashOnDelivery();
                    isCityDelivery = paySuccessBean.isCityDelivery();
                    // Only a success response builds the page; other outcomes are handled in
                    // onResponseReceived.
                    if (response.isSuccess()) {
                        isSucceed = true;
                        orderId = paySuccessBean.getOrderId();
                        // Order extras, live events and the group/store-pick panels apply only to
                        // the payment page, not to a points exchange.
                        if (pageType == 0) {
                            // A live id that is missing or non-numeric parses to 0, so only a
                            // positive id posts the live-pay event.
                            if (NumberUtils.parseIntOrDefault(0, paySuccessBean.getLiveId()) > 0) {
                                Logger.info("LiveId == " + paySuccessBean.getLiveId());
                                EventBus.getDefault().post(new LiveEventBean(1, "LIVE_PAY_SUCCESS"));
                            }

                            initPaySucceedMessage(paySuccessBean);
                            if (!StringUtils2.isEmpty(paySuccessBean.getGroupActivityId())) {
                                // Switching to 2 before initPage makes it show the group-buy
                                // layout instead of the plain order buttons.
                                pageType = 2;
                                initGroupOnMessage(paySuccessBean);
                            }else {
                                showIsStorePick(paySuccessBean);
                            }


                        }

                        // This runs after pageType may have changed, so the panel it picks matches
                        // the final type.
                        initPage();
                        mMaskView.setVisibility(View.GONE);
                    }
                }


                @Override
                public void onResponseReceived(ApiResponse response) {
                    super.onResponseReceived(response);
                    try {
                        // With retryTimes at 5, warnings schedule re-queries 1.5 s apart,
                        // decrementing to 0. Each attempt re-enters this method through the
                        // runnable.
                        if (response.isWarning() && retryTimes > 0) {
                            // onFinish2 has just released the back key; the re-query blocks it again.
                            isSucceed = false;
                            handler.postDelayed(runnable, 1500);
                            retryTimes--;
                        } else if (response.isWarning()) {
                            isSucceed = true;
                            mMaskView.setVisibility(View.GONE);
                            // orderId here comes from the raw result and must be numeric for the
                            // int conversion. Otherwise the failure page receives 0.
                            orderId = response.getResultString("orderId");
                            moneyId = response.getResultInt("moneyId");
                            payment = response.getResultDouble("refundMoney");
                            startPayFailed(NumberUtils.parseIntOrDefault(0, orderId), moneyId, payment, refundMethod);
                        } else if (response.getCode().equals("002")) {
                            isSucceed = true;
                            mMaskView.setVisibility(View.GONE);
                            orderId = response.getResultString("orderId");
                            moneyId = response.getResultInt("moneyId");
                            payment = response.getResultDouble("refundMoney");
                            startPayFailed(NumberUtils.parseIntOrDefault(0, orderId), moneyId, payment, refundMethod);
                        } else {
                            mMaskView.setVisibility(View.GONE);
                            isSucceed = true;
                            ToastUtil.showShortToast(PaySucceedActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                        // An exception here is logged and swallowed, so the mask and isSucceed
                        // stay as they were before the failing branch.
                        Logger.error("", e);
                    }
                }

                @Override
                public void onFinish2(int code) {
                    // Releases the back key and hides the mask whatever the outcome.
                    isSucceed = true;
                    mMaskView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Shows the generic tip when there is no store pick-up code; otherwise shows the code with a
     * link to the order detail.
     */
    private void showIsStorePick(PaySuccessBean paySuccessBean) {
        TextView tipTv = (TextView) findViewById(R.id.tv_mind_pay_succeed);
        TextView storeMsgTv = (TextView) findViewById(R.id.pay_succeed_store_code_tv);
        TextView storeCheckTv = (TextView) findViewById(R.id.pay_succeed_store_code_check_tv);
        if(StringUtils2.isEmpty(paySuccessBean.getStorePickedUpCode())){
            tipTv.setVisibility(View.VISIBLE);
            storeMsgTv.setVisibility(View.GONE);
            storeCheckTv.setVisibility(View.GONE);
        }else {
            storeCheckTv.setVisibility(View.VISIBLE);
            storeMsgTv.setVisibility(View.VISIBLE);
            tipTv.setVisibility(View.GONE);
            String msg = "您的门店自提码为"+paySuccessBean.getStorePickedUpCode();
            // The prefix before the code is 8 characters long, so colouring from index 8 to the
            // end highlights just the pick-up code.
            storeMsgTv.setText(SpanUtil.colorSpan(msg,getResources().getColor(R.color.main_color),8,msg.length()));
            storeCheckTv.setOnClickListener(this);
        }
    }

    /**
     * 拼团拼单提示
     */
    private void initGroupOnMessage(PaySuccessBean paySuccessBean) {
        TextView needPeopleNumTv = (TextView) findViewById(R.id.pay_succeed_need_peopleNum_tv);
        TextView goDetailTv = (TextView) findViewById(R.id.pay_succeed_go_detail_tv);
        TextView payTipTv = (TextView) findViewById(R.id.pay_succeed_grouponTimeTip_tv);

        findViewById(R.id.btn_order_pay_succeed).setVisibility(View.GONE);
        findViewById(R.id.btn_shopping_pay_succeed).setVisibility(View.GONE);
        Button btnOrder = (Button) findViewById(R.id.btn_invite_pay_succeed);
        Button btnShopping = (Button) findViewById(R.id.btn_go_shopping_pay_succeed);
        btnOrder.setVisibility(View.VISIBLE);
        btnShopping.setVisibility(View.VISIBLE);
        btnOrder.setOnClickListener(this);
        btnShopping.setOnClickListener(this);

        ViewStyler.getInstance().applyMainFill(btnOrder);
        ViewStyler.getInstance().applyMainStroke(btnShopping);


        // This status value is checked again in onClick, so the invite button keeps sharing while
        // the group is open.
        if (paySuccessBean.getGroupStatus() == 1) {
            showShareDialog(paySuccessBean);
            payTipTv.setVisibility(View.VISIBLE);
            StringUtils2.setText(needPeopleNumTv, paySuccessBean.getGroupStatusTips());
            payCountdown(payTipTv);
        }
        else{
            payTipTv.setVisibility(View.GONE);
            StringUtils2.setText(needPeopleNumTv, "达到参团人数，拼团成功！");
            // A completed group with a pick-up code relabels the invite button to view pick-up
            // info. Both labels lead to the order detail in onClick.
            if(!StringUtils2.isEmpty(paySuccessBean.getStorePickedUpCode())){
                ((Button) findViewById(R.id.btn_invite_pay_succeed)).setText("查看提货信息");
            }else {
                ((Button) findViewById(R.id.btn_invite_pay_succeed)).setText("查看订单");
            }
        }

        if(isCashOnDelivery){
        }
        goDetailTv.setOnClickListener(this);
    }

    /**
     * 拼团截止时间倒计时
     */
    private void payCountdown(final TextView tipView) {
        CountDownUtil countDown = new CountDownUtil();
        long durationMillis = 0;
        if(StringUtils2.isEmpty(serverTime)||StringUtils2.isEmpty(endPayTime)){
            tipView.setText("该订单为拼团订单，00:00:00 后未达到参团人数将取消");
        }else{
            // For example, a server time 90 minutes before the deadline yields 5,400,000 ms, which
            // ticks down once per second.
            durationMillis = countDown.getMillisBetween(serverTime, endPayTime);
            countDown.setListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(CharSequence timeText) {
                    tipView.setText("该订单为拼团订单，" + timeText + " 后未达到参团人数将取消");
                }

                @Override
                public void onFinish() {
                    tipView.setText("该订单为拼团订单，00:00:00 后未达到参团人数将取消");
                }
            });
            // Ticks every 1000 ms; onFinish resets the text to zero time.
            countDown.start(durationMillis, 1000, 3);
        }

    }

    /**
     * 显示支付成功信息
     */
    private void initPaySucceedMessage(PaySuccessBean paySuccessBean) {
        if (paySuccessBean.getIsExcessPayment() == 1) {
            //订单多余款退款信息显示,点击跳到退款页或退款详情
            tvExcessPaymentText.setVisibility(View.VISIBLE);
            tvExcessPaymentText.setOnClickListener(this);

            String message;
            // Refund method 1 asks the user to complete refund details; other methods only point
            // to the refund status. onClick makes the same split.
            if (paySuccessBean.getRefundMethod() == 1) {
                message = "订单实际金额已修改，多余的支付金额将退款。请及时完善退款信息>>";
            } else {
                message = "订单实际金额已修改，多余的支付金额将退款。请及时查看>>";
            }

            // Both messages share the same 21-character first sentence, so the span from index 21
            // colours only the closing call to action.
            SpannableString ss = new SpannableString(message);
            //设置颜色为主题色
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color))
                    , 21, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExcessPaymentText.setText(ss);
        }

        ((TextView) findViewById(R.id.tv_orderid_pay_succeed)).setText("订单编号：" + paySuccessBean.getOrderNo());
        TextView tvMoney = ((TextView) findViewById(R.id.tv_money_pay_succeed));
        // With pay type 30, the BGAA amount is shown instead of the yuan amount, using the same
        // two-decimal format.
        if (bgaaPayType == 30) {
            tvMoney.setText("订单金额：BGAA" + df.format(paySuccessBean.getBgaaPaymentDouble()));
        } else {
            tvMoney.setText("订单金额：\u00a5" + df.format(paySuccessBean.getPayment()));
        }
        ((TextView) findViewById(R.id.tv_points_pay_succeed)).setText("购物积分：" + paySuccessBean.getPointNum());
        ((TextView) findViewById(R.id.tv_mind2_pay_succeed)).setText("提示：购物积分将在发货20天后发放至您的" + getResources().getString(R.string.app_name) + "账户。");
    }


    /**
     * Chooses the visible panel from pageType, then may override it with the scan-purchase panel.
     * Called only after paySuccessBean is set.
     */
    public void initPage() {

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setTextSize(20);
        LinearLayout llytOrderSucceed = (LinearLayout) findViewById(R.id.llyt_order_succeed);//订单支付成功
        LinearLayout llExchangeSucceed = (LinearLayout) findViewById(R.id.llyt_exchange_succeed);//积分兑换成功

        // On the plain payment page, a gift order of type "1" swaps the two buttons for a
        // send-to-others share button.
        if (pageType == 0) {//收银提交订单成功
            tvTitle.setText("支付成功");
            llytOrderSucceed.setVisibility(View.VISIBLE);

            if (paySuccessBean.getIsGift() && paySuccessBean.getGiftOrderType().equals("1")) {
                findViewById(R.id.btn_order_pay_succeed).setVisibility(View.GONE);
                findViewById(R.id.btn_shopping_pay_succeed).setVisibility(View.GONE);
                findViewById(R.id.mSendToOtherShareBtn).setVisibility(View.VISIBLE);
                findViewById(R.id.mSendToOtherShareBtn).setOnClickListener(this);
            } else {
                findViewById(R.id.btn_order_pay_succeed).setOnClickListener(this); //查看订单
                findViewById(R.id.btn_shopping_pay_succeed).setOnClickListener(this);//继续购物
            }

        } else if (pageType == 1) {//积分兑换成功
            tvTitle.setText("兑换成功");
            llExchangeSucceed.setVisibility(View.VISIBLE);
            findViewById(R.id.btn_OrderDetail).setOnClickListener(this);
            findViewById(R.id.btn_ShowOtherProduct).setOnClickListener(this);
        } else {
            // pageType 2 (group buy) reuses the order panel and adds the group-buy block; its
            // buttons were wired in initGroupOnMessage.
            tvTitle.setText("支付成功");
            llytOrderSucceed.setVisibility(View.VISIBLE);
            findViewById(R.id.pay_success_groupon_rl).setVisibility(View.VISIBLE);
        }

        // Cash on delivery changes the heading and says points are granted on order completion.
        // This overwrites the shipping-based hint set earlier.
        if(isCashOnDelivery){
            ((TextView) findViewById(R.id.tv_pay_succeed)).setText("订单确认成功");
            ((TextView) findViewById(R.id.tv_mind2_pay_succeed)).setText("提示：购物积分将在订单完成后发放至您的" + getResources().getString(R.string.app_name) + "账户。");

        }

        // A scan-purchase order hides both result panels and shows the write-off code as text, QR
        // code and bar code.
        if (!StringUtils2.isEmpty(paySuccessBean.getIsScanPurchaseOrder()) && paySuccessBean.getIsScanPurchaseOrder().equals("1")) {
            ll_scanner_ui.setVisibility(View.VISIBLE);
            llytOrderSucceed.setVisibility(View.GONE);
            llExchangeSucceed.setVisibility(View.GONE);
            bar_code_iv = (ImageView) findViewById(R.id.bar_code_iv);
            qr_code_iv = (ImageView) findViewById(R.id.qr_code_iv);
            TextView tvCode = (TextView) findViewById(R.id.tv_code);
            Button btn_see_order = (Button) findViewById(R.id.btn_to_see_order);
            tvCode.setText("核销码:" + paySuccessBean.getScanPurchaseCode());
            //核销
            final String scanPurchaseCode;

            btn_see_order.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PageNavigator.openOrderDetail((Context) PaySucceedActivity.this, orderId, "0");

                }
            });

            scanPurchaseCode = paySuccessBean.getScanPurchaseCode();

            // The null check builds the QR image only once per activity, even if initPage runs
            // again.
            if (createZxingImage == null) {
                createZxingImage = new ZxingImageCreator();
                if (!StringUtils2.isEmpty(scanPurchaseCode)) {
                    createZxingImage.generate(scanPurchaseCode, qr_code_iv, DensityUtils.dip2px(this, 150), DensityUtils.dip2px(this, 150));
                }
            }

            if (!StringUtils2.isEmpty(scanPurchaseCode)) {
                try {
                    // The bar code is 300×80 dp. If creation throws, bitmapBar keeps its previous
                    // value (null on first run), and that is what the view is given.
                    bitmapBar = BarCodeBitmapCreator.createBitmap(scanPurchaseCode, Integer.valueOf(DensityUtils.dip2px(this, 300)), Integer.valueOf(DensityUtils.dip2px(this, 80)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //最后设置图片
                bar_code_iv.setImageBitmap(bitmapBar);
            }
        }
        else {
            ll_scanner_ui.setVisibility(View.GONE);
        }
    }

    /**
     * 支付失败，跳转的支付失败也页面
     */
    public void startPayFailed(int orderId, int moneyid, double payment, int refundmethod) {
        Intent it = new Intent();
        it.putExtra("order_id", orderId);
        it.putExtra("money_id", moneyid);
        // Payment is sent as a string, so 3.5 arrives as "3.5".
        it.putExtra("Payment", "" + payment);
        it.putExtra("refundMethod", refundmethod);
        it.setClass(this, PayFailedActivity.class);
        startActivity(it, true);
        finishAnimation();
    }


    @Override
    public void onClick(View v) {
        Intent it = null;
        switch (v.getId()) {
            case R.id.ibt_back://退出
                finishAnimation();
                openOrderListIfFromH5();
                break;
            case R.id.tv_excessPaymentText://跳多余款申请页
                // Refund method 1 opens the refund application; other methods open the refund
                // detail list for moneyId.
                if (refundMethod == 1) {
                    PageNavigator.openRefundApply(this, 4, moneyId + "", true, true);
                } else {
                    PageNavigator.openRefundOrderDetailWithList(this, moneyId + "", true);
                }
                break;
            case R.id.pay_succeed_go_detail_tv:
                PageNavigator.openGroupOnDetailWithInviteFlag(this,paySuccessBean.getGroupDetailId(),paySuccessBean.getGroupStatus());
                break;
            case R.id.pay_succeed_store_code_check_tv:
                PageNavigator.openOrderDetail((Context) this,orderId,"0");
                break;
            case R.id.mSendToOtherShareBtn:
                // The gift title falls back to a fixed default, and the sender name falls back to
                // the mobile number when the nickname is empty.
                String mTitle = !StringUtils2.isEmpty(paySuccessBean.getShareTitle()) ? paySuccessBean.getShareTitle() : "惊喜大礼包";
                String customName = CustomerSession.customer.getMobile();
                String userNick = !StringUtils2.isEmpty(CustomerSession.customer.getUserNick()) ? CustomerSession.customer.getUserNick() : customName;
                String mContent = userNick + "为您送上一份" + mTitle + ",快来领取。";
                // The share link points at the H5 gift page. It carries the order, store and
                // current customer ids, and UrlParams adds the share-agent parameter.
                String mShareUrl = String.format("%s/easyPromotionGiftShare?tradeId=%s&storeId=%s&shareAgentId=%s&app=1", CustomerSession.getH5HomeUrl(), paySuccessBean.getOrderId(), paySuccessBean.getStoreId(), CustomerSession.getCurrentCustomerId() + "");
                String mImageUrl = StringUtils2.isEmpty(paySuccessBean.getShareGiftImgUrl()) ? "http://media.example/share/2017/gift_default.png" : paySuccessBean.getShareGiftImgUrl();
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(mContent);
                shareContent.setContent("打开礼包，填写收货地址完成领取吧!");
                shareContent.setImageUrl(mImageUrl);
                shareContent.setTargetUrl(UrlParams.withShareAgent(mShareUrl));
                // ShareHelper picks the platforms from the content, and the anonymous UI subclass
                // only supplies the sheet's background and colours.
                Platform[] platforms = ShareHelper.getPlatforms(shareContent);
                ShareManager.getInstance().share(this, shareContent, platforms, new ContainerShareUi(PaySucceedActivity.this) {
                    @Override
                    public int getBackgroundRes() {
                        return R.drawable.share_dialog_bg;
                    }

                    @Override
                    public int getTitleColor() {
                        return R.color.dark_text_color;
                    }

                    @Override
                    public int getButtonColor() {
                        return R.color.main_color;
                    }

                    @Override
                    public int getCancelColor() {
                        return R.color.white;
                    }
                }, null);
                break;
            case R.id.btn_order_pay_succeed://查看订单
                PageNavigator.openOrderDetail((Context) PaySucceedActivity.this, orderId, "0");
                break;
            case R.id.btn_shopping_pay_succeed://继续购物
                // Tells other pages to refresh product details and the cart before closing, so
                // they reflect the purchase.
                OrderBroadcasts.sendRefreshProDetailInfo(this);
                CartEventPoster.getInstance().postCartRefresh();
                finishAnimation();
                break;
            case R.id.btn_invite_pay_succeed:
                // While the group is open (status 1) the button shares again; otherwise it opens
                // the order.
                if (paySuccessBean.getGroupStatus() == 1) {
                    showShareDialog(paySuccessBean);
                } else {
                    PageNavigator.openOrderDetail((Context) PaySucceedActivity.this, orderId, "0");
                }
                break;
            case R.id.btn_go_shopping_pay_succeed:
                // Goes to the main screen and broadcasts a switch to its home tab, then refreshes
                // the cart.
                it = new Intent(this, MainActivity.class);
                startActivity(it, true);
                sendBroadcast(new Intent("ACTION_TO_HOME_FRAGMENT"));
                CartEventPoster.getInstance().postCartRefresh();


                break;
            case R.id.btn_OrderDetail://跳转到订单详情
                PageNavigator.openOrderDetail((Context) this, orderId, "0");
                break;
            case R.id.btn_ShowOtherProduct:
                it = new Intent();
                // Opens the points store in a new task after an exchange.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.setClass(this, IntegralParadiseActivity.class);
                startActivity(it, true);
                break;
            default:
                break;
        }
    }

    /**
     * Shares the group invite using the first group item's title and picture, so the item list
     * must not be empty.
     */
    public void showShareDialog(PaySuccessBean paySuccessBean) {
        PageNavigator.shareGroupOn(this, paySuccessBean.getGroupDetailId(),
                paySuccessBean.getSurplusNum(), paySuccessBean.getCustomerRoleTypeLabel(),
                CustomerSession.customer.getGuideBean().getStoreId(),
                paySuccessBean.getGroupItemList().get(0).getTitle(),
                paySuccessBean.getGroupItemList().get(0).getPicUrl());
    }


    /**
     * Does nothing for a null goods; the store id is passed on as a string.
     */
    private void gotoGoodsDetail(GoodsBean goods) {
        if (goods != null) {
            PageNavigator.openProductInStore((Context) this, goods.getLocalItemId(), goods.getStoreId() + "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openOrderListIfFromH5();
    }

    /**
     * Only when the launching intent set the H5 flag: opens the order list on tab 2, asks tabs 0,
     * 1 and 2 to refresh, and refreshes the cart.
     */
    private void openOrderListIfFromH5() {
        boolean fromH5 = getIntent().getBooleanExtra("EXTRA_FROM_H5", false);
        if (fromH5) {
            PageNavigator.openOrdersList(this, 2);
            OrderBroadcasts.sendRefreshOrder((Activity) this, 0);
            OrderBroadcasts.sendRefreshOrder((Activity) this, 1);
            OrderBroadcasts.sendRefreshOrder((Activity) this, 2);
            CartEventPoster.getInstance().postCartRefresh();
        }
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        boolean bRet = false;
        if ((key == KeyEvent.KEYCODE_BACK) && !isSucceed) {
            bRet = true;
        } else {
            if (key == KeyEvent.KEYCODE_BACK) {
                finishAnimation();
                openOrderListIfFromH5();
                return true;
            }
            bRet = super.onKeyDown(key, event);
        }
        return bRet;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放条形码bitmap内存
        if (bitmapBar != null) {
            bitmapBar.recycle();
            bitmapBar = null;
        }
    }

}
