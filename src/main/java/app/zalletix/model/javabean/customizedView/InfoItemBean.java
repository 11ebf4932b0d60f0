/*
 * Describes one entry of an information list: title, summary, picture and its aspect ratio,
 * creation time, an active time range, a type and id, and a read marker. Each value is kept in a
 * private field and passed through its getter and setter without change.
 */
package app.zalletix.model.javabean.customizedView;

public class InfoItemBean {
    private String created;
    /**
     * hasRead is an int that defaults to 0 until set, and nothing here decides which numbers mean
     * read.
     */
    private int hasRead;
    private String itemWikipediaId;
    private String picUrl;
    private String title;
    private String activeStatus;
    /**
     * The start, end and created times are strings, so a caller must parse them before comparing
     * them with a clock.
     */
    private String endTime;
    private String itemWikipediaType;
    /**
     * The aspect ratio is text, so a layout that uses it must parse it and handle null.
     */
    private String picAspectRatio;
    private String startTime;
    private String summary;

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public String getItemWikipediaId() {
        return itemWikipediaId;
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getItemWikipediaType() {
        return itemWikipediaType;
    }

    public void setItemWikipediaType(String itemWikipediaType) {
        this.itemWikipediaType = itemWikipediaType;
    }

    public String getPicAspectRatio() {
        return picAspectRatio;
    }

    public void setPicAspectRatio(String picAspectRatio) {
        this.picAspectRatio = picAspectRatio;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
