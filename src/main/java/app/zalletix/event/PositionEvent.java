/*
 * Event holding one int position, which the constructor requires and setPosition can change later.
 */
package app.zalletix.event;

public class PositionEvent {

    private int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
