/*
 * Pairs a picture URL with a uuid String; both stay null until set, and nothing here validates
 * either.
 */
package app.zalletix.sociality.javabean.publishnote;

public class PicReturnBean {
    private String picUrl;
    private String uuid;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
