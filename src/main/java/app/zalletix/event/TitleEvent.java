/*
 * Event carrying one title string, null until setTitle is called.
 */
package app.zalletix.event;

public class TitleEvent {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
