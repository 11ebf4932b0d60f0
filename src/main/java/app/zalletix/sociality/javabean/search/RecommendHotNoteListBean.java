/*
 * Carries a list of hot search keywords, where each entry is a nested bean holding a single
 * keyword string. Both levels are plain data holders with getters and setters and no logic of
 * their own.
 */
package app.zalletix.sociality.javabean.search;

import java.util.List;

public class RecommendHotNoteListBean {
    private List<RecommendHotNoteBean> hotSearchKeyword;

    public List<RecommendHotNoteBean> getHotSearchKeyword() {
        return hotSearchKeyword;
    }

    public void setHotSearchKeyword(List<RecommendHotNoteBean> hotSearchKeyword) {
        this.hotSearchKeyword = hotSearchKeyword;
    }

    public static class RecommendHotNoteBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
