/*
 * Geocodes addresses for the map screens with the platform Geocoder and checks them against
 * delivery areas. around and byName each wrap one Geocoder call in a Query and pass it to run. run
 * executes the query on a new thread, converts every returned Address with toMapInfo and posts the
 * list back to the main thread. inRange is the check both map views apply before handing a chosen
 * address on.
 */
package app.zalletix.view.found;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import app.zalletix.model.javabean.found.MapInfoBean;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Address look-ups of the map screen through the platform Geocoder, off the main thread, and the
 * delivery-range check against the map's service areas.
 */
final class MapAddressFinder {

    /**
     * Called on the main thread with a list that is never null; it is empty when the look-up
     * failed or matched nothing.
     */
    interface Result {
        void onFound(List<MapInfoBean> addresses);
    }

    private MapAddressFinder() {
    }

    /** Addresses at the point (lat, lng), nearest first. */
    static void around(final Activity activity, final MapInfoBean base, final double lat, final double lng, final Result result) {
        run(activity, base, result, new Query() {
            @Override
            public List<Address> find(Geocoder geocoder) throws IOException {
                // Asks for at most 10 results.
                return geocoder.getFromLocation(lat, lng, 10);
            }
        });
    }

    /** Addresses matching the keyword. */
    static void byName(final Activity activity, final MapInfoBean base, final String keyword, final Result result) {
        run(activity, base, result, new Query() {
            @Override
            public List<Address> find(Geocoder geocoder) throws IOException {
                return geocoder.getFromLocationName(keyword, 10);
            }
        });
    }

    private interface Query {
        List<Address> find(Geocoder geocoder) throws IOException;
    }

    /**
     * Each call starts its own thread, so results of overlapping calls reach the callback in the
     * order their threads finish.
     */
    private static void run(final Activity activity, final MapInfoBean base, final Result result, final Query query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found;
                try {
                    // A new Geocoder per call, with Locale.CHINA as the locale for the returned
                    // address text.
                    found = query.find(new Geocoder(activity, Locale.CHINA));
                } catch (IOException | RuntimeException e) {
                    // I/O and runtime failures of the look-up become an empty result instead of
                    // reaching the caller.
                    found = null;
                }
                final List<MapInfoBean> addresses = new ArrayList<>();
                for (Address address : found == null ? Collections.<Address>emptyList() : found) {
                    addresses.add(toMapInfo(base, address));
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the callback once the screen is finishing, so callers never update
                        // views that are being torn down.
                        if (!activity.isFinishing()) {
                            result.onFound(addresses);
                        }
                    }
                });
            }
        }).start();
    }

    private static MapInfoBean toMapInfo(MapInfoBean base, Address address) {
        MapInfoBean info = new MapInfoBean();
        info.setProvince(address.getAdminArea());
        // Province, city and region codes are copied from base because the Address carries none;
        // with a null base they stay null.
        info.setProvinceCode(base == null ? null : base.getProvinceCode());
        info.setCurrentCity(address.getLocality());
        info.setCityCode(base == null ? null : base.getCityCode());
        info.setSelectedRegionName(address.getSubLocality());
        info.setRegionCode(base == null ? null : base.getRegionCode());
        info.setLatitude(address.getLatitude());
        info.setLongitude(address.getLongitude());
        StringBuilder line = new StringBuilder();
        // Lines run from 0 through getMaxAddressLineIndex inclusive and join with no separator, so
        // lines "A" and "B" give "AB"; an index of -1 skips the loop.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            line.append(address.getAddressLine(i));
        }
        // With no address lines at all, the feature name is used as the address.
        info.setLocationAddress(line.length() > 0 ? line.toString() : address.getFeatureName());
        return info;
    }

    /** Whether the address may be chosen: inside a service area, or there are no areas. */
    static boolean inRange(Activity activity, List<Polygon> polygons, MapInfoBean info) {
        if (polygons == null || polygons.isEmpty()) {
            // When no service areas are given, every address counts as in range.
            return true;
        }
        LatLng point = new LatLng(info.getLatitude(), info.getLongitude());
        for (Polygon polygon : polygons) {
            if (polygon.contains(point)) {
                return true;
            }
        }
        // The toast is shown here, so callers only act on the returned boolean.
        Toast.makeText(activity, "该地址不在配送范围内", Toast.LENGTH_SHORT).show();
        return false;
    }
}
