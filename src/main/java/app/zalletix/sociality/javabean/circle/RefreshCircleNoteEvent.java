/*
 * Carries a circle info id, a topic id and a list-refresh value as Strings; with no constructor of
 * its own, all three start null until they are set.
 */
package app.zalletix.sociality.javabean.circle;

//刷新圈子游记信息
public class RefreshCircleNoteEvent {
    private String communitySocialCircleInfoId;
    private String topicId;
    /**
     * A String rather than a boolean; the class puts no rule on its text.
     */
    private String noteListRefresh;

    public String getCommunitySocialCircleInfoId() {
        return communitySocialCircleInfoId;
    }

    public void setCommunitySocialCircleInfoId(String communitySocialCircleInfoId) {
        this.communitySocialCircleInfoId = communitySocialCircleInfoId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getNoteListRefresh() {
        return noteListRefresh;
    }

    public void setNoteListRefresh(String noteListRefresh) {
        this.noteListRefresh = noteListRefresh;
    }
}
