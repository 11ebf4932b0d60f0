/*
 * Shows who received a given welfare coupon as a plain text list. initData requests the first 50
 * receivers for the couponId extra and parses customerList from the JSON result into one "name
 * time" string per receiver. It then refreshes the adapter and shows the empty view when no rows
 * came back.
 */
package app.zalletix.view.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利券领取详情：领取了这张券（couponId）的好友.
 */
public class FuVoucherReceiveDetailActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Backing list of the adapter. It is changed in place, so notifyDataSetChanged is enough for
     * the list to see each refresh.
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
        ((TextView) findViewById(R.id.tv_title)).setText("领取详情");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.lv_plain)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        // A missing couponId extra is sent as 0. Only page 1 of size 50 is requested, so any
        // receivers beyond 50 are not listed.
        EasySupportApi.getInstance().getReceiveWalfCouponCustomerList(CustomerSession.getCurrentCustomerId(), getIntent().getIntExtra("couponId", 0), 1, 50, new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // Cleared first so a repeated call does not duplicate rows.
                rows.clear();
                JSONArray customers = new JSONObject(response.getResult()).optJSONArray("customerList");
                // A missing customerList gives zero rows instead of an exception, and the empty
                // view is shown.
                for (int i = 0; customers != null && i < customers.length(); i++) {
                    JSONObject customer = customers.getJSONObject(i);
                    // optString yields an empty string for a missing field, so
                    // {"customerName":"A"} becomes "A  ".
                    rows.add(customer.optString("customerName") + "  " + customer.optString("receiveTime"));
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.tv_plain_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish2(int statusCode) {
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
