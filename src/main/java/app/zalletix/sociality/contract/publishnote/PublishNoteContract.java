/*
 * Groups the model, presenter and view interfaces of the note-publishing screen. Model calls take
 * a BaseActivity plus string arguments and return rx Observables of ApiResponse for loading a
 * topic, uploading one image and saving a topic. Presenter methods take the same arguments without
 * the context, and the activity view receives the typed results through its show callbacks.
 */
package app.zalletix.sociality.contract.publishnote;

import app.zalletix.sociality.javabean.publishnote.NoteBean;
import app.zalletix.sociality.javabean.publishnote.PicReturnBean;
import app.zalletix.sociality.javabean.publishnote.SaveReturnBean;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface PublishNoteContract {

    interface Model{

        Observable<ApiResponse> getCommunityTopicInfo(BaseActivity context,String topicId);

        Observable<ApiResponse> uploadTopicImage(BaseActivity context,String filePath,String customerId);

        Observable<ApiResponse> saveCommunityTopic(BaseActivity context,String params,String taskCodeType);
    }

    interface Presenter{

        void getCommunityTopicInfo(String topicId);

        /**
         * Unlike the matching model call, this one also takes an isEdit string.
         */
        void uploadTopicImage(String filePath,String customerId,String isEdit);

        void saveCommunityTopic(String params,String taskCodeType);
    }

    interface ActivityView {

        BaseActivity getAppContext();

        void showNoteData(NoteBean bean);

        void showPicReturnData(PicReturnBean bean);

        void showSaveCommunityTopic(SaveReturnBean bean);

        void showEmptyView(String error, String noOptBtn);

        void toast(String msg);
    }

    interface FragmentView{

        BaseActivity getAppContext();

        void showEmptyView(String error, String noOptBtn);
    }
}
