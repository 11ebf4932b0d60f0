/*
 * Event object that carries only an int type code, with no setter.
 */
package app.zalletix.sdk.IM;

public class IMEvent {
    private int type;

    public IMEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
