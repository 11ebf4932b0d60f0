/*
 * Holds a status String and a TopicInfo that nests a title-only Topicmain and a list of Topiccard
 * entries; accessors only, no logic.
 */
package app.zalletix.sociality.javabean.publishnote;

import java.util.List;

public class NoteBean {
    private String status;
    private TopicInfo topicInfo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TopicInfo getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(TopicInfo topicInfo) {
        this.topicInfo = topicInfo;
    }

    /**
     * Static nested classes, so each can be created and filled without an enclosing instance.
     */
    public static class TopicInfo {
        private Topicmain topicmain;
        private List<Topiccard> topiccards;

        public Topicmain getTopicmain() {
            return topicmain;
        }

        public void setTopicmain(Topicmain topicmain) {
            this.topicmain = topicmain;
        }

        public List<Topiccard> getTopiccards() {
            return topiccards;
        }

        public void setTopiccards(List<Topiccard> topiccards) {
            this.topiccards = topiccards;
        }

        public static class Topicmain {
            /**
             * The only field, so this Topicmain carries no id, unlike PublishReq.TopicMain.
             */
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class Topiccard {
            /**
             * An int here, whereas NoteDetailBean.Topiccard and PublishReq.TopicInfos keep ctype
             * as a String; moving values between them needs an explicit parse or String.valueOf.
             */
            private int ctype;
            private String des;
            private String url;

            public int getCtype() {
                return ctype;
            }

            public void setCtype(int ctype) {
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
}
