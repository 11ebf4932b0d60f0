/*
 * Receives action codes from web page JavaScript and turns them into native work: order and member
 * payments, navigation to cart, order, point-exchange and product pages, cart and order refresh
 * events, and a member share. clickOnAndroid is the single entry point; it posts each action to a
 * Handler and returns at once, so the switch and the private helpers it calls run later on that
 * Handler's thread. Every action uses the one BaseActivity passed to the constructor. Payload
 * strings are either a bare order number or JSON; JSON parse errors are printed and the action is
 * dropped.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import app.zalletix.R;
import app.zalletix.center.CartEventPoster;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.center.PageNavigator;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.sdk.pay.MemberPayHelper;
import app.zalletix.sdk.pay.PayFlowController;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.common.file.FileHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.androidframe.framework.model.file.FileConfig;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.Logger;

import java.io.File;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the hosting activity, which receives the navigation, dialogs and share calls, and the
 * Handler that moves JavaScript calls off the bridge thread.
 */
public class AndroidClickJsHandler {
    private BaseActivity baseActivity;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates this object. Posted UI work therefore runs there rather than on the WebView's
     * JavaScript thread.
     */
    private Handler mHandler = new Handler();

    public AndroidClickJsHandler(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Action a selects what to do and b carries its payload. The return value does not depend on
     * whether the posted action succeeds, because the action has not run yet when the method
     * returns.
     */
    @JavascriptInterface
    public int clickOnAndroid(final int a, final String b) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (a) {
                    case 1:
                        // The mask is hidden only when the host is the web view activity; other
                        // hosts skip it and go straight to payment.
                        if (baseActivity instanceof U1CityWebViewActivity) {
                            ((U1CityWebViewActivity) baseActivity).showMask(false);
                        }
                        // Here b is treated as a bare order number. For example, a=1 and b="A123"
                        // leads to pay(customerId, 1, 1, "A123", 0, "").
                        orderPay(1, a, b);
                        break;
                    case 2:
                        if (baseActivity instanceof U1CityWebViewActivity) {
                            ((U1CityWebViewActivity) baseActivity).showMask(false);
                        }
                        orderPay(2, a, b);
                        break;
                    case 4:
                        baseActivity.finishAnimation();
                        break;
                    case 5://订单支付
                        // The -1 pay type is a placeholder. For action 5, orderPay replaces it
                        // with the payType read from the JSON in b.
                        orderPay(-1, a, b);
                        break;
                    case 6:
                        baseActivity.finishAnimation();
                        PageNavigator.openPaySucceedDelayed(baseActivity, b, 1, true);
                        break;
                    case 7:
                        CartEventPoster.getInstance().postCartStateChange();
                        CartEventPoster.getInstance().postCartRefresh();
                        break;
                    case 8:
                        OrderBroadcasts.sendOrderStateChangeRefresh(baseActivity);
                        break;
                    case 9:
                        baseActivity.finishAnimation();
                        PageNavigator.openPaySucceedDelayed(baseActivity, b, 0, true);
                        break;
                    case 10://b 包含参数businessId，storeId
                        if (!StringUtils2.isEmpty(b)) {
                            // The refresh flag is stored before b is parsed, so it stays set even
                            // when the JSON lacks businessId or storeId and the cart page never
                            // opens.
                            ConfigPrefs.putBoolean(baseActivity, "REFRESH_WEB_VIEW", true);
                            JSONObject object;
                            try {
                                object = new JSONObject(b);
                                String businessId = object.getString("businessId");
                                String storeId = object.getString("storeId");
                                PageNavigator.openShoppingCart((Activity) baseActivity, businessId, storeId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                    case 11:
                        baseActivity.finishAnimation();
                        PageNavigator.openOrdersList(baseActivity, 1);
                        break;
                    case 12:
                        PageNavigator.openOrderDetail((Context) baseActivity, b, "0");
                        break;
                    case 13://积分换购
                        Intent intent = new Intent();
                        // NEW_TASK is added so the point-exchange page can start even if the
                        // context is not an ordinary activity stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(baseActivity, IntegralParadiseActivity.class);
                        baseActivity.startActivity(intent, false);
                        break;
                    case 14:
                        if (baseActivity instanceof U1CityWebViewActivity) {
                            ((U1CityWebViewActivity) baseActivity).showMask(true);
                        }
                        break;
                    case 15:
                        memberOrderPay(1, a, b);
                        break;
                    case 16:
                        memberOrderPay(2, a, b);
                        break;
                    case 17://会员分享
                        memberShare();
                        break;
                    case 27://拉起1元购页面
                        startOneOfferPage(b);
                        break;
                    default:
                        break;
                }
            }
        });

        // Action 10 returns 1 and every other code returns -1. The page receives this value
        // synchronously, before the posted runnable has run.
        if (a == 10) return 1;
        else return -1;
    }

    /**
     * Writes the bundled member-share drawable to a JPEG in app storage. If that save fails, the
     * image falls back to the customer logo URL. It then builds a home-page link with the business
     * and store ids and opens the share sheet.
     */
    private void memberShare() {
        FileConfig imageConfig = new FileConfig();
        imageConfig.setType(6);
        imageConfig.setFileName("share_logo.jpg");
        File file = FileHelper.createFile(baseActivity, imageConfig);
        FileUtils.createOrExistsFile(file);
        boolean isGetImage = ImageUtils.save(BitmapFactory.decodeResource(baseActivity.getResources(), R.drawable.ic_member_share), file, Bitmap.CompressFormat.JPEG);

        String shareUrl;
        String shareIcon;
        String shareTitle;
        String shareContent;
        shareIcon = CustomerSession.getLogoUrl();
        // The customer is reloaded if absent because the link below dereferences
        // customer.getStoreId().
        if (CustomerSession.customer == null) {
            CustomerSession.loadCustomer(baseActivity);
        }
        shareUrl = new StringBuffer(CustomerSession.getH5HomeUrl())
                .append(String.format("/home?tmallShopId=%s&storeId=%s&&fromType=5", StringUtils2.toSafeString(CustomerSession.getBusinessId()), "" + CustomerSession.customer.getStoreId()))
                .append(UrlParams.getBaseParams()).toString();
        shareTitle = "加入【" + baseActivity.getString(R.string.app_name) + AppPreferences.getAppNameSuffix() + "】，享专属会员特权";
        shareContent = "开通黑卡会员，超多专属商品任君挑选，优享尊贵黑卡会员权益";

        ShareContent shareContents = new ShareContent();
        shareContents.setTitle(shareTitle);
        shareContents.setContent(shareContent);
        shareContents.setImageUrl(isGetImage ? file.getAbsolutePath() : shareIcon);
        // withShareAgent is applied last, after the base params are appended, so the agent data is
        // added to the complete URL.
        shareContents.setUrl(UrlParams.withShareAgent(shareUrl));
        ShareManager.getInstance().share(baseActivity, shareContents, ShareHelper.getPlatforms(shareContents), null, null);
    }

    /**
     * 开始1元购活动页面
     *
     * @param b json串，包含 linkId 与 storeId
     */
    private void startOneOfferPage(String b) {
        // getInt throws when linkId or storeId is missing or not numeric, so a malformed payload
        // opens nothing.
        try {
            JSONObject object = new JSONObject(b);
            int linkId = object.getInt("linkId");
            int storeId = object.getInt("storeId");
            PageNavigator.openDiscountPackage((Context) baseActivity, linkId, storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单支付
     *
     * @param payType      支付方式
     * @param businessType 为 5 时 b 是包含 orderNo、payBusinessType、payType 的 json 串，否则 b 为订单号
     * @param b            params
     */
    private void orderPay(int payType, int businessType, String b) {
        // An empty b ends the call silently, so no payment starts. The default payBusinessType of
        // 0 applies whenever b is a bare order number.
        if (!StringUtils2.isEmpty(b)) {
            int payBusinessType = 0;
            String orderNo = null;
            try {
                // For action 5, b such as {"orderNo":"A1","payBusinessType":3,"payType":2} leads
                // to pay(customerId, 1, 2, "A1", 3, ""). A missing key throws before pay is
                // called.
                if (businessType == 5) {
                    JSONObject object = new JSONObject(b);
                    orderNo = object.getString("orderNo");
                    payBusinessType = object.getInt("payBusinessType");
                    payType = object.getInt("payType");
                } else {
                    orderNo = b;
                }
                new PayFlowController(baseActivity).pay(CustomerSession.getCustomerId(), 1, payType, orderNo, payBusinessType, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the raw payload b unchanged to MemberPayHelper, using channel 1 for action 15 and 2
     * for action 16. An empty b starts nothing.
     */
    private void memberOrderPay(int payChannelType, int id, String b) {
        if (!StringUtils2.isEmpty(b)) {
            new MemberPayHelper(baseActivity).pay(b, payChannelType);
        }
    }

    private void startProductDetail(String b) {
        String storeIdString;
        String itemId;
        JSONObject object;
        try {
            // optString yields an empty string for an absent key, so only JSON that fails to parse
            // stops navigation. Missing itemId or storeId values are passed on as empty strings.
            object = new JSONObject(b);
            itemId = object.optString("itemId");
            storeIdString = object.optString("storeId");
            Logger.log("startProductDetailStoreId", storeIdString + "");
            PageNavigator.openProductInStore((Context) baseActivity, itemId, storeIdString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
