/*
 * Lists the goods of one brand in one store as a paged pull-to-refresh list. initView reads the
 * brand and store ids from the launching intent. Each onDataPrepare requests a page of that
 * brand's items, and replaces the default title with the returned brand name when there is one.
 * GoodsBrandAllActivity starts this screen with the same two extra keys.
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
 * 品牌专区：一个品牌在门店里的商品
 */
public class BrandPrefectureRcyActivity extends BaseAbsActivity<PullToRefreshListView> {

    private int brandId;
    private int storeId;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with App between the two base onCreate calls; onDestroy removes the
        // registration again with clearActivity.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        // Both ids default to 0 when the intent lacks them.
        brandId = getIntent().getIntExtra("CURRENT_BRAND_ID", 0);
        storeId = getIntent().getIntExtra("CURRENT_BRAND_STOREID", 0);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("品牌专区");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // The adapter is built after storeId is read, so it receives the real store id.
        initAdapter(new GoodsAdapter(this, true, storeId));
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // The brand id is sent as text. Page index and page size come from the base class's paging
        // state.
        EasySupportApi.getInstance().getBrandItemList(brandId + "", storeId, CustomerSession.getCurrentCustomerId() + "",
                getIndexPage(), getPageSize(), 0, 0, "", new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        String brandName = response.getResultString("brandName");
                        if (!StringUtils2.isEmpty(brandName)) {
                            // An empty or missing brandName leaves the "品牌专区" title in place.
                            titleTv.setText(brandName);
                        }
                        executeOnLoadDataSuccess(new JsonParser2<GoodsBean>().parseList(response.getResultString("itemList"), GoodsBean.class),
                                response.getTotal(), isDrawDown);
                    }

                    @Override
                    public void onFinish2(int state) {
                        // Called whatever the finish state is, so the base class is told the load
                        // ended after both success and failure.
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
