/*
 * Holds a TopicMain with id, title and circle id, a list of TopicInfos cards, and an int type;
 * accessors only, no logic.
 */
package app.zalletix.sociality.javabean.publishnote;

import java.util.List;

public class PublishReq {
    /**
     * The setter stores the caller's list without copying, so later changes to that list show
     * through here.
     */
    private List<TopicInfos> topiccards;
    private TopicMain topicmain;
    /**
     * Reads 0 until setType is called.
     */
    private int type;

    public List<TopicInfos> getTopiccards() {
        return topiccards;
    }

    public void setTopiccards(List<TopicInfos> topiccards) {
        this.topiccards = topiccards;
    }

    public TopicMain getTopicmain() {
        return topicmain;
    }

    public void setTopicmain(TopicMain topicmain) {
        this.topicmain = topicmain;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class TopicInfos {
        /**
         * A String, matching NoteDetailBean.Topiccard but not NoteBean's int ctype.
         */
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

    public static class TopicMain {
        /**
         * id, title and communitySocialCircleInfoId are all plain Strings that stay null until
         * set.
         */
        private String id;
        private String title;
        private String communitySocialCircleInfoId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCommunitySocialCircleInfoId() {
            return communitySocialCircleInfoId;
        }

        public void setCommunitySocialCircleInfoId(String communitySocialCircleInfoId) {
            this.communitySocialCircleInfoId = communitySocialCircleInfoId;
        }
    }
}
