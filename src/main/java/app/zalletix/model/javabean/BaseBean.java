/*
 * Serializable base bean of id, title, picture URL, content and price strings; the price is kept
 * as raw text and turned into a double only when it is read.
 */
package app.zalletix.model.javabean;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private String id;
    private String title;
    private String picUrl;
    private String content;
    /**
     * Protected, unlike the other fields, so subclasses can read the raw price text without the
     * conversion.
     */
    protected String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getPrice() {
        return NumberUtils.toDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
