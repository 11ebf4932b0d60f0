/*
 * Gets one location fix and reports it through a LocationInfoListener. startOnceLocation first
 * cancels any pending request, then takes the newest last-known fix across enabled providers and
 * reports it if it is under five minutes old. Otherwise it asks the best coarse provider for a
 * single update and arms a 15-second timeout; whichever comes first cancels the other through
 * stopLocation. deliver reverse-geocodes on a worker thread, then posts the result to the main
 * looper. All state lives in one shared instance, so a new request replaces the previous one.
 */
package welrevio.amapcenter;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * 单次定位：取系统最近一次定位，过旧或没有时请求一次新的定位（超时算失败），并尽量反查城市和地址。
 * 没有高德定位 SDK，定位由系统 LocationManager 完成。
 */
public class AmapLocator {

    /**
     * Freshness limit for a cached fix: 5 × 60 × 1000 = 300000 ms. A fix stamped 4 minutes ago is
     * reused, while one 6 minutes old triggers a new request.
     */
    private static final long MAX_AGE_MS = 5 * 60 * 1000;
    /**
     * If no fix arrives within 15000 ms of requesting one, the request is cancelled and
     * setFailAction is called.
     */
    private static final long TIMEOUT_MS = 15 * 1000;
    private static AmapLocator instance;

    /**
     * Bound to the main looper, so the timeout and the final getLocation callback both run on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager locationManager;
    private Context appContext;
    /**
     * These two fields are non-null only while a single update is outstanding, and stopLocation
     * clears them together.
     */
    private LocationListener pendingListener;
    private Runnable pendingTimeout;

    public static synchronized AmapLocator getInstance() {
        if (instance == null) {
            instance = new AmapLocator();
        }
        return instance;
    }

    /**
     * Fetches the LocationManager only after a start call has set appContext. After destroy, the
     * next start fetches it again, because appContext is kept.
     */
    public void init() {
        if (appContext != null && locationManager == null) {
            locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * The first context seen is kept for good. The application context is preferred, so the shared
     * instance does not hold an Activity.
     */
    private void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        init();
    }

    /**
     * Cancels the previous request first, so when two callers start in turn, the earlier caller's
     * listener may never be called.
     */
    public void startOnceLocation(Context context, final OnceLocationBusiness.LocationInfoListener listener) {
        init(context);
        stopLocation();
        // getSystemService gave no manager, so the listener gets setFailAction at once.
        if (locationManager == null) {
            listener.setFailAction();
            return;
        }
        try {
            Location best = null;
            // Picks the fix with the largest timestamp among enabled providers. For example, a fix
            // at t=100 and another at t=120 yields the one at t=120.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            // Only a fix younger than MAX_AGE_MS is delivered directly; any other case goes on to
            // request a fresh update.
            if (best != null && System.currentTimeMillis() - best.getTime() < MAX_AGE_MS) {
                deliver(best, listener);
                return;
            }
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            String provider = locationManager.getBestProvider(criteria, true);
            // No enabled provider matches the coarse criteria, so failure is reported immediately
            // instead of waiting for the timeout.
            if (provider == null) {
                listener.setFailAction();
                return;
            }
            pendingListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Stopping before delivering removes the timeout, so it cannot also report
                    // failure after a success.
                    stopLocation();
                    deliver(location, listener);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            pendingTimeout = new Runnable() {
                @Override
                public void run() {
                    // Removes the location listener, so a late fix cannot be delivered after
                    // failure has been reported.
                    stopLocation();
                    listener.setFailAction();
                }
            };
            // The update is delivered on the main looper. The timeout is posted only after the
            // request call returns, so a SecurityException from it leaves no timeout armed.
            locationManager.requestSingleUpdate(provider, pendingListener, Looper.getMainLooper());
            handler.postDelayed(pendingTimeout, TIMEOUT_MS);
        } catch (SecurityException e) {
            stopLocation();
            listener.setFailAction();
        }
    }

    /**
     * startLocation, locate, locateOnce and requestLocation all forward to startOnceLocation
     * unchanged.
     */
    public void startLocation(Context context, OnceLocationBusiness.LocationInfoListener listener) {
        startOnceLocation(context, listener);
    }

    public void locate(Context context, OnceLocationBusiness.LocationInfoListener listener) {
        startOnceLocation(context, listener);
    }

    public void locateOnce(Context context, OnceLocationBusiness.LocationInfoListener listener) {
        startOnceLocation(context, listener);
    }

    public void requestLocation(Context context, OnceLocationBusiness.LocationInfoListener listener) {
        startOnceLocation(context, listener);
    }

    /**
     * Can be called with nothing pending, because each field is checked before it is used.
     */
    public void stopLocation() {
        if (pendingListener != null && locationManager != null) {
            locationManager.removeUpdates(pendingListener);
        }
        pendingListener = null;
        if (pendingTimeout != null) {
            handler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
    }

    public void reset() {
        stopLocation();
    }

    /**
     * After this, a later startOnceLocation fetches the manager again through init, because
     * appContext is kept.
     */
    public void destroy() {
        stopLocation();
        locationManager = null;
    }

    /**
     * Latitude and longitude are set right away. City, district and address stay "" when geocoding
     * finds nothing or throws, and getLocation is still called, so once a fix reaches deliver it
     * never turns into setFailAction.
     */
    private void deliver(final Location location, final OnceLocationBusiness.LocationInfoListener listener) {
        final LocationInfo info = new LocationInfo();
        info.setLatitude(location.getLatitude());
        info.setLongitude(location.getLongitude());
        final Context context = appContext;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Geocoder lookups block, hence the worker thread. Locale.CHINA sets the
                    // language of the returned names, and at most one result is requested.
                    List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        info.setCity(nonNull(address.getLocality()));
                        info.setDistrict(nonNull(address.getSubLocality()));
                        // Uses the first address line when the address has any lines (max index ≥
                        // 0); otherwise it uses the thoroughfare.
                        info.setAddress(nonNull(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getThoroughfare()));
                    }
                } catch (Exception ignored) {
                }
                // Posted to the main-looper handler, so getLocation runs on the UI thread like the
                // other callbacks.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.getLocation(info);
                    }
                });
            }
        }).start();
    }

    /**
     * Keeps the geocoded strings non-null, matching LocationInfo's "" defaults.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
