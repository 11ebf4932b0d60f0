/*
 * Three switches that SharePlatformProvider.build reads to decide whether the weChat, qq and sina
 * entries appear in a panel. Each defaults to true, so a fresh config lists every third-party
 * platform.
 */
package welrevio.umengcenter.share;

/**
 * 各第三方平台是否可用（默认都可用）
 */
public class ShareConfig {
    private boolean weChatEnabled = true;
    private boolean qqEnabled = true;
    private boolean sinaEnabled = true;

    public boolean isWeChatEnabled() {
        return weChatEnabled;
    }

    public void setWeChatEnabled(boolean weChatEnabled) {
        this.weChatEnabled = weChatEnabled;
    }

    public boolean isQqEnabled() {
        return qqEnabled;
    }

    public void setQqEnabled(boolean qqEnabled) {
        this.qqEnabled = qqEnabled;
    }

    public boolean isSinaEnabled() {
        return sinaEnabled;
    }

    public void setSinaEnabled(boolean sinaEnabled) {
        this.sinaEnabled = sinaEnabled;
    }
}
