/*
 * Shows the signed-in customer's point-earning tasks as plain text rows in a single list. initView
 * binds an ArrayAdapter to the rows list. initData fetches the tasks, rebuilds rows from the
 * response's taskList array, then refreshes the adapter and the empty-state label. The request's
 * finish callback ends the loading indicator.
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
import app.zalletix.view.RealBaseActivity;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分任务：可赚积分的任务及完成情况.
 */
public class IntegralTaskActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * The adapter is given this same list object. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the current rows.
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
        ((TextView) findViewById(R.id.tv_title)).setText("积分任务");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.lv_plain)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        EasySupportApi.getInstance().getPointNumTaskList(CustomerSession.getCurrentCustomerId() + "", new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                rows.clear();
                JSONArray tasks = new JSONObject(response.getResult()).optJSONArray("taskList");
                // A missing taskList leaves tasks null. The null test in the loop condition then
                // produces zero rows, and the empty label is shown.
                for (int i = 0; tasks != null && i < tasks.length(); i++) {
                    JSONObject task = tasks.getJSONObject(i);
                    // Example: taskName "签到", pointNum "5" and isFinish "1" give "签到  +5积分（已完成）".
                    // Any isFinish other than the string "1" drops the suffix, and missing keys
                    // become empty text.
                    rows.add(task.optString("taskName") + "  +" + task.optString("pointNum") + "积分"
                            + ("1".equals(task.optString("isFinish")) ? "（已完成）" : ""));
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
