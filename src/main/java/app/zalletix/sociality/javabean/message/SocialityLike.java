/*
 * Describes one like-notice record with the liker's profile fields, target ids, read state,
 * paging, a date range and two aggregate id strings, all Strings behind plain accessors. Unlike
 * SocialityComment it does not implement Serializable, and its toString prints every one of its
 * seventeen fields.
 */
package app.zalletix.sociality.javabean.message;

//点赞消息
public class SocialityLike {

    /**
     * No constructor is declared, so the default one leaves all seventeen fields null.
     */
    private String easyAgentId;
    private String nickName;
    private String avatarUrl;
    private String beLikeEasyAgentId;
    private String communityTopicId;
    private String firstImageUrl;
    /**
     * targetType is free text with no check against the id fields that follow it.
     */
    private String targetType;
    private String commentLikeId;
    private String topicCommentId;
    private String branchCommentId;
    /**
     * isread is a text flag, not a boolean, and accepts any value including null.
     */
    private String isread;
    /**
     * page and rows are Strings, so a caller building paging must convert numbers to text and
     * back.
     */
    private String page;
    private String rows;
    /**
     * startDateTime and endDateTime are unvalidated Strings; the bean neither parses them nor
     * checks that start comes before end.
     */
    private String startDateTime;
    private String endDateTime;
    /**
     * communityTopicIdS and likeIdList each pack many values into one String; splitting them is
     * left to the reader, and the class fixes no separator.
     */
    private String communityTopicIdS;
    private String likeIdList;


    /**
     * Every accessor reads or replaces its field directly, with no null handling or trimming.
     */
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

    public String getCommentLikeId() {
        return commentLikeId;
    }

    public void setCommentLikeId(String commentLikeId) {
        this.commentLikeId = commentLikeId;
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

    public String getBeLikeEasyAgentId() {
        return beLikeEasyAgentId;
    }

    public void setBeLikeEasyAgentId(String beLikeEasyAgentId) {
        this.beLikeEasyAgentId = beLikeEasyAgentId;
    }

    public String getFirstImageUrl() {
        return firstImageUrl;
    }

    public void setFirstImageUrl(String firstImageUrl) {
        this.firstImageUrl = firstImageUrl;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getCommunityTopicId() {
        return communityTopicId;
    }

    public void setCommunityTopicId(String communityTopicId) {
        this.communityTopicId = communityTopicId;
    }

    public String getTopicCommentId() {
        return topicCommentId;
    }

    public void setTopicCommentId(String topicCommentId) {
        this.topicCommentId = topicCommentId;
    }

    public String getBranchCommentId() {
        return branchCommentId;
    }

    public void setBranchCommentId(String branchCommentId) {
        this.branchCommentId = branchCommentId;
    }


    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
     * Returns the aggregate String untouched; its name differs from communityTopicId only by the
     * trailing capital S.
     */
    public String getCommunityTopicIdS() {
        return communityTopicIdS;
    }

    public void setCommunityTopicIdS(String communityTopicIdS) {
        this.communityTopicIdS = communityTopicIdS;
    }

    public String getLikeIdList() {
        return likeIdList;
    }

    public void setLikeIdList(String likeIdList) {
        this.likeIdList = likeIdList;
    }

    /**
     * Lists rows, page and commentLikeId first, then the other fourteen fields, and prints each
     * null field as the word null between quotes.
     */
    @Override
    public String toString() {
        // For example, with only likeIdList set to 1,2, the string ends likeIdList='1,2'} and
        // every earlier value reads 'null'.
        return "SocialityLike{" +
                "rows='" + rows + '\'' +
                ", page='" + page + '\'' +
                ", commentLikeId='" + commentLikeId + '\'' +
                ", easyAgentId='" + easyAgentId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", beLikeEasyAgentId='" + beLikeEasyAgentId + '\'' +
                ", firstImageUrl='" + firstImageUrl + '\'' +
                ", isread='" + isread + '\'' +
                ", targetType='" + targetType + '\'' +
                ", communityTopicId='" + communityTopicId + '\'' +
                ", topicCommentId='" + topicCommentId + '\'' +
                ", branchCommentId='" + branchCommentId + '\'' +
                ", startDateTime='" + startDateTime + '\'' +
                ", endDateTime='" + endDateTime + '\'' +
                ", communityTopicIdS='" + communityTopicIdS + '\'' +
                ", likeIdList='" + likeIdList + '\'' +
                '}';
    }
}
