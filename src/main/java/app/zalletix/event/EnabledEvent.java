/*
 * Event holding one boolean, explicitly initialised to false and changed through setEnabled.
 */
package app.zalletix.event;

public class EnabledEvent {

    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
