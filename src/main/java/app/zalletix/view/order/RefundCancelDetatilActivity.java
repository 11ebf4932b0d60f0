/*
 * Shows the detail of one cancel request. initData asks the server for the refund record of the
 * intent's money_id. It renders the first order of the returned orderList into one text view with
 * RefundOrderDetailActivity.refundText. An empty or missing list leaves the text view unchanged,
 * and the loading state stops when the request ends.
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

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

/**
 * 取消订单申请的详情（money_id）.
 */
public class RefundCancelDetatilActivity extends RealBaseActivity implements View.OnClickListener {

    private TextView detailTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_plain_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("取消详情");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        detailTv = (TextView) findViewById(R.id.tv_plain_detail);
    }

    @Override
    public void initData() {
        // Appending "" turns the customer id into a string, whatever its type.
        EasySupportApi.getInstance().getRefundInfoByMoneyId(CustomerSession.getCurrentCustomerId() + "", getIntent().getStringExtra("money_id"), new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                List<OrderBean> orders = new JsonParser2<OrderBean>().parseList(response.getResultString("orderList"), OrderBean.class);
                // Only the first order is shown; any others in the list are ignored.
                if (orders != null && !orders.isEmpty()) {
                    detailTv.setText(RefundOrderDetailActivity.refundText(orders.get(0)));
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
