/*
 * Carries optional captions in a ShareContent's extras list. The QR dialog reads qrTitle, and the
 * poster dialog reads posterTitle to replace its QR caption.
 */
package welrevio.umengcenter.share.engine;

/**
 * 分享分时传递额外实体类.
 *
 */
public class ShareExtraItem {

    private String qrTitle;
    private String posterTitle;

    public String getQrTitle() {
        return qrTitle;
    }

    public void setQrTitle(String qrTitle) {
        this.qrTitle = qrTitle;
    }

    public String getPosterTitle() {
        return posterTitle;
    }

    public void setPosterTitle(String posterTitle) {
        this.posterTitle = posterTitle;
    }

    private String qrTip;

    /** 二维码的标题（同 setQrTitle） */
    public void setText(String text) {
        setQrTitle(text);
    }

    public String getQrTip() {
        return qrTip;
    }

    public void setQrTip(String qrTip) {
        this.qrTip = qrTip;
    }
}
