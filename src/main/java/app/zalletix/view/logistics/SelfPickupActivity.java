/*
 * Lets the user choose a self-pickup store from a paged list. initView reads the current storeId
 * and an optional map position from the intent, falling back to the customer coordinates held on
 * App. onDataPrepare asks StorePickUpWork for a page. Results come back through this activity's
 * callback methods and are passed to the base class's paging. Tapping a store posts its bean on
 * the default EventBus and closes the page.
 */
package app.zalletix.view.logistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.model.modelWork.logistics.SelfPickUpWork;
import app.zalletix.model.modelWork.logistics.StorePickUpWork;

import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 选择自提门店；选中的门店以 StoreSelfPickUpBean 事件交回购物车
 */
public class SelfPickupActivity extends BaseAbsActivity<PullToRefreshListView> implements SelfPickUpWork.OnStorePickListCallBack {

    private String storeId;
    private double longitude;
    private double latitude;
    /**
     * Holds isDrawDown between onDataPrepare and the async callbacks, which do not receive it. A
     * newer request overwrites it before an earlier one returns.
     */
    private boolean drawDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        storeId = getIntent().getStringExtra("storeId");
        MapInfoBean mapInfo = (MapInfoBean) getIntent().getSerializableExtra("mapInfo");
        // Example: without a mapInfo extra, both coordinates come from App's customerLng and
        // customerLat.
        longitude = mapInfo != null ? mapInfo.getLongitude() : App.getContext().customerLng;
        latitude = mapInfo != null ? mapInfo.getLatitude() : App.getContext().customerLat;
        ((TextView) findViewById(R.id.tv_title)).setText("选择自提门店");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        initAdapter();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        drawDown = isDrawDown;
        // A null storeId is sent as an empty string.
        StorePickUpWork.getInstance().getStorePickList(this, CustomerSession.getCurrentCustomerId(), storeId == null ? "" : storeId,
                longitude, latitude, getIndexPage(), getPageSize(), this);
    }

    @Override
    public void getStorePickListDataSuccess(List<StoreSelfPickUpBean> list, int totalCount) {
        executeOnLoadDataSuccess(list, totalCount, drawDown);
    }

    /**
     * The failure callback only ends the loading state; the message and page index are not used.
     */
    @Override
    public void getnStorePickListDataFail(String message, int pageIndex) {
        executeOnLoadFinish();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_screen_text_row, parent, false);
            // The image view is hidden once, when the row is inflated; reused rows keep it hidden.
            convertView.findViewById(R.id.screen_row_iv).setVisibility(View.GONE);
        }
        StoreSelfPickUpBean store = (StoreSelfPickUpBean) getModels().get(position);
        ((TextView) convertView.findViewById(R.id.screen_row_title_tv)).setText(store.getStoreName());
        ((TextView) convertView.findViewById(R.id.screen_row_sub_tv)).setText(
                store.getStoreId() != null && store.getStoreId().equals(storeId) ? "当前自提门店" : "");
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof StoreSelfPickUpBean) {
            // Posted as a StoreSelfPickUpBean, so only subscribers for that type receive the
            // choice.
            EventBus.getDefault().post(item);
            finishAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}
