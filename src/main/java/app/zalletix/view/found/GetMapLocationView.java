package app.zalletix.view.found;

import android.os.Bundle;
import android.widget.Toast;

import app.zalletix.model.javabean.found.MapInfoBean;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

import welrevio.amapcenter.AmapLocator;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.OnceLocationBusiness;

/**
 * Map part of the address screen: starts the map at the given point (or at the customer's
 * location), locates on request, and each time the map stops moving asks the screen for the
 * address at its centre.
 */
public class GetMapLocationView {

    private static final float ZOOM = 16f;

    private final GetMapAddressesActivity activity;
    private final AMap aMap;

    public GetMapLocationView(GetMapAddressesActivity activity, boolean locateFirst, MapView mapView, int zoomOffset,
                              LatLng start, MapInfoBean mapInfoBean, Bundle savedInstanceState) {
        this.activity = activity;
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                GetMapLocationView.this.activity.getMapInfo(position.target.latitude, position.target.longitude);
            }
        });
        LatLng editing = mapInfoBean != null && mapInfoBean.getEditingLatitude() != 0
                ? new LatLng(mapInfoBean.getEditingLatitude(), mapInfoBean.getEditingLongitude()) : start;
        if (editing != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(editing, ZOOM + zoomOffset));
        } else if (locateFirst) {
            locate();
        }
    }

    /** Moves the map to the customer's current location. */
    public void locate() {
        AmapLocator.getInstance().locate(activity, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude()), ZOOM));
            }

            @Override
            public void setFailAction() {
                Toast.makeText(activity, "定位失败，请在地图上选择位置", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Stops a location request still running (the screen is paused). */
    public void deactivate() {
        AmapLocator.getInstance().stopLocation();
    }

    public void destroy() {
        AmapLocator.getInstance().stopLocation();
    }
}
