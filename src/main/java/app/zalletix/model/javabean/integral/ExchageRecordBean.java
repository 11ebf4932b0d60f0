/*
 * Holds one redeemed exchange record as four strings: a title, the points spent, an exchange code
 * and a creation time, each returned exactly as set.
 */
package app.zalletix.model.javabean.integral;

public class ExchageRecordBean {
    private String title;
    /**
     * The point amount is text, not a number, so any sum or comparison needs the caller to parse
     * it first.
     */
    private String exchagePointNum;
    private String exchangeCode;
    private String created;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExchagePointNum() {
        return exchagePointNum;
    }

    public void setExchagePointNum(String exchagePointNum) {
        this.exchagePointNum = exchagePointNum;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
