/*
 * Thin wrapper that forwards page data requests to the EasySupportApi singleton.
 * requestModularData uses isSecond to choose between the store second-level endpoint and the store
 * template home endpoint, and each path takes a different callback argument. requestHomeData
 * converts the id and coordinates to strings before calling the custom found-list endpoint.
 */
package app.zalletix.presenter.customizedView;

import app.zalletix.api.EasySupportApi;

import com.sylarix.module.request.ApiRequest;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 数据请求及处理模块
 */

public class CustomViewRequest {

    public void requestModularData(boolean isSecond, long templateId, int shopId, int guideId, double lat, double lon, String moduleId, int pageIndex, int pageSize, int isHomePage, SafeApiRequest safeApiRequest, ApiRequest apiRequest) {
        // Only safeApiRequest is used when isSecond is true, and only apiRequest otherwise; the
        // other argument is ignored.
        if (isSecond) {
            // 商家二级页  信息 banner数据
            EasySupportApi.getInstance().getStoreSecondHome(templateId, shopId, guideId, moduleId, pageIndex, pageSize, lat, lon, isHomePage, safeApiRequest);
        } else {
            // 商家模板首页
            EasySupportApi.getInstance().getStoreHome(templateId, shopId, guideId, moduleId, pageIndex, pageSize, lat, lon, isHomePage, apiRequest);
        }
    }



    void requestHomeData(int tempId, final double lat, final double lon, final int pageIndex, final int pageSize,String version, SafeApiRequest safeApiRequest){
        // The numbers are turned into strings with Java string concatenation, so tempId 12 becomes
        // "12" and lat 31.5 becomes "31.5".
        EasySupportApi.getInstance().getCustomFoundList(tempId+"",lat+"",lon+"",pageIndex,pageSize,version,safeApiRequest);
    }

}
