/*
 * Static session for the logged-in customer, loaded lazily from the customerinfo table of
 * AppCacheDatabase, plus app settings read from string resources. loadCustomer rebuilds the static
 * customer and its GuideBean from a single row, and most accessors call it whenever customer is
 * still null. save writes the in-memory customer back to the database. All resource-backed fields
 * are read through App.getContext() when the class first loads, so the class must not be touched
 * before App.onCreate has set the context. The saved, current and default guide slots are only set
 * and read here, never filled from the database.
 */
package app.zalletix.core;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import app.zalletix.R;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.module.request.Logger;
import com.sylarix.androidframe.common.number.NumberUtils;

public class CustomerSession {
    private static final String emptySuffix = "";
    public final static String emptyPrefix = "";
    /**
     * These resource reads happen once, at class load, and are never refreshed.
     */
    public static String serverUrl = App.getContext().getString(R.string.SERVEL_URL);
    public static String liveShowUrl = App.getContext().getString(R.string.LIVE_SHOW_URL);
    private static String defaultH5Url = App.getContext().getString(R.string.DEFAULT_LAY_H5_URL);
    public static String cachedKey = emptyPrefix;
    public static String cachedValue = emptyPrefix;
    public static int retryCount = 0;

    private static final String TAG = CustomerSession.class.getName();
    public static final String appId = App.getContext().getString(R.string.APP_ID);
    public static final String weChatSecret = App.getContext().getString(R.string.WEICHAT_SECRET);
    public static final String qqAppKey = App.getContext().getString(R.string.QQ_APP_KEY);
    public static final String qzAppId = App.getContext().getString(R.string.QZ_APP_ID);
    public static final String xlAppKey = App.getContext().getString(R.string.XL_APPKEY);
    public static final String xlSecret = App.getContext().getString(R.string.XL_SECRET);
    /**
     * Null means nothing has been loaded or no row was found. The lazy accessors retry
     * loadCustomer on each call while it stays null, so an empty table means a database query on
     * every such call.
     */
    public static CustomerBean customer = null;
    public static String defaultText = CustomerSession.emptyPrefix;

    public static final String openImAppKey = App.getContext().getString(R.string.OPEN_IM_APPKEY);
    public static final String openImTargetAppKey = App.getContext().getString(R.string.OPEN_IM_TARGET_APPKEY);
    public static final String aliasType = App.getContext().getString(R.string.ALIAS_TYPE);


    /**
     * None of the three is set by loadCustomer; they hold whatever callers passed to the setters.
     */
    private static GuideBean savedGuide, currentGuide, defaultGuide;

    public static String getH5HomeUrl() {
        String homeLayUrl = CustomerSession.defaultH5Url;
        // When AppPreferences reports system type 2 on a device below API 21, the result is empty
        // instead of the DEFAULT_LAY_H5_URL resource.
        if (AppPreferences.getSystemType() == 2) {//android
            if (Build.VERSION.SDK_INT < 21) {
                return emptyPrefix;
            }//android 版本低与5.0
        }
        return homeLayUrl;
    }

    public static String getLogoUrl() {
        // On the empty-home-URL path this returns only the relative path
        // /resources/images/logo_144_android.png.
        return getH5HomeUrl() + "/resources/images/logo_144_android.png";
    }

    public static String getAppVersion() {
        return App.getContext().getResources().getString(R.string.APP_VERSION);
    }

    public static boolean loadCustomer(Context context) {
        Logger.log(TAG, "get customer");
        // customer is cleared before the query, so when no row is found it stays null even if a
        // customer had been loaded earlier.
        CustomerSession.customer = null;
        AppCacheDatabase customerTable = AppCacheDatabase.getInstance(context);

        // "limit 0,1" returns at most one row: the one with the smallest userid.
        Cursor cursor = customerTable.getDatabase().rawQuery(" select * from customerinfo order by userid limit " + 0 + "," + 1 + " ", null);
        // Because of the limit, the loop body runs at most once.
        while (cursor.moveToNext()) {
            CustomerSession.customer = new CustomerBean();
            // An empty storeId column is replaced by "0" before parsing, so storeId defaults to 0.
            CustomerSession.customer.setStoreId(NumberUtils.parseInt((StringUtils2.isEmpty(cursor.getString(cursor.getColumnIndex("storeId"))) ? "0" : cursor.getString(cursor.getColumnIndex("storeId")))));
            // Integer columns such as userid and customerId are read with getInt and appended to
            // "" so they can be stored as strings.
            CustomerSession.customer.setUserId(cursor.getInt(cursor.getColumnIndex("userid")) + "");
            CustomerSession.customer.setShopId(cursor.getString(cursor.getColumnIndex("shopid")));
            CustomerSession.customer.setUserNick(cursor.getString(cursor.getColumnIndex("usernick")));
            CustomerSession.customer.setTopUserId(cursor.getString(cursor.getColumnIndex("topuserid")));
            CustomerSession.customer.setName(cursor.getString(cursor.getColumnIndex("name")));
            CustomerSession.customer.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            CustomerSession.customer.setGender(cursor.getString(cursor.getColumnIndex("gender")));

            CustomerSession.customer.setRefreshToken(cursor.getString(cursor.getColumnIndex("refreshtoken")));
            CustomerSession.customer.setAccessToken(cursor.getString(cursor.getColumnIndex("accesstoken")));

            CustomerSession.customer.setAppLogo(cursor.getString(cursor.getColumnIndex("appLogo")));
            // The guiderId column feeds both the customer's belonging guide id and the GuideBean's
            // guider id below.
            CustomerSession.customer.setmBelongGuideId(cursor.getString(cursor.getColumnIndex("guiderId")));
            CustomerSession.customer.setCode(cursor.getString(cursor.getColumnIndex("code")));
            CustomerSession.customer.setSession(cursor.getString(cursor.getColumnIndex("session")));

            CustomerSession.customer.setLogourl(cursor.getString(cursor.getColumnIndex("logourl")));
            CustomerSession.customer.setAuthenticated(cursor.getString(cursor.getColumnIndex("authenticated")));
            Logger.log(TAG, "Authenticated:" + CustomerSession.customer.getAuthenticated());

            CustomerSession.customer.setShopFrom(cursor.getString(cursor.getColumnIndex("shopFrom")));
            CustomerSession.customer.setTmallShopName(cursor.getString(cursor.getColumnIndex("tmallShopName")));

            CustomerSession.customer.setCustomerId(cursor.getInt(cursor.getColumnIndex("customerId")) + "");
            CustomerSession.customer.setCustomerLogo(cursor.getString(cursor.getColumnIndex("customerLogo")));
            CustomerSession.customer.setCustomerName(cursor.getString(cursor.getColumnIndex("customerName")));

            CustomerSession.customer.setIsShareTips(cursor.getString(cursor.getColumnIndex("isShareTips")));

            CustomerSession.customer.setPassword(cursor.getString(cursor.getColumnIndex("password")));
            CustomerSession.customer.setRegisterTime(cursor.getString(cursor.getColumnIndex("registerTime")));
            CustomerSession.customer.setRegisterType(cursor.getInt(cursor.getColumnIndex("registerType")));

            GuideBean guideBean = new GuideBean();
            guideBean.setGuiderCode(cursor.getString(cursor.getColumnIndex("guiderCode")));
            guideBean.setGuiderId(cursor.getInt(cursor.getColumnIndex("guiderId")) + "");
            guideBean.setGuiderShopBack(cursor.getString(cursor.getColumnIndex("guiderShopBack")));
            guideBean.setGuiderShopID(cursor.getString(cursor.getColumnIndex("guiderShopID")));
            // Copies the storeId already parsed for the customer, so an empty column gives the
            // guide "0" as well.
            guideBean.setStoreId(CustomerSession.customer.getStoreId() + "");
            guideBean.setGuiderShopLogo(cursor.getString(cursor.getColumnIndex("guiderShopLogo")));
            guideBean.setGuiderShopName(cursor.getString(cursor.getColumnIndex("guiderShopName")));
            guideBean.setGuiderShopNotice(cursor.getString(cursor.getColumnIndex("guiderShopNotice")));
            guideBean.setGuiderBack(cursor.getString(cursor.getColumnIndex("guiderBack")));
            guideBean.setGuiderLogo(cursor.getString(cursor.getColumnIndex("guiderLogo")));
            guideBean.setGuiderNick(cursor.getString(cursor.getColumnIndex("guiderNick")));
            guideBean.setBusinessId(cursor.getString(cursor.getColumnIndex("businessId")));
            guideBean.setBusinessName(cursor.getString(cursor.getColumnIndex("businessName")));
            guideBean.setBusinessLogo(cursor.getString(cursor.getColumnIndex("businessLogo")));
            guideBean.setBusinessCode(cursor.getString(cursor.getColumnIndex("businessCode")));
            guideBean.setStoreName(cursor.getString(cursor.getColumnIndex("storeName")));
            CustomerSession.customer.setGuideBean(guideBean);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        // Here getCurrentCustomerId sees a non-null customer and does not reload. A row whose
        // customerId is 0 leaves customer set, yet this method returns false.
        if (CustomerSession.customer != null && CustomerSession.getCurrentCustomerId() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static String getShareImageUrl() {
        return App.getContext().getString(R.string.SHARE_IMAGEURL);
    }

    public static String getBusinessId() {
        return App.getContext().getString(R.string.BUSINESS_ID);
    }

    public static String getMoreStoreId() {
        String more = App.getContext().getString(R.string.MORE_STORE_ID);
        // If the MORE_STORE_ID resource is the literal morestoreid, no more-store id is configured
        // and an empty string is returned; hasMoreStore uses the same test.
        if ("morestoreid".equals(more)) {
            return CustomerSession.emptySuffix;
        }
        return more;
    }

    public static boolean hasMoreStore() {
        String more = App.getContext().getString(R.string.MORE_STORE_ID);
        if ("morestoreid".equals(more)) {
            return false;
        }
        return true;
    }

    public static boolean hasBusinessId() {
        String bId = getBusinessId();
        // A BUSINESS_ID resource of "000" means no business id is configured.
        if ("000".equals(bId)) {
            return false;
        }
        return true;
    }

    public static boolean hasStoreOrBusiness() {
        return hasMoreStore() || hasBusinessId();
    }

    public static int getCurrentCustomerId() {
        return getCustomerId(App.getContext());
    }

    /**
     * Alias for getCurrentCustomerId, which loads the customer through App.getContext() if needed.
     */
    public static int getCustomerId() {
        return getCurrentCustomerId();
    }

    /** 保存当前顾客到本地库 */
    public static void save(Context context) {
        // Does nothing when customer is null; otherwise updateCustomer receives the static object
        // itself.
        if (CustomerSession.customer != null) {
            AppCacheDatabase.getInstance(context).updateCustomer(CustomerSession.customer);
        }
    }

    /** 顾客是否已绑定导购 */
    public static boolean isGuiderBound() {
        // hasCustomer may first load from the database. The guide id must then be non-empty and
        // not "0".
        return hasCustomer() && !StringUtils2.isEmpty(CustomerSession.customer.getmBelongGuideId())
                && !"0".equals(CustomerSession.customer.getmBelongGuideId());
    }

    public static int getCustomerId(Context context) {
        // Makes one load attempt when customer is null and returns 0 if it is still null
        // afterwards.
        if (CustomerSession.customer == null) {
            loadCustomer(context);
        }
        if (CustomerSession.customer != null) {
            return CustomerSession.customer.getCustomerId();
        } else {
            return 0;
        }
    }

    public static boolean isCustomerMissing(Context context) {
        // Unlike the lazy accessors, this always reloads from the database. loadCustomer returns
        // true only for a positive customer id, so the result is true exactly when no stored
        // customer has an id above 0.
        boolean hasCustomer = loadCustomer(context);
        Logger.log(TAG, "hasCustomer:" + hasCustomer);

        int customerId = 0;
        if (hasCustomer) {
            Logger.log(TAG, "cust is not null:" + (CustomerSession.customer != null));
            if (CustomerSession.customer != null)
                Logger.log(TAG, "guideModel is not null:" + (CustomerSession.customer.getGuideBean() != null));
            if (CustomerSession.customer != null) {
                customerId = CustomerSession.getCurrentCustomerId();
                Logger.log(TAG, "customerId:" + customerId);
            }
        }
        return (customerId <= 0);
    }

    /**
     * Unlike loadCustomer's return value, this is true even when the loaded customer's id is 0 or
     * below.
     */
    public static boolean hasCustomer() {
        if (CustomerSession.customer == null) {
            loadCustomer(App.getContext());
        }
        return (CustomerSession.customer != null);
    }

    public static boolean hasUserNick() {
        if (CustomerSession.customer == null) {
            loadCustomer(App.getContext());
        }
        // A nickname of only whitespace counts as missing.
        return (CustomerSession.customer != null && !StringUtils2.isBlank(CustomerSession.customer.getUserNick()));
    }

    public static int getGuiderId2(Context context) {
        if (CustomerSession.customer == null) {
            loadCustomer(context);
        }
        if (CustomerSession.customer != null) {
            // Reads the guider id from the GuideBean that loadCustomer attaches, and returns 0
            // when there is no customer.
            return CustomerSession.customer.getGuideBean().getGuiderId();
        } else {
            return 0;
        }
    }

    public static void setCurrentGuide(GuideBean currentGuide) {
        CustomerSession.currentGuide = currentGuide;
    }

    public static GuideBean getCurrentGuide() {
        // Never returns null. When nothing is set, a fresh GuideBean is returned without being
        // stored, so changes made to it are lost.
        if (currentGuide == null) {
            return new GuideBean();
        }

        return currentGuide;
    }

    public static GuideBean getDefaultGuide() {
        // Returns null until setDefaultGuide is called; getSavedGuide behaves the same way.
        return defaultGuide;
    }

    public static void setDefaultGuide(GuideBean defaultGuide) {
        CustomerSession.defaultGuide = defaultGuide;
    }

    public static GuideBean getSavedGuide() {
        return savedGuide;
    }

    public static void setSavedGuide(GuideBean savedGuide) {
        CustomerSession.savedGuide = savedGuide;
    }

    public static void showMessage(String message) {
        // Empty messages are ignored.
        if (StringUtils2.isEmpty(message)) {
            return;
        }
        // Each message is stored under the same key, emptyPrefix, so every call overwrites the
        // previous message.
        ConfigPrefs.putString(App.getContext(), CustomerSession.emptyPrefix, message);
    }

}
