/*
 * Declares the contract for choosing a circle to publish into. The Presenter offers two requests
 * by member and group type, named for publishing and published sets. The View shows each as a
 * PublishInsightsSetBean.
 */
package app.zalletix.sociality.contract.insights;

import app.zalletix.sociality.javabean.insights.PublishInsightsSetBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

/**
 * 选择圈子
 */
public interface SelectSocialityContract {

    /**
     * View
     */
    interface View {

        BaseActivity getAppContext();

        void showPublishing(PublishInsightsSetBean publishingInfo);

         void showPublishEd(PublishInsightsSetBean publishEdInfo);

        void showEroor(String msg);

    }

    /**
     * Presenter
     */
    interface Presenter {

        void reqPublishIngInsights(String memberID, String groupType);

        void reqPublishEdInsights(String memberID, String groupType);



    }

    /**
     * model
     */
    interface Model {

        /**
         * This is the only Model method declared here, so both Presenter requests must be served
         * by it, with its third argument standing where they pass groupType.
         */
        Observable<PublishInsightsSetBean> reqPublishInsights(BaseActivity activity, String memberId, String InsightsSets);
    }
}
