/*
 * Paged goods list for one category: initView reads the category, business type and store from the
 * intent and sets the title, and onDataPrepare, driven by BaseAbsActivity, requests each page from
 * the keyword search endpoint with an empty keyword and the category id. Each response is parsed
 * into GoodsBean rows for the GoodsAdapter handed to the base.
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
 * 分类商品列表（按类目查询商品）
 */
public class ProListBySearchActivity extends BaseAbsActivity<PullToRefreshListView> {

    private String categoryId;
    private int operationType;
    private int storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        // Missing extras give a null category id and 0 for operation type and store id; the
        // request below turns a null id into an empty string.
        categoryId = getIntent().getStringExtra("INTENTPARAMS_CATEGORYID");
        operationType = getIntent().getIntExtra("INTENTPARAMS_SEARCHFROMBUSINESSTYPE", 0);
        storeId = getIntent().getIntExtra("INTENTPARAMS_STOREID", 0);
        String categoryName = getIntent().getStringExtra("INTENTPARAMS_CATEGORYNAME");
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtils2.isEmpty(categoryName) ? "商品列表" : categoryName);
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
        // The customer id is sent as a string; page index and size come from the base, so the same
        // method serves the first page and each later one.
        EasySupportApi.getInstance().getNewSearchProductListByKeyword(CustomerSession.getCurrentCustomerId() + "", 0, "",
                getIndexPage(), getPageSize(), 0, 0, "", categoryId == null ? "" : categoryId, operationType, storeId,
                new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // Goods are read from the localItems field; the total and the isDrawDown
                        // flag go back to the base with them.
                        executeOnLoadDataSuccess(new JsonParser2<GoodsBean>().parseList(response.getResultString("localItems"), GoodsBean.class),
                                response.getTotal(), isDrawDown);
                    }

                    @Override
                    public void onFinish2(int state) {
                        // Called with any state, so the base's loading state is ended after every
                        // request.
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
