/*
 * A holder for one banner entry with ids, a width, a title, content, a price, a link id and a
 * type. The type is stored as a String but read back as an int.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.number.NumberUtils;
public class BannerAdBean {
    /**
     * advertisementId, advertisementWidth and storeId are ints that default to 0 until set.
     */
    private int advertisementId;
    /**
     * This is kept as the original String; only the getter converts it.
     */
    private String advertisementType;
    private int advertisementWidth;
    private String bannerUrl;
    private String content;
    private String linkId;
    /**
     * price is a String and is never parsed in this class.
     */
    private String price;
    private int storeId;
    private String title;

    public int getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(int advertisementId) {
        this.advertisementId = advertisementId;
    }

    /**
     * Calls NumberUtils.toInt on each read. The setter takes a String while the getter returns an
     * int, so a round trip does not give back the same type.
     */
    public int getAdvertisementType() {
        return NumberUtils.toInt(advertisementType);
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public int getAdvertisementWidth() {
        return advertisementWidth;
    }

    public void setAdvertisementWidth(int advertisementWidth) {
        this.advertisementWidth = advertisementWidth;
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
