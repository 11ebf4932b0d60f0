/*
 * Drives the note editor. It uploads topic images, saves a community topic and loads an existing
 * topic through PublishNoteModel, decoding each successful ApiResponse with JsonParser2 into a
 * bean for the ActivityView. Every request runs on the io scheduler, delivers on the Android main
 * thread and is bound to the activity's lifecycle. An upload reports back to the view on its
 * success, rejection and error paths, using an empty picUrl when it fails. A save reports through
 * toasts, and a failed topic load is only logged.
 */
package app.zalletix.sociality.presenter.publishnote;

import app.zalletix.sociality.contract.publishnote.PublishNoteContract;
import app.zalletix.sociality.javabean.publishnote.NoteBean;
import app.zalletix.sociality.javabean.publishnote.PicReturnBean;
import app.zalletix.sociality.javabean.publishnote.SaveReturnBean;
import app.zalletix.sociality.publishnote.PublishNoteModel;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class PublishNotePresenter implements PublishNoteContract.Presenter {
    /*赋值实现类*/
    private PublishNoteContract.Model model;
    /*活动view*/
    private PublishNoteContract.ActivityView activityView;
    // fragment 中要添加
    private PublishNoteContract.FragmentView fragmentView;

    /**
     * 构造函数
     *
     * @param activityView
     */
    public PublishNotePresenter(PublishNoteContract.ActivityView activityView) {
        // Only activityView is assigned here. All three request methods read activityView for the
        // context, the lifecycle binding and the callbacks.
        this.activityView = activityView;
        model = new PublishNoteModel();
    }

    /**
     * 构造函
     *
     * @param fragmentView
     */

    public PublishNotePresenter(PublishNoteContract.FragmentView fragmentView) {
        this.fragmentView = fragmentView;
        model = new PublishNoteModel();
    }

    /**
     * 上传图片
     *
     * @param uuid
     * @param imagePath
     * @param imageName
     */
    @Override
    public void uploadTopicImage(final String uuid, String imagePath, String imageName) {
        // The activity is read twice, once as the context the model needs and once to bind the
        // stream to its lifecycle. uuid is not sent to the model. It is captured by the callbacks
        // to tag whatever result comes back.
        model.uploadTopicImage(this.activityView.getAppContext(), imagePath, imageName)
                .compose(this.activityView.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse apiResponse) {
                        handleResponse(apiResponse);
                    }

                    public void handleResponse(ApiResponse apiResponse) {

                        // A successful reply is decoded and stamped with the caller's uuid, so the
                        // view can match it to the right image even when several uploads are in
                        // flight, for example uuid "a" and "b" each getting their own bean.
                        if (apiResponse.isSuccess()) {
                            JsonParser2<PicReturnBean> jsonParser = new JsonParser2<>();
                            PicReturnBean picReturnBean = jsonParser.fromJson(apiResponse.getResult(), PicReturnBean.class);
                            picReturnBean.setUuid(uuid);
                            activityView.showPicReturnData(picReturnBean);

                        } else {
                            // A rejected upload still reaches the view as a fresh bean carrying
                            // the same uuid and an empty picUrl, so the view can mark that image
                            // as failed instead of waiting for it.
                            Logger.debug("errorMsg:" + apiResponse.getMessage());
                            PicReturnBean picReturnBean = new PicReturnBean();
                            picReturnBean.setUuid(uuid);
                            picReturnBean.setPicUrl("");
                            activityView.showPicReturnData(picReturnBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Errors from the stream end the same way as a rejected upload, so the view
                    // sees an empty picUrl whichever path failed.
                    public void handleError(Throwable throwable) {
                        Logger.error("errorMsg:" + throwable.getMessage());
                        PicReturnBean picReturnBean = new PicReturnBean();
                        picReturnBean.setUuid(uuid);
                        picReturnBean.setPicUrl("");
                        activityView.showPicReturnData(picReturnBean);
                    }
                });

    }

    /**
     * topicId and topicDetails go to the model unchanged. The save outcome is toasted on every
     * path, whether it is a success, a rejection or an error.
     */
    @Override
    public void saveCommunityTopic(String topicId, String topicDetails) {
        model.saveCommunityTopic(activityView.getAppContext(), topicId, topicDetails)
                .compose(activityView.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse apiResponse) {
                        handleResponse(apiResponse);
                    }

                    public void handleResponse(ApiResponse apiResponse) {

                        if (apiResponse.isSuccess()) {
                            JsonParser2<SaveReturnBean> jsonParser = new JsonParser2<>();
                            SaveReturnBean saveBean = jsonParser.fromJson(apiResponse.getResult(), SaveReturnBean.class);
                            // The server's message inside SaveReturnBean is toasted first, then
                            // the whole bean goes to showSaveCommunityTopic.
                            activityView.toast(saveBean.getMessage());
                            activityView.showSaveCommunityTopic(saveBean);
                        } else {
                            // A rejected save toasts and logs the response message but does not
                            // call showSaveCommunityTopic, so the view receives no save result.
                            activityView.toast(apiResponse.getMessage());
                            Logger.debug("errorMsg:" + apiResponse.getMessage());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // Errors are logged at debug level here, while the upload and load error
                        // paths use Logger.error.
                        activityView.toast(throwable.getMessage());
                        Logger.debug("errorMsg:" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void getCommunityTopicInfo(String topicId) {
        model.getCommunityTopicInfo(activityView.getAppContext(), topicId)
                .compose(activityView.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse apiResponse) {
                        handleResponse(apiResponse);
                    }

                    public void handleResponse(ApiResponse apiResponse) {
                        // The successful result is decoded into a NoteBean and passed to
                        // showNoteData.
                        if (apiResponse.isSuccess()) {
                            JsonParser2<NoteBean> jsonParser = new JsonParser2<>();
                            NoteBean noteBean = jsonParser.fromJson(apiResponse.getResult(), NoteBean.class);
                            activityView.showNoteData(noteBean);

                        } else {
                            // Rejected and failed loads are only logged, and the view receives no
                            // call in either case.
                            Logger.debug("errorMsg:" + apiResponse.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        Logger.error("errorMsg:" + throwable.getMessage());

                    }
                });

    }
}
