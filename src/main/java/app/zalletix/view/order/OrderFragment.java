/*
 * Shows one paged list of orders, filtered by dataType, in a pull-to-refresh list. newInstance
 * puts dataType into the arguments, and onCreate reads it back from there. initView sets up the
 * adapter, the empty view, a page size of 5 and the refresh broadcast filter. onDataPrepare
 * requests one page for the current customer, and the callback parses "orderList" into OrderBean
 * items and passes them to the base paging with the isDrawDown flag saved at request time. A
 * refresh broadcast reloads only the fragment whose dataType matches the tab index in the
 * broadcast.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseAbsFragment<PullToRefreshListView> implements View.OnClickListener {

    public OrderFragment() {

    }

    /**
     * Only newInstance sets dataType and stores it in the arguments; after the system recreates the
     * fragment through the public no-arg constructor, onCreate reads it back from them.
     */
    private OrderFragment(int dataType) {
        this.dataType = dataType;
    }

    /**
     * The bundle copy of dataType is what survives recreation, because the system rebuilds the
     * fragment through the no-arg constructor and only the arguments carry over.
     */
    public static OrderFragment newInstance(int dataType) {
        OrderFragment fragment = new OrderFragment(dataType);
        Bundle args = new Bundle();
        args.putInt("dataType", dataType);
        fragment.setArguments(args);
        return fragment;
    }

    private int dataType;

    // 各标签对应的数据类型
    private int[] dataTypes = new int[]{0, 1, 3, 5};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_order, true, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the key is absent, the getter's default keeps the value the field already holds.
            dataType = getArguments().getInt("dataType", dataType);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initAdapter(new OrderAdapter(getActivity()));
        initNoneDataView();
        // The base class hands this value back through getPageSize() when onDataPrepare builds
        // each request.
        setPageSize(5);
        // This registers the same action string that onReceiveBroadCast compares against before it
        // reloads.
        setIntentFilter(new IntentFilter("action_refresh_order"));
    }

    /**
     * 初始化空数据的界面
     */
    private void initNoneDataView() {
        ImageView imageView = (ImageView) findViewById(R.id.empty_view_iv);
        imageView.setImageResource(R.drawable.empty_image_order);
        TextView textView = (TextView) findViewById(R.id.empty_view_tv);
        textView.setText("您还没有相关订单");
        imageView.setOnClickListener(this);
        textView.setOnClickListener(this);
    }

    @Override
    public void onReceiveBroadCast(android.content.Context context, android.content.Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // A missing extra yields -1, which the range check rejects; the check also keeps
        // dataTypes[typeId] from going out of bounds.
        int typeId = intent.getIntExtra("EXTRA_ORDER_TAB_ID", -1);
        Logger.debug(TAG, "action:" + action + " -- dataType:" + dataType);
        if (typeId >= 0 && typeId < dataTypes.length){
            // Example: typeId 2 means dataTypes[2] = 3, so only the fragment created with dataType
            // 3 calls getData(true), and one with dataType 1 ignores the broadcast.
            if ("action_refresh_order".equals(action) && dataType == dataTypes[typeId]) {
                getData(true);
            }
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * The callback reads this after the response arrives, so it holds the value from the most
     * recent onDataPrepare call.
     */
    private boolean isDrawDown;

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        int customerId = CustomerSession.getCurrentCustomerId();
        // The page index comes from the base paging state, and the size is the 5 set in initView.
        EasySupportApi.getInstance().getNewCustomerAllOrderList(customerId, getIndexPage(), getPageSize(), dataType,
                "0", onLineCallBack);
    }

    @Override
    @Deprecated
    public void onRefresh() {
    }

    private SafeApiRequest onLineCallBack = new SafeApiRequest(this) {

        @Override
        public void onDataReceived(ApiResponse response) {
            List<OrderBean> orderModels = new ArrayList<>();
            try {
                JsonParser2<OrderBean> analyticalHelper = new JsonParser2<>();
                // An empty result still goes through executeOnLoadDataSuccess, as an empty list
                // with the response's total.
                if (!StringUtils2.isEmpty(response.getResult())) {
                    orderModels = analyticalHelper.parseList(response.getResultString("orderList"), OrderBean.class);
                }
                executeOnLoadDataSuccess(orderModels, response.getTotal(),isDrawDown);

            } catch (Exception e) {
                e.printStackTrace();
                // When parsing fails, no data is delivered and only the refresh indicator is
                // stopped.
                onFinish2(1);
            }

        }

        @Override
        public void onFinish2(int operationType) {
            // This only ends the pull-to-refresh animation and does not change the list contents.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    @Override
    public void onClick(View v) {
        // Reached from a tap on the empty-state image or text; it marks a first load and runs
        // initData again.
        setFirstLoading(true);
        initData();
    }

    @Override
    public void onDestroy() {
        EasySupportApi.getInstance().sendMessage(this);
        super.onDestroy();
    }
}
