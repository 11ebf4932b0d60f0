/*
 * Holds a page of CircleBean rows with an int total, which reads 0 until setTotal is called.
 */
package app.zalletix.sociality.javabean.circle;

import java.util.List;

public class CircleListBean {
    private List<CircleBean> rows;
    private int total;

    public List<CircleBean> getRows() {
        return rows;
    }

    public void setRows(List<CircleBean> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
