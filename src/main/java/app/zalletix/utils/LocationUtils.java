/*
 * Reports whether location is switched on. Either the GPS provider or the network provider being
 * enabled counts, and a missing location service counts as off.
 */
package app.zalletix.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /** GPS 或网络定位已打开 */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
