/*
 * Plain holder for six String parameters (category, order type and its index, page index and size,
 * and store id) with no validation, so any of them may be null or non-numeric text.
 */
package app.zalletix.model.javabean.productList;

public class TakeAwayConfigBean {
    private String jsonItemCategoryId;
    private String orderType;
    private String orderTypeIndex;
    /**
     * Page index and size are kept as text here, unlike the int fields of
     * TakeAwaySearchConfigBean, so a numeric value must be turned into a String before it is set.
     */
    private String pageIndex;
    private String pageSize;
    private String storeId;

    public String getJsonItemCategoryId() {
        return jsonItemCategoryId;
    }

    public void setJsonItemCategoryId(String jsonItemCategoryId) {
        this.jsonItemCategoryId = jsonItemCategoryId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeIndex() {
        return orderTypeIndex;
    }

    public void setOrderTypeIndex(String orderTypeIndex) {
        this.orderTypeIndex = orderTypeIndex;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
