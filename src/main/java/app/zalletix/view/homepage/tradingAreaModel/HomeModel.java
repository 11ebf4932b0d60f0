/*
 * Holds home data as one raw String, homeDataList, plus an int total; nothing here parses the
 * string.
 */
package app.zalletix.view.homepage.tradingAreaModel;

public class HomeModel {
    private String homeDataList;
    private int total;

    public String getHomeDataList() {
        return homeDataList;
    }

    public void setHomeDataList(String homeDataList) {
        this.homeDataList = homeDataList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
