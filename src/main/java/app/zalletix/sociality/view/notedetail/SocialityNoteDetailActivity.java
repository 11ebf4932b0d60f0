/*
 * Shows one topic post and lets the user like it, follow its author, comment on it and share it.
 * initData reads the topic, circle and origin ids from the launching Intent and asks the presenter
 * for the detail; the presenter answers through showNoteDetail, showEmptyView or error, which
 * switch between the content layouts and the empty view. Each successful load fills the header,
 * rich content and counters, swaps in a new comment fragment and starts a countdown that later
 * marks the topic as read through a weak-referenced Handler. Like, follow and successful replies
 * call initData again, so the whole page reloads after each of them. Local broadcasts registered
 * in onResume and removed in onDestroy open a delete-confirmation dialog.
 */
package app.zalletix.sociality.view.notedetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.modelWork.webpage.UrlParams;
import app.zalletix.sociality.contract.notedetail.SocialityNoteDetailContract;
import app.zalletix.sociality.javabean.notedetail.NoteDetailBean;
import app.zalletix.sociality.javabean.notedetail.NoteDetailCommentBean;
import app.zalletix.sociality.notedetail.presenter.NoteDetailPresenter;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.Component.richedit.EditItem;
import com.sylarix.businessframe.Component.richedit.RichEditor;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.widget.BaseDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.view.TextShareUi;

import rx.functions.Action1;

/**
 * Acts as the presenter's view, as the click listener for the back, refresh and enter-circle
 * views, and as a touch listener that closes the comment input when the user touches the content.
 */
public class SocialityNoteDetailActivity extends RealBaseActivity implements View.OnClickListener, View.OnTouchListener,
        SocialityNoteDetailContract.ActivityView {

    /**
     * Dialog type codes. showDeleteDialog checks only for DELETE_COMMENT, so any other value gets
     * the reply message.
     */
    private static final int DELETE_COMMENT = 0;
    private static final int DELETE_REPLY = 1;
    private TextView mRefreshTv;
    private TextView nameTv;
    private TextView timeTv;
    private TextView titleTv;
    private RichEditor richEditor;
    private TopicNestedScrollView rootScrollView;
    private LinearLayout commentLayout;
    private EditText commentInputEdit;
    private ImageView ivShare;
    BaseDialog dialog = null;
    private TextView sendCommentView;

    private RelativeLayout followRl;//关注按钮父布局
    private TextView followStatusTv;//是否关注

    private LinearLayout bottomCommentLl;
    private LinearLayout bottomPraiseLl;
    private TextView bottomFollowNumTv;
    private TextView bottomPraiseNumTv;
    private ImageView bottomPraiseNumIv;

    //用户评论评论的可用参数
    private long cacheTrunkCommentId = 0;
    private long cacheBranchCommentId = 0;
    /**
     * When non-empty, the send button treats the input as a reply and strips this prefix first,
     * and pressing delete while the text equals it exactly leaves reply mode.
     * hideSoftInputFromWindow always resets it to "".
     */
    private String replyInputHeader = null;

    private String topicId;
    private String circleId;

    /**
     * Operation strings sent to the server. showNoteDetail sets them from the last load ("cancle"
     * or "like", "cancle" or "atten"); until then they are null, so like and follow clicks do
     * nothing.
     */
    private String loveOperate;
    private String attentOperate;
    /**
     * A non-empty value hides the "from circle" row in initData.
     */
    private String fromCircle;//从哪个社群来

    private Context context;
    private InputMethodManager inputManager;

    private RelativeLayout noteStateRl;//帖子状态图片
    private ImageView noteStateIv;

    private RelativeLayout allContentRl;//帖子详情页面整个内容布局

    private View emptyView;
    private TextView empty_view_all_empty_tv;
    /**
     * Starts at 2, so share works before any detail has loaded; showNoteDetail then overwrites it
     * with bean.getType().
     */
    private int noteState = 2;//帖子状态；为2时才能分享
    private RelativeLayout mNoteFromRl;
    private TextView mNoteFromNameTv;
    private TextView mNoteFromEnterCircleTv;
    private String circleName = "";

    /**
     * Built during activity construction on the main thread, so the Handler is bound to the main
     * Looper and handleMessage runs on the UI thread even though the countdown ticks on an
     * executor thread.
     */
    NoteDetailHandler myHandler = new NoteDetailHandler(this);
    /**
     * Milliseconds left before marking the topic read; each tick removes 1000, so from 3000 the
     * third tick reaches 0.
     */
    private long time = 3000L;
    /**
     * One worker thread for the read countdown; onDestroy calls shutdownNow to stop further ticks.
     */
    private ScheduledExecutorService timeService = new ScheduledThreadPoolExecutor(1,
            new ThreadPoolExecutor.AbortPolicy());
    private FrameLayout realtabcontent;
    private SocialityNoteDetailContract.Presenter mPresenter;
    private SocialityNoteDetailCommentFragment socialityNoteDetailCommentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with App; onDestroy undoes this with App.clearActivity.
        App.insertActivity(this);
        // Hands the content layout and the title-bar layout to the base activity.
        super.onCreate(savedInstanceState, R.layout.activity_sociality_note_datail, R.layout.title_default);
        this.context = this;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with StatService.onPageStart in onResume, so page time is tracked only while this
        // screen is in the foreground.
        StatService.onPageEnd(this, "");
    }

    /**
     * 初始化工作
     */
    @Override
    public void initView() {
        // getSocialityNoteDetail, deleteComment's caller chain and the read-marking Handler reach
        // mPresenter, and the first and last of these do so without a null check, so it is
        // assigned at the very start of view setup.
        mPresenter=new NoteDetailPresenter(this);
        super.initView();
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("");
        tv_title.setTextSize(20);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_title_share);
        ivShare.setBackgroundDrawable(drawable);
        ivShare.setVisibility(View.VISIBLE);
        headPortraitIv = (ImageView) findViewById(R.id.iv_guider);
        nameTv = (TextView) findViewById(R.id.tv_name);
        timeTv = (TextView) findViewById(R.id.tv_date);
        followRl = (RelativeLayout) findViewById(R.id.follow_rl);
        followStatusTv = (TextView) findViewById(R.id.follow_tv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        richEditor = (RichEditor) findViewById(R.id.richEditor);
        // The editor only displays the post's cards here, so its adapter is made non-editable.
        if (richEditor != null && richEditor.getmAdapter() != null) {
            richEditor.getmAdapter().setEditAble(false);
        }
        Fresco.initialize(this);

        rootScrollView = (TopicNestedScrollView) findViewById(R.id.root_scrollview);
        commentLayout = (LinearLayout) findViewById(R.id.dynamic_publish_comment_ll);
        commentInputEdit = (EditText) findViewById(R.id.dynamic_comment_content_et);
        sendCommentView = (TextView) findViewById(R.id.send_comment_tv);
        bottomFollowNumTv = (TextView) findViewById(R.id.bottom_follow_num_tv);
        bottomPraiseNumTv = (TextView) findViewById(R.id.bottom_praise_num_tv);
        bottomPraiseNumIv = (ImageView) findViewById(R.id.bottom_praise_num_iv);
        bottomCommentLl = (LinearLayout) findViewById(R.id.bottom_comment_ll);
        bottomPraiseLl = (LinearLayout) findViewById(R.id.bottom_praise_ll);
        realtabcontent = (FrameLayout) findViewById(R.id.realtabcontent);
        emptyView = findViewById(R.id.data_none_layout);
        empty_view_all_empty_tv = (TextView) findViewById(R.id.empty_view_all_empty_tv);
        // Tapping this view calls getSocialityNoteDetail again through onClick, retrying the load
        // after an empty or error state.
        mRefreshTv = (TextView) findViewById(R.id.mTvAttention);
        mRefreshTv.setOnClickListener(this);
        allContentRl = (RelativeLayout) findViewById(R.id.all_content_rl);
        noteStateRl = (RelativeLayout) findViewById(R.id.notestate_rl);
        noteStateIv = (ImageView) findViewById(R.id.notestate_iv);
        mNoteFromRl = (RelativeLayout) findViewById(R.id.note_from_rl);
        mNoteFromNameTv = (TextView) findViewById(R.id.note_from_name_tv);
        mNoteFromEnterCircleTv = (TextView) findViewById(R.id.note_from_enter_circle_tv);


        // Called after every findViewById above, because setListener null-checks these fields and
        // skips any that are still unset.
        setListener();
    }

    @Override
    public void initData() {
        super.initData();
        Intent dIntent = this.getIntent();
        // With no Intent, no ids are read and no request is sent.
        if (dIntent != null) {
            topicId = dIntent.getStringExtra("EXTRA_TOPIC_ID");
            circleId = dIntent.getStringExtra("EXTRA_CIRCLE_ID");
            fromCircle = dIntent.getStringExtra("EXTRA_FROM_CIRCLE");
            getSocialityNoteDetail(topicId);
        }

        // The origin row appears only when the post was not opened from a circle; its enter-circle
        // click then uses circleName and circleId, which showNoteDetail fills in.
        if (!StringUtils2.isEmpty(fromCircle)) {
            mNoteFromRl.setVisibility(View.GONE);
        } else {
            mNoteFromRl.setVisibility(View.VISIBLE);
            mNoteFromEnterCircleTv.setOnClickListener(this);
        }
    }

    /**
     * 倒计时，倒计时结束就提交贴子已读状态
     */
    private void timeCountTask(final String topicMainId) {
        // Ticks start after 1 ms and repeat every 1000 ms. Every task scheduled here subtracts
        // from the same time field, and the message is sent only on the tick that makes time
        // exactly 0; once it goes below 0, later ticks send nothing.
        timeService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                time = time - 1000;
                if (time == 0) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = topicMainId;
                    // Sent through the main-thread Handler so that the presenter call happens on
                    // the UI thread rather than on the executor thread.
                    myHandler.sendMessage(message);
                }
            }
        }, 1, 1000, TimeUnit.MILLISECONDS);

    }

    private void showNoteState() {
    }


    /**
     * 获取看世界帖子详情接口
     *
     * @param topicMainId
     */
    private void getSocialityNoteDetail(String topicMainId) {
        // An empty topic id only shows a toast, and no request is made.
        if (StringUtils2.isEmpty(topicMainId)) {
            ToastUtil.show(this, "");
            return;
        } else {
            // The customer id is turned into a string by prefixing "".
            mPresenter.getSocialityNoteDetail(""+CustomerSession.getCustomerId(),topicMainId);
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        if (ivShare != null) {
            // Share goes through click, so a second tap within one second is dropped.
            click(ivShare, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    share();
                }
            });

        }

        if (followStatusTv != null) {
            click(followStatusTv, new Action1<Void>() {
                public void onFollowClicked(Void aVoid) {//对楼主的关注或取消关注
                    // attentOperate is null until the first successful load, so taps before then
                    // are ignored.
                    if (!StringUtils2.isEmpty(attentOperate)) {
                        saveBloggerAttention(attentOperate);
                    }

                }

                @Override
                public void call(Void aVoid) {
                    onFollowClicked(aVoid);
                }
            });

        }
        if (sendCommentView != null) {
            click(sendCommentView, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    String comment = commentInputEdit.getText().toString().trim();
                    // No reply header means a new comment: empty input or more than 140 characters
                    // is rejected; otherwise the keyboard is hidden (which also clears the header
                    // and hint) and the comment is sent.
                    if (StringUtils2.isEmpty(replyInputHeader)) {
                        if (StringUtils2.isEmpty(comment)) {
                            ToastUtil.showMessage(context, "");
                            return;
                        } else if (comment.length() > 140) {
                            ToastUtil.showMessage(context,
                                    "\u8bc4\u8bba\u6700\u591a\u53ef\u8f93\u5165140\u4e2a\u6c49\u5b57~");
                            return;
                        } else {
                            hideSoftInputFromWindow();
                            submitDynamicComment(comment);
                        }
                    } else {
                        try {
                            // replaceFirst reads the header as a regular expression. For example,
                            // header "Re Tom:" and text "Re Tom: hi" give " hi", which is not
                            // trimmed again, so its length is 3; if the pattern throws, the text
                            // is left unchanged.
                            comment = comment.replaceFirst(replyInputHeader, "");
                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }

                        if (StringUtils2.isEmpty(comment)) {
                            ToastUtil.showMessage(context,
                                    "\u56de\u590d\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a~");
                            return;
                        } else if (comment.length() > 140) {
                            ToastUtil.showMessage(context,
                                    "\u56de\u590d\u5185\u5bb9\u4e0d\u80fd\u8d85\u8fc7140\u4e2a\u6c49\u5b57");
                            return;
                        } else {
                            // Unlike the new-comment path, the keyboard stays up here;
                            // showReplySuccess closes the input area once the presenter reports
                            // back.
                            submitDynamicComment(comment);
                        }
                    }

                }
            });

        }
        if (bottomCommentLl != null) {
            click(bottomCommentLl, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Opens the comment area if it is collapsed and then raises the keyboard on
                    // the input.
                    if (commentLayout != null && commentLayout.getVisibility() == View.GONE) {
                        commentLayout.setVisibility(View.VISIBLE);
                    }
                    showSoftInputWindow();
                }
            });

        }
        if (bottomPraiseLl != null) {
            click(bottomPraiseLl, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // loveOperate comes from the last load, so the request toggles the like state
                    // the page currently shows.
                    if (!StringUtils2.isEmpty(loveOperate)) {
                        submitDynamicPraise(loveOperate);
                    }
                }
            });

        }
        if (commentInputEdit != null) {
            // Only in reply mode: a delete key-down while the text equals the header exactly
            // clears the text, leaves reply mode and hides the keyboard. Returning false lets the
            // normal delete handling run as well.
            commentInputEdit.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    String comment = commentInputEdit.getText().toString().trim();
                    if (!StringUtils2.isEmpty(replyInputHeader)) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            //监听键盘的删除键
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (comment.equals(replyInputHeader)) {
                                    commentInputEdit.setText("");
                                    replyInputHeader = "";
                                    hideSoftInputFromWindow();
                                }
                            }

                        }
                    }
                    return false;
                }
            });
            // Returning false keeps the EditText's own touch handling, such as cursor placement,
            // after the keyboard is shown.
            commentInputEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showSoftInputWindow();
                    return false;
                }
            });

        }
        // These views share onTouch, which closes the comment input when the user touches the post
        // content.
        if (titleTv != null) {
            titleTv.setOnTouchListener(this);
        }
        if (followRl != null) {
            followRl.setOnTouchListener(this);
        }
        if (richEditor != null) {
            // Made non-focusable so that touching the content does not move focus into the editor.
            richEditor.clearFocus();
            richEditor.setFocusable(false);
            richEditor.setOnTouchListener(this);
        }
        if (realtabcontent != null) {
            realtabcontent.setOnTouchListener(this);
        }
        if (rootScrollView != null) {
            rootScrollView.setOnTouchListener(this);
        }
        if (allContentRl != null) {
            allContentRl.setOnTouchListener(this);
        }
    }

    /**
     * 底层实现，防止点击频繁
     *
     * @param view
     * @param action1
     */
    private void click(View view, Action1<Void> action1) {
        // throttleFirst passes the first click and drops any further clicks on the same view for
        // the next second.
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(action1);
    }

    @Override
    public void onClick(View v) {
        // Only views that were given this listener reach here: back, enter-circle and refresh.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.note_from_enter_circle_tv:
                // circleName stays "" until showNoteDetail has loaded the topic.
                PageNavigator.openCircles(this, circleName, circleId);
                break;
            case R.id.mTvAttention:
                getSocialityNoteDetail(topicId);
                break;
        }
    }


    /**
     * 看世界对楼主的关注或者取消关注
     *
     * @param operate
     */
    private void saveBloggerAttention(String operate) {
        // cacheTrunkCommentId is set by showNoteDetail to the topic author's agent id. On data,
        // the message is shown and initData reloads the page so the follow state updates.
        EasySupportApi.getInstance().saveBloggerAttention("" + CustomerSession.getCustomerId(),
                "" + cacheTrunkCommentId,
                operate,
                new SafeApiRequest(SocialityNoteDetailActivity.this, false, false) {
                    @Override
                    public void onDataReceived(ApiResponse apiResponse) throws Exception {
                        ToastUtil.show(SocialityNoteDetailActivity.this, apiResponse.getMessage() + "");
                        initData();
                    }

                    @Override
                    public void onFinish2(int i) {

                    }

                    @Override
                    public void onResponseReceived(ApiResponse apiResponse) {
                        // This path only shows the server message and does not reload.
                        ToastUtil.show(SocialityNoteDetailActivity.this, apiResponse.getMessage() + "");
                    }
                });
    }

    /**
     * 分享的实现
     */
    private void share() {
        // Only posts whose type is 2 can be shared; any other type makes the share button do
        // nothing.
        if (noteState != 2) {
            return;
        }
        // The shared page is the H5 home URL plus the topic detail path and the topicId query.
        String shareUrl = CustomerSession.getH5HomeUrl() + "/topic/topicDetail?topicId=" + topicId;
        String shareImageUrl = "";
        if (!StringUtils2.isEmpty("")) {
            shareImageUrl = CustomerSession.getShareImageUrl();
        }

        ShareContent shareContent = new ShareContent();
        shareContent.setTitle("");
        shareContent.setUrl(shareUrl);
        shareContent.setImageUrl(shareImageUrl);
        // The link URL is the same page URL passed through UrlParams.withShareAgent.
        shareContent.setLinkUrl(UrlParams.withShareAgent(shareUrl));
        shareContent.setShareable(true);
        Platform[] platforms = ShareHelper.getPlatforms(shareContent);
        // The anonymous TextShareUi only provides the background and colour resources for the
        // share panel.
        TextShareUi textShareUi = new TextShareUi(this) {
            @Override
            public int getBackgroundResId() {
                return R.drawable.share_dialog_bg;
            }

            @Override
            public int getTextColorResId() {
                return R.color.dark_text_color;
            }

            @Override
            public int getHighlightColorResId() {
                return R.color.main_color;
            }

            @Override
            public int getSecondaryColorResId() {
                return R.color.white;
            }

        };
        ShareManager.getInstance().share(this, shareContent, platforms, textShareUi, null);
    }

    /**
     * 隐藏输入法
     */
    private void hideSoftInputFromWindow() {
        // The InputMethodManager is fetched lazily and shared with showSoftInputWindow.
        if (inputManager == null) {
            inputManager = (InputMethodManager) commentInputEdit.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
        }
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(commentInputEdit.getApplicationWindowToken(), 0);
        }
        // Hiding the keyboard also ends reply mode, so the next send is handled as a new comment.
        replyInputHeader = "";
        commentInputEdit.setHint("");
    }

    /**
     * 显示输入法，并获取焦点
     */
    private void showSoftInputWindow() {
        // Focus is requested first so that showSoftInput has a focused view to attach the keyboard
        // to.
        commentInputEdit.requestFocus();//获取焦点
        if (inputManager == null) {
            inputManager = (InputMethodManager) commentInputEdit.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
        }
        inputManager.showSoftInput(commentInputEdit, 0);

    }

    /**
     * 看世界点赞或者取消点赞接口
     *
     * @param operate
     */
    private void submitDynamicPraise(String operate) {
        // circleId is either the Intent's value or, if that was empty, the one showNoteDetail took
        // from the topic. Success shows the message and reloads the page so the counts and icon
        // update.
        EasySupportApi.getInstance().saveTopicLoves("" + CustomerSession.getCustomerId(),
                circleId,
                topicId,
                operate,
                new SafeApiRequest(SocialityNoteDetailActivity.this, false, false) {
                    @Override
                    public void onDataReceived(ApiResponse apiResponse) throws Exception {
                        ToastUtil.show(SocialityNoteDetailActivity.this, apiResponse.getMessage() + "");
                        initData();
                    }

                    @Override
                    public void onFinish2(int i) {

                    }

                    @Override
                    public void onResponseReceived(ApiResponse apiResponse) {
                        ToastUtil.show(SocialityNoteDetailActivity.this, apiResponse.getMessage() + "");
                    }
                });
    }


    /**
     * 显示删除对话框
     *
     * @param commentModel
     * @param deleteType
     */
    private void showDeleteDialog(final Object commentModel, final int deleteType) {

        // The dialog is kept in a field so its own onClick can dismiss it; both buttons currently
        // just dismiss.
        dialog = new BaseDialog(this, R.layout.dialog_dynamic_detele, R.style.dialog_common) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel_btn:  //取消
                        dialog.dismiss();
                        break;
                    case R.id.dialog_submit_btn:  // 确定
                        dialog.dismiss();
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                TextView deleteTv = (TextView) findViewById(R.id.dialog_detele_message_tv);
                if (deleteType == DELETE_COMMENT) {
                    deleteTv.setText("");
                } else {
                    deleteTv.setText("");
                }

                findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
                findViewById(R.id.dialog_submit_btn).setOnClickListener(this);
            }

        };
        // init must run before getWindow and setLayout; the width is the screen width from
        // DensityUtils minus 60, and the height wraps the content.
        dialog.init();
        Window window = dialog.getWindow(); // 得到对话框窗口
        int width = DensityUtils.getScreenWidth(this) - 60;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 删除评论或回复
     */
    private void deleteComment(long commentId, long replyId) {
        if (mPresenter != null) {
            // The ids are sent as strings, and the reply id goes in the last parameter.
            mPresenter.deleteTopicComment(""+CustomerSession.getCustomerId(), topicId, ""+commentId, ""+replyId);
        }

    }


    /**
     * 点评贴子
     *
     * @param comment
     */
    private void submitDynamicComment(String comment) {
        if (mPresenter != null) {
            // Both reply-target ids are sent as "0" whether the user typed a comment or a reply.
            mPresenter.saveTopicComment(""+CustomerSession.getCustomerId(), topicId, "0", "0", comment);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "");

        // The receiver listens for the comment-delete and reply-delete actions; onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SOCIALITY_DETELE_DYNAMIC_COMMENT");
        intentFilter.addAction("ACTION_SOCIALITY_DETELE_DYNAMIC_REPLY");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown executor so no more ticks can queue read messages.
        timeService.shutdownNow();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        App.clearActivity(this);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action expects a Serializable "model" extra of the matching row type; it is
            // cast and handed to showDeleteDialog with the corresponding type code.
            if (intent.getAction().equals("ACTION_SOCIALITY_DETELE_DYNAMIC_COMMENT")) {//删除评论
                NoteDetailCommentBean.Rows model = (NoteDetailCommentBean.Rows) intent.getSerializableExtra("model");
                showDeleteDialog(model, DELETE_COMMENT);
            } else if (intent.getAction().equals("ACTION_SOCIALITY_DETELE_DYNAMIC_REPLY")) {//删除回复
                NoteDetailCommentBean.Rows.ReplyTopicComment model = (NoteDetailCommentBean.Rows.ReplyTopicComment) intent.getSerializableExtra("model");
                showDeleteDialog(model, DELETE_REPLY);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 2 reloads the detail; requestCode is not checked.
        switch (resultCode) {
            case 2:
                getSocialityNoteDetail(topicId);
                break;

            default:
                break;
        }
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String result) {
        ToastUtil.show(SocialityNoteDetailActivity.this, result);
    }

    /**
     * The alert and description are not used; this shows the same empty state with a refresh
     * button as error.
     */
    @Override
    public void showEmptyView(String alert, String des) {
        allContentRl.setVisibility(View.GONE);
        rootScrollView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        mRefreshTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void error(int errorCode) {
        allContentRl.setVisibility(View.GONE);
        rootScrollView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        mRefreshTv.setVisibility(View.VISIBLE);
    }

    private ImageView headPortraitIv;

    /**
     * A null bean changes nothing on screen.
     */
    @Override
    public void showNoteDetail(NoteDetailBean bean) {
        if (bean != null) {
            emptyView.setVisibility(View.GONE);
            allContentRl.setVisibility(View.VISIBLE);
            rootScrollView.setVisibility(View.VISIBLE);

            if (realtabcontent != null) {
                noteState = bean.getType();
                if (bean.getType() != 2 && bean.getType() != 4) {

                }
                // Type 4 hides the comment area and shows the post-state image; every other type
                // shows comments and hides the image.
                if (bean.getType() == 4) {

                    realtabcontent.setVisibility(View.GONE);
                    if (noteStateRl != null) {
                        noteStateRl.setVisibility(View.VISIBLE);
                    }
                } else {
                    realtabcontent.setVisibility(View.VISIBLE);
                    if (noteStateRl != null) {
                        noteStateRl.setVisibility(View.GONE);
                    }
                }
            }


            // If the user already likes the post, the next like tap sends "cancle"; otherwise it
            // sends "like".
            if (bean.getIsLoves() == 1) {
                loveOperate = "cancle";
            } else {
                loveOperate = "like";
            }
            if (followStatusTv != null && !bean.isShowAttenButton()) {
                followStatusTv.setVisibility(View.GONE);
            } else {
                followStatusTv.setVisibility(View.VISIBLE);
            }
            // attentOperate is updated only while the follow button is visible, so a hidden button
            // keeps the previous value.
            if (followStatusTv != null && followStatusTv.getVisibility() == View.VISIBLE) {
                if (bean.isHasAttented()) {
                    followStatusTv.setText("");
                    attentOperate = "cancle";
                } else {
                    followStatusTv.setText("");
                    attentOperate = "atten";
                }
            }
            NoteDetailBean.TopicMain topicMain = bean.getTopicmain();

            if (topicMain != null) {

                setTextContent(titleTv, topicMain.getTitle());
                setTextContent(nameTv, topicMain.getNickName());
                setTextContent(timeTv, topicMain.getCreateTime());
                Glide.with(this)
                        .load(topicMain.getEasyAgentAvatatUrl())
                        .centerCrop()
                        .into(headPortraitIv);
                // circleId from the Intent takes priority; circleName is always replaced with the
                // topic's circle name.
                if (StringUtils2.isEmpty(circleId)) {
                    circleId = topicMain.getCommunitySocialCircleInfoId() + "";
                }
                circleName = topicMain.getCommunitySocialCircleInfoName();
                mNoteFromNameTv.setText("" + topicMain.getCommunitySocialCircleInfoName() + "");
                // Every load that includes a topicMain schedules another read countdown.
                timeCountTask("" + topicMain.getId());

            }

            List<NoteDetailBean.Topiccard> topiccards = bean.getTopiccards();
            // Existing cards are cleared and the adapter is notified before the new list is built;
            // if the bean has no cards, the editor keeps its previous content.
            if (richEditor != null && topiccards != null && topiccards.size() > 0) {
                if (richEditor.getmDatas() != null) {
                    richEditor.getmDatas().clear();
                    if (richEditor.getmAdapter() != null) {
                        richEditor.getmAdapter().notifyDataSetChanged();
                    }
                    List<EditItem> editItems = new ArrayList<>();
                    for (NoteDetailBean.Topiccard topiccard : topiccards) {
                        EditItem item = new EditItem();
                        // The default type is replaced right afterwards by the card's ctype.
                        item.setType(EditItem.getDefaultType());
                        if (topiccard.getUrl() != null) {
                            item.setUri(Uri.parse(topiccard.getUrl()));
                        }
                        item.setDes(topiccard.getDes());
                        item.setDes(topiccard.getDes());
                        item.setType(topiccard.getCtype());
                        editItems.add(item);
                    }
                    richEditor.noteDetailInitData(editItems);
                }

            }

            NoteDetailBean.TopicStatistics topicStatistics = bean.getTopicStatistics();
            if (topicStatistics != null) {
                // Counts are shown as text, and the praise icon is red when isLoves is 1 and grey
                // otherwise.
                setTextContent(bottomFollowNumTv, "" + topicStatistics.getComments());
                setTextContent(bottomPraiseNumTv, "" + topicStatistics.getLoves());
                if (bean.getIsLoves() == 1) {
                    bottomPraiseNumIv.setImageResource(R.drawable.ic_tiezi_dibu_zan_red);
                } else {
                    bottomPraiseNumIv.setImageResource(R.drawable.ic_tiezi_dibu_zan_gray);
                }

            }

            if (topicMain != null) {
                // This id is what saveBloggerAttention sends as the person to follow or unfollow.
                cacheTrunkCommentId = topicMain.getEasyAgentId();
            }
            // Each load builds a new comment fragment from topicId and the possibly just-filled
            // circleId and replaces the previous one in the frame.
            socialityNoteDetailCommentFragment = SocialityNoteDetailCommentFragment.newInstance(topicId, circleId);
            getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, socialityNoteDetailCommentFragment).commit();
        }
    }

    /**
     * A null view is ignored. Because EditText extends TextView, the first branch already handles
     * both types.
     */
    private void setTextContent(View view, String content) {
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setText(content);
            } else if (view instanceof EditText) {
                ((EditText) view).setText(content);
            }
        }
    }

    @Override
    public void showTopicCommentList(NoteDetailCommentBean bean) {

    }

    /**
     * isSucc is not checked: the input area is closed and cleared if it was open, and the whole
     * page is reloaded.
     */
    @Override
    public void showReplySuccess(boolean isSucc) {
        if (commentLayout != null && commentLayout.getVisibility() == View.VISIBLE) {
            commentLayout.setVisibility(View.GONE);
            if (commentInputEdit != null) {
                commentInputEdit.setText("");
            }
        }
        initData();
    }

    @Override
    public void showDeleteSuccess(boolean isSucc) {

    }

    @Override
    public void showPraiseSuccess() {

    }


    /**
     * When the comment input has focus, any touch on the wired content views clears its focus,
     * hides the keyboard and collapses the input area. Returning false lets scrolling and other
     * touch handling continue.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (commentInputEdit.isFocused()) {
            commentInputEdit.clearFocus();
            hideSoftInputFromWindow();
            if (commentLayout != null && commentLayout.getVisibility() == View.VISIBLE) {
                commentLayout.setVisibility(View.GONE);
            }
        }
        return false;
    }

    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        // The network-error text is set on the empty view, and both the content and the post-state
        // image are hidden.
        empty_view_all_empty_tv.setText("\u5f88\u62b1\u6b49\uff0c\u4f60\u7684\u7f51\u7edc\u4e0d\u592a\u597d\u5662~");
        emptyView.setVisibility(View.VISIBLE);
        allContentRl.setVisibility(View.GONE);
        noteStateRl.setVisibility(View.GONE);
    }

    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        emptyView.setVisibility(View.GONE);
        allContentRl.setVisibility(View.VISIBLE);
        // Reconnecting shows the content again and reloads it through initData.
        initData();
    }

    /**
     * Static and holding only a WeakReference, so a queued read message does not keep a finished
     * activity alive; if the activity is gone, the message is dropped.
     */
    static class NoteDetailHandler extends Handler {
        private WeakReference<SocialityNoteDetailActivity> activityRef;

        private NoteDetailHandler(SocialityNoteDetailActivity activity) {
            this.activityRef = new WeakReference<SocialityNoteDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SocialityNoteDetailActivity activity = activityRef.get();

            if (activity != null) {
                try {
                    // msg.obj is the topic id string from timeCountTask; any exception from the
                    // presenter call is printed and swallowed.
                    activity.mPresenter.signTopicAsRead(""+CustomerSession.getCustomerId(), (String) msg.obj, "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    }


}
