/*
 * Shows the stores where one coupon can be used, in a pull-to-refresh list under a header row.
 * initView reads the coupon id from the intent and seeds the coordinates from the app's stored
 * customer position. It then starts a one-shot location request that overwrites them when it
 * answers. onDataPrepare sends those coordinates with the store-list request, but only for a
 * logged-in customer, and hands the parsed rows to the base list. Tapping a row passes that
 * store's id to BusinessCommon.handleScanResult.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.login.WelcomeActivity;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.util.distance.DistanceFormatter;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;

import welrevio.amapcenter.AmapLocator;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.OnceLocationBusiness;

public class VoucherApplyStoreActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    private String couponId;
    /**
     * Both coordinates at exactly 0.0 mean "no position": onGetView then hides the distance.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.insertActivity(this);
        // This overload gives the base activity the content layout and the title layout.
        // App.insertActivity above pairs with App.clearActivity in onDestroy.
        super.onCreate(savedInstanceState, R.layout.activity_voucher_apply_store, R.layout.title_default);
    }

    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing activities, so Back from WelcomeActivity
        // does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();

        couponId = getIntent().getStringExtra("couponId");
        // Runs before the title and list are built, so the fields already hold the stored customer
        // position even if the locator has not answered yet.
        initLocation();

        TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitle.setTextSize(20);
        tvTitle.setText("适用门店");

        findViewById(R.id.ibt_back).setOnClickListener(this);

        View headView = LayoutInflater.from(this).inflate(R.layout.item_voucher_apply_store_head, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
        initAdapter();
        pullToRefreshAdapterViewBase.getRefreshableView().setOnItemClickListener(this);
    }

    @Override
    public View onGetView(int posotion, View view, ViewGroup arg2) {
        SubbranchInfoBean item = (SubbranchInfoBean) adapter.getItem(posotion);

        if (null == view) {
            view = LayoutInflater.from(this).inflate(R.layout.item_voucher_apply_store, null);
        }

        TextView tvName = (TextView) ViewHolderUtils.get(view, R.id.tv_storeName);
        TextView tvDistance = (TextView) ViewHolderUtils.get(view, R.id.tv_distance);
        TextView tvAddress = (TextView) ViewHolderUtils.get(view, R.id.tv_address);
        //门店距离
        if (latitude == 0.0 && longitude == 0.0) {
            tvDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(DistanceFormatter.format(item.getDistance()));
        }

        StringUtils2.setText(tvName, item.getStoreName());
        StringUtils2.setText(tvAddress, item.getAddress());

        View llVoucherApplyStore = ViewHolderUtils.get(view, R.id.voucher_apply_store_ll);
        // Views are recycled across rows, so the current position is stored on the row each time.
        // onClick reads it back to fetch the matching item.
        llVoucherApplyStore.setTag(R.id.tag_position, posotion);
        llVoucherApplyStore.setOnClickListener(this);
        return view;
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();

    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {

        // With no customer nothing is requested, and executeOnLoadFinish is not reached.
        if (CustomerSession.hasCustomer()) {
            // The coordinates are read at call time, so a refresh made after a location fix sends
            // the new position. The customer id is concatenated with "" to pass it as a string.
            EasySupportApi.getInstance().getStoreListByCoupon(couponId, getResources().getString(R.string.BUSINESS_ID), longitude, latitude, CustomerSession.getCurrentCustomerId() + "", new SafeApiRequest(this) {
                @Override
                public void onDataReceived(ApiResponse apiResponse) throws Exception {
                    List<SubbranchInfoBean> storeInfoBeen = new JsonParser2<SubbranchInfoBean>().parseList(apiResponse.getResultString("storeList"), SubbranchInfoBean.class);
                    // The "storeList" array is parsed into beans and handed on, with the response
                    // total and the isRefresh flag, to the base list handling.
                    executeOnLoadDataSuccess(storeInfoBeen, apiResponse.getTotal(), isRefresh);
                }

                @Override
                public void onFinish2(int apiRequestCode) {
                    executeOnLoadFinish();
                }
            });
        }
    }

    private void initLocation() {
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        // On failure the seeded values stay. On success only the fields change: the list is not
        // reloaded, so rows already drawn keep their distance state until they are drawn again.
        AmapLocator.getInstance().locateOnce(this, new OnceLocationBusiness.LocationInfoListener() {

            @Override
            public void setFailAction() {

            }

            @Override
            public void getLocation(LocationInfo info) {
                latitude = info.getLatitude();
                longitude = info.getLongitude();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.voucher_apply_store_ll:
                // The position comes from the tag set in onGetView, not from the list's own click
                // position.
                Integer position = (Integer) v.getTag(R.id.tag_position);
                SubbranchInfoBean item = (SubbranchInfoBean) adapter.getItem(position);
                // The store id is a string in the bean and is converted to an int before being
                // passed on.
                BusinessCommon.handleScanResult(this, NumberUtils.parseInt(item.getStoreId()));
                break;

        }
    }
}
