/*
 * Requests Android runtime permissions and reports the outcome to a PermissionCallBack.
 * requestPermissions collects the permissions not yet granted and reports success at once if none
 * are left. Otherwise it hands them to a headless RequestFragment, added to the FragmentActivity
 * under a fixed tag, which asks the system and routes the result back to the matching callback.
 * requestPermission and request are thin aliases of requestPermissions.
 */
package com.sylarix.businessframe.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.sylarix.androidframe.common.permission.PermissionCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已授予（或系统低于 6.0）时直接回调成功，否则通过一个无界面的 Fragment 申请并回调结果。
 */
public class PermissionManager {

    private static final String FRAGMENT_TAG = "PermissionManager.RequestFragment";
    private static PermissionManager instance;

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public void requestPermission(Context context, PermissionCallBack callBack, String permission) {
        requestPermissions(context, callBack, permission);
    }

    public void request(Context context, PermissionCallBack callBack, String... permissions) {
        requestPermissions(context, callBack, permissions);
    }

    public void requestPermissions(Context context, PermissionCallBack callBack, String... permissions) {
        // Stays empty below API 23, where permissions are granted at install, so on those versions
        // the method reports success without asking.
        List<String> denied = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        // Success reports the first permission requested, not the first denied one; with no
        // permissions given it is null and the call succeeds.
        String first = permissions.length > 0 ? permissions[0] : null;
        if (denied.isEmpty()) {
            callBack.onSuccess(first);
            return;
        }
        // Only a FragmentActivity can host the request fragment, so any other context fails with
        // the first denied permission.
        if (!(context instanceof FragmentActivity)) {
            callBack.onfail(denied.get(0));
            return;
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // Committed synchronously so the fragment is already added when request() calls
            // requestPermissions on it; later calls reuse it by tag.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.request(denied.toArray(new String[denied.size()]), first, callBack);
    }

    /** 接收申请结果的无界面 Fragment */
    public static class RequestFragment extends Fragment {
        private final List<PermissionCallBack> callBacks = new ArrayList<PermissionCallBack>();
        private final List<String> firsts = new ArrayList<String>();

        /**
         * callBacks and firsts are parallel lists, and the request code is the new size, which is
         * the index plus one: the third request gets code 3 and is answered from index 2. Only the
         * denied permissions are asked for.
         */
        void request(String[] permissions, String first, PermissionCallBack callBack) {
            callBacks.add(callBack);
            firsts.add(first);
            requestPermissions(permissions, callBacks.size());
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Unknown codes and slots that were already answered are ignored. The slot is cleared
            // before calling back, so a repeated result cannot fire the callback twice.
            int index = requestCode - 1;
            if (index < 0 || index >= callBacks.size() || callBacks.get(index) == null) {
                return;
            }
            PermissionCallBack callBack = callBacks.get(index);
            callBacks.set(index, null);
            // An empty result means the request was interrupted, and it is reported as a failure.
            if (grantResults.length == 0) {
                callBack.onfail(permissions.length > 0 ? permissions[0] : firsts.get(index));
                return;
            }
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    callBack.onfail(permissions[i]);
                    return;
                }
            }
            callBack.onSuccess(firsts.get(index));
        }
    }
}
