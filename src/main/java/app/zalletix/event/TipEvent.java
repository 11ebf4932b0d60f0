/*
 * Event carrying one tip string, null until setTip is called.
 */
package app.zalletix.event;

public class TipEvent {

    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
