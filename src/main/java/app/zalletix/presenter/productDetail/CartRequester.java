/*
 * Builds the request parameters for the cart, buy-now and SKU lookup calls, then hands each to the
 * shared EasySupportApi singleton together with a SafeApiRequest callback supplied by the caller.
 * All response handling therefore stays with the caller. checkCartItem and addCartItem copy the
 * quantity and the selected SKU out of the caller's infoMap, under the keys PRONNUM and
 * SELECTSKUID, into a fresh map of server field names. Both also turn a delivery type id of 3 into
 * the IsVerifyExistGroupOrder flag.
 */
package app.zalletix.presenter.productDetail;

import android.app.Activity;

import app.zalletix.api.EasySupportApi;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CartRequester {
    private Activity activity;

    public CartRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * 加入外卖购物车
     */
    void addItemToCart(String aCustomerId, String itemId, String businessId, String storeId,
                       int actType, String groupId, int tmallActiveId, SafeApiRequest callback) {
        // Arguments pass straight through, but the API takes storeId before businessId, the
        // reverse of this method's order.
        EasySupportApi.getInstance().getTakeAwayCartItemCountInfo(aCustomerId, itemId, storeId, businessId,
                actType, groupId, tmallActiveId, callback);
    }

    /**
     * 加入购物车
     */
    void checkCartItem(String aCustomerId, String aItemId, String aItemType, Map<String, String> infoMap, String aStoreId, int aDeliveryTypeId,
                       String aPackageId, String aGuideId, String liveId, String liveType, String aStockType, SafeApiRequest callback) {
        // A new map is built rather than forwarding infoMap, so the caller's PRONNUM and
        // SELECTSKUID keys are renamed to server names without touching the caller's map.
        Map<String, String> infoMap2 = new HashMap<String, String>();
        infoMap2.put("CustomerId", aCustomerId);
        infoMap2.put("ItemId", aItemId);
        infoMap2.put("ItemType", aItemType);
        // If infoMap has no PRONNUM entry, ItemCount is stored as a null value, which HashMap
        // allows.
        infoMap2.put("ItemCount", infoMap.get("PRONNUM"));
        infoMap2.put("", infoMap.get("SELECTSKUID"));
        infoMap2.put("StoreId", aStoreId);

        // Delivery type 3 asks the server to check for an existing group order. Every other value,
        // including 0, sends "0".
        if (aDeliveryTypeId == 3) {
            infoMap2.put("IsVerifyExistGroupOrder", "1");
        } else {
            infoMap2.put("IsVerifyExistGroupOrder", "0");
        }
        infoMap2.put("LiveId", liveId);
        infoMap2.put("LiveType", liveType);
        infoMap2.put("StockType", aStockType);
        EasySupportApi.getInstance().addShoppingCart(infoMap2, callback);
    }


    /**
     * 立即购买
     */
    void addCartItem(String aCustomerId, String aItemId, String aItemType, Map<String, String> infoMap,
                     String aStoreId, int aDeliveryTypeId, String aPackageId, String aGuideId,
                     String liveId, String liveType, String aStockType, String aPromotionId, SafeApiRequest callback) {
        // Unlike checkCartItem, this map also carries GuideId and PromotionId, plus
        // GroupActivityId for delivery type 3 with a package, and it goes to submitBuyItem.
        Map<String, String> infoMap2 = new HashMap<String, String>();
        infoMap2.put("CustomerId", aCustomerId);
        infoMap2.put("ItemId", aItemId);
        infoMap2.put("ItemType", aItemType);
        infoMap2.put("ItemCount", infoMap.get("PRONNUM"));
        infoMap2.put("", infoMap.get("SELECTSKUID"));
        infoMap2.put("StoreId", aStoreId);
        // String.valueOf on a null aGuideId yields the text "null", not a null entry.
        infoMap2.put("GuideId", String.valueOf(aGuideId));
        infoMap2.put("LiveId", liveId);
        infoMap2.put("LiveType", liveType);
        infoMap2.put("PromotionId", aPromotionId);
        // A stock type that StringUtils2 reports as empty is sent as "0", while checkCartItem
        // forwards aStockType as given.
        infoMap2.put("StockType", StringUtils2.isEmpty(aStockType)?"0":aStockType);
        if (aDeliveryTypeId == 3) {
            // Both branches set the verify flag to 1, and only a non-empty package id adds
            // GroupActivityId. For example, delivery 3 with package "P1" sends
            // IsVerifyExistGroupOrder=1 and GroupActivityId=P1.
            if (StringUtils2.isEmpty(aPackageId)) {
                //单品购买
                infoMap2.put("IsVerifyExistGroupOrder", "1");
            } else {
                //组合购买
                infoMap2.put("IsVerifyExistGroupOrder", "1");
                infoMap2.put("GroupActivityId", aPackageId);

            }
        } else {
            infoMap2.put("IsVerifyExistGroupOrder", "0");
        }

        EasySupportApi.getInstance().submitBuyItem(infoMap2, callback);
    }

    /**
     * 加载sku信息
     */
    public void loadSkuInfo(int aStoreId, int typeId, String itemId, String aStockType, SafeApiRequest callback) {
        // The int store id becomes text by string concatenation, e.g. 12 becomes "12".
        EasySupportApi.getInstance().getItemSkuInfo(aStoreId + "", itemId, "", aStockType, callback);
    }
}
