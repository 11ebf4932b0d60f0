/*
 * Event carrying one keyword string, null until setKeyword is called.
 */
package app.zalletix.event;

public class KeywordEvent {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
