/*
 * Callbacks for the found-page data: a parsed bean, a finish state, and a raw response for the
 * customer variant.
 */
package app.zalletix.presenter.found;

import com.sylarix.module.request.ApiResponse;

import app.zalletix.model.javabean.found.FoundNewBean;

public interface FoundDataContract {
    void getBean(FoundNewBean foundNewBean);

    void error(int resultCode);

    void getNewCustomerFoundData(ApiResponse apiResponse);
}
