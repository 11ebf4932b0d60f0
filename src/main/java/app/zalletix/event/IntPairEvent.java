/*
 * Event carrying two ints, first and second, both 0 until their setters run;
 * EventHelper.postIntPair posts it.
 */
package app.zalletix.event;

public class IntPairEvent {
    private int first;
    private int second;
    public int getFirst() {
        return first;
    }
    public void setFirst(int first) {
        this.first = first;
    }
    public int getSecond() {
        return second;
    }
    public void setSecond(int second) {
        this.second = second;
    }
}
