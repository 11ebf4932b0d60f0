/*
 * Data-source interface with the same two lookups and parameter shapes as the presenter contract;
 * callers get results only through the given callbacks.
 */
package app.zalletix.guide.data;

import com.base.mvp.BaseCallBack;

import java.util.Map;

import app.zalletix.guide.model.GuideModel;

public interface GuiderDataSourse {
    void getGuiderInfoByGuiderId(Map<String, String> params, BaseCallBack.LoadCallback<GuideModel> callback);

    void getGuiderAutoReplyMessage(Map<String, String> params, BaseCallBack.LoadObjectCallback callback);
}
