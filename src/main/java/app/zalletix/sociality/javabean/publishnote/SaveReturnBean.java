/*
 * Holds the outcome of a save as a message text and an integer save type, both set and read
 * through plain accessors.
 */
package app.zalletix.sociality.javabean.publishnote;

public class SaveReturnBean {
    private String message;
    private int saveType;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getSaveType() {
        return saveType;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }
}
