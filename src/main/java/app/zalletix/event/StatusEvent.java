/*
 * Event whose numeric type is set by the constructor, with an optional count and text added
 * through setters.
 */
package app.zalletix.event;

public class StatusEvent {

    /**
     * TYPE_ONE to TYPE_THREE name the values 1 to 3, but the constructor and setType accept any
     * int.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    private int type;
    /**
     * count starts at 0 and text at null.
     */
    private int count;
    private String text;

    public StatusEvent(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
