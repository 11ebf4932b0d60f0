/*
 * Lists a store's group-buy products page by page in a pull-to-refresh list. initView reads the
 * "storeId" extra and gives the base class a GoodsAdapter with the shopping cart hidden. The base
 * class calls onDataPrepare for each page. Each response's "groupActivityList" is parsed into
 * GoodsBean items and passed, with the total, to executeOnLoadDataSuccess.
 */
package app.zalletix.view.groupOn;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.view.GoodsAdapter;

import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 拼团：门店的全部拼团商品
 */
public class GroupOnActivity extends BaseAbsActivity<PullToRefreshListView> {

    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        // May be null; onDataPrepare then sends an empty string instead.
        storeId = getIntent().getStringExtra("storeId");
        ((TextView) findViewById(R.id.tv_title)).setText("拼团");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        GoodsAdapter goodsAdapter = new GoodsAdapter(this);
        goodsAdapter.setShowShoppingCart(false);
        initAdapter(goodsAdapter);
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // The customer id is sent as text. Page index and size come from the base class, so a
        // refresh and a further page differ only in those values.
        EasySupportApi.getInstance().getAllGroupActivityList(CustomerSession.getCurrentCustomerId() + "", storeId == null ? "" : storeId,
                getIndexPage(), getPageSize(), new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // isDrawDown is passed through, so the base class can tell a pull-down
                        // refresh from loading a further page.
                        executeOnLoadDataSuccess(new JsonParser2<GoodsBean>().parseList(response.getResultString("groupActivityList"), GoodsBean.class),
                                response.getTotal(), isDrawDown);
                    }

                    @Override
                    public void onFinish2(int state) {
                        // Ends the list's loading state once the request finishes.
                        executeOnLoadFinish();
                    }
                });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with App.insertActivity in onCreate.
        App.clearActivity(this);
    }
}
