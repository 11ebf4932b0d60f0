/*
 * Declares the contract for a page of recommended published content. The Presenter takes member,
 * group, filter and paging arguments. The Model turns them into rx Observables for a given
 * BaseActivity. The View receives the resulting PublishInsightsSetBean or CircleNoteListBean, or
 * an error message string.
 */
package app.zalletix.sociality.contract.insights;

import app.zalletix.sociality.javabean.circle.CircleNoteListBean;
import app.zalletix.sociality.javabean.insights.PublishInsightsSetBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

/**
 * Fragme 发布推荐
 */
public interface InsightsContract {

    /**
     * View
     */
    interface View {

        BaseActivity getAppContext();

        void showUpInfo(PublishInsightsSetBean upInfo);

        void showPublishInsights(CircleNoteListBean noteListBean);

        void showEroor(String msg);

    }

    /**
     * Presenter
     */
    interface Presenter {

        void reqUpInfo(String memberID, String groupType);

        /**
         * This has the same parameters as the Model method of the same name except the
         * BaseActivity, which the View's getAppContext can supply.
         */
        void reqPublishInsights(String groupID, String memberID, String sortBy, String keyword, String tagId, int pageIndex, int pageSize);
    }

    /**
     * model
     */
    interface Model {

        rx.Observable<PublishInsightsSetBean> reqUpInfo(BaseActivity activity, String memberID, String groupType);

        Observable<CircleNoteListBean> reqPublishInsights(BaseActivity activity, String groupId, String memberID, String sortBy, String keyword, String tagId, int pageIndex, int pageSize);
    }
}
