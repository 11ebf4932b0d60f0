/*
 * A holder for one photo with a date, an id, a halfUrl and a url, all Strings.
 */
package app.zalletix.model.javabean.guiderStation;

public class PhotosBean {
    private String albumDate;
    private String albumPicId;
    /**
     * halfUrl and url are separate fields. Neither setter fills or changes the other.
     */
    private String halfUrl;
    private String url;

    public String getAlbumDate() {
        return albumDate;
    }

    public void setAlbumDate(String albumDate) {
        this.albumDate = albumDate;
    }

    public String getAlbumPicId() {
        return albumPicId;
    }

    public void setAlbumPicId(String albumPicId) {
        this.albumPicId = albumPicId;
    }

    public String getHalfUrl() {
        return halfUrl;
    }

    public void setHalfUrl(String halfUrl) {
        this.halfUrl = halfUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
