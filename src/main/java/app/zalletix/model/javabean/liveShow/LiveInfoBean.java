package app.zalletix.model.javabean.liveShow;

/** One live of GetItemLiveInfo's liveList: the live to open and the title its row shows. */
public class LiveInfoBean {
    private String liveId;
    private String title;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
