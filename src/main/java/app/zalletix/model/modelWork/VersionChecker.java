/*
 * Requests version information for the installed app version name, the session business id and
 * store id, choosing the release or the test endpoint from a string resource. The response is
 * handled entirely by the SafeApiRequest the caller passes in.
 */
package app.zalletix.model.modelWork;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.common.system.SystemInfo;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.base.BaseActivity;

public class VersionChecker {

    public void checkVersion(BaseActivity activity,SafeApiRequest safeApiRequest) {
        String version = new SystemInfo().getVersionName(activity);
        String businessId = CustomerSession.getBusinessId();
        String storeId = CustomerSession.getMoreStoreId();
        // Only the exact text "true" selects the release endpoint; any other value, including
        // "TRUE", falls through to the test endpoint.
        if ("true".equals(App.getContext().getString(R.string.UPDATE_RELEASE))) {
            EasySupportApi.getInstance().getCustomerVersionInfo(businessId, version, storeId, safeApiRequest);
        } else {
            EasySupportApi.getInstance().getCustomerVersionInfoTest(businessId, version, storeId, safeApiRequest);
        }
    }
}
