/*
 * Plain holder for an information block: an ad picture URL with an int height, a list of
 * InformationModel items and a store id kept as a String. The accessors store and return values as
 * given, so the list is the caller's own instance and stays null until set.
 */
package app.zalletix.view.homepage.adapter.information.model;

import java.util.List;
public class MaBaoCommunityHomeModel {
    /**
     * Int height of the ad picture; reads 0 when never set.
     */
    private int informationAdHeight;
    private String informationAdPicUrl;
    private List<InformationModel> informationItemList;
    private String storeId;

    public int getInformationAdHeight() {
        return informationAdHeight;
    }

    public void setInformationAdHeight(int informationAdHeight) {
        this.informationAdHeight = informationAdHeight;
    }

    public String getInformationAdPicUrl() {
        return informationAdPicUrl;
    }

    public void setInformationAdPicUrl(String informationAdPicUrl) {
        this.informationAdPicUrl = informationAdPicUrl;
    }

    public List<InformationModel> getInformationItemList() {
        return informationItemList;
    }

    public void setInformationItemList(List<InformationModel> informationItemList) {
        this.informationItemList = informationItemList;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}
