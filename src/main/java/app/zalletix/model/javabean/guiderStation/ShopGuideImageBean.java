/*
 * A holder for one image with a url, a halfUrl, and height and width stored as Strings.
 */
package app.zalletix.model.javabean.guiderStation;

public class ShopGuideImageBean {
    private String halfUrl;
    /**
     * height and width are Strings. Any numeric use needs parsing by the caller, and nothing here
     * checks their format.
     */
    private String height;
    private String url;
    private String width;

    public String getHalfUrl() {
        return halfUrl;
    }

    public void setHalfUrl(String halfUrl) {
        this.halfUrl = halfUrl;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
