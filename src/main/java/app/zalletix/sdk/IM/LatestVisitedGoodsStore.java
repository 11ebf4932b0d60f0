/*
 * Process-wide static slots for the last goods message and a from-product flag; each call
 * overwrites the previous value, and nothing is written to storage.
 */
package app.zalletix.sdk.IM;

/**
 * 最近浏览的商品：从商品详情进入聊天时作为商品卡片发送。
 */
public class LatestVisitedGoodsStore {

    private static String latestVisitedGoods;
    private static boolean fromProduct;

    public static void saveLatestVisitedGoods(String goodsMessage) {
        latestVisitedGoods = goodsMessage;
    }

    public static void setFromProduct(boolean isFromProduct) {
        fromProduct = isFromProduct;
    }
}
