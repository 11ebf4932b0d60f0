/*
 * Shows a failed order whose online payment is to be refunded, reading the order id, money id,
 * amount and refund method from intent extras. The refund method chooses both the notice text and
 * where the main button leads: 1 opens a refund application, and any other value opens the refund
 * details. Back, from the title bar or the system, opens the order detail before finishing.
 */
package app.zalletix.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.center.PageNavigator;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.text.SpanUtil;

public class PayFailedActivity extends RealBaseActivity implements View.OnClickListener {
    private int orderId;
    private int moneyId;
    private String payment;
    private int refundMethod;
    private TextView tvMind;
    private Button btnGotoRefund;
    private TextView tvRefundTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_pay_failed, R.layout.title_default);
    }

    @Override
    public void initView() {
        Intent it = getIntent();
        orderId = it.getIntExtra("order_id", 0);
        moneyId = it.getIntExtra("money_id", 0);
        payment = it.getStringExtra("Payment");
        // A missing refundMethod defaults to 1, the refund-application path.
        refundMethod = it.getIntExtra("refundMethod", 1);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMind = (TextView) findViewById(R.id.tv_mind_payfaied);
        btnGotoRefund = (Button) findViewById(R.id.btn_goto_refund);
        tvTitle.setTextSize(20);
        tvTitle.setText("订单失败");
        btnGotoRefund.setOnClickListener(this);
        tvRefundTips = (TextView) findViewById(R.id.tv_refund_tips);
        // Broadcasts an order-state refresh as soon as the page is set up.
        OrderBroadcasts.sendOrderStateChangeRefresh(this);
    }

    @Override
    public void initData() {
        super.initData();
        stopLoading();
        // Uses the fields filled in initView, so it must run after initView.
        if (refundMethod == 1) {
            String str = "您已使用第三方在线支付了" + "\u00a5" + payment + " " + "。由于订单取消，已支付的金额需退还，请尽快完善退款信息。";
            // Colouring starts at 13 because the 12-character prefix occupies indexes 0 to 11 and
            // the yuan sign sits at 12, so the span covers exactly the amount; for payment "25.00"
            // it runs from 13 to 18.
            tvMind.setText(SpanUtil.colorRange(str, getResources()
                            .getColor(R.color.main_color), 13 /*START_NUMBER_OF_LETTER*/,
                    13 + payment.length()));
        } else {
            String str = "您已使用第三方在线支付了" + "\u00a5" + payment + " " + "。由于订单取消，已支付的金额将退款。";
            tvMind.setText(SpanUtil.colorRange(str, getResources()
                            .getColor(R.color.main_color), 13 /*START_NUMBER_OF_LETTER*/,
                    13 + payment.length()));
            // Any method other than 1 relabels the button to show refund details and hides the
            // refund tips.
            btnGotoRefund.setText("查看退款详情");
            tvRefundTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishPayFailed();
                break;
            case R.id.btn_goto_refund:
                if (refundMethod == 1) {
                    PageNavigator.openRefundApply(this, 4, moneyId + "", true, true);
                    finishAnimation();
                } else {
                    PageNavigator.openRefundOrderDetailWithList(this, moneyId + "", true);
                    finishAnimation();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Does not call super, so back always goes through finishPayFailed, which opens the order
        // detail and then finishes.
        finishPayFailed();
    }

    public void finishPayFailed() {
        PageNavigator.openOrderDetailWithList(this, orderId + "", true);
        finishAnimation();
    }

}
