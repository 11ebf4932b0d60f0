/*
 * Collects the coarse and fine location permissions in one array, ready to be requested together.
 */
package welrevio.amapcenter;

import android.Manifest;

public class LocationPermissions {
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
}
