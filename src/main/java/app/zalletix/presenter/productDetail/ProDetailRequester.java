/*
 * Thin request layer for the product detail presenter. Each method forwards its arguments to one
 * EasySupportApi call with the caller's callback and keeps no state. Only getProductDetail shapes
 * its input, packing the values into a map of server field names.
 */
package app.zalletix.presenter.productDetail;

import app.zalletix.api.EasySupportApi;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.request.SafeApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 *  商品详情接口
 */
class ProDetailRequester {

    /**
     * 商品详情
     */
    void getProductDetail(String customerId, String itemId, String itemType, String storeId, String longitude, String latitude, String stockType, SafeApiRequest callback) {
        // Null arguments are stored as null values, which HashMap allows.
        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("CustomerId", customerId);
        infoMap.put("ItemId", itemId);
        infoMap.put("ItemType", itemType);
        infoMap.put("StoreId", storeId);
        infoMap.put("Longitude", longitude);
        infoMap.put("Latitude", latitude);
        // The stock type goes through NumberUtils.toIntOrDefault with 0 as the default and then
        // back to text, so "2" stays "2".
        infoMap.put("StockType", "" + NumberUtils.toIntOrDefault(0,stockType));
        EasySupportApi.getInstance().getNewItemDetail(infoMap, callback);
    }

    void getCouponList(String aCustomerId, String aItemId, String aStoreId, SafeApiRequest callback) {
        EasySupportApi.getInstance().getItemCouponList(aCustomerId, aItemId, aStoreId, callback);
    }

    /**
     * 商品详情
     */
    void getProductDetailByLocation(String customerId, String itemId, double longitude, double latitude, String storeId, String stockType, SafeApiRequest callback) {
        // Coordinates stay doubles here, unlike getProductDetail, which sends them as strings.
        EasySupportApi.getInstance().getUpdateItemDetail(customerId, itemId, longitude, latitude, storeId, stockType, callback);
    }

    /**
     * item评价信息
     */
    void getEvaluationInfo(int aItemType, String aItemId, String aStoreId, SafeApiRequest callback) {
        EasySupportApi.getInstance().getItemEvaluationInfo(aItemType, aItemId, aStoreId, callback);
    }

    void getLiveInfo(int aItemType, String aItemId, SafeApiRequest callback) {
        EasySupportApi.getInstance().getItemLiveInfo(aItemType, aItemId, callback);
    }

}
