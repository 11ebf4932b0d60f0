/*
 * Paged goods list for one supplier in one store: initView reads both ids from the intent, and
 * each onDataPrepare call asks getSupplierItemList for the page the base activity is on. A
 * response may also carry the supplier's name, which then replaces the default title.
 */
package app.zalletix.view.productList;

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

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 供应商专区：一个供应商的商品
 */
public class SupplierZoneActivity extends BaseAbsActivity<PullToRefreshListView> {

    private int supplierId;
    private int storeId;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        // Both ids default to 0 when the extras are missing.
        supplierId = getIntent().getIntExtra("SUPPLIER_ID", 0);
        storeId = getIntent().getIntExtra("CURRENT_STORE_ID", 0);
        // Kept as a field because the response callback renames the title after the layout is
        // built.
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("供应商专区");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        initAdapter(new GoodsAdapter(this));
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // Ids are sent as decimal strings, e.g. store 12 becomes "12".
        EasySupportApi.getInstance().getSupplierItemList(CustomerSession.getCurrentCustomerId() + "", storeId + "", supplierId + "",
                getIndexPage(), getPageSize(), 0, 0, "", new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // Checked on every page; an empty or missing name leaves the current title
                        // in place.
                        String supplierName = response.getResultString("supplierName");
                        if (!StringUtils2.isEmpty(supplierName)) {
                            titleTv.setText(supplierName);
                        }
                        // Goods for this endpoint come from the itemList field, not localItems as
                        // in the search lists.
                        executeOnLoadDataSuccess(new JsonParser2<GoodsBean>().parseList(response.getResultString("itemList"), GoodsBean.class),
                                response.getTotal(), isDrawDown);
                    }

                    @Override
                    public void onFinish2(int state) {
                        // Ends the base's loading state whatever the state value.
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
        App.clearActivity(this);
    }
}
