/*
 * Page of CircleNoteBean rows with an int total; the same shape as CircleListBean, with total
 * reading 0 and rows null until set.
 */
package app.zalletix.sociality.javabean.circle;

import java.util.List;
public class CircleNoteListBean {
    private List<CircleNoteBean> rows;
    private int total;

    public List<CircleNoteBean> getRows() {
        return rows;
    }

    public void setRows(List<CircleNoteBean> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
