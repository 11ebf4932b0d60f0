/*
 * Mutable bean of four strings for one comment: its text, a name, a type and the commenter's id.
 */
package app.zalletix.model.javabean.comment;

public class CommentBean {
    private String commentContent;
    private String commentName;
    /**
     * The type is a plain string rather than an enum or int, so any value passes unchecked.
     */
    private String commentType;
    private String commenterId;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getCommenterId() {
        return commenterId;
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
    }
}
