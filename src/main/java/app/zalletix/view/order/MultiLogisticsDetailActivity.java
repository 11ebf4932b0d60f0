/*
 * Shows the logistics of each package of one order as one block of text. initData reads the order
 * id and the package ids from the intent and fills a placeholder line per package. It then starts
 * one express-info request per package and draws the placeholders at once. Each reply replaces
 * only its own package's entry in texts and redraws everything. Replies may therefore arrive in
 * any order while the screen stays in package order.
 */
package app.zalletix.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

/**
 * 多包裹物流：订单（key_order_id）每个包裹（key_logistic_ids）的快递与物流记录.
 */
public class MultiLogisticsDetailActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Package ids from the intent; texts holds one display string per package at the same index.
     */
    private String[] packages;
    private String[] texts;
    private TextView detailTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_plain_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("物流详情");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        detailTv = (TextView) findViewById(R.id.tv_plain_detail);
    }

    @Override
    public void initData() {
        String orderId = getIntent().getStringExtra("key_order_id");
        packages = getIntent().getStringArrayExtra("key_logistic_ids");
        // A missing extra becomes an empty array, so no request is made and the text view is set
        // to an empty string.
        if (packages == null) {
            packages = new String[0];
        }
        texts = new String[packages.length];
        for (int i = 0; i < packages.length; i++) {
            // Copied into a final local because the anonymous callback cannot capture the loop
            // variable i.
            final int index = i;
            // The placeholder stays if a request fails, since only onDataReceived overwrites it.
            texts[i] = "包裹" + (i + 1) + "：暂无物流信息";
            EasySupportApi.getInstance().getExpressInfoList(CustomerSession.getCurrentCustomerId(), orderId, packages[i], new SafeApiRequest(this) {
                @Override
                public void onDataReceived(ApiResponse response) throws Exception {
                    // index+1 gives the 1-based package number, so the second package's header
                    // starts with 包裹2, followed by the company and the tracking number.
                    StringBuilder text = new StringBuilder("包裹" + (index + 1) + "：" + response.getResultString("expressCompany")
                            + " " + response.getResultString("expressNo"));
                    List<ExpressInfoBean> entries = new JsonParser2<ExpressInfoBean>().parseList(response.getResultString("expressList"), ExpressInfoBean.class);
                    // The null check sits in the loop condition, so a missing list leaves just the
                    // header line.
                    for (int j = 0; entries != null && j < entries.size(); j++) {
                        text.append("\n  ").append(entries.get(j).getExpressTime()).append("  ").append(entries.get(j).getExpressInfo());
                    }
                    texts[index] = text.toString();
                    showTexts();
                }

                @Override
                public void onFinish2(int statusCode) {
                    // stopLoading runs as each request finishes, not only after the last one.
                    stopLoading();
                }
            });
        }
        showTexts();
    }

    private void showTexts() {
        StringBuilder all = new StringBuilder();
        for (String text : texts) {
            // Blocks are joined by a blank line; the separator is skipped only while the builder
            // is still empty.
            all.append(all.length() == 0 ? "" : "\n\n").append(text);
        }
        detailTv.setText(all.toString());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        }
    }
}
