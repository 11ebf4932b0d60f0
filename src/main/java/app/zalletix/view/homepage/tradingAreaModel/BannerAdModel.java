/*
 * Plain holder for one banner ad, used as the inner item type of AdervertisementModel. The ids,
 * type and store id are ints, so they read 0 when never set. Banner URL, content, link id, price
 * and title are Strings that stay null until set. Price is kept as text and linkId as a String
 * even though advertisementId is an int; the accessors do no parsing or checks.
 */
package app.zalletix.view.homepage.tradingAreaModel;

public class BannerAdModel {
    private int advertisementId;
    private int advertisementType;
    private String bannerUrl;
    private String content;
    private String linkId;
    private String price;
    private int storeId;
    private String title;

    public int getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(int advertisementId) {
        this.advertisementId = advertisementId;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
