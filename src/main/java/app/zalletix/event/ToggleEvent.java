/*
 * Event holding one active flag, which EventHelper.postToggle sets before posting.
 */
package app.zalletix.event;

public class ToggleEvent {

    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
