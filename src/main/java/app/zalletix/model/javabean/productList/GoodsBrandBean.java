/*
 * Describes a brand class by id and name with a list of BrandList entries and a show-more flag.
 * The nested BrandList is a static class, so entries are built on their own and attached through
 * setBrandList; no field is checked or derived.
 */
package app.zalletix.model.javabean.productList;

import java.util.List;

public class GoodsBrandBean {
    private String brandClassId;
    private String brandClassName;
    /**
     * Stored by reference and may be null; entries in it are not linked back to this class, and
     * their firstClassId is not compared with brandClassId.
     */
    private List<GoodsBrandBean.BrandList> brandList;
    /**
     * A String flag here, separate from the showMore string each BrandList entry carries; nothing
     * keeps the two in step.
     */
    private String isShowMore;

    public String getBrandClassId() {
        return brandClassId;
    }

    public void setBrandClassId(String brandClassId) {
        this.brandClassId = brandClassId;
    }

    public String getBrandClassName() {
        return brandClassName;
    }

    public void setBrandClassName(String brandClassName) {
        this.brandClassName = brandClassName;
    }

    public List<GoodsBrandBean.BrandList> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<GoodsBrandBean.BrandList> brandList) {
        this.brandList = brandList;
    }

    public String getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    public static class BrandList {
        private String brandLogo;
        private String firstClassId;
        private String otherTag;
        /**
         * Plain int that defaults to 0 when unset; nothing here checks it against the entry's
         * index in brandList.
         */
        private int position;
        private String showMore;
        private String brandId;

        public String getBrandLogo() {
            return brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public String getFirstClassId() {
            return firstClassId;
        }

        public void setFirstClassId(String firstClassId) {
            this.firstClassId = firstClassId;
        }

        public String getOtherTag() {
            return otherTag;
        }

        public void setOtherTag(String otherTag) {
            this.otherTag = otherTag;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getShowMore() {
            return showMore;
        }

        public void setShowMore(String showMore) {
            this.showMore = showMore;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }
    }
}
