/*
 * Event bundling a title, subtitle, remark and count behind plain getters and setters.
 */
package app.zalletix.event;

public class DetailEvent {

    /**
     * Each string starts null and count starts at 0, and every value stays that way until its own
     * setter runs.
     */
    private String title, subtitle;
    private int count;
    private String remark;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
