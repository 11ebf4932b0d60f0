/*
 * Event wrapping one int given at construction and replaceable later through setValue.
 */
package app.zalletix.event;

public class IntValueEvent {

    private int value;

    public IntValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
