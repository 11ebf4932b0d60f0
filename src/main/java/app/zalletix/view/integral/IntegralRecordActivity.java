/*
 * Shows the customer's point exchange records as plain text rows in a ListView. initView binds an
 * ArrayAdapter to the rows list. initData requests page 1 of exchange records, rebuilds the rows
 * from the parsed ExchageRecordBean list, refreshes the adapter and toggles the empty label.
 * onFinish2 ends the loading state. Each request asks only for page 1.
 */
package app.zalletix.view.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.integral.ExchageRecordBean;
import app.zalletix.model.jsonanalyis.exchange.ExchangeRecordAnalysis;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换记录.
 */
public class IntegralRecordActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * The ArrayAdapter uses this list as its backing store, so the list is cleared and refilled in
     * place rather than replaced.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_plain_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("兑换记录");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.lv_plain)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        EasySupportApi.getInstance().getPointExchangeList(CustomerSession.getCurrentCustomerId(), 1, new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // Cleared first so that a repeated request does not duplicate rows.
                rows.clear();
                for (ExchageRecordBean record : new ExchangeRecordAnalysis(response).getExchangeRecords()) {
                    // For example, title "Cup", 100 points and code "A1" give "Cup  -100积分", then
                    // a second line with "兑换码：A1" and the created value.
                    rows.add(record.getTitle() + "  -" + record.getExchagePointNum() + "积分\n兑换码：" + record.getExchangeCode() + "  " + record.getCreated());
                }
                adapter.notifyDataSetChanged();
                // The empty label shows only when the parsed list produced no rows.
                findViewById(R.id.tv_plain_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish2(int statusCode) {
                // The loading indicator is stopped in onFinish2 rather than in onDataReceived.
                stopLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is wired to this listener; other ids are ignored.
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        }
    }
}
