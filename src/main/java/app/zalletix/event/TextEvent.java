/*
 * Event carrying one text string. EventHelper.postText posts it with text still null.
 */
package app.zalletix.event;

public class TextEvent {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
