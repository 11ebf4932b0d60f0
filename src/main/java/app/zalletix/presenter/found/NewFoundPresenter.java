/*
 * Loads the found page and picks its layout from the reply. A non-empty homeDataList array means a
 * custom template page, and anything else means the default store page. The same result string is
 * parsed into whichever bean fits and handed to the view, and a reply without data shows its
 * message as a toast.
 */
package app.zalletix.presenter.found;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.found.CustomPageBean;
import app.zalletix.model.javabean.found.NewFoundPageBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发现页：有自定义模板（homeDataList）时按自定义页显示，否则显示默认门店列表。
 */
public class NewFoundPresenter implements NewFoundContract.Presenter {

    private NewFoundContract.View view;

    public NewFoundPresenter(NewFoundContract.View view) {
        this.view = view;
    }

    @Override
    public void getCustomerHome(String customerId, String longitude, String latitude, String appVersion, int pageIndex, int pageSize) {
        EasySupportApi.getInstance().getCustomFoundList(customerId, longitude, latitude, pageIndex, pageSize, appVersion,
                new SafeApiRequest(view.getAppContext(), false, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        String result = response.getResult();
                        // Throws JSONException if the result is not a JSON object; the exception
                        // leaves onDataReceived, and its caller decides what follows.
                        JSONObject json = new JSONObject(result);
                        JSONArray homeDataList = json.optJSONArray("homeDataList");
                        // A missing key and an empty array both pick the default page; for example
                        // {"homeDataList":[]} has length 0, so setDefaultPageData is called.
                        if (homeDataList != null && homeDataList.length() > 0) {
                            view.setCustomPageData(new JsonParser2<CustomPageBean>().parse(result, CustomPageBean.class));
                        } else {
                            view.setDefaultPageData(new JsonParser2<NewFoundPageBean>().parse(result, NewFoundPageBean.class));
                        }
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        view.toast(response.getMessage());
                    }

                    @Override
                    public void onFinish2(int state) {
                    }
                });
    }
}
