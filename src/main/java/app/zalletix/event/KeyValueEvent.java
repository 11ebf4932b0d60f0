/*
 * Event carrying a String key and a String value, both null until their setters run.
 */
package app.zalletix.event;

public class KeyValueEvent {
    private String key, value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
