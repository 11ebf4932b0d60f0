/*
 * Shared helpers for the shopping and store screens: a cart-count badge, decoding of scanned codes
 * into store, guider and product actions, guider chat start-up, URL query parsing and province
 * loading. Network calls run through EasySupportApi or presenters with callbacks, so results
 * arrive later and act on the Activity passed in. Scan paths that open a store converge on
 * showOpenStoreDialog, whose static flag is shared by every caller so only one store dialog is
 * open at a time. All members except the two showCountBadge methods are static; an instance holds
 * only the customer-info loader.
 */
package app.zalletix.model.jsonanalyis.shoppingCart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.DismissEvent;
import app.zalletix.guide.GuiderPresenter;
import app.zalletix.guide.model.GuideModel;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.modelWork.CustomerInfoLoader;
import app.zalletix.sdk.IM.AccountManager;
import app.zalletix.sdk.IM.IMContactParam;
import app.zalletix.sdk.IM.IMSessionManager;
import app.zalletix.sdk.IM.IMStatus;
import app.zalletix.store.StoreContract;
import app.zalletix.store.StoreListPresenterImpl;
import app.zalletix.utils.UrlParamsParser;
import app.zalletix.view.customView.BadgeView;
import app.zalletix.view.dailog.OpenStoreDailog;

import com.base.mvp.BaseCallBack;
import com.remote.RequestParams;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCommon {
    /**
     * Static, so it guards across all screens: true from show until the dialog's dismiss listener
     * resets it.
     */
    private static boolean storeDialogShowing;
    /**
     * Asked to reload customer info each time a badge is requested.
     */
    private CustomerInfoLoader modelWork = new CustomerInfoLoader();

    /**
     * Requests the cart count for the current customer and the given scan type and id; x and y are
     * passed to BadgeView.showBadge as its offsets.
     */
    public void showCountBadge(final Activity activity, final TextView textView, int scanType, int scanId, final int x, final int y) {
        EasySupportApi.getInstance().getShopCartCount(CustomerSession.getCurrentCustomerId() + "", scanType + "", scanId + "", new SafeApiRequest(activity) {

            @Override
            public void onDataReceived(ApiResponse jsonObject) {
                try {

                    // A missing num throws JSONException, which is caught and printed, leaving the
                    // view as it was.
                    int productCount = jsonObject.getResultInt("num");
                    // Zero or a negative count hides the view with INVISIBLE, which keeps its
                    // layout space.
                    if (productCount > 0) {
                        BadgeView badgeView = new BadgeView(textView, activity);
                        textView.setVisibility(View.VISIBLE);
                        // Counts are capped for display: 150 shows "99+", 42 shows "42".
                        if (productCount > 99) {
                            badgeView.showBadge("99+", x, y);
                            textView.setText("99+");
                        } else {
                            badgeView.showBadge(productCount + "", x, y);
                            textView.setText(productCount + "");
                        }
                    } else {
                        textView.setVisibility(View.INVISIBLE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish2(int whichData) {

            }
        });
        // Runs right after the request is sent, without waiting for the count.
        modelWork.loadCustomerInfo(activity);
    }

    public void showCountBadge(final Activity activity, final TextView textView, int scanType, int scanId) {
        // Uses offsets 12 and 3 when the caller gives none.
        showCountBadge(activity, textView, scanType, scanId, 12, 3);
    }

    /** A store picked from a list opens that store's dialog, as a scanned store code (type 1) does. */
    public static void handleScanResult(final Activity activity, int storeId) {
        // Ids of zero or below are ignored without any message.
        if (storeId > 0) {
            showOpenStoreDialog(activity, storeId);
        }
    }

    /**
     * Decodes a scanned text and acts on it; precedence is scanType with scanId, then guideId,
     * then businessItemId, and otherwise the raw text is shown as a toast.
     */
    public static void handleScanResult(final Activity activity, String scanResult) {
        if (StringUtils2.isEmpty(scanResult))
            return;

        // Parsed with UrlParamsParser, not with parseUrlParams below.
        final Map<String, String> params = UrlParamsParser.parseUrlParams(scanResult);

        // Text that yields no parameters is treated as plain content and shown as is.
        if (params == null || params.size() <= 0) {
            ToastUtil.showText(activity, scanResult);
            return;
        }

        String scanType = "";
        String scanId = "";

        if (params.containsKey("scanType"))
            scanType = params.get("scanType");

        if (params.containsKey("scanId"))
            scanId = params.get("scanId");

        // The switch runs only when both values are non-empty; one alone falls through to the
        // guideId and businessItemId checks.
        if (!TextUtils.isEmpty(scanType) && !TextUtils.isEmpty(scanId)) {
            // A non-numeric scanType becomes 0 and reaches the default message.
            switch (NumberUtils.parseIntOrDefault(0, scanType)) {
                case 1: {
                    // E.g. scanType=1&scanId=25 opens the dialog for store 25; scanId=abc parses
                    // to 0 and does nothing.
                    int storeId = NumberUtils.parseIntOrDefault(0, scanId);
                    if (storeId > 0) {
                        showOpenStoreDialog(activity, storeId);
                    }
                    break;
                }
                // Type 2 is accepted without any action or message.
                case 2:
                    break;
                //扫描导购二维码
                case 3: {
                    // Here scanId is a guider id; the guider is looked up to find its store, then
                    // the customer follows that store before the dialog opens.
                    final int guiderId = NumberUtils.parseInt(scanId);
                    GuiderPresenter guiderPresenter = new GuiderPresenter(activity);
                    Map<String, String> params1 = new HashMap<>();
                    params1.put("GuiderId", guiderId + "");
                    guiderPresenter.getGuiderInfoByGuiderId(params1, new BaseCallBack.LoadCallback() {
                        @Override
                        public void onLoadedFail(Object errorMsg) {
                            // The argument is not used by the handler beyond the cast; the outcome
                            // is the same message as other failures.
                            handleGuiderNotFound((GuideModel) errorMsg);
                        }

                        @Override
                        public void onLoadedSuccess(Object paramsObj) {
                            handleGuiderFound((GuideModel) paramsObj);
                        }

                        // A guider with no store id ends here silently; otherwise the current
                        // customer is set to follow that store with AttentionStatus 1 and FromType
                        // 1.
                        public void handleGuiderFound(GuideModel guiderInfo) {
                            String storeId = guiderInfo.getStoreId();
                            if (!TextUtils.isEmpty(storeId)) {
                                StoreContract.StoreListPresenter storeListPresenter = new StoreListPresenterImpl(activity);
                                RequestParams requestParams = new RequestParams();
                                Map<String, String> params;
                                // android.util.ArrayMap exists only from API 19 (KITKAT), so older
                                // devices use HashMap.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    params = new ArrayMap<>();
                                } else {
                                    params = new HashMap<>();
                                }
                                params.put("CustomerId", String.valueOf(CustomerSession.getCurrentCustomerId()));
                                params.put("StoreId", String.valueOf(storeId));
                                params.put("GuiderId", String.valueOf(guiderId));
                                params.put("AttentionStatus", String.valueOf(1));
                                params.put("FromType", String.valueOf(1));
                                requestParams.putAll(params);
                                storeListPresenter.setIsAttentionStoreAction(requestParams, new BaseCallBack.SubmitCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // The store id string is parsed again; a non-numeric or
                                        // zero value skips the dialog even though the follow
                                        // succeeded.
                                        final int storeid = NumberUtils.parseIntOrDefault(0, storeId);
                                        if (storeid > 0) {
                                            DismissEvent dismissEvent = new DismissEvent();
                                            // Posted before the dialog opens so subscribers can
                                            // close their own views first.
                                            EventBus.getDefault().post(dismissEvent);
                                            showOpenStoreDialog(activity, storeid);
                                        }
                                    }

                                    @Override
                                    public void onFail() {
                                        // A failed follow shows the same message as an unknown
                                        // guider.
                                        ToastUtil.showMessage(activity, "\u627e\u4e0d\u5230\u76f8\u5173\u4fe1\u606f");
                                    }
                                });
                            }
                        }

                        public void handleGuiderNotFound(GuideModel guiderInfo) {
                            ToastUtil.showMessage(activity, "\u627e\u4e0d\u5230\u76f8\u5173\u4fe1\u606f");
                        }
                    });
                    break;
                }
                case 4: {
                    // Type 4 uses scanId as the product id; the storeId parameter is passed as
                    // found and is null when absent.
                    PageNavigator.openProductInStore((Context) activity, scanId, params.get("storeId"));
                    break;
                }
                default: {
                    ToastUtil.showMessage(activity, "\u627e\u4e0d\u5230\u76f8\u5173\u4fe1\u606f");
                    break;
                }
            }
        } else if (params.containsKey("guideId")) {
            // This form already carries the store, so no guider lookup is made; the guider id is
            // sent as the raw text.
            final String guiderId = params.get("guideId");
            final int storeId = NumberUtils.parseIntOrDefault(0, params.get("storeId"));
            // Both a non-empty guideId and a store id above zero are needed; otherwise nothing
            // happens and no message is shown.
            if (!StringUtils2.isEmpty(guiderId) && storeId > 0) {
                StoreContract.StoreListPresenter storeListPresenter = new StoreListPresenterImpl(activity);
                RequestParams requestParams = new RequestParams();
                Map<String, String> params1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    params1 = new ArrayMap<>();
                } else {
                    params1 = new HashMap<>();
                }
                params1.put("CustomerId", String.valueOf(CustomerSession.getCurrentCustomerId()));
                params1.put("StoreId", String.valueOf(storeId));
                params1.put("GuiderId", guiderId);
                params1.put("AttentionStatus", String.valueOf(1));
                params1.put("FromType", String.valueOf(1));
                requestParams.putAll(params1);
                storeListPresenter.setIsAttentionStoreAction(requestParams, new BaseCallBack.SubmitCallback() {
                    @Override
                    public void onSuccess() {
                        // Unlike the type 3 path, no DismissEvent is posted before the dialog.
                        showOpenStoreDialog(activity, storeId);
                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showMessage(activity, "\u627e\u4e0d\u5230\u76f8\u5173\u4fe1\u606f");
                    }
                });
            }
        } else if (params.containsKey("businessItemId")) {
            // 扫基地商品
            PageNavigator.openProductInStore((Context) activity, params.get("businessItemId"), params.get("storeId"));
        } else {
            ToastUtil.showMessage(activity, scanResult);
        }
    }

    /**
     * Clears the saved guide on every call, even when a dialog is already showing and this call
     * opens nothing.
     */
    public static void showOpenStoreDialog(Activity activity, int storeId) {
        CustomerSession.setSavedGuide((GuideBean) null);
        if (!BusinessCommon.storeDialogShowing) {
            // Set before show so a second call during this one's lifetime is refused; only
            // dismissal resets it.
            BusinessCommon.storeDialogShowing = true;
            final OpenStoreDailog openStoreDailog = new OpenStoreDailog(activity);
            openStoreDailog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    BusinessCommon.storeDialogShowing = false;
                }
            });
            openStoreDailog.setStoreId(storeId);
            openStoreDailog.show();
        }
    }

    /**
     * Fetches the guider by id, makes it the current guide, then opens a chat; the parameter map
     * built first is not passed to the request.
     */
    public static void startGuiderChat(final Activity activity, int guiderId, final IMContactParam contactParam) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("GuiderId", guiderId + "");
        EasySupportApi.getInstance().getGuiderInfo(guiderId, new SafeApiRequest(activity) {

            @Override
            public void onDataReceived(ApiResponse jsonResponse) throws Exception {
                JsonParser2<GuideBean> jsonParser2 = new JsonParser2<>();
                GuideBean guideBean = jsonParser2.parseObject(jsonResponse.getResult(), GuideBean.class);
                // Without a logged-in customer or a parsed guider nothing happens and no message
                // is shown.
                if (CustomerSession.hasCustomer() && guideBean != null) {
                    CustomerSession.setCurrentGuide(guideBean);
                    // Account and contact are refreshed before a session starts, so the session
                    // sees the new current guide.
                    AccountManager.getInstance().refreshAccount();
                    AccountManager.getInstance().refreshContact();
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "storeGuiderEvent");
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "storeWangwangEvent");
                    // When IM is not available, the chat is opened through contactParam instead.
                    if (IMStatus.isAvailable()) {
                        IMSessionManager.getInstance().startSession(activity);
                    } else {
                        IMSessionManager.getInstance().startContactSession(activity, contactParam);
                    }
                }
            }

            @Override
            public void onFinish2(int whichData) {


            }

        });
    }


    /**
     * Walks down ContextWrapper base contexts until an Activity is found; e.g. a wrapper around an
     * Activity returns that Activity, while a null context or a chain ending in a non-wrapper
     * returns null.
     */
    public static Activity getActivityFromContext(Context context) {
        Activity activity = null;
        if (null == context) {
            return activity;
        } else if (context instanceof Activity) {
            activity = (Activity) context;
            return activity;
        } else if (context instanceof ContextWrapper) {
            activity = getActivityFromContext(((ContextWrapper) context).getBaseContext());
            return activity;
        }
        return activity;
    }

    /**
     * 解析URL路径
     * 输出:首次出现“?”判断之前的值
     *
     * @param str
     * @return
     */
    public static String getUrlPath(String str) {
        // The text is trimmed and lowercased first; a null str throws here.
        String params = str.trim().toLowerCase();
        // String.split drops trailing empty parts, so "shop?" gives one part and returns null,
        // while "shop?a=1" returns "shop" and "?a=1" returns "".
        String[] paramses = params.split("[?]");
        if (params.length() > 0) {
            if (paramses != null && paramses.length > 1) {
                if (paramses[0] != null) {
                    return paramses[0];
                }
            }
        }

        return null;
    }

    /**
     * 解析URL路址
     * 输出:首次出现 "?" 之后的值
     *
     * @param str
     * @return
     */
    private static String getUrlQuery(String str) {
        // Lowercasing means keys and values read from the result are lowercase, so "scanType"
        // comes back as "scantype".
        String params = str.trim().toLowerCase();
        // Returns only the text between the first and a second '?': "x?a=1?b" gives "a=1"; text
        // with no '?' gives null.
        String[] paramses = params.split("[?]");
        if (params.length() > 1) {
            if (paramses != null && paramses.length > 1) {
                if (paramses[1] != null) {
                    return paramses[1];
                }
            }
        }

        return null;
    }

    /**
     * 解析 URL 路径 为Map格式
     *
     * @param url
     * @return
     */
    public static Map<String, String> parseUrlParams(String url) {
        // Always non-null; an empty map means there was no query part.
        Map<String, String> result = new HashMap<String, String>();
        String query = getUrlQuery(url);

        if (query != null) {
            String[] paramPairs = query.split("[&]");
            for (String param : paramPairs) {
                // "a=b=c" keeps only "b" for a, and a later duplicate key overwrites an earlier
                // one.
                String[] kvpair = param.split("[=]");
                if (kvpair.length > 1) {
                    result.put(kvpair[0], kvpair[1]);
                } else {
                    // A key with no '=' maps to "", and an empty pair such as the gap in
                    // "a=1&&b=2" adds the key "".
                    result.put(kvpair[0], "");
                }

            }
        }
        return result;
    }

    //获取省数据
    public static void loadProvinceData(final Context context, final GetProvinceDataListener listener) {
        // The context must be a BaseActivity, since it is cast for the request callback.
        EasySupportApi.getInstance().getAreaList(CustomerSession.getCustomerId(context), new SafeApiRequest((BaseActivity) context) {
            @Override
            public void onDataReceived(ApiResponse jsonResponse) throws Exception {
                String result = jsonResponse.getResult();
                JSONObject jsonObject = new JSONObject(result);
                // Reads the areaList member of the result object; a missing member yields "".
                String jsonstring = jsonObject.optString("areaList");
                JsonParser2 jsonParser2 = new JsonParser2();
                List<ProvinceBean> provinceBeanList = jsonParser2.parseList(jsonstring, ProvinceBean.class);
                // With a null listener the parsed list is discarded.
                if (listener != null) {
                    listener.onGetData(provinceBeanList);
                }
            }

            @Override
            public void onFinish2(int whichData) {
            }
        });
    }

    /**
     * Receives the parsed province list once loadProvinceData's request succeeds.
     */
    public interface GetProvinceDataListener {
        void onGetData(List<ProvinceBean> provinceBeanList);
    }
}
