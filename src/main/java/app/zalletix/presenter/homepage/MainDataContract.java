/*
 * Callbacks for main-page data: a response tagged with its source, or an error.
 */
package app.zalletix.presenter.homepage;

import com.sylarix.module.request.ApiResponse;

public interface MainDataContract {
    void requestCallback(ApiResponse response, int from);

    void requestError(ApiResponse response);
}
