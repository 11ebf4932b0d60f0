/*
 * Shows a pull-to-refresh list of recently browsed stores, with a header that shows up to three
 * nearby-store logos and opens a nearby-store screen when tapped. initView wires the adapter and
 * header and seeds the coordinates from values cached on App. It then asks for fine-location
 * permission so that a one-shot location fix can overwrite those coordinates. Each page load goes
 * through onDataPrepare, which records the pull direction and sends a request with the current
 * page and coordinates. The shared standardCallback parses the response, rebuilds the header icons
 * and hands the list to the base class.
 */
package app.zalletix.view.found;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.businessframe.common.permission.PermissionManager;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import welrevio.amapcenter.AmapLocator;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.OnceLocationBusiness;

public class FundDistrictStoreListActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener, AdapterView.OnItemClickListener {


    private FundDistrictAdapter subbranchAdapter;
    /**
     * Coordinates start at 0.0, are replaced in initView and again by the location callback; each
     * request sends whatever values they hold at that moment.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;


    private String mEasyChannleId = "";

    private View headView;
    /**
     * Saved by onDataPrepare so the asynchronous callback can pass the same flag back with the
     * result.
     */
    private boolean isDrawDown;
    private String currentCity, address;
    /**
     * Container inside headView, looked up on the first response that has nearby stores and cached
     * afterwards.
     */
    LinearLayout linearLayout;

    /**
     * One callback instance serves every page request.
     */
    private SafeApiRequest standardCallback = new SafeApiRequest(this) {
        @Override
        public void onDataReceived(ApiResponse response) throws Exception {
            try {
                JsonParser2 jsonParser = new JsonParser2();
                // browseRecordList fills the main list, while nearStoreList is only used for the
                // header icons.
                List<SubbranchInfoBean> subbranchInfos = jsonParser.parseList(response.getListJson("browseRecordList"), SubbranchInfoBean.class);
                List<SubbranchInfoBean> recommendStoresInfoBeans = jsonParser.parseList(response.getListJson("nearStoreList"), SubbranchInfoBean.class);//附近的门店

                // When the nearby list is empty or missing, the header is left untouched, so icons
                // from an earlier response stay visible.
                if (headView != null) {
                    if (recommendStoresInfoBeans != null&&recommendStoresInfoBeans.size()>0) {
                        if (linearLayout == null) {
                            linearLayout = (LinearLayout) headView.findViewById(R.id.ll_content);
                        }
                        //先移除，防止数据重复
                        linearLayout.removeAllViews();

                        // Caps the icons at three: 5 nearby stores give 3 icons, 2 give 2.
                        int count = recommendStoresInfoBeans.size() > 3 ? 3 : recommendStoresInfoBeans.size();
                        for (int i = 0; i < count; i++) {
                            //动态创建控件，加载图片

                            ImageView mImageView = new ImageView(FundDistrictStoreListActivity.this);
                            // The empty-string prefix turns a null logo URL into the text "null"
                            // instead of passing null.
                            ImageLoader.getInstance().display("" + recommendStoresInfoBeans.get(i).getLogoUrl(), mImageView);
                            // Icons are 30dp squares, but the margins of 5 are raw pixels, not dp.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(FundDistrictStoreListActivity.this, 30), DensityUtils.dip2px(FundDistrictStoreListActivity.this, 30));
                            layoutParams.setMargins(5, 5, 5, 5);
                            layoutParams.gravity = Gravity.CENTER_VERTICAL;
                            mImageView.setLayoutParams(layoutParams);
                            linearLayout.addView(mImageView);
                        }

                    }
                }

                // Runs whether or not the header was updated, so the list still loads without
                // nearby stores.
                executeOnLoadDataSuccess(subbranchInfos, response.getTotal(), isDrawDown);
            } catch (Exception e) {
                e.printStackTrace();
                // Called by hand so the refresh indicator stops when parsing fails.
                onFinish(1);
            }

        }

        @Override
        public void onFinish(int errorCode) {
            // Ends the refresh animation for any error code, success included.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in the App activity list here and removed again in onDestroy.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_funddistrict_storelist, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setTextSize(20);
        ImageButton imageButton = (ImageButton) findViewById(R.id.ibt_back);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(this);


        subbranchAdapter = new FundDistrictAdapter(this);
        initAdapter(subbranchAdapter);

        // Cached customer coordinates let the first request carry a position before any location
        // fix arrives.
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        currentCity = App.getContext().customerCity;

        titleTv.setText("发现店铺");


         headView = LayoutInflater.from(this).inflate(R.layout.funddistrict_storelist_head, null);

        headView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The header always opens the same screen with fixed extras, independent of the
                // icons shown.
                Intent intent = new Intent(FundDistrictStoreListActivity.this, MoreSubbranchActivity.class);
                intent.putExtra("easyChannleId", "0");
                intent.putExtra("tagFromFundDistrictStorelist", "districit");
                intent.putExtra("distance", "3");

                startActivity(intent);

            }
        });

        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);


        setShowHeadViewOrFootView(true);
        initLocation();

        mEasyChannleId = "0";
        pullToRefreshAdapterViewBase.setOnItemClickListener(this);
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(true);
        pullToRefreshAdapterViewBase.getRefreshableView().setFooterDividersEnabled(false);
    }


    private void initLocation() {
        // If permission is refused, nothing happens and the cached coordinates stay in use.
        PermissionManager.getInstance().requestPermission(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String permission) {
                AmapLocator.getInstance().locate(FundDistrictStoreListActivity.this, new OnceLocationBusiness.LocationInfoListener() {

                    @Override
                    public void setFailAction() {

                    }

                    @Override
                    public void getLocation(LocationInfo locationInfo) {

                        //存储地址信息
                        latitude = locationInfo.getLatitude();
                        longitude = locationInfo.getLongitude();
                        currentCity =locationInfo.getCity() + "";
                        address = locationInfo.getAddress() + "";

                    }
                });
            }

            @Override
            public void onfail(String permission) {
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasySupportApi.getInstance().sendMessage(this);
        App.clearActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The request in onDataPrepare needs a customer id, so an empty session is reloaded on
        // every resume.
        if (CustomerSession.customer == null) {
            CustomerSession.loadCustomer(this);
        }

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // Pages hold 8 items, and indexPage comes from the base class; a null customer id would be
        // sent as the text "null".
        EasySupportApi.getInstance().getRecentlyBrowseStoreList(CustomerSession.getCurrentCustomerId() + "", indexPage, 8,longitude,latitude, standardCallback);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }


}
