/*
 * Lists the refunds of one order. initData requests the refund records for the intent's order_id
 * and turns each into a row of amount and time in a plain ArrayAdapter. refunds and rows are
 * parallel lists filled together, so a tapped row's position picks the matching OrderBean. That
 * bean's money id opens RefundOrderDetailActivity, and the OPEN_REFUND_LIST flag is passed through
 * with it. An empty result shows the empty-state view.
 */
package app.zalletix.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个订单的退款记录（order_id），点一条看退款详情.
 */
public class RefundListActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Kept at the same size and order as rows, so a list position indexes both.
     */
    private final List<OrderBean> refunds = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    /**
     * Backed by rows itself, so changing rows and calling notifyDataSetChanged is enough to
     * redraw.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_plain_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("退款记录");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ListView listView = (ListView) findViewById(R.id.lv_plain);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RefundListActivity.this, RefundOrderDetailActivity.class);
                // Relies on refunds matching rows; the position from the ListView indexes straight
                // into refunds.
                intent.putExtra("money_id", refunds.get(position).getMoneyId());
                // Passes the flag on unchanged, or false when this page was opened without it.
                intent.putExtra("OPEN_REFUND_LIST", getIntent().getBooleanExtra("OPEN_REFUND_LIST", false));
                startActivity(intent, false);
            }
        });
    }

    @Override
    public void initData() {
        EasySupportApi.getInstance().getRefundInfoByOrder(CustomerSession.getCurrentCustomerId() + "", getIntent().getStringExtra("order_id"), "", new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                List<OrderBean> orders = new JsonParser2<OrderBean>().parseList(response.getResultString("orderList"), OrderBean.class);
                // Both lists are cleared before refilling so a reload does not append duplicates;
                // a null result leaves them empty.
                refunds.clear();
                rows.clear();
                if (orders != null) {
                    for (OrderBean order : orders) {
                        refunds.add(order);
                        // Example row: a refund money of 12.50 gives 退款 ¥12.50 followed by two
                        // spaces and the refund time.
                        rows.add("退款 ¥" + order.getRefundMoney() + "  " + order.getRefundTime());
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty view shows only when no row was added, whether the server list was
                // empty or missing.
                findViewById(R.id.tv_plain_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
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
