/*
 * Event pairing a title with content text. Both package-private fields start null and have plain
 * getters and setters.
 */
package app.zalletix.event;

public class TitleContentEvent {

    String title, content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
