package app.zalletix.sociality.javabean.notedetail;

import java.util.List;

/**
 * Data holder for one note's detail: a TopicMain, a list of Topiccard entries, a TopicStatistics
 * and the isLoves, hasAttented and showAttenButton flags, with plain accessors and no logic. Types
 * differ from the list beans. isLoves is an int here but a String in CircleNoteBean. Card ctype is
 * a String here but an int in NoteBean's Topiccard. Values therefore cannot be copied across
 * unconverted.
 */
public class NoteDetailBean {
    /**
     * An int that reads 0 until set.
     */
    private int isLoves;
    private NoteDetailBean.TopicStatistics topicStatistics;
    /**
     * Null until set; the list keeps the order it was given in.
     */
    private List<NoteDetailBean.Topiccard> topiccards;
    private NoteDetailBean.TopicMain topicmain;
    /**
     * An int reading 0 until set, like the type in PublishReq.
     */
    private int type;
    /**
     * hasAttented and showAttenButton are booleans read through isHasAttented and
     * isShowAttenButton; both read false until set.
     */
    private boolean hasAttented;
    private boolean showAttenButton;

    public int getIsLoves() {
        return isLoves;
    }

    public void setIsLoves(int isLoves) {
        this.isLoves = isLoves;
    }

    public NoteDetailBean.TopicStatistics getTopicStatistics() {
        return topicStatistics;
    }

    public void setTopicStatistics(NoteDetailBean.TopicStatistics topicStatistics) {
        this.topicStatistics = topicStatistics;
    }

    public List<NoteDetailBean.Topiccard> getTopiccards() {
        return topiccards;
    }

    public void setTopiccards(List<NoteDetailBean.Topiccard> topiccards) {
        this.topiccards = topiccards;
    }

    public NoteDetailBean.TopicMain getTopicmain() {
        return topicmain;
    }

    public void setTopicmain(NoteDetailBean.TopicMain topicmain) {
        this.topicmain = topicmain;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHasAttented() {
        return hasAttented;
    }

    public void setHasAttented(boolean hasAttented) {
        this.hasAttented = hasAttented;
    }

    public boolean isShowAttenButton() {
        return showAttenButton;
    }

    public void setShowAttenButton(boolean showAttenButton) {
        this.showAttenButton = showAttenButton;
    }

    public static class TopicMain {
        private String communitySocialCircleInfoId;
        private String communitySocialCircleInfoName;
        private String createTime;
        private String easyAgentAvatatUrl;
        /**
         * A long, while id and communitySocialCircleInfoId are Strings; a missing easyAgentId
         * reads 0 but a missing id reads null.
         */
        private long easyAgentId;
        private String id;
        private String nickName;
        private String title;

        public String getCommunitySocialCircleInfoId() {
            return communitySocialCircleInfoId;
        }

        public void setCommunitySocialCircleInfoId(String communitySocialCircleInfoId) {
            this.communitySocialCircleInfoId = communitySocialCircleInfoId;
        }

        public String getCommunitySocialCircleInfoName() {
            return communitySocialCircleInfoName;
        }

        public void setCommunitySocialCircleInfoName(String communitySocialCircleInfoName) {
            this.communitySocialCircleInfoName = communitySocialCircleInfoName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEasyAgentAvatatUrl() {
            return easyAgentAvatatUrl;
        }

        public void setEasyAgentAvatatUrl(String easyAgentAvatatUrl) {
            this.easyAgentAvatatUrl = easyAgentAvatatUrl;
        }

        public long getEasyAgentId() {
            return easyAgentId;
        }

        public void setEasyAgentId(long easyAgentId) {
            this.easyAgentId = easyAgentId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Both counts are Strings, unlike CircleNoteBean.loves, which is a double.
     */
    public static class TopicStatistics {
        private String comments;
        private String loves;

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getLoves() {
            return loves;
        }

        public void setLoves(String loves) {
            this.loves = loves;
        }
    }

    /**
     * Three String fields, so ctype here is text rather than the int used in NoteBean.
     */
    public static class Topiccard {
        private String ctype;
        private String des;
        private String url;

        public String getCtype() {
            return ctype;
        }

        public void setCtype(String ctype) {
            this.ctype = ctype;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
