/*
 * Fetches the order named by the "order_id" extra for the current customer and forwards the first
 * order in the reply's "orderList" to ReturnRefundGoodsSelectionActivity as "model_order". The
 * screen then closes itself. The request's two callbacks drive everything here: onDataReceived
 * starts the next screen and finishes this one, and onFinish2 ends the loading state and finishes
 * as well.
 */
package app.zalletix.view.order;

import android.content.Intent;
import android.os.Bundle;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.order.returnrefund.ReturnRefundGoodsSelectionActivity;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

/**
 * 多包裹订单的退货商品选择：按 order_id 取订单，交给 ReturnRefundGoodsSelectionActivity（结果转回调用方）.
 */
public class RefundMultiGoodsSelectionActivity extends RealBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_plain_detail, R.layout.title_default);
    }

    @Override
    public void initData() {
        EasySupportApi.getInstance().getOrderDetailByOrderId(CustomerSession.getCurrentCustomerId() + "", getIntent().getStringExtra("order_id"), new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                List<OrderBean> orders = new JsonParser2<OrderBean>().parseList(response.getResultString("orderList"), OrderBean.class);
                if (orders != null && !orders.isEmpty()) {
                    Intent intent = new Intent(RefundMultiGoodsSelectionActivity.this, ReturnRefundGoodsSelectionActivity.class);
                    intent.putExtra("model_order", orders.get(0));
                    // This flag passes the next screen's result back to whoever started this
                    // activity. That is what lets this activity finish at once; without the flag
                    // the caller would receive this activity's cancelled result instead.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                }
                // The screen finishes even when the list is null or empty, so a reply with no
                // order closes it without showing anything.
                finish();
            }

            @Override
            public void onFinish2(int statusCode) {
                stopLoading();
                finish();
            }
        });
    }
}
