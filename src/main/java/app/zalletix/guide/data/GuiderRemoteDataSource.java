/*
 * Sends two GET requests through the RemoteManager singleton, naming the remote method by a
 * string. Each non-empty result becomes one callback call: a parsed GuideModel for guide info, or
 * a duration flag plus a message for the auto-reply. Each request builds its own anonymous
 * RemoteRequestCallback bound to the shared static Context.
 */
package app.zalletix.guide.data;

import android.content.Context;

import app.zalletix.api.RemoteManager;
import app.zalletix.guide.model.GuideModel;

import com.android.volley.VolleyError;
import com.base.mvp.BaseCallBack;
import com.sylarix.module.request.JsonParser2;
import com.remote.RemoteRequestCallback;
import com.remote.RemoteResponse;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.Map;

import org.json.JSONException;

/**
 * @데이터 처리
 */
public class GuiderRemoteDataSource implements GuiderDataSourse {
    /**
     * Static, so each constructor call replaces it for all instances; requests made later by any
     * instance use the Context of the most recently built one.
     */
    private static Context context;

    public GuiderRemoteDataSource(Context context) {
        GuiderRemoteDataSource.context = context;
    }

    @Override
    public void getGuiderInfoByGuiderId(Map<String, String> params, final BaseCallBack.LoadCallback<GuideModel> callback) {
        RemoteRequestCallback requestCallback = new RemoteRequestCallback(context) {

            @Override
            public void onSuccess(RemoteResponse response) {
                // On an empty result the callback is never invoked. The same holds in the empty
                // onFailure and onError below, so the caller gets no notice in those cases.
                if (!StringUtils2.isEmpty(response.getResult())) {
                    GuideModel bean = new JsonParser2<GuideModel>().parseObject(response.getResult(), GuideModel.class);
                    callback.onLoadedSuccess(bean);
                }

            }

            @Override
            public void onFailure(RemoteResponse response) {

            }

            @Override
            public void onError(VolleyError error) {

            }
        }.setOptions(true, true);

        RemoteManager.getInstance().get("EasySupport.GetGuiderInfo", params, requestCallback);
    }

    @Override
    public void getGuiderAutoReplyMessage(Map<String, String> params, final BaseCallBack.LoadObjectCallback callback) {
        RemoteRequestCallback requestCallback = new RemoteRequestCallback(context) {

            @Override
            public void onSuccess(RemoteResponse response) {
                if (StringUtils2.isEmpty(response.getResult())) {

                } else {
                    try {
                        // A missing or mistyped key throws JSONException, which is only printed,
                        // so the callback is not called then either.
                        int isAutoReplyDuration = response.getInt("isAutoReplyDuration");
                        String autoReplyMessage = response.getString("autoReplyMessage");
                        callback.onLoadedSuccess(isAutoReplyDuration,autoReplyMessage);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(RemoteResponse response) {

            }

            @Override
            public void onError(VolleyError error) {

            }
        }.setOptions(true, true);

        RemoteManager.getInstance().get("EasySupport.GetGuiderAutoReplyMessage", params, requestCallback);
    }
}
