/*
 * Holds one points history line as three strings, a creation time, a point amount and a title, all
 * null until set and returned unchanged.
 */
package app.zalletix.model.javabean.integral;

public class IntegralDetailBean {
    private String created;
    private String pointNum;
    private String title;

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
