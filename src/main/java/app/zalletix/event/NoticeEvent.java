/*
 * Event carrying one package-private notice string, null until set.
 */
package app.zalletix.event;

public class NoticeEvent {

    String notice;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
