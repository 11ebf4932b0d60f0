/*
 * Lists, page by page, the stores the current customer has collected. Rows come from a
 * CollectStoreAdapter, which is told whether the customer has a location. onDataPrepare calls
 * getStoreList with the customer id, an empty string, "1", and the page index and size. The parsed
 * "storeList" and the reply total go to the base class.
 */
package app.zalletix.view.found;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 我收藏（关注）的门店
 */
public class CollectStoreActivity extends BaseAbsActivity<PullToRefreshListView> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("收藏的门店");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        CollectStoreAdapter collectStoreAdapter = new CollectStoreAdapter(this);
        // A location counts as known when either coordinate is non-zero, so latitude 0 together
        // with longitude 0 counts as none.
        collectStoreAdapter.setHasLocation(App.getContext().customerLat != 0 || App.getContext().customerLng != 0);
        initAdapter(collectStoreAdapter);
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // getStoreList takes the page index before the page size, the reverse of the evaluation
        // list call in EvaluatsCenterActivity.
        EasySupportApi.getInstance().getStoreList(CustomerSession.getCurrentCustomerId() + "", "", "1", getIndexPage(), getPageSize(),
                new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // The rows come from the "storeList" field of the result.
                        // response.getTotal() gives the overall count.
                        executeOnLoadDataSuccess(new JsonParser2<SubbranchInfoBean>().parseList(response.getResultString("storeList"), SubbranchInfoBean.class),
                                response.getTotal(), isDrawDown);
                    }

                    @Override
                    public void onFinish2(int state) {
                        // executeOnLoadFinish runs whatever state onFinish2 reports.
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
        // Removes the activity that onCreate registered with App.insertActivity.
        App.clearActivity(this);
    }
}
