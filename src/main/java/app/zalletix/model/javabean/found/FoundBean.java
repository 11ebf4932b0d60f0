/*
 * Groups three store arrays and a store count. Two arrays hold SubbranchInfoBean and one holds
 * RecommendStoreBean.
 */
package app.zalletix.model.javabean.found;

public class FoundBean {
    /**
     * myAddStoreList and storeList share an element type but are separate fields. Setting one
     * never touches the other.
     */
    private SubbranchInfoBean[] myAddStoreList;
    private RecommendStoreBean[] myFavorStoreList;
    /**
     * An int that defaults to 0. It is not computed from any array length, so it can differ from
     * myAddStoreList.length.
     */
    private int myStoreTotal;
    private SubbranchInfoBean[] storeList;

    public SubbranchInfoBean[] getMyAddStoreList() {
        return myAddStoreList;
    }

    public void setMyAddStoreList(SubbranchInfoBean[] myAddStoreList) {
        this.myAddStoreList = myAddStoreList;
    }

    public RecommendStoreBean[] getMyFavorStoreList() {
        return myFavorStoreList;
    }

    public void setMyFavorStoreList(RecommendStoreBean[] myFavorStoreList) {
        this.myFavorStoreList = myFavorStoreList;
    }

    public int getMyStoreTotal() {
        return myStoreTotal;
    }

    public void setMyStoreTotal(int myStoreTotal) {
        this.myStoreTotal = myStoreTotal;
    }

    public SubbranchInfoBean[] getStoreList() {
        return storeList;
    }

    public void setStoreList(SubbranchInfoBean[] storeList) {
        this.storeList = storeList;
    }

}
