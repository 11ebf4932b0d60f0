/*
 * Shows one refund as plain text. initData asks for the refund by the "money_id" extra and the
 * current customer id, takes the first order of the reply's "orderList", and writes refundText's
 * result into detailTv. The back button closes the screen, first opening OrdersActivity when the
 * caller set OPEN_REFUND_LIST to true.
 */
package app.zalletix.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

/**
 * 退款详情（money_id）；OPEN_REFUND_LIST 时返回打开订单列表.
 */
public class RefundOrderDetailActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Looked up in initView and written only by the request's reply.
     */
    private TextView detailTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_plain_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("退款详情");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        detailTv = (TextView) findViewById(R.id.tv_plain_detail);
    }

    @Override
    public void initData() {
        EasySupportApi.getInstance().getRefundInfoByMoneyId(CustomerSession.getCurrentCustomerId() + "", getIntent().getStringExtra("money_id"), new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                List<OrderBean> orders = new JsonParser2<OrderBean>().parseList(response.getResultString("orderList"), OrderBean.class);
                // When the list is null or empty, the text view keeps whatever the layout gave it
                // and no message is shown.
                if (orders != null && !orders.isEmpty()) {
                    detailTv.setText(refundText(orders.get(0)));
                }
            }

            @Override
            public void onFinish2(int statusCode) {
                stopLoading();
            }
        });
    }

    /**
     * The order number, amount, reason and time lines always appear; reason and time are left
     * blank when empty. The remark and reject-reason lines appear only when non-empty. Example:
     * tid "A1", refund money 12.5, a reason, no remark, a time and no reject reason gives four
     * lines, the second being "退款金额：¥12.5". It is static and package-visible, so it needs no
     * activity instance.
     */
    static String refundText(OrderBean order) {
        StringBuilder text = new StringBuilder();
        text.append("订单编号：").append(order.getTid());
        text.append("\n退款金额：¥").append(order.getRefundMoney());
        text.append("\n退款原因：").append(StringUtils2.isEmpty(order.getRefundReason()) ? "" : order.getRefundReason());
        if (!StringUtils2.isEmpty(order.getRefundRemark())) {
            text.append("\n退款说明：").append(order.getRefundRemark());
        }
        text.append("\n申请时间：").append(StringUtils2.isEmpty(order.getRefundTime()) ? "" : order.getRefundTime());
        if (!StringUtils2.isEmpty(order.getRefundRejectReason())) {
            text.append("\n拒绝原因：").append(order.getRefundRejectReason());
        }
        return text.toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            // The extra defaults to false, so without it back only closes this screen.
            if (getIntent().getBooleanExtra("OPEN_REFUND_LIST", false)) {
                startActivity(new android.content.Intent(this, OrdersActivity.class), true);
            }
            // The screen is closed in both cases, after the order list has been started when the
            // extra asked for it.
            finishAnimation();
        }
    }
}
