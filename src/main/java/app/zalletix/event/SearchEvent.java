/*
 * Event carrying one query string, null until setQuery is called.
 */
package app.zalletix.event;

public class SearchEvent {

    private String query;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
