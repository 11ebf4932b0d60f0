/*
 * Event pairing a title with a URL. Both fields are package-private, so code in this package can
 * read them directly.
 */
package app.zalletix.event;

public class LinkEvent {

    String title, url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
