/*
 * One privilege: a discount, a picture URL, a summary, a title and a list of detail lines. All are
 * strings, stored as given.
 */
package app.zalletix.model.javabean.customer;

public class CurrentPrivilegeBean {
    private String discount;
    private String picUrl;
    /**
     * The detail lines keep the array's order. The getter returns the same array that was set, and
     * it is null until set.
     */
    private String[] privilegeDetailList;
    private String summary;
    private String title;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String[] getPrivilegeDetailList() {
        return privilegeDetailList;
    }

    public void setPrivilegeDetailList(String[] privilegeDetailList) {
        this.privilegeDetailList = privilegeDetailList;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
