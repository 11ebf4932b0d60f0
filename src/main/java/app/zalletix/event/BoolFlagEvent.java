/*
 * Event holding a single boolean, false until setFlag is called.
 */
package app.zalletix.event;

public class BoolFlagEvent {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
