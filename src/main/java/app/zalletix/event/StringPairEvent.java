/*
 * Event carrying two strings, first and second, each null until its setter is called. No
 * constructor takes them.
 */
package app.zalletix.event;

public class StringPairEvent {
    private String first;
    private String second;
    public String getFirst() {
        return first;
    }
    public void setFirst(String first) {
        this.first = first;
    }
    public String getSecond() {
        return second;
    }
    public void setSecond(String second) {
        this.second = second;
    }
}
