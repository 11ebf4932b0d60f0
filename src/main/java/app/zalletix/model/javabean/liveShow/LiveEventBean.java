/*
 * Carries an int type and an action string, both set by the constructor; there are no setters and
 * nothing else in the class writes them.
 */
package app.zalletix.model.javabean.liveShow;

public class LiveEventBean {
    private int type;
    private String action;

    public LiveEventBean(int type, String action) {
        this.type = type;
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public String getAction() {
        return action;
    }
}
