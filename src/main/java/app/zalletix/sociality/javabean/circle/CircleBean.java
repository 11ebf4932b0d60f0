/*
 * Holds one circle's name, id, icon URL, description and counters as a Serializable bean that is
 * filled through setters after construction. With no declared serialVersionUID, Java serialization
 * derives one from the class shape, so changing its fields makes previously serialized instances
 * fail to load.
 */
package app.zalletix.sociality.javabean.circle;

import java.io.Serializable;

//圈子JavaBean
public class CircleBean implements Serializable {

    /**
     * Starts at 0; the class only stores the int and gives it no range or meaning.
     */
    private int select=0;

    private String circleId;

    private String circleName;

    private String circleIconUrl;

    private String circleDescription;

    /**
     * An int, while circleId is a String, so the two identifiers cannot be swapped without
     * conversion.
     */
    private int communityInfoId;

    private int discuss;

    private int views;

    private int beAttentionNum;

    private int communityTopicNum;

    /**
     * A String, unlike the int counters declared above it.
     */
    private String isAttention;

    /**
     * Leaves circleId and every other reference null and every int at 0; there is no no-argument
     * constructor, so each instance starts from a name.
     */
    public CircleBean(String circleName) {
        this.circleName = circleName;
    }

    public CircleBean(String circleName, String circleId) {
        this.circleName = circleName;
        this.circleId = circleId;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getCircleId() {
        return circleId;
    }

    /**
     * Stores the argument into circleId despite the parameter's name.
     */
    public void setCircleId(String circle_id) {
        this.circleId = circle_id;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleIconUrl() {
        return circleIconUrl;
    }

    public void setCircleIconUrl(String circleIconUrl) {
        this.circleIconUrl = circleIconUrl;
    }

    public String getCircleDescription() {
        return circleDescription;
    }

    public void setCircleDescription(String circleDescription) {
        this.circleDescription = circleDescription;
    }

    public int getCommunityInfoId() {
        return communityInfoId;
    }

    public void setCommunityInfoId(int communityInfoId) {
        this.communityInfoId = communityInfoId;
    }

    public int getDiscuss() {
        return discuss;
    }

    public void setDiscuss(int discuss) {
        this.discuss = discuss;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getBeAttentionNum() {
        return beAttentionNum;
    }

    public void setBeAttentionNum(int beAttentionNum) {
        this.beAttentionNum = beAttentionNum;
    }

    public int getCommunityTopicNum() {
        return communityTopicNum;
    }

    public void setCommunityTopicNum(int communityTopicNum) {
        this.communityTopicNum = communityTopicNum;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
}
