package app.zalletix.sociality.contract.circle;

import app.zalletix.sociality.javabean.circle.CircleDetailBean;
import app.zalletix.sociality.javabean.circle.CircleNoteListBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

/**
 * Contract for the circle pages. Model carries both the circle requests for Presenter and
 * saveTopicLoves, which CircleTipPresenter calls on its own CircleModel.
 */
public interface CircleContract {

    /**
     * model数据处理接口，中转
     */
    interface Model {

        /**
         * 圈子数据请求
         *
         * @param activity
         * @param groupID
         * @param memberID
         * @return
         */
        rx.Observable<CircleDetailBean> reqCircleInfo(BaseActivity activity, String groupID, String memberID);


        /**
         * 圈子关注/取消关注
         *
         * @param activity
         * @param groupID
         * @param memberID
         * @param status
         * @return
         */

        rx.Observable<String> reqAttention(BaseActivity activity, String groupID, String memberID, String status);

        /**
         * 根据传递的参数获取圈子下的笔记列表 sortBy, keyword, tagId
         *
         * @param groupId
         * @param pageIndex
         * @param pageSize
         */
        rx.Observable<CircleNoteListBean> reqNoteList(BaseActivity activity, String groupId, String memberID, String sortBy, String keyword, String tagId, int pageIndex, int pageSize);

        /**
         * 圈子中笔记中的帮忙点赞
         *
         * @param activity
         * @param memberId
         * @param topicId
         * @param noteId
         * @return
         */
        Observable<String> saveTopicLoves(BaseActivity activity, String memberId, String topicId, String noteId);
    }

    /**
     * View
     */
    interface View {

        /**
         * Presenters use this activity both as the request context and for bindToLifecycle.
         */
        BaseActivity getAppContext();

        void showReqCircleInfo(CircleDetailBean circleInfo);

        void showReqNoteList(CircleNoteListBean noteListBean);

        void showReqAttention(String state);

        void showEroor(String msg);
    }

    /**
     * ViewTip
     * Description :圈子中帮忙点赞的View
     */

    interface TipView {

        /**
         * This plays the same role as in View. CircleTipPresenter passes it to the model and calls
         * bindToLifecycle on it.
         */
        BaseActivity getAppContext();

        /**
         * 帮忙点赞成功
         */
        void saveLoveSuccess(String noteId, String topicId);

        /**
         * 提示信息
         *
         * @param errorMsg
         */
        void toastMeassage(String errorMsg);

    }

    /**
     * Presenter(数据处理及中转，放在这里)
     */
    interface Presenter {
        /**
         * 通过圈子id以及当前成员()
         *
         * @param groupID
         * @param memberID
         */
        void reqCircleInfo(String groupID, String memberID);

        /**
         * The parameters match Model.reqNoteList in the same order, minus the activity.
         */
        void reqNoteList(String groupId, String memberID, String sortBy, String keyword, String tagId, int pageIndex, int pageSize);

        /**
         * 圈子关注/取消关注
         *
         * @param member
         * @param circelId
         * @param attentionState
         */
        void reqAttention(String member, String circelId, String attentionState);
    }

    /**
     * This is kept apart from Presenter so a TipView can trigger likes without implementing View.
     * CircleTipPresenter implements it.
     */
    interface TipPresenter {
        /**
         * 帮忙点赞
         */
        void SaveTopicLoves(String memberId, String topicId, String noteId);
    }
}
