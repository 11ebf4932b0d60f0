/*
 * Holds one validity date as text, returned exactly as set without parsing.
 */
package app.zalletix.model.javabean.pay;

public class BlackVipPaySuccessBean {
    private String validDate;

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
