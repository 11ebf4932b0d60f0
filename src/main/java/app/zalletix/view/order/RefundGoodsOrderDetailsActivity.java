/*
 * Shows the detail of one return-and-refund request as text. The goods id comes from the
 * return_goods_id extra, or from GOODS_ID when that one is empty or missing. The first order of
 * the server's orderList supplies the order number, reason, amount and time. The remark and
 * rejection lines are added only when they are present.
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
 * 退货退款详情（return_goods_id，或 PageNavigator 的 GOODS_ID）.
 */
public class RefundGoodsOrderDetailsActivity extends RealBaseActivity implements View.OnClickListener {

    private TextView detailTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_plain_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("退货详情");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        detailTv = (TextView) findViewById(R.id.tv_plain_detail);
    }

    @Override
    public void initData() {
        String goodsId = getIntent().getStringExtra("return_goods_id");
        // Falls back to GOODS_ID when the first key is null or empty; if both are missing the
        // request is sent with a null id.
        if (StringUtils2.isEmpty(goodsId)) {
            goodsId = getIntent().getStringExtra("GOODS_ID");
        }
        EasySupportApi.getInstance().getReturnGoodsInfoByGoodsId(CustomerSession.getCurrentCustomerId() + "", goodsId, new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                List<OrderBean> orders = new JsonParser2<OrderBean>().parseList(response.getResultString("orderList"), OrderBean.class);
                // Only the first order of the list is used; an empty or missing list leaves the
                // text view unchanged.
                if (orders != null && !orders.isEmpty()) {
                    OrderBean order = orders.get(0);
                    // An empty reason or time prints as a blank after its label rather than being
                    // dropped.
                    String text = "订单编号：" + order.getTid()
                            + "\n退货原因：" + (StringUtils2.isEmpty(order.getBackReason()) ? "" : order.getBackReason())
                            + "\n退款金额：¥" + order.getBackMoney()
                            + "\n申请时间：" + (StringUtils2.isEmpty(order.getApplyTime()) ? "" : order.getApplyTime());
                    // Optional lines: with a remark but no rejection reason, the text ends with
                    // the 退货说明 line.
                    if (!StringUtils2.isEmpty(order.getBackRemark())) {
                        text += "\n退货说明：" + order.getBackRemark();
                    }
                    if (!StringUtils2.isEmpty(order.getRefundRejectReason())) {
                        text += "\n拒绝原因：" + order.getRefundRejectReason();
                    }
                    detailTv.setText(text);
                }
            }

            @Override
            public void onFinish2(int statusCode) {
                // Stops the loading state once the request ends.
                stopLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        }
    }
}
