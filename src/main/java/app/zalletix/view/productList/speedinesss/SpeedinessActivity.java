/*
 * Lists the take-away goods of the store saved as current, page by page in a pull-to-refresh list.
 * A cart controller is wired to the adapter so goods can be added to the cart from the list.
 * initView reads the store id once; onDataPrepare then builds a request for that store and the
 * base class's current page, and passes the parsed goods and the server's total back to the base
 * list. The activity registers itself with App on create and removes itself on destroy.
 */
package app.zalletix.view.productList.speedinesss;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.productList.TakeAwayCartController;
import app.zalletix.view.productList.TakeAwayGoodsAdapter;

import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 极速达：当前门店的外卖商品，可直接加入购物车
 */
public class SpeedinessActivity extends BaseAbsActivity<PullToRefreshListView> {

    /**
     * Text form of the current store id. It is read once in initView and reused for every page
     * request and by the cart controller.
     */
    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // The first onCreate is the platform one; this overload passes the list layout and the
        // title layout to the base class.
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        // Concatenating with "" turns the stored id into text.
        storeId = AppPreferences.getCurrentStoreId(this) + "";
        ((TextView) findViewById(R.id.tv_title)).setText("极速达");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        TakeAwayGoodsAdapter adapter = new TakeAwayGoodsAdapter(this);
        initAdapter(adapter);
        // The controller gets the same adapter and store id that the list uses, so its actions
        // apply to the goods shown here.
        new TakeAwayCartController(this, adapter, storeId).bindActionListener();
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        TakeAwayConfigBean config = new TakeAwayConfigBean();
        config.setStoreId(storeId);
        config.setOrderType("0");
        config.setOrderTypeIndex("0");
        config.setJsonItemCategoryId("");
        // Page index and size come from the base class, so the paging state lives there, not here.
        config.setPageIndex(getIndexPage() + "");
        config.setPageSize(getPageSize() + "");
        EasySupportApi.getInstance().getTakeAwayFormItemList(config, new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // Goods are parsed from the response's itemList field, and the total is read from
                // the response itself. Both go to the base list together with isDrawDown.
                executeOnLoadDataSuccess(new JsonParser2<TakeAwayGoodsBean>().parseList(response.getResultString("itemList"), TakeAwayGoodsBean.class),
                        response.getTotal(), isDrawDown);
            }

            @Override
            public void onFinish2(int state) {
                // Runs the base class's end-of-load step for any reported state; state itself is
                // not read.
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
