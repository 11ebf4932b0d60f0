/*
 * Confirms a gift-package payment for the order number passed in the intent and lets the buyer
 * share the gift. initData starts getPaySucceedInfo. A successful response stores the
 * PaySuccessBean, sets isSucceed and reveals the success text. A warning response schedules
 * runnable through handler to query again after 1.5 seconds, a code "002" response opens
 * PayFailedActivity with refund data, and any other response shows its message. isSucceed and
 * runCount are shared by the request callbacks, the polling runnable and onDestroy.
 */
package app.zalletix.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.CartEventPoster;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.center.PageNavigator;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.javabean.pay.PaySuccessBean;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.view.ContainerShareUi;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼包支付成功
 */

public class GiftPaySucceedActivity extends RealBaseActivity implements View.OnClickListener{
    private String orderNo = ""; // 订单编号
    private String orderId = ""; // 订单ID
    private TextView mGiftPaySucceedTv1;
    private TextView mGiftPaySucceedTv2;
    private LinearLayout mStep3Ll;
    private LinearLayout mSucceedPartLl;
    private TextView shareToOtherTv;//转发

    /**
     * Filled from each parsed response and forwarded to PayFailedActivity, which branches on it;
     * it stays 0 until a response has been parsed.
     */
    private int refundMethod;//退款方式
    public int moneyId;//退款编号
    public String mStoreId;//门店ID
    /**
     * Set once a response is parsed; the share button reads its title, order, store and image
     * fields.
     */
    private PaySuccessBean paySuccessBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_gift_pay_succeed_activity, R.layout.title_default);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the orders list opens and the refresh
        // broadcasts go out on every system back.
        openOrderListIfFromH5();
    }

    @Override
    protected void onDestroy() {
        // Setting isSucceed and removing the pending callback stop the polling, so no query starts
        // after the activity is gone.
        isSucceed = true;
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("支付成功");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        shareToOtherTv = (TextView) findViewById(R.id.shareToOtherTv);
        shareToOtherTv.setOnClickListener(this);
        mGiftPaySucceedTv1 = (TextView) findViewById(R.id.mGiftPaySucceedTv1);
        mGiftPaySucceedTv2 = (TextView) findViewById(R.id.mGiftPaySucceedTv2);
        mStep3Ll = (LinearLayout) findViewById(R.id.mStep3Ll);
        mSucceedPartLl = (LinearLayout) findViewById(R.id.mSucceedPartLl);
    }

    @Override
    public void initData() {
        super.initData();
        // Only the order number comes from the intent; orderId stays empty until a successful
        // response sets it, so every retry sends the same empty id.
        orderNo = getIntent().getStringExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO");
        getPaySucceedInfo();
    }

    //获取支付成功参数
    private void getPaySucceedInfo() {
        // Without a customer, no query is made and the loading indicator never starts.
        if (!CustomerSession.hasCustomer())
            return;
        startLoading();
        EasySupportApi.getInstance().getPaySuccessInfo(CustomerSession.getCurrentCustomerId(), orderId, orderNo, new SafeApiRequest(this, false, false) {

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // The result is parsed before isSuccess is checked, so moneyId, refundMethod and
                // mStoreId are updated from every response that reaches here.
                JsonParser2<PaySuccessBean> parser = new JsonParser2<>();
                //json串解析
                paySuccessBean = parser.fromJson(response.getResult(), PaySuccessBean.class);
                moneyId = paySuccessBean.getMoneyId();
                refundMethod = paySuccessBean.getRefundMethod();
                mStoreId=paySuccessBean.getStoreId();
                if (response.isSuccess()) {
                    // Setting success here makes any runnable already posted stop instead of
                    // querying again.
                    isSucceed = true;
                    /**
                     * 支付成功返回数据
                     */
                    orderId = paySuccessBean.getOrderId();
                    int liveId = NumberUtils.toInt(0, paySuccessBean.getLiveId());
                    if (liveId > 0) {
                        //liveId大于0 -- 即为直播支付成功
                        Logger.info("LiveId == " + paySuccessBean.getLiveId());
                        //此时发布EventBus
                        EventBus.getDefault().post(new LiveEventBean(1, "LIVE_PAY_SUCCESS"));
                    }
                    //显示支付成功界面
                    initPaySucceedMessage(paySuccessBean);
                }
            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                super.onResponseReceived(response);
                stopLoading();
                try {
                    // Each warning schedules exactly one more run of runnable; this is the only
                    // path by which polling continues.
                    if (response.isWarning()) {
                        //1.5秒后再次查询
                        handler.postDelayed(runnable, 1500);
                    } else if (response.getCode().equals("002")) {
                        isSucceed = true;
                        // This local orderId is an int taken from the result and shadows the
                        // string field; refundMethod is whatever the field last held.
                        int orderId = response.getResultInt("orderId");
                        moneyId = response.getResultInt("moneyId");
                        double payment = response.getResultDouble("refundMoney");
                        startPayFailed(orderId, moneyId, payment, refundMethod);
                    } else {
                        isSucceed = true;
                        ToastUtil.show(GiftPaySucceedActivity.this, response.getMessage());
                    }
                } catch (Exception e) {
                    Logger.error("", e);
                }
            }

            @Override
            public void onFailure(int flag) {
                // A request failure only hides the loading view; no retry is posted, so polling
                // ends here even though isSucceed stays false.
                stopLoading();
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so the delayed retries run
     * there.
     */
    final Handler handler = new Handler();
    /**
     * Counts retries. With the check runCount <= 10, the runnable queries at runCount 0 through
     * 10, so at most 11 retries follow the first request.
     */
    public int runCount = 0;
    /**
     * Set true by every final outcome (success, code "002", any other code) and by onDestroy, to
     * stop polling.
     */
    public boolean isSucceed = false;

    // 未得到结果时轮询查询，最多重试若干次
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // removeCallbacks drops any further copy of this runnable still queued once a result
            // is known.
            if (isSucceed) {
                handler.removeCallbacks(this);
            } else {
                if (runCount <= 10) {
                    getPaySucceedInfo();
                    runCount++;
                }
            }
        }
    };

    //支付失败转入支付失败界面
    public void startPayFailed(int orderId, int moneyId, double payment, int refundMethod) {
        Intent intent = new Intent();
        // Extra keys and types must match what PayFailedActivity reads: ints for order_id,
        // money_id and refundMethod, and Payment as a string.
        intent.putExtra("order_id", orderId);
        intent.putExtra("money_id", moneyId);
        intent.putExtra("Payment", "" + payment);
        intent.putExtra("refundMethod", refundMethod);
        intent.setClass(this, PayFailedActivity.class);
        startActivity(intent, true);
        // This page is finished, so backing out of the failure page does not return here.
        finishAnimation();
    }

    /**
     * 显示支付成功信息
     */
    private void initPaySucceedMessage(PaySuccessBean paySuccessBean) {
        //订单编号染色
        String busuiness = "订单" + orderNo + "已成功支付";
        SpannableStringBuilder busuinessInputBuilder = new SpannableStringBuilder(busuiness);
        // Span start 2 skips the two characters of "订单", so the order number and the rest of the
        // sentence are coloured. SPAN_EXCLUSIVE_INCLUSIVE also gives the colour to text inserted
        // at the end.
        busuinessInputBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 2, busuiness.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mGiftPaySucceedTv1.setText(busuinessInputBuilder);
        SpannableStringBuilder succeedIntentBuilder = new SpannableStringBuilder("请点击下方按钮\"赠送好友\"");
        // Start 7 is the length of "请点击下方按钮", so only the quoted button name is coloured.
        succeedIntentBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 7, "请点击下方按钮\"赠送好友\"".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mGiftPaySucceedTv2.setText(succeedIntentBuilder);

        TextView mGiftPaySucceedTv3 = (TextView) findViewById(R.id.textView5);
        mGiftPaySucceedTv3.setText("亲，您送出的礼物若在7天内未领取，" +
                "礼物会自动转入\"我的礼物库\"，14天未领取，相应金额将原路退回付款账户。");
        // These sections are made visible only here, after a successful response.
        mStep3Ll.setVisibility(View.VISIBLE);
        mSucceedPartLl.setVisibility(View.VISIBLE);
        stopLoading();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                openOrderListIfFromH5();
                break;
            case R.id.shareToOtherTv:
                // The share title falls back to a default gift title when the response has none,
                // and the sender name falls back to the mobile number when the customer has no
                // nickname.
                String appShareTitle = !StringUtils2.isEmpty(paySuccessBean.getShareTitle()) ? paySuccessBean.getShareTitle() : "惊喜大礼包";
                String appName = CustomerSession.customer.getMobile();
                String appNick = !StringUtils2.isEmpty(CustomerSession.customer.getUserNick()) ? CustomerSession.customer.getUserNick() : appName;
                String appShareText = appNick + "为您送上一份" + appShareTitle + ",快来领取。";

                // The share link carries the order id, store id and current customer id as query
                // parameters, and it is passed through UrlParams.withShareAgent before being used
                // as the target.
                String appShareUrl = String.format("%s/easyPromotionGiftShare?tradeId=%s&storeId=%s&shareAgentId=%s&app=1", CustomerSession.getH5HomeUrl(), paySuccessBean.getOrderId(), paySuccessBean.getStoreId(), "" + CustomerSession.getCurrentCustomerId());
                String imgUrl = StringUtils2.isEmpty(paySuccessBean.getShareGiftImgUrl()) ? "http://media.example/share/gift_default.png" : paySuccessBean.getShareGiftImgUrl();
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(appShareText);
                shareContent.setContent("打开礼包，填写收货地址完成领取吧!");
                shareContent.setImageUrl(imgUrl);
                shareContent.setTargetUrl(UrlParams.withShareAgent(appShareUrl));
                // ShareHelper chooses the platforms for this content; the ContainerShareUi
                // overrides below only supply the dialog's background, text, highlight and fill
                // colours.
                Platform[] platforms = ShareHelper.getPlatforms(shareContent);
                ShareManager.getInstance().share(this, shareContent, platforms, new ContainerShareUi(this) {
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
                    public int getBackgroundColorRes() {
                        return R.color.white;
                    }
                }, null);
                break;
        }
    }
    /**
     * 如果是由H5中转进的
     */
    private void openOrderListIfFromH5() {
        /*-- 打开订单列表 --*/
        PageNavigator.openOrdersList(this, 2);

        /*-- 刷新相关列表 --*/
        OrderBroadcasts.sendRefreshOrder(this, 0);
        // Together with the call above, this sends refresh broadcasts for list types 0, 1 and 2,
        // followed by a cart refresh.
        OrderBroadcasts.sendRefreshOrder(this, 1);
        OrderBroadcasts.sendRefreshOrder(this, 2);
        /*-- 刷新购物车 --*/
        CartEventPoster.getInstance().postCartRefresh();
    }
}
