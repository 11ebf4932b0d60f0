/*
 * Builds a JSON text card for one product from its detail bean: item id, store id, title and
 * picture URL.
 */
package app.zalletix.sdk.IM;

import app.zalletix.model.javabean.productDetail.ProDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天里发送的商品卡片（JSON 文本）。
 */
public class MessageFactory {

    public static String createGoodsMessage(ProDetailBean goods) {
        JSONObject message = new JSONObject();
        // A JSONException stops the remaining puts, but the partly filled object is still returned
        // as text; a null goods argument throws instead.
        try {
            message.put("itemId", goods.getLocalItemId());
            message.put("storeId", goods.getStoreId());
            message.put("title", goods.getTitle());
            message.put("picUrl", goods.getPicUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message.toString();
    }
}
