/*
 * Data holder for a page of note comments in two levels: each Rows entry is a top-level comment
 * carrying its own list of ReplyTopicComment replies. All three classes implement Serializable
 * without a serialVersionUID, so the JVM derives one from the class shape. Any field change
 * therefore makes earlier serialized instances fail to deserialize. Accessors only, no logic.
 */
package app.zalletix.sociality.javabean.notedetail;

import java.io.Serializable;
import java.util.List;

public class NoteDetailCommentBean implements Serializable {
    /**
     * Declared as List, so serializing works only if the list set here is itself Serializable, as
     * ArrayList is; a null list serializes fine.
     */
    private List<NoteDetailCommentBean.Rows> rows;
    /**
     * An int reading 0 until set; nothing ties it to rows.size().
     */
    private int total;

    public List<NoteDetailCommentBean.Rows> getRows() {
        return rows;
    }

    public void setRows(List<NoteDetailCommentBean.Rows> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One top-level comment. Its replies sit in replyTopicCommentList, not in the outer rows.
     */
    public static class Rows implements Serializable {
        private String avatarUrl;
        /**
         * The id is held twice, as this String and as communityTopicCommentIdLong; nothing here
         * keeps them equal, and the long form reads 0 when never set.
         */
        private String communityTopicCommentId;
        private long communityTopicCommentIdLong;
        private String communityTopicId;
        private String content;
        private String createTime;
        /**
         * A String here but an int in ReplyTopicComment, so ids cannot be compared across the two
         * levels without conversion.
         */
        private String easyAgentId;
        /**
         * likeNum is a String count, while like is a boolean; they are set independently.
         */
        private String likeNum;
        private String nickName;
        /**
         * An int count kept next to the reply list; nothing here checks it against the list's
         * size.
         */
        private int replyCommentCountInt;
        /**
         * Null until set; its element type, ReplyTopicComment, also implements Serializable so the
         * whole tree can be serialized.
         */
        private List<NoteDetailCommentBean.Rows.ReplyTopicComment> replyTopicCommentList;
        private boolean like;
        /**
         * A boolean read through isPublishCommentEasyAgent, false until set.
         */
        private boolean publishCommentEasyAgent;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getCommunityTopicCommentId() {
            return communityTopicCommentId;
        }

        public void setCommunityTopicCommentId(String communityTopicCommentId) {
            this.communityTopicCommentId = communityTopicCommentId;
        }

        public long getCommunityTopicCommentIdLong() {
            return communityTopicCommentIdLong;
        }

        public void setCommunityTopicCommentIdLong(long communityTopicCommentIdLong) {
            this.communityTopicCommentIdLong = communityTopicCommentIdLong;
        }

        public String getCommunityTopicId() {
            return communityTopicId;
        }

        public void setCommunityTopicId(String communityTopicId) {
            this.communityTopicId = communityTopicId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEasyAgentId() {
            return easyAgentId;
        }

        public void setEasyAgentId(String easyAgentId) {
            this.easyAgentId = easyAgentId;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getReplyCommentCountInt() {
            return replyCommentCountInt;
        }

        public void setReplyCommentCountInt(int replyCommentCountInt) {
            this.replyCommentCountInt = replyCommentCountInt;
        }

        public List<NoteDetailCommentBean.Rows.ReplyTopicComment> getReplyTopicCommentList() {
            return replyTopicCommentList;
        }

        public void setReplyTopicCommentList(List<NoteDetailCommentBean.Rows.ReplyTopicComment> replyTopicCommentList) {
            this.replyTopicCommentList = replyTopicCommentList;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public boolean isPublishCommentEasyAgent() {
            return publishCommentEasyAgent;
        }

        public void setPublishCommentEasyAgent(boolean publishCommentEasyAgent) {
            this.publishCommentEasyAgent = publishCommentEasyAgent;
        }

        /**
         * A reply under a Rows entry. As a static nested class it holds no reference to its parent
         * Rows and serializes on its own.
         */
        public static class ReplyTopicComment implements Serializable {
            private String avatarUrl;
            /**
             * Kept separately from nickName; both are plain Strings.
             */
            private String beCommentNickName;
            /**
             * branchCommentId and trunkCommentId each come in String and long form, like the id in
             * Rows; the long forms read 0 when never set.
             */
            private String branchCommentId;
            private long branchCommentIdLong;
            private String content;
            private String createTime;
            /**
             * An int, narrower than the long ids in the same class.
             */
            private int easyAgentId;
            private String likeNum;
            private String nickName;
            private String trunkCommentId;
            private long trunkCommentIdLong;
            private boolean like;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getBeCommentNickName() {
                return beCommentNickName;
            }

            public void setBeCommentNickName(String beCommentNickName) {
                this.beCommentNickName = beCommentNickName;
            }

            public String getBranchCommentId() {
                return branchCommentId;
            }

            public void setBranchCommentId(String branchCommentId) {
                this.branchCommentId = branchCommentId;
            }

            public long getBranchCommentIdLong() {
                return branchCommentIdLong;
            }

            public void setBranchCommentIdLong(long branchCommentIdLong) {
                this.branchCommentIdLong = branchCommentIdLong;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getEasyAgentId() {
                return easyAgentId;
            }

            public void setEasyAgentId(int easyAgentId) {
                this.easyAgentId = easyAgentId;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(String likeNum) {
                this.likeNum = likeNum;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getTrunkCommentId() {
                return trunkCommentId;
            }

            public void setTrunkCommentId(String trunkCommentId) {
                this.trunkCommentId = trunkCommentId;
            }

            public long getTrunkCommentIdLong() {
                return trunkCommentIdLong;
            }

            public void setTrunkCommentIdLong(long trunkCommentIdLong) {
                this.trunkCommentIdLong = trunkCommentIdLong;
            }

            public boolean isLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }
        }
    }
}
