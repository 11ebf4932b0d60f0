/*
 * Builds a CustomerBean, with a nested GuideBean, from fields at the top level of a response
 * object, after ApiResponse has taken the same object. Missing keys give empty strings from
 * optString and 0 from optInt, so both beans are filled even for a sparse object. The bean is
 * built once in the constructor and is only read back through getCustomer.
 */
package app.zalletix.model.jsonanalyis.customer;

import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;

import com.sylarix.module.request.ApiResponse;

import org.json.JSONObject;

public class CustomerJsonAnalysis extends ApiResponse {
	private CustomerBean customer;

	public CustomerJsonAnalysis(JSONObject jsonObject) {
		super(jsonObject);
		customer = new CustomerBean();
		customer.setAppLogo(jsonObject.optString("appLogo"));

		// Numeric ids are stored as strings, so a missing customerId becomes "0", not an empty
		// string.
		customer.setCustomerId(jsonObject.optInt("customerId")+"");
		customer.setCustomerLogo(jsonObject.optString("customerLogo"));
		customer.setCustomerName(jsonObject.optString("customerName"));
		// optString returns a JSON null as the text "null", so in that case the nickname becomes
		// "", while the customer name above keeps "null".
		customer.setUserNick(jsonObject.optString("customerName").equals("null")?"":jsonObject.optString("customerName"));
		
		customer.setIsBusinessActive(jsonObject.optInt("isBusinessActive")+"");
		customer.setIsGuiderActive(jsonObject.optInt("isGuiderActive") + "");
		customer.setRegisterTime(jsonObject.optString("registerTime"));
		customer.setRegisterType(jsonObject.optInt("registerType"));
		
		GuideBean guideBean = new GuideBean();
		guideBean.setGuiderCode(jsonObject.optString("guiderCode"));
		guideBean.setGuiderId(jsonObject.optInt("guiderId")+"");
		guideBean.setGuiderShopBack(jsonObject.optString("guiderShopBack"));
		guideBean.setGuiderShopID(jsonObject.optString("guiderShopId"));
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
	}

	public CustomerBean getCustomer() {
		return customer;
	}

}
