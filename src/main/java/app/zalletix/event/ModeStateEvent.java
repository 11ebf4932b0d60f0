/*
 * Event holding a state value, an item index and a selection flag; EventHelper.postModeState
 * builds it.
 */
package app.zalletix.event;

public class ModeStateEvent {

    /**
     * MODE_NORMAL and MODE_EDIT name the two state values, but neither the constructor nor
     * setState checks state against them.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;
    /**
     * The constructor overwrites the -1, 0 and false initialisers, so those values show only if a
     * setter is never involved and the constructor is bypassed.
     */
    private int state = -1;
    private int index = 0;
    private boolean selected = false;

    public ModeStateEvent(int state, int index, boolean selected) {
        this.state = state;
        this.index = index;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
