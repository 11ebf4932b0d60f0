/*
 * Shows hot-sale goods in a paged pull-to-refresh staggered grid, using a GoodsAdapter set to
 * goods type 1 that starts with an empty model list. Each page is requested with
 * getHotSaleProductList for the current customer and getIndexPage. The hotSaleProductList part of
 * the result is parsed into GoodsBean items and passed to executeOnLoadDataSuccess. onResume and
 * onPause pair the Umeng and Baidu analytics page calls under the same page name.
 */
package app.zalletix.view.homepage;

import android.content.Intent;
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
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshStaggeredGridView;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.request.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 热销商品分页列表
 */
public class ProHotSaleActivity extends BaseAbsActivity<PullToRefreshStaggeredGridView> implements View.OnClickListener {

    private static final String TAG = "ProNewArrivalActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_newarrival, R.layout.title_default2);
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();

    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("热销商品");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        
        // Goods type 1 and an empty model list are set before initAdapter attaches the adapter to
        // the grid.
        GoodsAdapter adapter = new GoodsAdapter(this);
        adapter.setGoodsType(1);
        adapter.setModels(new ArrayList<>());
        initAdapter(adapter);

        setFooterViewBgColor(R.color.white);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDataPrepare(final boolean isFirstLoading) {

        EasySupportApi.getInstance().getHotSaleProductList(CustomerSession.getCurrentCustomerId(),getIndexPage(), 
        		new SafeApiRequest(this) {

            @Override
            public void onDataReceived(ApiResponse response) {
                List<GoodsBean> items = new ArrayList<GoodsBean>();
                JsonParser2<GoodsBean> parser = new JsonParser2<GoodsBean>();
                // An empty result or a parse failure ends the callback without calling
                // executeOnLoadDataSuccess, so nothing is added for that page.
                if (!StringUtils2.isEmpty(response.getResult())) {
                    try {
                    	items = parser.parseList(response.getResultString("hotSaleProductList"), GoodsBean.class);
                        executeOnLoadDataSuccess((List)items, response.getTotal(), isFirstLoading);
                    } catch (Exception jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish2(int t) {
                // Stops the refresh indicator once the request finishes.
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "热销商品");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasySupportApi.getInstance().sendMessage(this);
        App.clearActivity(this);
    }

    @Override
    protected void restartActivity() {
        // NEW_TASK with CLEAR_TASK empties the back stack, so WelcomeActivity becomes the only
        // activity.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A session with no customer loads one again before the page start is recorded.
        if (CustomerSession.customer == null)
            CustomerSession.loadCustomer(this);
        // Pairs with StatService.onPageEnd in onPause under the same page name.
        StatService.onPageStart(this, "热销商品");

    }

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener in initView, so every click here finishes
		// the page.
		finishAnimation();
	}

}
