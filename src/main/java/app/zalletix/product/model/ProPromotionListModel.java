/*
 * Data holder for a promotion list's status string and total count; it carries no items, only
 * these two values.
 */
package app.zalletix.product.model;

public class ProPromotionListModel {
    private String promotionStatus;
    private int totalCount;

    public String getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
