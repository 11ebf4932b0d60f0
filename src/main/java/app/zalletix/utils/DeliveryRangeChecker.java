/*
 * Tests whether a map point lies in any of a store's delivery areas. Each area is built as an
 * invisible polygon on the given map, the map SDK is asked whether the polygon contains the point,
 * and the polygon is then removed. Both isInRange overloads only choose the area list and share
 * isInAreas, which stops at the first area that contains the point.
 */
package app.zalletix.utils;

import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;

import java.util.List;

/**
 * 配送范围：地址点是否落在门店的某个配送区域（多边形）内，用高德 Polygon.contains 判断。
 */
public class DeliveryRangeChecker {

    public static boolean isInRange(MapView mapView, LatLng point, DeliveryTypeBean deliveryType) {
        return isInAreas(mapView, point, deliveryType.getaPointLatLngs());
    }

    public static boolean isInRange(MapView mapView, LatLng point, DeliveryTypeBean.CityDeliveryBean cityDelivery) {
        return isInAreas(mapView, point, cityDelivery.getaPointLatLngs());
    }

    private static boolean isInAreas(MapView mapView, LatLng point, List<MapInfoBean.APointLatLng> areas) {
        // A missing area list means the point is out of range.
        if (areas == null) {
            return false;
        }
        AMap aMap = mapView.getMap();
        for (MapInfoBean.APointLatLng area : areas) {
            // An area with no vertex list or fewer than three vertices cannot form a polygon, so
            // it is skipped rather than failing the whole check.
            if (area.getLatLngs() == null || area.getLatLngs().size() < 3) {
                continue;
            }
            PolygonOptions options = new PolygonOptions().visible(false);
            for (MapInfoBean.LatLng vertex : area.getLatLngs()) {
                options.add(new LatLng(vertex.getLat(), vertex.getLng()));
            }
            Polygon polygon = aMap.addPolygon(options);
            boolean inside = polygon.contains(point);
            // The polygon is removed before the result is checked, so no hidden polygon stays on
            // the map, including when the point is inside.
            polygon.remove();
            if (inside) {
                return true;
            }
        }
        return false;
    }
}
