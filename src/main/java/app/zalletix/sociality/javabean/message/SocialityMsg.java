/*
 * Flat holder for one message with five String fields and plain accessors; no parsing or
 * validation.
 */
package app.zalletix.sociality.javabean.message;

public class SocialityMsg {
    private String adviseWord;
    private String content;
    /**
     * Kept as a raw String; no date parsing happens here.
     */
    private String created;
    /**
     * Stored as given, without mapping to any sender type.
     */
    private String messageFrom;
    private String title;

    public String getAdviseWord() {
        return adviseWord;
    }

    public void setAdviseWord(String adviseWord) {
        this.adviseWord = adviseWord;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getMessageFrom() {
        return messageFrom;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
