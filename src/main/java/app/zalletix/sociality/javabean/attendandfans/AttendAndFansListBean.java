/*
 * Data holder for a list response: rows of AttendAndFansBean, each a flat set of String fields
 * with getters and setters and no logic. Unlike the circle list beans, it carries no total count.
 */
package app.zalletix.sociality.javabean.attendandfans;

import java.util.List;
public class AttendAndFansListBean {
    /**
     * Null until setRows is called, so callers iterating it must check.
     */
    private List<AttendAndFansBean> rows;

    public List<AttendAndFansBean> getRows() {
        return rows;
    }

    public void setRows(List<AttendAndFansBean> rows) {
        this.rows = rows;
    }

    /**
     * Every field, the isFollow flag included, is a String, so isFollow is compared as text rather
     * than as a boolean.
     */
    public static class AttendAndFansBean {
        private String avatarUrl;
        private String beAttentionEasyAgentId;
        private String easyAgentId;
        private String isFollow;
        private String nickName;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getBeAttentionEasyAgentId() {
            return beAttentionEasyAgentId;
        }

        public void setBeAttentionEasyAgentId(String beAttentionEasyAgentId) {
            this.beAttentionEasyAgentId = beAttentionEasyAgentId;
        }

        public String getEasyAgentId() {
            return easyAgentId;
        }

        public void setEasyAgentId(String easyAgentId) {
            this.easyAgentId = easyAgentId;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
