/*
 * Pairs an ad picture URL and a title with a list of PromotionGoodsBean items.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

public class GiftPromotionListBean {
    private String adPicUrl;
    private String giftTitle;
    /**
     * The setter stores the given list reference unchanged, with no copy, filter or null check in
     * this class.
     */
    private List<PromotionGoodsBean> itemList;

    public String getAdPicUrl() {
        return adPicUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public List<PromotionGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<PromotionGoodsBean> itemList) {
        this.itemList = itemList;
    }
}
