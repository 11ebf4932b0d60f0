/*
 * Pairs a list of CustomModularBean entries with a total kept as a String.
 */
package app.zalletix.model.javabean.found;

import app.zalletix.model.javabean.customizedView.CustomModularBean;

import java.util.List;
public class CustomPageBean {
    private List<CustomModularBean> homeDataList;
    /**
     * Nothing links total to homeDataList.size(). Each value keeps whatever was last set, so the
     * two can disagree.
     */
    private String total;

    public List<CustomModularBean> getHomeDataList() {
        return homeDataList;
    }

    public void setHomeDataList(List<CustomModularBean> homeDataList) {
        this.homeDataList = homeDataList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
