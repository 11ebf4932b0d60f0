/*
 * Shows an order's number, paid amount and order time from the model_order extra, with a button
 * that asks the server to cancel the order. On success it shows a toast, sends the order-state
 * refresh broadcast and closes. The button is disabled while the request runs and enabled again
 * when it finishes.
 */
package app.zalletix.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 申请取消订单（货到付款订单的退款入口）：model_order 的订单，确认后取消.
 */
public class RefundCancelApplyActivity extends RealBaseActivity implements View.OnClickListener {

    private OrderBean order;
    private Button cancelBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_plain_detail, R.layout.title_default);
    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("申请取消订单");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        // The extra is required: a missing value fails on the next line and a non-OrderBean value
        // fails on this cast.
        order = (OrderBean) getIntent().getSerializableExtra("model_order");
        ((TextView) findViewById(R.id.tv_plain_detail)).setText("订单编号：" + order.getTid()
                + "\n实付金额：¥" + order.getPayment() + "\n下单时间：" + order.getCreated());
        cancelBtn = (Button) findViewById(R.id.btn_plain_action);
        cancelBtn.setText("确认取消订单");
        cancelBtn.setVisibility(View.VISIBLE);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        } else if (v.getId() == R.id.btn_plain_action) {
            // Disabled first so repeated taps cannot send a second cancel request while one is
            // pending.
            cancelBtn.setEnabled(false);
            EasySupportApi.getInstance().cancelOrder(CustomerSession.getCurrentCustomerId(), order.getTid(), new SafeApiRequest(this, true) {
                @Override
                public void onDataReceived(ApiResponse response) throws Exception {
                    ToastUtil.showToast(RefundCancelApplyActivity.this, "订单已取消");
                    // The broadcast is sent before finish, while this activity is still a live
                    // context.
                    OrderBroadcasts.sendOrderStateChangeRefresh(RefundCancelApplyActivity.this);
                    finish();
                }

                @Override
                public void onFinish2(int statusCode) {
                    // Runs when the request ends, so after a failed cancel the button can be
                    // tapped again.
                    cancelBtn.setEnabled(true);
                }
            });
        }
    }
}
