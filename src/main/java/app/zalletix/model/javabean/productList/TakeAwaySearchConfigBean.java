/*
 * Holds a customer id, a keyword and a store id as Strings, with paging as ints; nothing here
 * checks or trims the keyword.
 */
package app.zalletix.model.javabean.productList;

public class TakeAwaySearchConfigBean {
    private String customerId;
    private String keyword;
    /**
     * Both paging ints default to 0 until set, and nothing here rejects negative values or a zero
     * page size.
     */
    private int pageIndex;
    private int pageSize;
    private String storeId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}
