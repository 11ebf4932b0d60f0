/*
 * Saves IM contact switches from a login or customer-info response into ConfigPrefs and reads them
 * back as booleans. The save variants all store the same four values. Each query compares a stored
 * int with a fixed code and falls back to 0, meaning off, when nothing was saved. Login state
 * comes from IMSessionManager.getIMCore, which returns null, so isLogin and its aliases yield
 * false.
 */
package app.zalletix.sdk.IM;

import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.module.request.ApiResponse;

import org.json.JSONObject;

/**
 * IM 联系方式开关，取自登录/顾客信息接口：客服模式、默认联系方式（在线客服）、导购只用统一客服。
 */
public class IMStatus {

    private static final String KEY_CUSTOMER_SERVICE = "IS_OPEN_CUSTOMER_SERVICE";
    private static final String KEY_CUSTOMER_SERVICE_NICK = "CUSTOMER_SERVICE_NICK";
    private static final String KEY_UNION_SERVICE_ONLY = "GUIDER_USE_UNION_SERVICE_ONLY";
    private static final String KEY_CONTACT_TYPE = "DEFAULT_CONTACT_TYPE";
    /** 默认联系方式：在线客服 */
    private static final int CONTACT_ONLINE_SERVICE = 1;

    public static void save(ApiResponse response) {
        // All four values come from the same JSON object, and optInt turns a missing or
        // non-numeric field into 0, which reads back as off. An exception, such as one from a null
        // response, stops the remaining writes, and values written before it are kept.
        try {
            JSONObject result = response.getResultJson();
            ConfigPrefs.putInt(App.getContext(), KEY_CUSTOMER_SERVICE, result.optInt("isOpenCustomerService"));
            ConfigPrefs.putString(App.getContext(), KEY_CUSTOMER_SERVICE_NICK, result.optString("customerServiceNick"));
            ConfigPrefs.putInt(App.getContext(), KEY_UNION_SERVICE_ONLY, result.optInt("guiderUseUnionServiceOnly"));
            ConfigPrefs.putInt(App.getContext(), KEY_CONTACT_TYPE, result.optInt("defaultContactType"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveStatus(ApiResponse response) {
        save(response);
    }

    public static void saveCustomerStatus(ApiResponse analysis) {
        save(analysis);
    }

    /** 开启客服模式 */
    public static boolean isCustomerServiceMode() {
        // Only the exact value 1 counts as on; 2 or -1 read as off.
        return ConfigPrefs.getInt2(App.getContext(), KEY_CUSTOMER_SERVICE, 0) == 1;
    }

    public static boolean isServiceMode() {
        return isCustomerServiceMode();
    }

    public static boolean isServiceEnabled() {
        return isCustomerServiceMode();
    }

    /** 默认联系在线客服 */
    public static boolean isOnlineServiceMode() {
        // True only when the stored type equals CONTACT_ONLINE_SERVICE; any other code, including
        // the default 0, gives false.
        return ConfigPrefs.getInt2(App.getContext(), KEY_CONTACT_TYPE, 0) == CONTACT_ONLINE_SERVICE;
    }

    public static boolean isOnlineServiceEnabled() {
        return isOnlineServiceMode();
    }

    /** 导购只用统一客服 */
    public static boolean isCustomerServiceOnly() {
        return ConfigPrefs.getInt2(App.getContext(), KEY_UNION_SERVICE_ONLY, 0) == 1;
    }

    public static boolean isServiceAccount() {
        return isCustomerServiceOnly();
    }

    /** 顾客没有绑定导购 */
    public static boolean isGuiderOffline() {
        // Read from CustomerSession, not from the values saved above.
        return !CustomerSession.isGuiderBound();
    }

    /** IM 已登录 */
    public static boolean isLogin() {
        // IMSessionManager.getIMCore returns null, so this yields false.
        return IMSessionManager.getInstance().getIMCore() != null;
    }

    public static boolean isAvailable() {
        return isLogin();
    }

    public static boolean isIMEnabled() {
        return isLogin();
    }
}
