/*
 * Declares the contract for a note detail screen. The Presenter loads the note and its paged,
 * sorted comment list, likes, posts and deletes comments, and marks the note as read. The Model
 * returns each request as an Observable of the raw ApiResponse. FragmentView repeats every
 * ActivityView method except showNoteDetail, so the same comment results can be shown from either
 * view type.
 */
package app.zalletix.sociality.contract.notedetail;

import app.zalletix.sociality.javabean.notedetail.NoteDetailBean;
import app.zalletix.sociality.javabean.notedetail.NoteDetailCommentBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;

import rx.Observable;

/**
 * describe:说说/笔记详情
 */
public interface SocialityNoteDetailContract {

    interface ActivityView {
        void showNoteDetail(NoteDetailBean noteDetailBean);

        void showTopicCommentList(NoteDetailCommentBean commentBean);

        void showPraiseSuccess();

        void showReplySuccess(boolean success);

        void showDeleteSuccess(boolean success);

        void toast(String string);

        /**
         * Failures arrive here as a numeric status, while toast carries free text. A view must
         * handle both.
         */
        void error(int statu);

        void showEmptyView(String tips, String title);

        BaseActivity getAppContext();
    }

    interface FragmentView {
        void showTopicCommentList(NoteDetailCommentBean commentBean);

        void showPraiseSuccess();

        void showReplySuccess(boolean success);

        void showDeleteSuccess(boolean success);

        void toast(String string);

        void error(int statu);

        void showEmptyView(String tips, String title);

        BaseActivity getAppContext();
    }

    /**
     * None of these methods takes a BaseActivity, yet every Model method needs one, so an
     * implementation has to obtain it from a view's getAppContext before each call.
     */
    interface Presenter {
        //笔记的评论列表
        void topicCommentList(String topicId, String currentMemberId, int pageIndex, int pageSize, String sortBy);

        //笔记的详情
        void getSocialityNoteDetail(String strID, String strMemCustId);

        //评论点赞(回复用户也需要点赞)
        void saveCommentLikes(String topicId, String comment, String replyId, String memberId, String strLoveFlag);

        //回复评论
        void saveTopicComment(String topicId, String memberId, String cmrId, String ftcId, String content);

        //删除评
        void deleteTopicComment(String cmrId, String memberId, String topicId, String ftcId);

        //标记笔记已读
        void signTopicAsRead(String topicId, String memberId, String sortBy);
    }

    /**
     * Each Model parameter list matches the Presenter method of the same name position for
     * position, with a BaseActivity added first. In saveTopicComment the Presenter's ftcId sits
     * where the Model names it feedBackId.
     */
    interface Model {
        //笔记的评论列表
        Observable<ApiResponse> topicCommentList(BaseActivity activity, String topicId, String currentMemberId, int pageIndex, int pageSize, String sortBy);

        //笔记的详情
        Observable<ApiResponse> getSocialityNoteDetail(BaseActivity activity, String topicId, String memberId);

        //评论点(亦也回复用户也需要点赞)
        Observable<ApiResponse> saveCommentLikes(BaseActivity activity, String topicId, String comment, String replyId, String memberId, String strLoveFlag);

        //回复评论
        Observable<ApiResponse> saveTopicComment(BaseActivity activity, String topicId, String memberId, String cmrId, String feedBackId, String content);

        //删除评论
        Observable<ApiResponse> deleteTopicComment(BaseActivity activity, String cmrId, String memberId, String topicId, String ftcId);

        //标记笔记已读
        Observable<ApiResponse>  signTopicAsRead(BaseActivity activity, String topicId, String memberId, String sortBy);
    }
}
