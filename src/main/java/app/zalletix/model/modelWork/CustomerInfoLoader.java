/*
 * Fetches the session customer's profile from the server and merges selected fields into the
 * shared in-memory customer, then stores it in the cache database, reloads the session, and copies
 * many settings from the same response into preferences. All work happens in the asynchronous
 * onDataReceived callback, so loadCustomerInfo returns before anything is updated and gives the
 * caller no result or completion signal. The customer is saved before the settings block runs, so
 * a failure among the settings leaves the merged customer already stored.
 */
package app.zalletix.model.modelWork;

import android.app.Activity;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.jsonanalyis.customer.CustomerResultAnalysis;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.sdk.IM.IMSessionManager;
import app.zalletix.sdk.IM.IMStatus;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

public class CustomerInfoLoader {

    public CustomerInfoLoader() {
    }

    public void loadCustomerInfo(final Activity activity) {
        // Obtained before the request is sent so the callback can save goods tags into it when the
        // response arrives.
        final GoodsTagManager goodsTagManager = GoodsTagManager.getInstance(activity);
        EasySupportApi.getInstance().getCustomerInfo(CustomerSession.getCurrentCustomerId(), new SafeApiRequest(activity, false, false) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                CustomerSession.showMessage(response.getResultString("html5Url"));
                CustomerResultAnalysis customerResultAnalysis = new CustomerResultAnalysis(response.getJson());
                // customer is the shared session object and is changed in place; userCustomer,
                // parsed from the response JSON, only supplies values. If the session customer is
                // null, the first setter throws inside the callback.
                CustomerBean customer = CustomerSession.customer;
                CustomerBean userCustomer = customerResultAnalysis.getCustomer();

                customer.setmBelongGuideId(userCustomer.getmBelongGuideId());
                customer.setStoreId(userCustomer.getStoreId());

                // Guide fields are copied only when both the session customer and the response
                // have a guide bean; otherwise the session guide keeps its old values.
                if (customer.getGuideBean() != null && userCustomer.getGuideBean() != null) {
                    // String concatenation turns the id into text, and a null id becomes the text
                    // "null".
                    customer.getGuideBean().setGuiderId(userCustomer.getGuideBean().getGuiderId() + "");
                    customer.getGuideBean().setBusinessName(userCustomer.getGuideBean().getBusinessName());
                    customer.getGuideBean().setStoreName(userCustomer.getGuideBean().getStoreName());
                    customer.getGuideBean().setGuiderBack(userCustomer.getGuideBean().getGuiderBack());
                    customer.getGuideBean().setBusinessId(userCustomer.getGuideBean().getBusinessId());
                    customer.getGuideBean().setStoreId(userCustomer.getGuideBean().getStoreId());
                    customer.getGuideBean().setBusinessLogo(userCustomer.getGuideBean().getBusinessLogo());
                    // Overwrites the guide store id set two lines above with the customer-level
                    // store id from the response, so the guide ends up holding the customer's
                    // store id, not the guide's own.
                    customer.getGuideBean().setStoreId(userCustomer.getStoreId() + "");
                }
                // The merged customer is written to the cache before loadCustomer is called, so
                // the reload runs only after the merged values are stored.
                AppCacheDatabase.getInstance(activity).updateCustomer(customer);
                CustomerSession.loadCustomer(activity);

                // Settings are written one after another. The first exception stops the rest, is
                // printed and swallowed, so later settings keep their previous values and nothing
                // reaches the caller.
                try {
                    AppPreferences.setBusinessMobile(activity, response.getResultString("businessMobile"));
                    AppPreferences.setGuiderAlias(activity, response.getResultString("guiderAlias"));
                    AppPreferences.setOpenFound(activity, response.getResultString("isOpenFound"));
                    AppPreferences.setOpenNativePay(activity, response.getResultString("isOpenNativePay"));
                    //扫码买单
                    AppPreferences.setOpenScanPay(activity, StringUtils2.isEmpty(response.getResultString("isOpenScanCodePay"))? "0": response.getResultString("isOpenScanCodePay"));
                    AppPreferences.saveFoundPageConfig(response);
                    AppPreferences.saveShareConfig(response);
                    AppPreferences.setHomeRefreshMin(activity, response.getResultInt("homeRefreshMinutes"));
                    IMSessionManager.getInstance().saveGuiderAppKey(response);
                    AppPreferences.saveExtraMemberQrCode(response);
                    AppPreferences.saveExtraMemberBarCode(response);
                    AppPreferences.setOpenCommunity(response.getResultInt("isOpenCommunity"));
                    AppPreferences.setCommunityName(response.getResultString("communityName"));
                    AppPreferences.setSvipUrl(response.getResultString("svipUrl"));
                    // The text is converted with NumberUtils.toInt, and only a result of 1 stores
                    // true.
                    AppPreferences.setSvip(NumberUtils.toInt(response.getResultString("isSVIP"))==1);

                    goodsTagManager.saveGoodsTag(response.getResult());
                    // clearInstance is called on the same manager only after the tags are saved.
                    goodsTagManager.clearInstance();
                    IMStatus.saveStatus(response);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish2(int statusCode) {

            }
        });
    }

}
