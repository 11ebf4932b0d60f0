/*
 * Plain data holder for one product module: a banner with URL and height, a title, the module's
 * product list and a total count. It is exposed through getters and setters with no logic.
 */
package app.zalletix.product.model;

import java.util.List;

public class ProModuleModels {
    /**
     * The banner height is an int; this class fixes no unit for it.
     */
    private int modularBannerHeight;
    private String modularBannerUrl;
    private List<ProductModel> modularItemList;
    private String modularTitle;
    /**
     * Stored apart from modularItemList and never derived from that list's size.
     */
    private int totalCount;

    public int getModularBannerHeight() {
        return modularBannerHeight;
    }

    public void setModularBannerHeight(int modularBannerHeight) {
        this.modularBannerHeight = modularBannerHeight;
    }

    public String getModularBannerUrl() {
        return modularBannerUrl;
    }

    public void setModularBannerUrl(String modularBannerUrl) {
        this.modularBannerUrl = modularBannerUrl;
    }

    public List<ProductModel> getModularItemList() {
        return modularItemList;
    }

    public void setModularItemList(List<ProductModel> modularItemList) {
        this.modularItemList = modularItemList;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
