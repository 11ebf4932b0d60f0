/*
 * Event whose public changed flag is set by the constructor and read directly.
 */
package app.zalletix.event;

public class ChangeEvent {

    public boolean changed;

    public ChangeEvent(boolean changed) {
        this.changed = changed;
    }
}
