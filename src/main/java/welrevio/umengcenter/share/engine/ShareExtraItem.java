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
}
