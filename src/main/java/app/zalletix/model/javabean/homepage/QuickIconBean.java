/*
 * Holds one homepage quick-icon entry as plain data: an int type code, a link id, and two title
 * and URL pairs, one main and one sub. Each value is kept and returned exactly as set, with no
 * checks or conversion.
 */
package app.zalletix.model.javabean.homepage;

public class QuickIconBean {
    /**
     * Primitive int, so it reads 0 until set; no code here maps the number to a meaning.
     */
    private int advertisementType;
    private String linkId;
    private String subTitle;
    private String subUrl;
    private String title;
    private String url;

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
