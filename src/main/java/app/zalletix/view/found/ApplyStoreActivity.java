/*
 * Lists the stores of a business. Rows come from a SubbranchAdapter, which is told whether the
 * customer has a location. initView reads storeId and businessId from the intent extras.
 * onDataPrepare passes them to getStoreListByBusinessId with the customer's longitude and
 * latitude. The parsed "storeList" and the reply total go to the base class.
 */
package app.zalletix.view.found;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 适用门店：商家下可用的门店
 */
public class ApplyStoreActivity extends BaseAbsActivity<PullToRefreshListView> {

    private String storeId;
    private String businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // Without extras, both ids stay null and are passed to the request as null.
        if (extras != null) {
            storeId = extras.getString("storeId");
            businessId = extras.getString("businessId");
        }
        ((TextView) findViewById(R.id.tv_title)).setText("适用门店");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        SubbranchAdapter subbranchAdapter = new SubbranchAdapter(this);
        // A location counts as known when either coordinate is non-zero; latitude 0 together with
        // longitude 0 counts as no location.
        subbranchAdapter.setHasLocation(App.getContext().customerLat != 0 || App.getContext().customerLng != 0);
        initAdapter(subbranchAdapter);
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // This call takes longitude before latitude. Both are turned into strings with
        // String.valueOf.
        EasySupportApi.getInstance().getStoreListByBusinessId(storeId, businessId,
                String.valueOf(App.getContext().customerLng), String.valueOf(App.getContext().customerLat), new SafeApiRequest(this) {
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
