/*
 * Loads the custom home page and feeds it to a CustomViewDispatcher. loadHomeData sends the
 * request through CustomViewRequest with the app version string. On success, the homeDataList part
 * of the result is rendered as page type "1", and then the full response goes to the data
 * interface. On a failure response, requestError is called instead. The context is cast to
 * Activity for the request callback.
 */
package app.zalletix.presenter.customizedView;

import android.app.Activity;
import android.content.Context;

import app.zalletix.R;
import app.zalletix.core.App;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 自定义页面
 */

public class CustomViewPresenter {

    private Context context;
    private CustomViewRequest request;
    private CustomViewDispatcher dispatcher;
    private CustomViewDataInterface dataInterface;

    public CustomViewPresenter(Context context, CustomViewDataInterface customViewDataInterface, CustomViewDispatcher dispatcher) {
        this.context = context;
        this.dataInterface = customViewDataInterface;
        this.dispatcher = dispatcher;
        // The request helper is created here, while the dispatcher and the data interface come
        // from the caller.
        request = new CustomViewRequest();

    }

    public void loadHomeDataWithTag(int shopId,double lat, double lon,String tagId, int pageIndex, int pageSize){


    }

    public void loadHomeData(int shopId, double lat, double lon, final int pageIndex, final int pageSize) {
        // shopId is passed as the template id argument of requestHomeData, and pageIndex and
        // pageSize go through unchanged.
        request.requestHomeData(shopId, lat, lon, pageIndex, pageSize, App.getContext().getString(R.string.APP_VERSION), new SafeApiRequest((Activity) context) {

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                String modularBeanString = response.getResultString("homeDataList");
                // Rendering runs before requestBackData, so the list callback gets its views
                // before the interface sees the response.
                dispatcher.renderModularViews(modularBeanString, "1");
                dataInterface.requestBackData(response);
            }

            @Override
            public void onFinish2(int requestCode) {

            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                // The base handling runs first, and then the same response object reaches
                // requestError.
                super.onResponseReceived(response);
                dataInterface.requestError(response);
            }
        });
    }

}
