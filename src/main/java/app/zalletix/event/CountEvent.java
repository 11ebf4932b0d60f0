/*
 * Event holding one int count, 0 until set; EventHelper.postCount posts it.
 */
package app.zalletix.event;

public class CountEvent {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
