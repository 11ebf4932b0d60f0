/*
 * Checks DeliveryRangeChecker.isInRange, which decides whether a point lies in one of a delivery
 * type's polygon areas. Before each test a MapView is built on a bare Robolectric activity and
 * passed to the checker. area() turns flat latitude-longitude values into the bean's area type.
 */
package app.zalletix.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeliveryRangeCheckerTest {

    private MapView mapView;

    @Before
    public void setUp() {
        // The map SDK's network use is switched off for the test run.
        MapsInitializer.setNetworkEnable(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new MapView(activity);
        // onCreate with no saved state brings the MapView up before isInRange uses it.
        mapView.onCreate(null);
    }

    /**
     * Values are read as lat, lng pairs in order, so the count must be even.
     */
    private static MapInfoBean.APointLatLng area(double... latLng) {
        List<MapInfoBean.LatLng> points = new ArrayList<>();
        for (int i = 0; i < latLng.length; i += 2) {
            MapInfoBean.LatLng point = new MapInfoBean.LatLng();
            point.setLat(latLng[i]);
            point.setLng(latLng[i + 1]);
            points.add(point);
        }
        MapInfoBean.APointLatLng area = new MapInfoBean.APointLatLng();
        area.setLatLngs(points);
        return area;
    }

    @Test
    public void anAddressInsideOneOfTheStoreAreasIsDeliverable() {
        DeliveryTypeBean store = new DeliveryTypeBean();
        store.setaPointLatLngs(Arrays.asList(
                area(30.0, 120.0, 30.0, 120.1, 30.1, 120.1, 30.1, 120.0),
                area(31.0, 121.0, 31.0, 121.1, 31.1, 121.05)));

        // (30.05, 120.05) is the centre of the first square, which spans 30.0 to 30.1 by 120.0 to
        // 120.1.
        assertTrue(DeliveryRangeChecker.isInRange(mapView, new LatLng(30.05, 120.05), store));
        // In the triangle at latitude 31.02 the two edges sit at longitudes 121.01 and 121.09, so
        // 121.05 lies between them.
        assertTrue(DeliveryRangeChecker.isInRange(mapView, new LatLng(31.02, 121.05), store));
        // Latitude 30.2 is north of the square and south of the triangle, so the point is in
        // neither area.
        assertFalse(DeliveryRangeChecker.isInRange(mapView, new LatLng(30.2, 120.05), store));
    }

    @Test
    public void aCityDeliveryWithoutAreasDeliversNowhere() {
        // A CityDeliveryBean given no areas answers false for this point.
        assertFalse(DeliveryRangeChecker.isInRange(mapView, new LatLng(30.05, 120.05), new DeliveryTypeBean.CityDeliveryBean()));
    }
}
