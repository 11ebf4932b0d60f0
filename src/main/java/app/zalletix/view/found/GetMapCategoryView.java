/*
 * Resolves the map's centre point to an address and lets the customer pick it by tapping the
 * address line. loadMapInfo starts an asynchronous reverse look-up through
 * MapAddressFinder.around. Its callback keeps the first result in current and writes that result's
 * address into addressTv. The click listener set in the constructor hands current to the listener
 * only after MapAddressFinder.inRange accepts it. release clears activity, so later results are
 * dropped and taps do nothing.
 */
package app.zalletix.view.found;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.model.javabean.found.MapInfoBean;

import com.amap.api.maps2d.model.Polygon;

import java.util.List;

/**
 * Address at the centre of the map: loadMapInfo looks it up and shows it in the address line; a
 * tap on that line chooses it, when it lies in the delivery range.
 */
public class GetMapCategoryView {

    private Activity activity;
    private final MapInfoBean mapInfoBean;
    private final List<Polygon> polygons;
    private final TextView addressTv;
    private final MapAdapter.OnAddressClickListener listener;
    /**
     * Address last resolved for the map centre. It is null before the first look-up and after one
     * that found nothing, and then taps on the address line do nothing.
     */
    private MapInfoBean current;

    public GetMapCategoryView(Activity activity, MapInfoBean mapInfoBean, List<Polygon> polygons, TextView addressTv,
                              boolean fromDetail, MapAdapter.OnAddressClickListener listener) {
        this.activity = activity;
        this.mapInfoBean = mapInfoBean;
        this.polygons = polygons;
        this.addressTv = addressTv;
        this.listener = listener;
        addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three checks must pass: a resolved address, a screen not yet released, and
                // the delivery-range test, which shows its own toast when the point lies outside
                // every polygon.
                if (current != null && GetMapCategoryView.this.activity != null
                        && MapAddressFinder.inRange(GetMapCategoryView.this.activity, GetMapCategoryView.this.polygons, current)) {
                    GetMapCategoryView.this.listener.onAddressclick(current);
                }
            }
        });
    }

    public void loadMapInfo(final double lat, final double lng) {
        if (activity == null) {
            return;
        }
        MapAddressFinder.around(activity, mapInfoBean, lat, lng, new MapAddressFinder.Result() {
            @Override
            public void onFound(List<MapInfoBean> addresses) {
                // Checked again because the callback runs on a later main-thread turn, after
                // release may already have cleared activity.
                if (activity == null) {
                    return;
                }
                if (addresses.isEmpty()) {
                    current = null;
                    addressTv.setText("未找到该位置的地址");
                } else {
                    current = addresses.get(0);
                    // The geocoder's own coordinates are replaced by the map centre, so the range
                    // check and the listener use the point the customer moved the map to.
                    current.setLatitude(lat);
                    current.setLongitude(lng);
                    addressTv.setText(current.getLocationAddress());
                }
            }
        });
    }

    /** Drops the screen once it is destroyed; late look-ups are then ignored. */
    public void release() {
        activity = null;
    }
}
