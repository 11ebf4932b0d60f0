/*
 * Resolves a scanned or shared link into guider information and stores the guider alias in
 * preferences. bindGuider calls the caller's beforeRequest hook, then picks one lookup by the
 * first non-empty query parameter in the order guideId, guideCode, code. With none of them, it
 * sends the whole link as a guider code. The result is parsed into a GuideBean for doCall, and a
 * ScannerCameraActivity host has its barcode view resumed when the request ends.
 */
package app.zalletix.model.modelWork.login;

import android.app.Activity;
import android.net.Uri;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.productList.ScannerCameraActivity;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

public class RegisterScanModelWork {


    /**
     * 绑定导购信息
     */
    public static void bindGuider(final Activity activity, String url,final RequestGuiderInfoCallBack callback) {

        SafeApiRequest safeCallback = new SafeApiRequest(activity, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {

                // The alias is saved before parsing, so it is stored even when no GuideBean
                // results or no callback was given.
                AppPreferences.setGuiderAlias(activity,response.getResultString("guiderAlias"));
                JsonHelper<GuideBean> jsonParse = new JsonHelper<GuideBean>();
                GuideBean guidebean = jsonParse.fromJson(response.getResult(), GuideBean.class);
                if(null!=guidebean&&null!=callback)
                {
                    callback.doCall(guidebean);
                }

            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                super.onResponseReceived(response);
                if (activity instanceof ScannerCameraActivity) {
                    ((ScannerCameraActivity) activity).resumeBarCodeView();
                }
            }

            @Override
            public void onFinish2(int actionStatus) {
                if (activity instanceof ScannerCameraActivity) {
                    ((ScannerCameraActivity) activity).resumeBarCodeView();
                }
            }

        };

        // A null url sends no request and skips beforeRequest, so doCall is never reached.
        if (url != null) {
            Uri uri = Uri.parse(url);
            if (callback != null) {
                callback.beforeRequest();
            }
            if (!StringUtils2.isEmpty(uri.getQueryParameter("guideId"))) {
                EasySupportApi.getInstance().getGuiderInfoByGuiderId("", uri.getQueryParameter("guideId"), safeCallback);

            } else if (!StringUtils2.isEmpty(uri.getQueryParameter("guideCode"))) {
                EasySupportApi.getInstance().getGuiderInfoByGuiderCode(uri.getQueryParameter("guideCode"), "", safeCallback);

            } else if(!StringUtils2.isEmpty(uri.getQueryParameter("code"))) {
                EasySupportApi.getInstance().getGuiderInfoByGuiderCode(uri.getQueryParameter("code"), "",  safeCallback);

            }else {
                // Example: for a link with guideCode=A1 only "A1" is sent, but a link with none of
                // the three parameters is sent whole as the code.
                EasySupportApi.getInstance().getGuiderInfoByGuiderCode(url, "", safeCallback);
            }
        }

    }

    public interface RequestGuiderInfoCallBack {
        void beforeRequest();

        void doCall(GuideBean guidebean);
    }
}
