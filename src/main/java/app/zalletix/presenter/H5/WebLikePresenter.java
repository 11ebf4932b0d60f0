/*
 * Toggles the favourite state of the page shown in U1CityWebViewActivity. It sends the customer,
 * page id, state code and store id to the API. Only after a successful response does it flip the
 * bean's flag and push the new state to the activity.
 */
package app.zalletix.presenter.H5;

import android.net.Uri;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

public class WebLikePresenter {
    private U1CityWebViewActivity activity;

    /**
     * Kept per presenter so rapid repeated taps on the same screen are dropped before any request
     * is sent.
     */
    private FastClickAvoider clickGuard = new FastClickAvoider();

    public WebLikePresenter(U1CityWebViewActivity activity) {
        this.activity = activity;
    }

    public void toggleLike(final WebPageBean webPageBean) {
        // Without a logged-in customer there is no id to submit, so the tap is ignored.
        if (!CustomerSession.hasCustomer() || clickGuard.isFastClick())
            return;

        int customerId = CustomerSession.getCurrentCustomerId();
        int type = NumberUtils.parseInt(webPageBean.getId());
        // The code is taken from the current flag: a page already marked sends 0, an unmarked one
        // sends 1.
        int business = webPageBean.isStore() ? 0 : 1;
        int storeId = 0;
        try {
            // The store id is read from the page url's storeId query parameter; if parsing throws,
            // the default of 0 is sent.
            storeId = NumberUtils.parseInt(Uri.parse(webPageBean.getWebPageUrl()).getQueryParameter("storeId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasySupportApi.getInstance().submitFavorBusiness(customerId, type, business, storeId, new SafeApiRequest(activity) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                //收藏成功
                webPageBean.setStore(!webPageBean.isStore());
                // The bean is flipped first so the activity receives the new state, not the old
                // one.
                WebLikePresenter.this.activity.updateLike(webPageBean.isStore());

            }

            @Override
            public void onFinish2(int finishType) {
            }
        });
    }
}
