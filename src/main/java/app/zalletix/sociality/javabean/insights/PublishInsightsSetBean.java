/*
 * Holds a profile summary (ids, avatar, nickname, VIP labels, follow counts, attention flags and
 * share fields) plus two integer topic counts, all read and written through plain accessors. It
 * declares no constructor, so the default one leaves every String null and both ints 0.
 */
package app.zalletix.sociality.javabean.insights;

public class PublishInsightsSetBean {

    private String customerId;

    /**
     * Kept apart from customerId; the bean does not relate or compare the two values.
     */
    private String bloggerCustomerId;

    private String avatarUrl;

    private String nickName;

    private String vipLevelName;

    /**
     * concernsNum, fansNum and likesNum are Strings, so any arithmetic on them needs parsing
     * first, unlike editTopicNum and unPublishTopicNum.
     */
    private String concernsNum;

    private String fansNum;

    private String likesNum;

    /**
     * isAttention and isHasAttentionCircle are text flags, not booleans; the class does not
     * restrict their values.
     */
    private String isAttention;

    /**
     * The four share fields are plain Strings with no checks on their format.
     */
    private String shareTitle;

    private String shareSubTitle;

    private String shareLogo;

    private String shareLink;

    /**
     * Separate from vipLevelName; nothing here keeps the two levels consistent.
     */
    private String svipLevel;

    private String isHasAttentionCircle;

    /**
     * Unlike the other counts these are ints, defaulting to 0 and settable to any int, negative
     * values included.
     */
    private int editTopicNum;

    private int unPublishTopicNum;


    public int getEditTopicNum() {
        return editTopicNum;
    }

    public void setEditTopicNum(int editTopicNum) {
        this.editTopicNum = editTopicNum;
    }

    public int getUnPublishTopicNum() {
        return unPublishTopicNum;
    }

    public void setUnPublishTopicNum(int unPublishTopicNum) {
        this.unPublishTopicNum = unPublishTopicNum;
    }

    /**
     * Returns the stored text as is, or null if it was never set.
     */
    public String getIsHasAttentionCircle() {
        return isHasAttentionCircle;
    }

    public void setIsHasAttentionCircle(String isHasAttentionCircle) {
        this.isHasAttentionCircle = isHasAttentionCircle;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getBloggerCustomerId() {
        return bloggerCustomerId;
    }

    public void setBloggerCustomerId(String bloggerCustomerId) {
        this.bloggerCustomerId = bloggerCustomerId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getVipLevelName() {
        return vipLevelName;
    }

    public void setVipLevelName(String vipLevelName) {
        this.vipLevelName = vipLevelName;
    }

    public String getConcernsNum() {
        return concernsNum;
    }

    public void setConcernsNum(String concernsNum) {
        this.concernsNum = concernsNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getLikesNum() {
        return likesNum;
    }

    public void setLikesNum(String likesNum) {
        this.likesNum = likesNum;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Returns null until setSvipLevel is called.
     */
    public String getSvipLevel() {
        return svipLevel;
    }

    public void setSvipLevel(String svipLevel) {
        this.svipLevel = svipLevel;
    }

}
