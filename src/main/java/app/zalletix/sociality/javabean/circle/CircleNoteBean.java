/*
 * Flat data holder for one circle note: 17 fields with getters and setters, no logic. Most are
 * Strings, including counts such as comments and views; only hasLike is a boolean and only loves a
 * double.
 */
package app.zalletix.sociality.javabean.circle;

public class CircleNoteBean {
    private String circleInfoId;
    private String circleInfoName;
    private String comments;
    private String content;
    /**
     * Kept as a String; no time parsing happens here.
     */
    private String createTime;
    private String firstImageUrl;
    /**
     * Reads false until set. Its getter uses the get prefix (getHasLike), not the is-form the
     * other boolean beans here use.
     */
    private boolean hasLike;
    /**
     * A String, separate from the boolean hasLike; the two are set independently and nothing here
     * keeps them consistent.
     */
    private String isLoves;
    /**
     * Stored as a String, like status, so both are compared as text.
     */
    private String isTop;
    /**
     * The only numeric count: it reads 0.0 until set, while comments and views stay null until
     * set.
     */
    private double loves;
    private String publishAvatarUrl;
    /**
     * A String here, while NoteDetailBean.TopicMain keeps its easyAgentId as a long.
     */
    private String publishEasyAgentId;
    private String publishNickName;
    private String status;
    private String title;
    private String topicId;
    private String views;

    public String getCircleInfoId() {
        return circleInfoId;
    }

    public void setCircleInfoId(String circleInfoId) {
        this.circleInfoId = circleInfoId;
    }

    public String getCircleInfoName() {
        return circleInfoName;
    }

    public void setCircleInfoName(String circleInfoName) {
        this.circleInfoName = circleInfoName;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFirstImageUrl() {
        return firstImageUrl;
    }

    public void setFirstImageUrl(String firstImageUrl) {
        this.firstImageUrl = firstImageUrl;
    }

    public boolean getHasLike() {
        return hasLike;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public String getIsLoves() {
        return isLoves;
    }

    public void setIsLoves(String isLoves) {
        this.isLoves = isLoves;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public double getLoves() {
        return loves;
    }

    public void setLoves(double loves) {
        this.loves = loves;
    }

    public String getPublishAvatarUrl() {
        return publishAvatarUrl;
    }

    public void setPublishAvatarUrl(String publishAvatarUrl) {
        this.publishAvatarUrl = publishAvatarUrl;
    }

    public String getPublishEasyAgentId() {
        return publishEasyAgentId;
    }

    public void setPublishEasyAgentId(String publishEasyAgentId) {
        this.publishEasyAgentId = publishEasyAgentId;
    }

    public String getPublishNickName() {
        return publishNickName;
    }

    public void setPublishNickName(String publishNickName) {
        this.publishNickName = publishNickName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
