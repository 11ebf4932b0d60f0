/*
 * Builds and rewrites query strings for H5 page URLs. It adds the session customer as easyAgentId
 * along with fixed app markers and the app version from resources. It can also turn such a URL
 * into a share URL that names the customer as shareAgentId and always includes a storeId
 * parameter.
 */
package app.zalletix.model.modelWork.webpage;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;

import com.sylarix.androidframe.common.text.StringUtils2;

public class UrlParams {
    public static String getBaseParams() {
        // Always starts with "&", so it assumes the URL it is appended to already has a query.
        return "&easyAgentId=" + CustomerSession.customer.getCustomerId() + "&app=1" + "&appType=android" + "&appVersion=" + App.getContext().getString(R.string.APP_VERSION);
    }

    /**
     * Returns only the suffix, not the full URL. It starts with "?" when parseUrlParams finds no
     * parameters in url and with "&" otherwise, and it is empty when url is empty.
     */
    public static String getParamsForUrl(String url) {
        String urlRight = "";
        if (!StringUtils2.isEmpty(url)) {
            if (BusinessCommon.parseUrlParams(url).size() == 0) {
                urlRight = "?easyAgentId=" + CustomerSession.getCurrentCustomerId() + "&app=1" + "&appType=android" + "&appVersion=" + App.getContext().getString(R.string.APP_VERSION);
            } else {
                urlRight = "&easyAgentId=" + CustomerSession.getCurrentCustomerId() + "&app=1" + "&appType=android" + "&appVersion=" + App.getContext().getString(R.string.APP_VERSION);
            }
        }
        return urlRight;
    }

    /**
     * Example: "h/p?id=1&easyAgentId=7&app=1" loses "&app=1", then easyAgentId becomes
     * shareAgentId. Since no storeId is present, "&storeId=" is appended, giving
     * "h/p?id=1&shareAgentId=7&storeId=".
     */
    public static String withShareAgent(String shareUrl) {
        if (shareUrl.contains("&app=1")) {
            shareUrl = shareUrl.replace("&app=1", "");
        } else if (shareUrl.contains("app=1&")) {
            shareUrl = shareUrl.replace("app=1&", "");
        }
        // URLs containing "downShare" keep their easyAgentId name.
        if (shareUrl.contains("easyAgentId") && !shareUrl.contains("downShare")) {
            shareUrl = shareUrl.replace("easyAgentId", "shareAgentId");
        }
        if (!shareUrl.contains("shareAgentId=")) {
            shareUrl = shareUrl + (shareUrl.contains("?") ? "&" : "?") + "shareAgentId=" + CustomerSession.getCurrentCustomerId();
        }
        if (!shareUrl.contains("storeId=")) {
            shareUrl = shareUrl + (shareUrl.contains("?") ? "&" : "?") + "storeId=";
        }
        // An empty shareAgentId between two parameters is dropped, so
        // "?a=1&shareAgentId=&storeId=" becomes "?a=1&storeId=".
        return shareUrl.contains("&shareAgentId=&") ? shareUrl.replace("&shareAgentId=&", "&") : shareUrl;
    }
}
