/*
 * Plain holder for one information item: picture URL, tag and title, each a String with a getter
 * and setter and no checks.
 */
package app.zalletix.view.homepage.adapter.information.model;

public class InformationModel {
    private String picUrl;
    private String tag;
    private String title;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
