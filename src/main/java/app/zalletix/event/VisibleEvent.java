/*
 * Event holding one visibility flag given to the constructor and changeable through setVisible.
 */
package app.zalletix.event;

public class VisibleEvent {

    private boolean visible;

    public VisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
