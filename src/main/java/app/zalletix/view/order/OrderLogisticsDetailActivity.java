/*
 * Shows the logistics details of one order, whose id comes from the "order_id" intent extra.
 * initData requests the express info for the current customer only when that id is non-empty. The
 * callback switches between the logistics panel and the page empty view, fills in the company and
 * tracking number, and switches between the tracking list and the list empty view. A parse error
 * or onFinish2 leaves the page empty view showing. ExpressAdapter draws the tracking entries as a
 * timeline.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.util.ViewHolderUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class OrderLogisticsDetailActivity extends RealBaseActivity implements View.OnClickListener {

    private String orderId;
    private View emptyView;

    private TextView sourceTv, numTv;
    private View logisticsView;
    private ImageView emptyIv;
    private TextView emptyTv;
    private ListView infoLv;
    private ExpressAdapter expressAdapter;
    private View emptyListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_logistics, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        initEmptyView();
        initListViewEmptyView();
        logisticsView = findViewById(R.id.activity_logistics_ll);
        numTv = (TextView) findViewById(R.id.activity_logistics_num_tv);
        sourceTv = (TextView) findViewById(R.id.activity_logistics_source_tv);
        infoLv = (ListView) findViewById(R.id.activity_logistics_lv);
        expressAdapter = new ExpressAdapter(this);
        infoLv.setAdapter(expressAdapter);
        Intent intent = getIntent();
        // initData relies on this value; without the extra, no request is sent and the views keep
        // their layout state.
        orderId = intent.getStringExtra("order_id");
        getExpressCallback.setToastEnabled(false);

    }

    /**
     * This empty view covers the whole page when the response has no result at all.
     */
    private void initEmptyView() {
        emptyView = findViewById(R.id.activity_logistics_empty_view);
        emptyIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        emptyIv.setImageResource(R.drawable.empty_image_logistics);
        emptyTv.setText("暂时没有物流信息哦~");
    }

    /**
     * This empty view replaces only the list when a result arrives with no tracking entries, so
     * the company and number can still show.
     */
    private void initListViewEmptyView() {
        emptyListView = findViewById(R.id.activity_logistics_list_empty_view);
        ImageView emptyIv1 = (ImageView) emptyListView.findViewById(R.id.empty_view_iv);
        TextView emptyTv1 = (TextView) emptyListView.findViewById(R.id.empty_view_tv);
        emptyIv1.setImageResource(R.drawable.empty_image_logistics);
        emptyTv1.setText("暂时没有物流信息哦~");
    }

    /**
     * 初始化TitleView
     */
    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("物流详情");
        title.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }


    /**
     * StatService pairs onPageStart here with onPageEnd in onPause by the same page name, so both
     * labels must stay identical.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 监测代码
        StatService.onPageStart(this, "物流详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 监测代码
        StatService.onPageEnd(this, "物流详情");
    }

    @Override
    public void initData() {
        super.initData();
        int customerId = CustomerSession.getCurrentCustomerId();
        if (!StringUtils2.isEmpty(orderId)) {
            EasySupportApi.getInstance().getExpressInfoList(customerId, orderId, (BaseApiRequest) getExpressCallback);
        }
    }

    private SafeApiRequest getExpressCallback = new SafeApiRequest(this) {
        @Override
        public void onDataReceived(ApiResponse response) {
            try {
                JsonParser2<ExpressInfoBean> analyticalHelper = new JsonParser2<>();
                // An empty result skips all parsing and shows the page empty view.
                if (!StringUtils2.isEmpty(response.getResult())) {
                    Logger.debug("logistic", "has info");
                    logisticsView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    //有物流信息
                    List<ExpressInfoBean> expressInfoList = new ArrayList<>();
                    // The company and number lines below are set only when non-empty; otherwise
                    // they keep their layout text.
                    expressInfoList = analyticalHelper.parseList(response.getResultString("expressList"), ExpressInfoBean.class);
                    String expressCompany = response.getResultString("expressCompany");
                    if (!StringUtils2.isEmpty(expressCompany)) {
                        sourceTv.setText("快递公司：" + expressCompany);
                    }
                    String expressUniqueNo = response.getResultString("expressNo");
                    if (!StringUtils2.isEmpty(expressUniqueNo)) {
                        numTv.setText("快递单号：" + expressUniqueNo);
                    }

                    // Example: a result with company and number but an empty "expressList" shows
                    // the header with the list empty view beneath it.
                    if (expressInfoList.size() > 0) {
                        //有list
                        emptyListView.setVisibility(View.GONE);
                        infoLv.setVisibility(View.VISIBLE);
                    } else {
                        //没list
                        emptyListView.setVisibility(View.VISIBLE);
                        infoLv.setVisibility(View.GONE);
                    }
                    // Models are set in both cases, so an empty list also clears entries left from
                    // an earlier response.
                    expressAdapter.setModels(expressInfoList);
                } else {
                    //没物流信息
                    logisticsView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onFinish2(1);
            }

        }

        @Override
        public void onFinish2(int operationType) {
            // This gives the same state as an empty result: the panel is hidden and the page empty
            // view is shown.
            logisticsView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Draws each tracking entry as a timeline row. The first row gets a distinct icon, and the
     * last row gets extra bottom padding.
     */
    private class ExpressAdapter extends U1CityAdapter<ExpressInfoBean> {

        private int padding_right;
        private int padding_bottom;

        /**
         * The paddings are converted from dp once; at density 2.0, 15dp and 20dp become 30px and
         * 40px.
         */
        public ExpressAdapter(Context context) {
            super(context);
            padding_right = DensityUtils.dip2px(context, 15f);
            padding_bottom = DensityUtils.dip2px(context, 20f);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup p) {
            ExpressInfoBean model = getModels().get(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_logistics_item, null);
            }
            if (model != null) {
                // Both branches set the padding because recycled rows would otherwise keep the
                // bottom padding of the earlier last row.
                if (position >= 0 && position == getCount() - 1) {
                    convertView.setPadding(0, 0, padding_right, padding_bottom);
                } else {
                    convertView.setPadding(0, 0, padding_right, 0);
                }
                ImageView iconIv = (ImageView) ViewHolderUtils.get(convertView, R.id.layout_logistics_item_iv);
                TextView desTv = (TextView) ViewHolderUtils.get(convertView, R.id.layout_logistics_item_des_tv);
                TextView timeTv = (TextView) ViewHolderUtils.get(convertView, R.id.layout_logistics_item_time_tv);
                ImageView arrowIv = (ImageView) ViewHolderUtils.get(convertView, R.id.layout_logistics_item_arrow_iv);
                // Position 0 gets the time-axis icon and every later row gets img_state1; the
                // arrow is hidden on every row.
                if (position != 0) {
                    iconIv.setImageResource(R.drawable.img_state1);
                } else {
                    iconIv.setImageResource(R.drawable.ic_time_axis);
                }
                arrowIv.setVisibility(View.GONE);
                StringUtils2.setText(desTv, model.getExpressInfo());
                StringUtils2.setText(timeTv, model.getExpressTime());
            }
            return convertView;
        }
    }
}
