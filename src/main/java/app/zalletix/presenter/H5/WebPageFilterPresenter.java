/*
 * Routes URLs loaded in the app's H5 web view. classifyUrl matches each URL against path fragments
 * and the home domain, then stores a numeric page type, a filter URL or id, and a share flag on
 * the WebPageBean. The other public methods read that bean later: handleFilterPage opens a native
 * screen for some types instead of the page, handleBackPress and handleFinishNavigation choose
 * where the user goes next, and applyPageOrientation sets fullscreen and orientation. classifyUrl
 * must run for a URL before the others, since their decisions rest on the type and filter URL it
 * leaves in the bean, and those values persist from call to call.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.ReloadEvent;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.sdk.pay.PayResultHandler;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.H5.WebPageHeaderViews;
import app.zalletix.view.customer.ModifyPayPwdActivity;
import app.zalletix.view.shoppingcart.CartParams;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import org.greenrobot.eventbus.EventBus;

public class WebPageFilterPresenter {
    public static final String PAY_MEMBER_SUCCESS = "pay/payMemberSuccess"; //会员支付结果页面
    private static final String GO_TO_MAP = "goToMap";
    private static final String TMALL_STORE_LIST = "tmallStoreList";
    private final static String CHOOSE_GIFT_RECEIVER_NUM = "chooseGiftReceiverNum";
    public static final String PAY_ORDER_CHECK = "pay/orderCheck";
    public static final String WATER_ORDER_CHECK = "barreled/waterOrderCheck";  //桶装水订单校验支付
    public static final String SCAN_ORDER_CHECK = "pay/scanOrderCheck";
    private static final String WATER_PAY_ORDER_PAGE = "barreled/payWaterOrderPage?";        //桶装水订单支付页
    /**
     * GEN_ORDER, PAY_ORDER, PAY_SUCCESS and PAY_FAILED include their '/' or '?', so a URL matches
     * only when that exact surrounding text is present.
     */
    public static final String GEN_ORDER = "/genOrder?";
    public static final String PAY_ORDER = "pay/payOrder?";
    public static final String PAY_SUCCESS = "/paySuccess?";
    public static final String PAY_FAILED = "/payFailed?";
    private static final String TRADE_LIST = "tradeList?";                      //订单列表
    private static final String COUPON_HOME_PAGE = "coupon/toHomePage";               //领券页面
    private static final String COUPONS_CENTER_PAGE = "coupon/getCouponsCenter";               //领券中心
    public static final String PPAY_GATE_TIP_PAGE = "ppayGate/tipPage.do";
    public static final String BESTPAY_HOST = "capi.bestpay.com.cn";         //翼支付h5页面
    public static final String BESTPAY_RETURN_URL = "pay/bestPay/return_url";
    public static final String BESTPAY_PAY = "pay/bestpay/pay";

    public static final String UNION_CUSTOMS_PAY = "pay/unionForCustoms/pay"; //银联支付,订单提交页面
    public static final String UPOP_CUSTOMS_BACK = "pay/UpopCstmsNewBack";

    public static final String VR_SHELF_URL_PART = "vr/getH5VRShelf?shelfId=";
    public static final String ANNOUNCEMENT_DETAIL = "announcementDetail";
    public static final String ARTICLE_DETAIL = "articleDetail";
    public static final String HOME_PAGE = "home?";
    public static final String PAY_ORDER_STYLE = "pay/orderStyle";//支付类型页面

    /**
     * 热点
     */
    public static final String DYNAMIC_DETAIL = "dynamicDetail";
    /**
     * 订单详情
     */
    public static final String TRADE_DETAIL = "tradeDetail";
    /**
     * 请求退款页面
     */
    public static final String REQUEST_REFUND = "requestRefend?";
    /**
     * 拉卡拉页面
     */
    public static final String LAKALA_PATH = "/lakala";

    /*信用卡支付*/
    public static final String BANK_PATH = "/bank";

    public final static String SHOP_CART = "shopCart";
    public static final String TO_PAY_PASSWORD = "toPayPassword";
    public static final String TEL = "tel";
    public static final String BUSINESS_ITEM_DETAIL = "businessItemDetail";
    public static final String WATER_ACCOUNT_MANAGER = "waterAccountManager/waterAccountManager";    //桶装水账户页面

    /**
     * Optional; when null, a back press on a non-regular page does nothing and on a regular page
     * goes straight to finishing with result 5.
     */
    private OnGoBackListener onGoBackListener;
    /**
     * Shared by every openPayPage call, so a second call that isFastClick flags, for example from
     * a back press right after finished navigation, is dropped.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private BaseActivity activity;

    public WebPageFilterPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setOnGoBackListener(OnGoBackListener onGoBackListener) {
        this.onGoBackListener = onGoBackListener;
    }

    /**
     * Branches are tested in order and the first hit wins, so a URL fitting several fragments gets
     * the earliest type. Most branches also require homeDomainName, but several, such as tel,
     * Bestpay, pay-gate, water, trade list and coupon, match on the fragment alone. Nothing is
     * reset first: a branch that leaves the type or filter URL alone keeps the earlier call's
     * value, and the guarded branches keep a filter URL already captured.
     */
    public void classifyUrl(WebPageBean pageBean, String webPageUrl) {
        //分类Url
        pageBean.setWebPageUrl(webPageUrl);
        String homePageUrl = CustomerSession.getH5HomeUrl();
        String homeDomainName = homePageUrl.split("//")[1];
        // Sharing starts off, and only the article, home, hot-topic, coupon center, coupon home
        // and generic home-domain branches turn it on.
        pageBean.setSharePage(false);
        if (webPageUrl.contains(CHOOSE_GIFT_RECEIVER_NUM)) {
            pageBean.setFilterPageUrl(pageBean.getWebPageUrl());
            pageBean.setWebPageType(31);
            pageBean.setSharePage(false);
        } else if (webPageUrl.startsWith(TEL)) {
            pageBean.setFilterPageUrl(pageBean.getWebPageUrl());
            pageBean.setWebPageType(30);
            pageBean.setSharePage(false);
        } else if (webPageUrl.contains(ARTICLE_DETAIL) && webPageUrl.contains(homeDomainName)) {//文章
            pageBean.setWebPageType(1);
            pageBean.setSharePage(true);
        } else if (webPageUrl.contains(ANNOUNCEMENT_DETAIL) && webPageUrl.contains(homeDomainName)) {//公告
            pageBean.setWebPageType(2);
        } else if (webPageUrl.contains(HOME_PAGE) && webPageUrl.contains(homeDomainName)) {  //首页
            pageBean.setWebPageType(3);
            pageBean.setSharePage(true);
        } else if (webPageUrl.contains(DYNAMIC_DETAIL) && webPageUrl.contains(homeDomainName)) {  //热点详情
            pageBean.setWebPageType(5);
            pageBean.setSharePage(true);
        } else if (webPageUrl.contains(PAY_ORDER_CHECK) && webPageUrl.contains(homeDomainName)) {  //支付校验
            pageBean.setWebPageType(4);
        } else if (webPageUrl.contains(WATER_ORDER_CHECK) && webPageUrl.contains(homeDomainName)) { //桶装水订单校验支付
            pageBean.setWebPageType(4);
        } else if (webPageUrl.contains(SCAN_ORDER_CHECK) && webPageUrl.contains(homeDomainName)) {
            pageBean.setWebPageType(35);
        } else if (webPageUrl.contains(GEN_ORDER) && webPageUrl.contains(homeDomainName) ||
                (webPageUrl.contains(PAY_ORDER) && webPageUrl.contains(homeDomainName))) { //立即支付
            //判断开关，是否进行本地支付
            if (webPageUrl.contains(PAY_ORDER)) {
                // GEN_ORDER and PAY_ORDER URLs both become type 6, but only PAY_ORDER with native
                // pay on can supply a tradeId as filter value. Otherwise the filter value stays as
                // it was, and handleFilterPage skips type 6 unless an earlier value is still
                // present.
                if (AppPreferences.isOpenNativePay(activity)) {
                    String tradeId = Uri.parse(webPageUrl).getQueryParameter("tradeId");
                    if (!StringUtils2.isEmpty(tradeId)) {
                        pageBean.setFilterPageUrl(tradeId);
                    }
                }
            }
            pageBean.setWebPageType(6);
        } else if (webPageUrl.contains(TRADE_DETAIL) && webPageUrl.contains(homeDomainName)) {  //订单详情页面
            // Keeps an order id captured earlier, so a later classification of the same bean does
            // not replace it.
            if (StringUtils2.isEmpty(pageBean.getFilterPageUrl())) {
                // Takes the text after the first '=' up to the next '&'. For
                // "...tradeDetail?tradeId=123" this gives "123", which handleFilterPage uses as
                // the order id.
                String[] parts = webPageUrl.split("=");
                if (parts.length > 1) {
                    pageBean.setFilterPageUrl(parts[1].split("&")[0]);
                }
            }
            pageBean.setWebPageType(7);
        } else if (webPageUrl.contains(REQUEST_REFUND) && webPageUrl.contains(homeDomainName)) {  //请求退款页面
            pageBean.setWebPageType(8);
        } else if (webPageUrl.contains(PAY_SUCCESS) && webPageUrl.contains(homeDomainName)) {  //支付成功
            // Success and failure pages keep their full URL so openPayPage can read tradeId and
            // tradeNo from it; handleFilterPage then takes types 9 and 10 out of the web view.
            if (StringUtils2.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(webPageUrl);
            }
            pageBean.setWebPageType(9);
        } else if (webPageUrl.contains(PAY_FAILED) && webPageUrl.contains(homeDomainName)) {  //支付失败
            if (StringUtils2.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(webPageUrl);
            }
            pageBean.setWebPageType(10);
        } else if (webPageUrl.contains(GO_TO_MAP) && webPageUrl.contains(homeDomainName)) {  //地图
            pageBean.setWebPageType(11);
        } else if (webPageUrl.contains(TMALL_STORE_LIST) && webPageUrl.contains(homeDomainName)) {  //跳转天猫门店列表
            pageBean.setWebPageType(12);
        } else if (webPageUrl.contains(SHOP_CART) && webPageUrl.contains(homeDomainName)) {//跳转购物车
            pageBean.setWebPageType(15);
            // Like the product and pay-password branches, this overwrites any earlier filter URL,
            // so the cart jump uses the shop and store ids of the current URL.
            pageBean.setFilterPageUrl(webPageUrl);
        } else if (webPageUrl.contains(LAKALA_PATH) && webPageUrl.contains(homeDomainName)) {  //拉卡拉
            if (StringUtils2.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(webPageUrl);
            }
            pageBean.setWebPageType(16);
        } else if (webPageUrl.contains(BANK_PATH) && webPageUrl.contains(homeDomainName)) {  //信用卡
            if (StringUtils2.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(webPageUrl);
            }
            pageBean.setWebPageType(17);
        } else if (webPageUrl.contains(UNION_CUSTOMS_PAY) && webPageUrl.contains(homeDomainName)) {  //跳转订单提交页面
            if (StringUtils2.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(webPageUrl);
            }
            pageBean.setWebPageType(18);
        } else if (webPageUrl.contains(BESTPAY_HOST)) {  //进入翼支付页面
            if (StringUtils2.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(pageBean.getWebPageUrl());
            }
            pageBean.setWebPageType(33);
        } else if (webPageUrl.contains(BESTPAY_PAY)) { //记录tradeId
            // Only records the order id, which openPayPage reads back once the Bestpay return URL
            // arrives; type and filter URL stay from the previous call.
            pageBean.setEasyPayOrderId(Uri.parse(pageBean.getWebPageUrl()).getQueryParameter("tradeId"));
        } else if (webPageUrl.contains(BESTPAY_RETURN_URL)) {
            pageBean.setFilterPageUrl(pageBean.getWebPageUrl());
            final String rc = Uri.parse(webPageUrl).getQueryParameter("resultCode");
            // A resultCode of "-1" gives type 28 and any other value gives type 10. Both end in
            // openPayPage, through the back press or through filtering, which then takes orderSeq
            // from this URL.
            if (rc.equals("-1")) {
                pageBean.setWebPageType(28);
            } else {
                pageBean.setWebPageType(10);
            }
        } else if (webPageUrl.contains(BUSINESS_ITEM_DETAIL) && webPageUrl.contains(homeDomainName)) {  //跳转产品详情页面
            pageBean.setFilterPageUrl(webPageUrl);
            pageBean.setWebPageType(19);
        } else if (webPageUrl.contains(PAY_ORDER_STYLE) && webPageUrl.contains(homeDomainName)) { //支付类型页面
            if (StringUtils2.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(webPageUrl);
            }
            pageBean.setWebPageType(20);
        } else if (isVrShelfUrl(pageBean)) {//vr货架
            // isVrShelfUrl reads the URL stored a few lines above, so it sees webPageUrl. The
            // shelf URL gets UrlParams' extra parameters appended, and its page type is left
            // unchanged.
            pageBean.setWebPageUrl(webPageUrl + UrlParams.getParamsForUrl(webPageUrl));
        } else if (webPageUrl.contains(TO_PAY_PASSWORD) && webPageUrl.contains(homeDomainName)) {//支付密码
            pageBean.setFilterPageUrl(webPageUrl);
            pageBean.setWebPageType(27);
        } else if (webPageUrl.contains(PPAY_GATE_TIP_PAGE)) {                  //支付失败页面
            pageBean.setWebPageType(28);
        } else if (webPageUrl.contains("getTemplateSecond") && !webPageUrl.contains("easyAgentId")) {//补充easyAgentId参数
            // The customer id is joined with '&', so the URL is expected to already carry a query
            // string; the page type is left unchanged.
            webPageUrl += "&easyAgentId=" + CustomerSession.customer.getCustomerId();
            pageBean.setWebPageUrl(webPageUrl);
        } else if (webPageUrl.contains(WATER_ACCOUNT_MANAGER)) {//桶装水账户页面
            pageBean.setWebPageType(37);
            pageBean.setSharePage(false);
        } else if (webPageUrl.contains(WATER_PAY_ORDER_PAGE)) {  //进入水订单页面
            pageBean.setWebPageType(38);
            pageBean.setSharePage(false);
        } else if (webPageUrl.contains(TRADE_LIST)) {  //进入订单页面
            pageBean.setWebPageType(39);
            // A fixed non-empty marker rather than a URL, so handleFilterPage's empty check passes
            // and type 39 opens the native order list.
            pageBean.setFilterPageUrl("orderlist");
            pageBean.setSharePage(false);
        } else if (webPageUrl.contains(COUPONS_CENTER_PAGE)) {  //领券中心
            pageBean.setWebPageType(40);
            pageBean.setSharePage(true);
        } else if (webPageUrl.contains(COUPON_HOME_PAGE)) {  //领券页面
            pageBean.setWebPageType(41);
            // The fragment itself serves only to make the filter value non-empty; the type 41
            // handler works from the web URL instead.
            pageBean.setFilterPageUrl(COUPON_HOME_PAGE);
            pageBean.setSharePage(true);
        } else if (webPageUrl.contains(PAY_MEMBER_SUCCESS) && webPageUrl.contains(homeDomainName)) {  //下单搭配会员卡成功跳转
            if (StringUtils2.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(webPageUrl);
            }
            pageBean.setWebPageType(42);
        } else if (StringUtils2.isEmpty(pageBean.getFilterPageUrl())) {  //其他页面
            if (!webPageUrl.contains(homeDomainName)) {
                pageBean.setWebPageType(26);
            } else {
                pageBean.setWebPageType(14);
                pageBean.setSharePage(true);
            }
        }
    }

    /**
     * Checks against the full H5 home URL rather than the host-and-path text classifyUrl derives,
     * and reads the URL already stored in the bean.
     */
    public boolean isVrShelfUrl(WebPageBean pageBean) {
        String apiH5Url = CustomerSession.getH5HomeUrl();
        String webPageUrl = pageBean.getWebPageUrl();
        return webPageUrl.contains(VR_SHELF_URL_PART)
                && webPageUrl.contains(apiH5Url)
                && !webPageUrl.contains("app=1");
    }

    /**
     * Type 14, the generic home-domain page, gets fullscreen and sensor-driven orientation; every
     * other type gets forced non-fullscreen and portrait.
     */
    public void applyPageOrientation(WebPageBean pageBean, @NonNull WebPageHeaderViews webPageHeaderViews) {
        //判断页面横竖屏
        if (pageBean.getWebPageType() == 14) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Returns true when it started a native screen for the bean's type and false when the web page
     * should load as usual. Nothing happens while the filter value is empty, so classifyUrl must
     * have stored one. Types 9 and 10 show the pay result, 7 opens order detail by id, 6 opens
     * native pay by tradeId, 39 the order list and 42 the member-card success page.
     */
    public boolean handleFilterPage(WebPageBean pageBean) {
        boolean isOpenNative = false;
        if (!StringUtils2.isEmpty(pageBean.getFilterPageUrl())) {
            if (pageBean.getWebPageType() == 9 ||
                    pageBean.getWebPageType() == 10) {
                openPayPage(pageBean);
                isOpenNative = true;
            } else if (pageBean.getWebPageType() == 19) {  //跳转门店产品详情
                openBusinessItem(pageBean);
                isOpenNative = true;
            } else if (pageBean.getWebPageType() == 15) {
                openTmallStore(pageBean);
                isOpenNative = true;
            } else if (pageBean.getWebPageType() == 27) {
                openModifyPayPwd();
                isOpenNative = true;
            } else if (pageBean.getWebPageType() == 30) {//拨打电话
                String url = pageBean.getFilterPageUrl();
                Uri uri = Uri.parse(url);
                AppPreferences.dialPhone(activity, uri);
                isOpenNative = true;
            } else if (pageBean.getWebPageType() == 7) {  //跳转到订单详情页面
                String orderId = pageBean.getFilterPageUrl();
                PageNavigator.openOrderDetail(activity, orderId, "0");
                activity.finishAnimation();
                isOpenNative = true;
            } else if (pageBean.getWebPageType() == 6) {
                String orderId = pageBean.getFilterPageUrl();
                OrderBean orderBean = new OrderBean();
                orderBean.setTid(orderId);
                PageNavigator.openPayPage(activity, orderBean, true);
                activity.finishAnimation();
                isOpenNative = true;
            } else if (pageBean.getWebPageType() == 39) { //订单列表

                PageNavigator.openOrdersList(activity, 0);
                isOpenNative = true;
            } else if (pageBean.getWebPageType() == 41) {
                // Passes the page's web URL, since the type 41 filter value is only a marker.
                PageNavigator.openStoreOpenDialog(pageBean.getWebPageUrl(), activity);
                isOpenNative = true;
                activity.finishAnimation();
            } else if (pageBean.getWebPageType() == 42) {//下单支付搭配会员卡成功跳转
                openTradeDetail(pageBean);
                isOpenNative = true;
            }
        }
        return isOpenNative;
    }

    /**
     * Reads tradeNo from the filter URL; if parsing throws, the error is printed and the screen
     * stays open without navigating.
     */
    private void openTradeDetail(WebPageBean pageBean) {
        try {
            String tradeNo = Uri.parse(pageBean.getFilterPageUrl()).getQueryParameter("tradeNo");
            activity.finishAnimation();
            PageNavigator.openPayVipSuccess((Activity) activity, tradeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After starting the pay password screen it leaves REFRESH_WEB_VIEW true in ConfigPrefs, as
     * openTmallStore and openBusinessItem also do.
     */
    private void openModifyPayPwd() {
        Intent intent = new Intent(activity, ModifyPayPwdActivity.class);
        activity.startActivity(intent, false);
        ConfigPrefs.putBoolean(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * False for the eleven listed types and true for all others, including 9; handleBackPress uses
     * this to choose between plain finishing and a cancel prompt or status check.
     */
    public boolean isRegularPage(WebPageBean pageBean) {
        int type = pageBean.getWebPageType();
        return type != 6 &&
                type != 10 &&
                type != 16 &&
                type != 17 &&
                type != 4 &&
                type != 18 &&
                type != 28 &&
                type != 31 &&
                type != 33 &&
                type != 35 &&
                type != 38;
    }

    /**
     * On a regular page, type 9 opens order list tab 2 and broadcasts the tab change. Any other
     * regular type lets the listener consume the press; with no listener, or one returning false,
     * the activity finishes with result code 5. Non-regular pages act only when a listener is set,
     * choosing a cancel prompt or the pay result by type.
     */
    public void handleBackPress(WebPageBean pageBean) {
        int type = pageBean.getWebPageType();
        if (isRegularPage(pageBean)) {
            if (type == 9 ||
                    type == 6) {
                PageNavigator.openOrdersList(activity, 2);
                OrderBroadcasts.sendChangeOrderTab(activity, 2);
                activity.finishAnimation();
            } else if (onGoBackListener == null || !onGoBackListener.onGoBack()) {
                Intent backIntent = new Intent();
                activity.setResult(5, backIntent);
                activity.finishAnimation();
            }
        } else if (onGoBackListener != null) {
            // Type 28 goes straight to the order result through openPayPage.
            if (type == 28 ||
                    type == 34) {
                openPayPage(pageBean);
            } else if (type == 35 ||
                    type == 4) {
                onGoBackListener.onShowCancelOrder();
            } else if (type == 31) {
                onGoBackListener.onShowCancelSendToOther();
            } else if (type == 18 || type == 17) {
                //判断是否已支付
                try {
                    // Type 17 and 18 filter values are full page URLs kept by classifyUrl, so
                    // tradeId comes from their query.
                    String tradeid = Uri.parse(pageBean.getFilterPageUrl()).getQueryParameter("tradeId");
                    // Asks the server for the order status. Status 1 shows the cancel-payment
                    // prompt; any other status switches the bean to type 28, so openPayPage shows
                    // the order result instead of the delayed success page. The screen is finished
                    // in onFinish2.
                    EasySupportApi.getInstance().getOrderStatusByOrderId(CustomerSession.getCurrentCustomerId(), NumberUtils.parse(tradeid), new SafeApiRequest(activity) {
                        @Override
                        public void onDataReceived(ApiResponse response) throws Exception {
                            if (response.getResultInt("orderStatus") == 1) {
                                //未支付
                                onGoBackListener.onShowCancelPay();
                            } else {
                                //已经支付进入 支付状态页面
                                pageBean.setWebPageType(28);
                                openPayPage(pageBean);
                            }
                        }

                        @Override
                        public void onFinish2(int statusCode) {
                            WebPageFilterPresenter.this.activity.finishAnimation();
                        }
                    });
                } catch (Exception e) {
                    // A failure while parsing the id or starting the request closes the screen
                    // without a prompt.
                    e.printStackTrace();
                    activity.finishAnimation();
                }
            } else {
                // The remaining non-regular types, 6, 10, 16, 33 and 38, show the cancel-payment
                // prompt.
                onGoBackListener.onShowCancelPay();
            }
        }
    }

    /**
     * Reads shop and store ids from the full cart URL. A missing parameter comes back null from
     * Uri.getQueryParameter and is passed on as null; "" remains only if parsing throws.
     */
    private void openTmallStore(WebPageBean pageBean) {
        //检查url参数
        String currentPageUrl = pageBean.getFilterPageUrl();
        String tmallShopId = "";
        String storeId = "";
        try {
            tmallShopId = Uri.parse(currentPageUrl).getQueryParameter("tmallShopId");
            storeId = Uri.parse(currentPageUrl).getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("webPageUrl-filter:" + currentPageUrl + " -- businessId:" + tmallShopId + " -- storeId:" + storeId);
        PageNavigator.openShoppingCart(activity, tmallShopId,storeId);
        ConfigPrefs.putBoolean(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * Same pattern as openTmallStore, reading businessItemId and storeId from the product URL
     * stored for type 19.
     */
    private void openBusinessItem(WebPageBean pageBean) {
        //检查url参数
        String currentPageUrl = pageBean.getFilterPageUrl();
        String storeId = "";
        String businessItemId = "";
        try {
            businessItemId = Uri.parse(currentPageUrl).getQueryParameter("businessItemId");
            storeId = Uri.parse(currentPageUrl).getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("webPageUrl-filter:" + currentPageUrl + " -- itemId:" + businessItemId + " -- storeId:" + storeId);
        PageNavigator.openProductInStore(activity, businessItemId, storeId);
        ConfigPrefs.putBoolean(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * Does nothing when fastClickAvoider reports a fast click. For a Bestpay return URL the order
     * number is orderSeq and the id is the one stored from the earlier pay URL; otherwise tradeId
     * and tradeNo are used. A failure leaves any value not yet read empty. It finishes the screen,
     * then types 9 and 34 open the delayed success page by number, e.g. tradeNo=A9 gives "A9",
     * while other types show the order result.
     */
    private void openPayPage(WebPageBean pageBean) {
        if (!fastClickAvoider.isFastClick()) {
            String orderId = "";
            String orderNo = "";
            try {
                if (pageBean.getFilterPageUrl().contains(BESTPAY_RETURN_URL)) {
                    orderNo = Uri.parse(pageBean.getFilterPageUrl()).getQueryParameter("orderSeq");
                    orderId = pageBean.getEasyPayOrderId();
                } else {
                    orderId = Uri.parse(pageBean.getFilterPageUrl()).getQueryParameter("tradeId");
                    orderNo = Uri.parse(pageBean.getFilterPageUrl()).getQueryParameter("tradeNo");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("webPageUrl-filter:" + pageBean.getFilterPageUrl() + " -- orderId:" + orderId + "-- orderNo:" + orderNo);
            OrderBean mOrder = new OrderBean();
            mOrder.setTid(orderId);
            mOrder.setTaobaoTradeId(orderNo);
            activity.finishAnimation();
            if (pageBean.getWebPageType() == 9 || pageBean.getWebPageType() == 34) {
                PageNavigator.openPaySucceedDelayed(activity, orderNo, 0, true);
            } else {
                PayResultHandler.showOrderResult(activity, mOrder);
            }
        }
    }

    /**
     * Types 16, 17 and 18 show the pay result. Type 38 opens the default order list and refreshes
     * tab 0; any other type opens tab 1 and refreshes tabs 0 and 1. Both list paths post a cart
     * CheckFlag and, when getItemListShowType() returns 4, a ReloadEvent.
     */
    public void handleFinishNavigation(WebPageBean pageBean) {
        if (pageBean.getWebPageType() == 16) {
            openPayPage(pageBean);
        } else if (pageBean.getWebPageType() == 17) {
            openPayPage(pageBean);
        } else if (pageBean.getWebPageType() == 18) {
            openPayPage(pageBean);
        } else if (pageBean.getWebPageType() == 38) {    //桶装水订单支付
            //进入水订单列表，切换tab,刷新购物车
            activity.finishAnimation();
            PageNavigator.openOrdersListDefault(activity);
            OrderBroadcasts.sendRefreshOrder(activity, 0);
            EventBus.getDefault().post(new CartParams().new CheckFlag(true));  //更新购物车数量
            if (AppPreferences.getItemListShowType() == 4) {//刷新首页
                EventBus.getDefault().post(new ReloadEvent());
            }
        } else {
            activity.finishAnimation();
            PageNavigator.openOrdersList(activity, 1);
            OrderBroadcasts.sendRefreshOrder(activity, 0);
            OrderBroadcasts.sendRefreshOrder(activity, 1);
            EventBus.getDefault().post(new CartParams().new CheckFlag(true));  //更新购物车数量

            if (AppPreferences.getItemListShowType() == 4) {//刷新首页
                EventBus.getDefault().post(new ReloadEvent());
            }
        }
    }

    /**
     * True for types 3, 1, 5 and 27, which classifyUrl assigns to the home, article, hot-topic and
     * pay-password URLs.
     */
    public boolean isHomeOrDetailPage(WebPageBean pageBean) {
        return pageBean.getWebPageType() == 3 ||
                pageBean.getWebPageType() == 1 ||
                pageBean.getWebPageType() == 5||
                pageBean.getWebPageType() == 27;
    }

    /**
     * An onGoBack that returns false is handled like a null listener, so handleBackPress finishes
     * with result 5; handleBackPress picks one of the three prompt callbacks by page type.
     */
    public interface OnGoBackListener {
        boolean onGoBack();

        void onShowCancelOrder();

        void onShowCancelPay();

        void onShowCancelSendToOther();
    }

}
