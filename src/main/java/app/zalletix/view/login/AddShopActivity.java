/*
 * Lists stores the customer can add and adds the one tapped. initData fetches the store list once
 * and parses storeList into StoreBean objects. It fills two parallel lists: stores holds the
 * beans, and rows holds the "name\naddress" text the adapter shows. A row tap looks up the bean at
 * the same index and calls addStore. On success addStore shows a toast, broadcasts a refresh of
 * the found screen and closes this page.
 */
package app.zalletix.view.login;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.StoreBean;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加门店：门店列表，点一家加入顾客的门店，刷新"发现".
 */
public class AddShopActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Index i of stores is the bean behind rows.get(i). Both lists are cleared and filled together
     * in initData, which keeps the tap lookup correct.
     */
    private final List<StoreBean> stores = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_plain_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("添加门店");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ListView listView = (ListView) findViewById(R.id.lv_plain);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into stores because no header rows are added to this
                // list.
                addStore(stores.get(position));
            }
        });
    }

    @Override
    public void initData() {
        // A single request with fixed arguments and no paging on this screen, so only stores in
        // this one response can be chosen.
        EasySupportApi.getInstance().getStoreList(CustomerSession.getCurrentCustomerId() + "", "", "0", 1, 50, new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                List<StoreBean> list = new JsonParser2<StoreBean>().parseList(response.getResultString("storeList"), StoreBean.class);
                stores.clear();
                rows.clear();
                // A null parse result leaves both lists empty, and the empty label becomes
                // visible.
                if (list != null) {
                    for (StoreBean store : list) {
                        stores.add(store);
                        // Example: name "A店" and address "X路1号" show as two lines in the simple
                        // list item.
                        rows.add(store.getStoreName() + "\n" + store.getAddress());
                    }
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

    private void addStore(StoreBean store) {
        // The store id string is converted to int for the request; BUSINESS_ID comes from the
        // string resources.
        EasySupportApi.getInstance().addStore(CustomerSession.getCurrentCustomerId(), getString(R.string.BUSINESS_ID), NumberUtils.toInt(store.getStoreId()), new SafeApiRequest(this, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                ToastUtil.showToast(AddShopActivity.this, "添加成功");
                OrderBroadcasts.sendRefreshFound(AddShopActivity.this);
                finish();
            }

            // Left empty: on failure there is nothing to restore, and the list stays usable for
            // another tap.
            @Override
            public void onFinish2(int statusCode) {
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
