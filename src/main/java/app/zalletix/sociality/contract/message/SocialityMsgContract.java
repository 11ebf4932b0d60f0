/*
 * Declares the contract behind the message pages. The Presenter fetches the unread count, system
 * notices, like records, comment records and comment detail for a member. The Model returns each
 * request as an Observable of the raw ApiResponse, while the ActivityView receives typed lists
 * together with the page they came from. The FragmentView needs only the host activity and an
 * empty-state display. Every Presenter method takes the BaseActivity as an argument instead of
 * asking a view for it.
 */
package app.zalletix.sociality.contract.message;

import app.zalletix.sociality.javabean.message.SocialityComment;
import app.zalletix.sociality.javabean.message.SocialityLike;
import app.zalletix.sociality.javabean.message.SocialityMsg;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;

import java.util.List;

import rx.Observable;

/**
 * describe:消息page
 */
public interface SocialityMsgContract {

    interface ActivityView {
        void showErrorComplete();

        void toast(String toastMsg);

        void showEmptyView(String tips, String content);

        BaseActivity getAppContext();

        //个人新消息
        void showUnreadMessageNum(String newsString);

        //系统圈子消息处理
        void showSystemTipList(int pageIndex, List<SocialityMsg> dataList);

        //赞记录
        void showTopicLikeList(int pageIndex, List<SocialityLike> dataList);

        //评论记录
        void showCommentList(int pageIndex, List<SocialityComment> dataList);

        //笔记评论信息
        void showBatchViewCommentInfoList();

        // 评论点赞列表
        void showBatchViewCommentLikes();
    }

    interface FragmentView {
        BaseActivity getAppContext();
        void showEmptyView(String string, String string1);
    }

    interface Presenter {

        //未读消息数
        void unreadMessageNum(BaseActivity activity, String memberId);

        void getSystemTipList(BaseActivity activity, String memberId, int pageIndex, int pageSize);

        void getTopicLikeList(BaseActivity activity, String memberId, int pageIndex, int pageSize);

        void getCommentList(BaseActivity activity, String memberId, int pageIndex, int pageSize);

        /**
         * The Presenter takes memberId before commentId, but the matching Model method takes its
         * id first and memberId second, so the arguments must be swapped between the two layers.
         */
        void batchViewCommentInfoList(BaseActivity activity, String memberId, String commentId);

        void batchViewCommentLikes(BaseActivity activity, String memberId, String commentId);
    }

    interface Model {

        /**
         * Model results stay as raw ApiResponse, while the ActivityView expects lists of
         * SocialityMsg, SocialityLike or SocialityComment, so decoding happens between the Model
         * and the view.
         */
        Observable<ApiResponse> unreadMessageNum(BaseActivity activity, String memberId);

        Observable<ApiResponse> getSystemTipList(BaseActivity activity, String memberId, int pageIndex, int pageSize);

        rx.Observable<ApiResponse> getTopicLikeList(BaseActivity activity,  String memberId, int pageIndex, int pageSize) ;

        Observable<ApiResponse> getCommentList(BaseActivity activity, String memberId, int pageIndex, int pageSize);

        rx.Observable<ApiResponse> batchViewCommentInfoList(BaseActivity activity, String topicId, String memberId);

        Observable<ApiResponse> batchViewCommentLikes(BaseActivity activity, String commentId, String memberId);
    }

}
