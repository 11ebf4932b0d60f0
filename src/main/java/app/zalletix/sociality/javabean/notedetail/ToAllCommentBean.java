/*
 * A serializable holder for the values passed when opening the full reply list of a note: the note
 * and circle ids, the trunk and branch comment ids, the parent and child positions of the tapped
 * comment, the tapped comment row itself and two flags. It only stores what the caller sets,
 * through plain getters and setters, and checks nothing.
 */
package app.zalletix.sociality.javabean.notedetail;

import java.io.Serializable;

/**
 * 进入全部回复界面的参数封装
 */

public class ToAllCommentBean implements Serializable {
    /**
     * 笔记id
     */
    private String topicId;
    /**
     * 圈子Id
     */
    private String circleId;
    /**
     * 主干comment的Id
     */
    private String trunkCommentId;
    /**
     * 枝干comment的Id
     */
    private String branchCommentId;
    /**
     * 被点击的评论条目的父位置身份
     */
    private int parentPosition;
    /**
     * 被点击的评论条目的子位置身份
     */
    private int childPosition;
    /**
     * 被点击的评论条目
     */
    private NoteDetailCommentBean.Rows commentRow;
    /**
     * 是否全部评论
     */
    private boolean isAllComment;
    /**
     * 是否主干评论
     */
    private boolean isTrunk;


    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    /**
     * Nothing ties the trunk and branch ids to the isTrunk flag; the caller must set them so they
     * agree.
     */
    public String getTrunkCommentId() {
        return trunkCommentId;
    }

    public void setTrunkCommentId(String trunkCommentId) {
        this.trunkCommentId = trunkCommentId;
    }

    public String getBranchCommentId() {
        return branchCommentId;
    }

    public void setBranchCommentId(String branchCommentId) {
        this.branchCommentId = branchCommentId;
    }

    /**
     * Both positions are plain ints that default to 0, so a position that was never set cannot be
     * told apart from a real position 0.
     */
    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    /**
     * Because the class is Serializable, writing an instance with a non-null commentRow throws
     * NotSerializableException unless the runtime object of NoteDetailCommentBean.Rows is itself
     * serializable.
     */
    public NoteDetailCommentBean.Rows getCommentRow() {
        return commentRow;
    }

    public void setCommentRow(NoteDetailCommentBean.Rows commentRow) {
        this.commentRow = commentRow;
    }

    public boolean isAllComment() {
        return isAllComment;
    }

    /**
     * The getter and setter pair isAllComment/setAllComment exposes the field isAllComment as a
     * boolean property named allComment; setTrunk and isTrunk follow the same pattern.
     */
    public void setAllComment(boolean allComment) {
        isAllComment = allComment;
    }

    public boolean isTrunk() {
        return isTrunk;
    }

    public void setTrunk(boolean trunk) {
        isTrunk = trunk;
    }
}
