/*
 * Holds a list of draft entries, each a flat set of five String fields with accessors and no
 * logic; there is no total count.
 */
package app.zalletix.sociality.javabean.notedetail;

import java.util.List;
public class NoteDraftListBean {
    /**
     * Null until setRows is called.
     */
    private List<NoteDraftBean> rows;

    public List<NoteDraftBean> getRows() {
        return rows;
    }

    public void setRows(List<NoteDraftBean> rows) {
        this.rows = rows;
    }

    /**
     * Carries communityTopicId and communitySocialCircleInfoId as Strings; the second has the same
     * name and type as the field in PublishReq.TopicMain.
     */
    public static class NoteDraftBean {
        private String communitySocialCircleInfoId;
        private String communityTopicId;
        /**
         * A String; no time parsing happens here.
         */
        private String createTimeStr;
        private String firstImageUrl;
        private String title;

        public String getCommunitySocialCircleInfoId() {
            return communitySocialCircleInfoId;
        }

        public void setCommunitySocialCircleInfoId(String communitySocialCircleInfoId) {
            this.communitySocialCircleInfoId = communitySocialCircleInfoId;
        }

        public String getCommunityTopicId() {
            return communityTopicId;
        }

        public void setCommunityTopicId(String communityTopicId) {
            this.communityTopicId = communityTopicId;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getFirstImageUrl() {
            return firstImageUrl;
        }

        public void setFirstImageUrl(String firstImageUrl) {
            this.firstImageUrl = firstImageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
