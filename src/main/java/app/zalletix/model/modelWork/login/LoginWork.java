/*
 * Requests app advertisement info for the current customer, turning the session's customer id into
 * text by concatenation and passing the caller's callback straight through.
 */
package app.zalletix.model.modelWork.login;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;

import com.sylarix.module.request.SafeApiRequest;

public class LoginWork {

    public void getGuider(SafeApiRequest safeApiRequest) {
        String customerId = CustomerSession.getCurrentCustomerId() + "";
        EasySupportApi.getInstance().getAppAdvertisementInfo(customerId, safeApiRequest);
    }
}
