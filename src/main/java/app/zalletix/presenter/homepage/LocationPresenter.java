/*
 * Runs one location fix through AmapLocator and reports longitude, latitude and address to a
 * callback. A single lazily created instance is shared, and each getInstance call replaces its
 * weakly held activity, so startLocation uses the activity from the latest getInstance call. On
 * failure the callback still fires, with the customer coordinates stored on App and an empty
 * address.
 */
package app.zalletix.presenter.homepage;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.zalletix.core.App;

import welrevio.amapcenter.AmapLocator;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.OnceLocationBusiness;

/**
 * 单次定位：结果（经度、纬度、地址）交给回调；定位失败时回调沿用已知坐标、地址为空。
 */
public class LocationPresenter {

    private static LocationPresenter instance;

    private WeakReference<Activity> activity;

    private LocationPresenter() {
    }

    public static LocationPresenter getInstance(Activity activity) {
        if (instance == null) {
            instance = new LocationPresenter();
        }
        // Held weakly so the shared instance doesn't keep an old activity alive; get() can then
        // return null.
        instance.activity = new WeakReference<>(activity);
        return instance;
    }

    public void startLocation(final OnLocationCallBack callBack) {
        AmapLocator.getInstance().startOnceLocation(activity.get(), new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                callBack.locationData(locationInfo.getLongitude(), locationInfo.getLatitude(), locationInfo.getAddress());
            }

            @Override
            public void setFailAction() {
                callBack.locationData(App.getContext().customerLng, App.getContext().customerLat, "");
            }
        });
    }

    public interface OnLocationCallBack {
        void locationData(double customerLng, double customerLat, String address);
    }
}
