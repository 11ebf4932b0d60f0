/*
 * Plain holder for one quick entry, the inner item type of QuickEntryModel: a picture URL and
 * title, an int link type that reads 0 when unset, and a sort type kept as a String.
 */
package app.zalletix.view.homepage.tradingAreaModel;

public class QuickEntryItemModel {
    private int linkType;
    private String picTitle;
    private String picUrl;
    private String sortType;

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
