/*
 * Describes one comment-notice record: who commented, the topic and comment ids, content,
 * timestamps, reply counts, like state and paging values, all held as Strings behind plain
 * accessors. It implements Serializable without a declared serialVersionUID, so Java derives one
 * from the class shape, and field changes break reading older serialized forms. toString prints
 * most of the fields in a fixed order for logging.
 */
package app.zalletix.sociality.javabean.message;

import java.io.Serializable;

//评论消息
public class SocialityComment implements Serializable{

    /**
     * Every field is a String, including ids, counts and flags, so numeric or boolean use needs
     * parsing, and the default constructor leaves them all null.
     */
    private String easyAgentId;
    private String nickName;
    private String avatarUrl;
    /**
     * beCommentEasyAgentId, currentEasyAgentId and publishEasyAgentId are separate id slots beside
     * easyAgentId; nothing here links or compares them.
     */
    private String beCommentEasyAgentId;
    /**
     * communityTopicId and beCommentId are stored as given; the bean does not check that they are
     * non-empty.
     */
    private String communityTopicId;
    private String beCommentId;
    private String device;
    /**
     * createTime is a String with no format enforced here, so sorting or comparing times needs
     * parsing first.
     */
    private String createTime;
    private String content;
    private String firstImageUrl;
    /**
     * Holds a single String, not a collection, so any list it stands for must be parsed by whoever
     * reads it.
     */
    private String replyTopicCommentList;
    /**
     * replyCommentCount and replyPageCommentCount are separate String counts, and the bean keeps
     * no relation between them.
     */
    private String replyCommentCount;
    private String commentNoticeId;
    /**
     * page and rows sit in the same bean as the record data, so one instance can carry both paging
     * values and record fields.
     */
    private String page;
    private String rows;
    private String communityTopicCommentId;
    private String likeNum;
    /**
     * isLike, isPublishCommentEasyAgent, oneSelfComment and isread are text flags that accept any
     * value, including null.
     */
    private String isLike;
    private String isPublishCommentEasyAgent;
    private String replyPageCommentCount;
    private String currentEasyAgentId;
    private String publishEasyAgentId;
    private String oneSelfComment;
    private String isread;


    /**
     * The isread accessors come first, and like every other accessor here they read or replace the
     * field with no checks.
     */
    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getCommunityTopicCommentId() {
        return communityTopicCommentId;
    }

    public void setCommunityTopicCommentId(String communityTopicCommentId) {
        this.communityTopicCommentId = communityTopicCommentId;
    }

    public String getCommentNoticeId() {
        return commentNoticeId;
    }

    public void setCommentNoticeId(String commentNoticeId) {
        this.commentNoticeId = commentNoticeId;
    }

    public String getEasyAgentId() {
        return easyAgentId;
    }

    public void setEasyAgentId(String easyAgentId) {
        this.easyAgentId = easyAgentId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBeCommentEasyAgentId() {
        return beCommentEasyAgentId;
    }

    public void setBeCommentEasyAgentId(String beCommentEasyAgentId) {
        this.beCommentEasyAgentId = beCommentEasyAgentId;
    }

    public String getCommunityTopicId() {
        return communityTopicId;
    }

    public void setCommunityTopicId(String communityTopicId) {
        this.communityTopicId = communityTopicId;
    }

    public String getBeCommentId() {
        return beCommentId;
    }

    public void setBeCommentId(String beCommentId) {
        this.beCommentId = beCommentId;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFirstImageUrl() {
        return firstImageUrl;
    }

    public void setFirstImageUrl(String firstImageUrl) {
        this.firstImageUrl = firstImageUrl;
    }

    /**
     * Returns the raw String stored by setReplyTopicCommentList, or null if it was never set.
     */
    public String getReplyTopicCommentList() {
        return replyTopicCommentList;
    }

    public void setReplyTopicCommentList(String replyTopicCommentList) {
        this.replyTopicCommentList = replyTopicCommentList;
    }

    public String getReplyCommentCount() {
        return replyCommentCount;
    }

    public void setReplyCommentCount(String replyCommentCount) {
        this.replyCommentCount = replyCommentCount;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getIsPublishCommentEasyAgent() {
        return isPublishCommentEasyAgent;
    }

    public void setIsPublishCommentEasyAgent(String isPublishCommentEasyAgent) {
        this.isPublishCommentEasyAgent = isPublishCommentEasyAgent;
    }

    public String getReplyPageCommentCount() {
        return replyPageCommentCount;
    }

    public void setReplyPageCommentCount(String replyPageCommentCount) {
        this.replyPageCommentCount = replyPageCommentCount;
    }

    public String getCurrentEasyAgentId() {
        return currentEasyAgentId;
    }

    public void setCurrentEasyAgentId(String currentEasyAgentId) {
        this.currentEasyAgentId = currentEasyAgentId;
    }

    public String getPublishEasyAgentId() {
        return publishEasyAgentId;
    }

    public void setPublishEasyAgentId(String publishEasyAgentId) {
        this.publishEasyAgentId = publishEasyAgentId;
    }

    public String getOneSelfComment() {
        return oneSelfComment;
    }

    public void setOneSelfComment(String oneSelfComment) {
        this.oneSelfComment = oneSelfComment;
    }

    /**
     * Prints rows, page, communityTopicCommentId and commentNoticeId first, then the remaining
     * fields in declaration order; isread is left out of the text.
     */
    @Override
    public String toString() {
        // A null field shows as the word null inside quotes, so with only content set to hi the
        // result starts SocialityComment{rows='null', page='null', and later contains
        // content='hi'.
        return "SocialityComment{" +
                "rows='" + rows + '\'' +
                ", page='" + page + '\'' +
                ", communityTopicCommentId='" + communityTopicCommentId + '\'' +
                ", commentNoticeId='" + commentNoticeId + '\'' +
                ", easyAgentId='" + easyAgentId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", beCommentEasyAgentId='" + beCommentEasyAgentId + '\'' +
                ", communityTopicId='" + communityTopicId + '\'' +
                ", beCommentId='" + beCommentId + '\'' +
                ", device='" + device + '\'' +
                ", createTime='" + createTime + '\'' +
                ", content='" + content + '\'' +
                ", firstImageUrl='" + firstImageUrl + '\'' +
                ", replyTopicCommentList='" + replyTopicCommentList + '\'' +
                ", replyCommentCount='" + replyCommentCount + '\'' +
                ", likeNum='" + likeNum + '\'' +
                ", isLike='" + isLike + '\'' +
                ", isPublishCommentEasyAgent='" + isPublishCommentEasyAgent + '\'' +
                ", replyPageCommentCount='" + replyPageCommentCount + '\'' +
                ", currentEasyAgentId='" + currentEasyAgentId + '\'' +
                ", publishEasyAgentId='" + publishEasyAgentId + '\'' +
                ", oneSelfComment='" + oneSelfComment + '\'' +
                '}';
    }
}
