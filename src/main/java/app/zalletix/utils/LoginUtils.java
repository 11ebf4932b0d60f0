/*
 * Gate for actions that need a signed-in customer. Callers go on only when it returns true. On
 * false, the login screen has already been started.
 */
package app.zalletix.utils;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.core.CustomerSession;
import app.zalletix.view.login.LoginActivity;

public class LoginUtils {

    /**
     * 已登录返回true；未登录时打开登录页并返回false
     */
    public static boolean checkLogin(Activity activity) {
        if (CustomerSession.hasCustomer()) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }
}
