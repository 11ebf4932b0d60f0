/*
 * Callback pair for a raw ApiResponse, one for returned data and one for errors.
 */
package app.zalletix.presenter.customizedView;

import com.sylarix.module.request.ApiResponse;

public interface CustomViewDataInterface {
    void requestBackData(ApiResponse response);

    void requestError(ApiResponse response);
}
