/*
 * Builds a CustomerBean and its GuideBean from the customer object held as a string under the
 * response's "Result" key. That string is parsed into a second JSONObject, and each field is read
 * from it with optString or optInt, so missing keys give "" or 0. On a JSONException the error is
 * printed, and getCustomer still returns the bean, holding only the fields set before the failure.
 */
package app.zalletix.model.jsonanalyis.customer;

import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerResultAnalysis extends ApiResponse {
    private CustomerBean customer;

    public CustomerResultAnalysis(JSONObject o) {
        super(o);
        customer = new CustomerBean();


        JSONObject jsonObject = null;
        try {
            // getString throws JSONException when "Result" is missing, and parsing throws when its
            // text is not a JSON object; in either case the bean stays blank.
            jsonObject = new JSONObject(o.getString("Result").toString());

            customer.setStoreId(jsonObject.optInt("storeId"));
            customer.setAppLogo(jsonObject.optString("appLogo"));
            customer.setCustomerId(jsonObject.optInt("customerId") + "");
            customer.setCustomerLogo(jsonObject.optString("customerLogo"));
            customer.setCustomerName(jsonObject.optString("customerName"));
            // The nickname falls back to customerName when nickName is empty by
            // StringUtils2.isEmpty.
            customer.setUserNick(StringUtils2.isEmpty(jsonObject.optString("nickName")) ? jsonObject.optString("customerName") : jsonObject.optString("nickName"));
            customer.setIsBusinessActive(jsonObject.optInt("isBusinessActive") + "");
            customer.setIsGuiderActive(jsonObject.optInt("isGuiderActive") + "");
            customer.setRegisterTime(jsonObject.optString("registerTime"));
            customer.setRegisterType(jsonObject.optInt("registerType"));
            // guiderId is kept both on the customer and, below, on the guide bean, so a missing
            // one gives "0" in both places.
            customer.setmBelongGuideId(jsonObject.optInt("guiderId") + "");

            GuideBean guideBean = new GuideBean();
            guideBean.setGuiderCode(jsonObject.optString("guiderCode"));
            guideBean.setGuiderId(jsonObject.optInt("guiderId") + "");
            guideBean.setGuiderShopBack(jsonObject.optString("guiderShopBack"));
            guideBean.setGuiderShopID(jsonObject.optString("guiderShopId"));
            // storeId is read here as a string, while the customer above takes it through optInt,
            // so a missing key gives "" here and 0 there.
            guideBean.setStoreId(jsonObject.optString("storeId"));
            guideBean.setGuiderShopLogo(jsonObject.optString("guiderShopLogo"));
            guideBean.setGuiderShopName(jsonObject.optString("guiderShopName"));
            guideBean.setGuiderShopNotice(jsonObject.optString("guiderShopNotice"));
            guideBean.setGuiderLogo(jsonObject.optString("guiderLogo"));
            guideBean.setGuiderBack(jsonObject.optString("guiderBack"));
            guideBean.setGuiderNick(jsonObject.optString("guiderNick"));
            guideBean.setGuiderNotice(jsonObject.optString("guiderNotice"));
            guideBean.setBusinessId(jsonObject.optString("businessId"));
            guideBean.setBusinessLogo(jsonObject.optString("businessLogo"));
            guideBean.setBusinessName(jsonObject.optString("businessName"));
            guideBean.setBusinessCode(jsonObject.optString("businessCode"));
            customer.setGuideBean(guideBean);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public CustomerBean getCustomer() {
        return customer;
    }
}
