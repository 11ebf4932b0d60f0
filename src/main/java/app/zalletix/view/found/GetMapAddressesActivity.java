/*
 * Lets the user pick a location on a map, with the service areas from the MapInfoBean passed as
 * "mapInfo" drawn as polygons. initView builds the polygons first and then hands them, together
 * with the map and search widgets, to MapSearchView, GetMapLocationView and GetMapCategoryView, so
 * this order must be kept. Those views report a chosen point through onAddressclick. When a
 * "fromLoc" extra is present, the point opens a store list; otherwise it is submitted as a
 * delivery address and returned as a result. Touching the search box switches from map mode to
 * list mode, and back or cancel returns to the map before the screen can close.
 */
package app.zalletix.view.found;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class GetMapAddressesActivity extends RealBaseActivity implements MapAdapter.OnAddressClickListener {


    /**
     * Created on first use and reused by each later showProgressDialog call.
     */
    private ProgressDialog progressDialog = null;

    private GetMapCategoryView categoryView;
    private GetMapLocationView locationView;

    /**
     * Kept before the layout-loading onCreate runs, so that GetMapLocationView can receive it in
     * initView.
     */
    private Bundle savedInstanceState;
    private MapSearchView searchView;
    private AMap aMap;

    /**
     * Stays null when the intent carries no area points, and the helper views then receive null.
     */
    private List<Polygon> polygons;
    private PolygonOptions polygonOptions;

    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.bottom_empty_view)
    LinearLayout bottomEmptyView;

    @Bind(R.id.get_map_top_map_mv)
    MapView map;
    @Bind(R.id.activity_get_map_get_tv)
    TextView mapTv;

    @Bind(R.id.activity_get_map_rl)
    View mapRl;
    @Bind(R.id.activity_get_map_top_rl)
    View lvRl;

    @Bind(R.id.get_map_search_lv)
    ListView searchTopLv;
    @Bind(R.id.input_edittext)
    AutoCompleteTextView inputTv;

    @Bind(R.id.title_search_cancel_tv)
    TextView cancelTv;

    @Bind(R.id.activity_get_map_location_iv)
    ImageView locationIv;

    @Bind(R.id.ibt_back)
    ImageButton backIb;
    @Bind(R.id.text_notif)
    TextView textNotif;

    private TextView text_notif;
    private static final int CONTINUOUS = 0;

    private boolean fromDetail = false;
    /**
     * A non-empty value makes a picked address open a store list instead of being saved.
     */
    private String loc = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState, R.layout.activity_get_map_addresses, 0);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Posted so that stopLoading runs after the current layout pass rather than during it.
        backIb.post(new Runnable() {
            @Override
            public void run() {
                stopLoading();
            }
        });
        Intent intent = getIntent();
        // The bean is required: the code calls it without a null check.
        MapInfoBean mapInfoBean = (MapInfoBean) intent.getSerializableExtra("mapInfo");
        fromDetail = intent.getBooleanExtra("fromDetail", false);
        loc = intent.getStringExtra("fromLoc");
        // Returning false lets the text box still take focus and handle the touch after the switch
        // to list mode.
        inputTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lvRl.setVisibility(View.VISIBLE);
                mapRl.setVisibility(View.GONE);
                inputTv.setVisibility(View.VISIBLE);
                cancelTv.setVisibility(View.VISIBLE);
                return false;
            }
        });
        aMap = map.getMap();
        // Stays null when there are no area points; otherwise it is handed to GetMapLocationView.
        LatLng latLng = null;
        if (mapInfoBean.getaPointLatLngs() != null) {
            List<List<LatLng>> lists = new ArrayList<>();
            if (mapInfoBean.getaPointLatLngs() != null) {

                for (int i = 0; i < mapInfoBean.getaPointLatLngs().size(); i++) {
                    List<LatLng> latLngs = new ArrayList<>();
                    for (int j = 0; j < mapInfoBean.getaPointLatLngs().get(i).getLatLngs().size(); j++) {
                        // Takes only the very first point of the first area: with areas of 4 and 3
                        // points, only area 0, point 0 is kept here.
                        if (i == 0 && j == 0) {
                            latLng = new LatLng(mapInfoBean.getaPointLatLngs().get(i).getLatLngs().get(j).getLat(), mapInfoBean.getaPointLatLngs().get(i).getLatLngs().get(j).getLng());
                        }
                        latLngs.add(new LatLng(mapInfoBean.getaPointLatLngs().get(i).getLatLngs().get(j).getLat(), mapInfoBean.getaPointLatLngs().get(i).getLatLngs().get(j).getLng()));
                    }
                    lists.add(latLngs);
                }
            }
            if (lists.size() > 0) {
                textNotif.setVisibility(View.VISIBLE);
                // Hides the notice after 4000 ms; the null check covers the view being unbound by
                // ButterKnife.unbind in onDestroy.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (textNotif != null) {
                            textNotif.setVisibility(View.GONE);
                        }
                    }
                },4000);
                addPolygons(lists);
            }
        }

        if (searchView == null) {
            searchView = new MapSearchView(this, searchTopLv, inputTv, lvRl, mapInfoBean, polygons, emptyView, this, fromDetail);
        }

        if (locationView == null) {
            locationView = new GetMapLocationView(this, true, map, 0, latLng, mapInfoBean, savedInstanceState);
        }

        if (categoryView == null) {
            categoryView = new GetMapCategoryView(this, mapInfoBean, polygons, mapTv, fromDetail, this);
        }
    }


    public void addPolygons(List<List<LatLng>> lists) {//绘制区域 List<List<LatLng>> lists，一片区域是一个List<LatLng> ，然后装进lists

        // Each call starts a new list, so earlier polygons stay drawn on the map but are no longer
        // referenced here.
        polygons = new ArrayList<>();
        for (List<LatLng> latLngs : lists) {
            polygons.add(addPolygon(latLngs));
        }
    }

    public Polygon addPolygon(List<LatLng> latLngs) {

        Polygon polygon = null;

        // A fresh options object per polygon keeps points from building up across areas; the field
        // only keeps the last one.
        polygonOptions = new PolygonOptions();

        // Alpha values of 50 and 25 out of 255 keep the outline and fill see-through over the map.
        polygonOptions.strokeWidth(15)
                .strokeColor(Color.argb(50, 56, 135, 255))
                .fillColor(Color.argb(25, 26, 135, 255));

        for (LatLng latLng : latLngs) {
            polygonOptions.add(latLng);
        }

        polygon = aMap.addPolygon(polygonOptions);

        return polygon;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first press, not to a held key; in list mode,
        // back only leaves search.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (lvRl.getVisibility() != View.GONE) {
                setCancel();
            } else {
                finishAnimation();
            }
        }
        return false;
    }


    /**
     * Restores map mode and clears the query.
     */
    private void setCancel() {
        lvRl.setVisibility(View.GONE);
        inputTv.setText("");
        inputTv.setHint("搜索写字楼\\小区\\学校等");
        mapRl.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map and the helper views before the views are unbound.
        if (map != null) {
            map.onDestroy();
        }
        if (locationView != null) {
            locationView.destroy();
        }

        if (categoryView != null) {
            categoryView.release();
        }

        ButterKnife.unbind(this);
        App.clearActivity(this);
    }

    @Override
    protected void onResume() {
        // The MapView must be told about resume and pause along with the activity.
        map.onResume();
        super.onResume();
    }


    @Override
    protected void onPause() {
        map.onPause();
        // Stops location updates while the screen is hidden.
        locationView.deactivate();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        map.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Not cancelable, so it stays up until dissmissProgressDialog is called.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索...");
        progressDialog.show();
    }

    public void dissmissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * Forwards to categoryView, which exists only after initView has run.
     */
    public void getMapInfo(double lat, double lon) {
        categoryView.loadMapInfo(lat, lon);
    }

    @OnClick({R.id.ibt_back, R.id.title_search_cancel_tv, R.id.activity_get_map_location_iv, R.id.re_getlocation})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.title_search_cancel_tv://地图页搜索
                setCancel();
                break;
            // Both the refresh row and the location icon start a new location fix.
            case R.id.re_getlocation:
                locationView.locate();
                break;
            case R.id.activity_get_map_location_iv://点击定位
                locationView.locate();
                break;
            default:
                break;

        }
    }

    /**
     * Holds the activity weakly so pending posts do not keep a finished screen alive; no message
     * types are handled, and it is only used for the delayed hide in initView.
     */
    private static class ActivityHandler extends Handler {

        private final WeakReference<GetMapAddressesActivity> activityRef;

        public ActivityHandler(GetMapAddressesActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            GetMapAddressesActivity activity = activityRef.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }

            switch (msg.what) {
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    }

    /**
     * Created with the activity, so it binds to the looper of the thread that constructs the
     * activity.
     */
    private final ActivityHandler mHandler = new ActivityHandler(this);

    //保存地址的数据
    private void saveData(MapInfoBean mapInfoBean) {
        // Only the location and region fields are filled; receiver, delivery id and ID-card fields
        // are not set here.
        final AddressBean info = new AddressBean();
        info.setLatitude(String.valueOf(mapInfoBean.getLatitude()));
        info.setLongitude(String.valueOf(mapInfoBean.getLongitude()));
        info.setLocationAdress(mapInfoBean.getLocationAddress());
        //一级，二级，三级编码
        info.setRegionCode(mapInfoBean.getRegionCode());
        info.setCityCode(mapInfoBean.getCityCode());
        info.setProvinceCode(mapInfoBean.getProvinceCode());
        //一级，二级，三级名字
        info.setProvinceName(mapInfoBean.getProvince());
        info.setCityName(mapInfoBean.getCurrentCity());
        info.setRegionName(mapInfoBean.getSelectedRegionName());
        // Fixed values for address type and the default flag are sent with every saved address.
        info.setAddressType("1");
        info.setIsDefault("0");

        EasySupportApi.getInstance().submitDeliveryDetail(CustomerSession.getCustomerId(this), info.getProvinceName(), info.getCityName(),
                info.getRegionName(), info.getProvinceCode(), info.getCityCode(), info.getRegionCode(), info.getDetailAdress(),
                info.getIsDefault(), info.getDeliveryId(), info.getReceiverName(), info.getReceiverMobile(), info.getRealName(),
                info.getCardNo(), info.getCardPositivePic(), info.getCardNativePic(), info.getLocationAdress(), info.getLongitude(),
                info.getLatitude(), info.getAddressType(), new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        Intent intent = new Intent();
                        // Returns result code 111 with the new deliveryId and coordinates, then
                        // closes the screens and posts the bean on EventBus.
                        intent.putExtra("DeliveryId", response.getString("deliveryId"));
                        intent.putExtra("Latitude", info.getLatitude());
                        intent.putExtra("Longitude", info.getLongitude());
                        intent.putExtra("LocationAdress", info.getLocationAdress());
                        activity.setResult(111, intent);

                        ((BaseActivity) activity).finishAnimation();
                        EventBus.getDefault().post(info);
                        GetMapAddressesActivity.this.finishAnimation();
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        // Logs the server's Message field.
                        Logger.error(BaseActivity.TAG, response.get("Message").toString());
                    }

                    @Override
                    public void onFinish(int errorCode) {

                    }
                });
    }


    @Override
    public void onAddressclick(MapInfoBean mapInfoBean) {

        // With "fromLoc" set, the picked address text is passed as easyChannleId together with its
        // coordinates and city.
        if (!StringUtils.isEmpty(loc)) {
            Intent intent = new Intent(this, MoreSubbranchActivity.class);
            intent.putExtra("easyChannleId", "" + mapInfoBean.getLocationAddress());
            intent.putExtra("fromTheFirstLoc", "done");
            intent.putExtra("lon", mapInfoBean.getLongitude());
            intent.putExtra("lat", mapInfoBean.getLatitude());
            intent.putExtra("currentCity", mapInfoBean.getCurrentCity());
            startActivity(intent, false);
        } else {
            saveData(mapInfoBean);
        }

    }
}
