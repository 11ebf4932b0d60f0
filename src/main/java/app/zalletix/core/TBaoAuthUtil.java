/*
 * Helpers that finish a login, refresh the share-tips flag, log out of the TAE SDK and navigate
 * after login. loginWithCustomer parses the server's customer JSON and adds the credentials or
 * nickname the caller supplies. finishLogin then caches that customer in AppCacheDatabase, reloads
 * CustomerSession from the database and reports a result code to the TAuthCallBack.
 * updateShareTips follows the same cache-then-reload order after its server call, so
 * CustomerSession is reloaded from the freshly written data.
 */
package app.zalletix.core;

import android.content.Intent;
import android.util.Log;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.jsonanalyis.customer.CustomerResultAnalysis;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.GuiderCodeActivity;

import com.android.volley.VolleyError;
import com.taobao.tae.sdk.TaeSDK;
import com.taobao.tae.sdk.callback.LogoutCallback;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 淘宝授权工具，包含登录逻辑，登出，分享
 */
public class TBaoAuthUtil {
    public static final String emptyValue = "";

    /**
     * isRetrunNick decides which pair is copied in: nickname and logo, or mobile and password. The
     * other pair keeps whatever the parsed JSON gave. On an unsuccessful result a short toast is
     * shown and onFailure is called if a callback was passed.
     */
    public static void loginWithCustomer(final BaseActivity context, TAuthCallBack callBack, String authenticated, JSONObject jsonCustomer, String mobile, String password, boolean isRetrunNick, String userNick, String logoUrl) {
        CustomerResultAnalysis resultAnalysis = new CustomerResultAnalysis(jsonCustomer);
        if (resultAnalysis.isSuccess()) {
            CustomerBean customer = resultAnalysis.getCustomer();
            int isBusinessActive = customer.getIsBusinessActive();
            int isGuiderActive = customer.getIsGuiderActive();
            int customerId = customer.getCustomerId();
            Log.v("TBaoAuthUtil", "authenticated:" + authenticated);
            customer.setAuthenticated(authenticated);

            if (isRetrunNick) {
                customer.setUserNick(userNick);
                customer.setLogourl(logoUrl);
            } else {
                customer.setMobile(mobile);
                customer.setPassword(password);
            }
            TBaoAuthUtil.finishLogin(context, callBack, customer, isBusinessActive, isGuiderActive, customerId);
        } else {
            ToastUtil.showShort(context, "");
            if (callBack != null) {
                callBack.onFailure();
            }
        }
    }

    /**
     * The result code depends only on isGuiderActive: 0 gives -1, 1 gives 1, and any other value
     * gives -2. isBusinessActive and customerId are only logged.
     */
    private static void finishLogin(BaseActivity context, TAuthCallBack callBack, final CustomerBean customer, int isBusinessActive, int isGuiderActive, int customerId) {

        AppCacheDatabase appCacheDatabase = AppCacheDatabase.getInstance(context);
        appCacheDatabase.cacheCustomer(customer);

        // This must follow cacheCustomer, because loadCustomer reads the database. Reversing the
        // two would reload whatever row was there before.
        CustomerSession.loadCustomer(context);
        String phone = customer.getMobile();
        Logger.log("TBaoAuthUtil", "phone:" + phone);
        Logger.log("TBaoAuthUtil", "customerId:" + customerId + " -- isBusinessActive:" + isBusinessActive + " -- isGuiderActive:" + isGuiderActive);
        int resType = 1;
        if (isGuiderActive == 0) {
            resType = -1;
        } else if (isGuiderActive == 1) {
            Logger.log("TBaoAuthUtil", "update sql");
        } else {
            resType = -2;
        }

        if (callBack != null) {
            callBack.onSucess(resType);
        }
    }

    /**
     * shareTips is sent to the server. The value kept locally is the isShareTips string inside
     * Result, which is itself a JSON string and gets parsed a second time. A JSONException skips
     * the cache write and reload, and request errors are only logged.
     */
    public static void updateShareTips(final BaseActivity context, final CustomerBean customer, int shareTips) {
        EasySupportApi.getInstance().getShareTips(shareTips, new BaseApiRequest(context) {
            @Override
            public void onSuccess2(JSONObject json) {
                try {
                    JSONObject dataObject = new JSONObject(json.getString("Result"));
                    String tips = dataObject.getString("isShareTips");
                    customer.setIsShareTips(tips);
                    AppCacheDatabase appCacheDatabase = AppCacheDatabase.getInstance(context);
                    appCacheDatabase.cacheCustomer(customer);
                    CustomerSession.loadCustomer(context);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("tag", "msg");
            }

            @Override
            public void onError(VolleyError error) {
                Log.d("tag", "msg");
            }
        });
    }

    /**
     * Runs TaeSDK.logout on a new thread and ignores failures. It does not clear CustomerSession
     * or the cached customer.
     */
    public static void logout(final BaseActivity context) {
        Thread logoutThead = new Thread(new Runnable() {

            @Override
            public void run() {
                TaeSDK.logout(context, new LogoutCallback() {

                    @Override
                    public void onSuccess() {
                        ToastUtil.show(context, "");
                    }

                    @Override
                    public void onFailure(int code, String arg1) {
                    }
                });

            }
        });
        logoutThead.start();
    }

    public static void openGuideShop(final int guiderId, final BaseActivity activity, final int loginType) {
        // Passes only the activity on; opening the main tab is left to
        // PageNavigator.openMainTabByRegister.
        PageNavigator.openMainTabByRegister(activity);
    }

    private static void goToMain(BaseActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing the current activity after starting MainActivity removes it from the back
        // stack.
        activity.finish();

    }

    private static void goToGuiderCode(BaseActivity activity, int loginType) {
        Intent intent = new Intent(activity, GuiderCodeActivity.class);
        // loginType travels to GuiderCodeActivity under the extra key "Type".
        intent.putExtra("Type", loginType);

        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * onSucess receives finishLogin's code (1, -1 or -2), and onFailure is called when the
     * customer JSON is not a success.
     */
    public interface TAuthCallBack {
        void onSucess(int resCode);

        void onFailure();
    }

}
