/*
 * Shows every comment of one topic in a pull-to-refresh list and lets the user post a comment,
 * reply to a comment or to a reply, like either one, and delete either one. List rows talk to this
 * screen through local broadcasts: the receiver stores the target ids and reply header, then opens
 * the input bar and keyboard. The send, delete and like actions go to NoteDetailPresenter, and its
 * ActivityView callbacks at the end reload the list through initData. The fields trunkCommentId,
 * cacheTrunkCommentId, cacheBranchCommentId, replyInputHeader and replyContentMap carry the reply
 * target and unsent drafts between the receiver, the touch handlers and onClick.
 */
package app.zalletix.sociality.view.notedetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.adapter.SocialityNoteDetailAllCommentAdapter;
import app.zalletix.sociality.contract.notedetail.SocialityNoteDetailContract;
import app.zalletix.sociality.javabean.notedetail.NoteDetailBean;
import app.zalletix.sociality.javabean.notedetail.NoteDetailCommentBean;
import app.zalletix.sociality.javabean.notedetail.ToAllCommentBean;
import app.zalletix.sociality.notedetail.presenter.NoteDetailPresenter;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.Component.emojimaster.EmojiconGridFragment;
import com.sylarix.businessframe.Component.emojimaster.EmojiconsFragment;
import com.sylarix.businessframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.widget.BaseDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialityNoteDetailAllCommentActivity extends BaseAbsActivity<PullToRefreshListView>
        implements View.OnClickListener, View.OnTouchListener, SocialityNoteDetailContract.ActivityView, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Type codes passed to showDeleteDialog. They only choose the dialog's message, because both
     * confirm paths call deleteComment with the same arguments.
     */
    private static final int DELETE_COMMENT = 0;
    private static final int DELETE_REPLY = 1;

    /**
     * Read from the launching intent. It is sent with every presenter call and is also the key of
     * the cached comment JSON in getCache.
     */
    private String topicId;
    private RelativeLayout commentAllLayout;
    private LinearLayout commentLayout;
    private ImageView emojiView;
    private EditText commentInputEdit;
    private TextView sendCommentView;
    private FrameLayout emojiLayout;
    private Context context;
    private NoteDetailPresenter mPresenter;
    //评论和回复的 id
    private String circleId;//圈子Id
    /**
     * Top-level comment currently targeted for a reply or like, with 0 meaning none. Broadcasts
     * set it and hideSoftInputFromWindow resets it. It is also the key under which replyContentMap
     * keeps drafts.
     */
    private long trunkCommentId;
    private long branchCommentId;
    /**
     * Starts from the intent extra and is overwritten by the reply, delete and like broadcasts
     * that carry "parentPosition". It is handed to the adapter and used as the scroll target.
     */
    private int parentPosition;//父评论位置
    private int chidPosition;
    private SocialityNoteDetailAllCommentAdapter adapter;
    /**
     * Sent as the last argument of every topicCommentList request.
     */
    private String branchCommentPageSize = "4";
    /**
     * True while the emoji panel is visible. The emoji button toggles it, and showing or hiding
     * the keyboard clears it.
     */
    private boolean hasShowEmoji = false;
    //下拉刷新
    private boolean isDrawDown = true;
    /**
     * The adapter is built on this same instance, so it is only changed in place (clear/addAll)
     * and never reassigned; otherwise the adapter would keep showing stale rows.
     */
    private List<NoteDetailCommentBean.Rows> list = new ArrayList<>();
    private NoteDetailCommentBean.Rows commentRow;
    /**
     * Null or empty means new-comment mode. A value such as "#回复#nick:" means reply mode, and it
     * is shown as the input hint.
     */
    private String replyInputHeader = null;
    private ToAllCommentBean toAllCommentBean;
    BaseDialog dialog = null;
    /**
     * Unsent reply drafts keyed by trunk comment id. onTouch saves them when the input loses
     * focus, and showSoftInputWindow puts them back.
     */
    private Map<Long, String> replyContentMap = new HashMap<>();
    private String cacheReplyContent = "";
    /**
     * Ids actually sent when a reply is posted or a like is saved. hideSoftInputFromWindow does
     * not reset them, so they survive the input being cleared. A new reply target with a different
     * trunk id wipes the input text.
     */
    private long cacheTrunkCommentId = 0;//缓存回复的主评论id
    /**
     * 0 when the target is a top-level comment, otherwise the branch id of the reply being
     * answered or liked.
     */
    private long cacheBranchCommentId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with App; onDestroy removes it again.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_socialitynotedetail_all_follow, R.layout.title_default);
        context = this;
        // Same lazy creation guard as in onDataPrepare, so whichever runs first creates the single
        // presenter.
        if (mPresenter == null) {
            mPresenter = new NoteDetailPresenter(this);
        }

        // Six in-process actions, sent by the list rows and by scrollBListViewToPosition itself to
        // start a reply.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SOCIALITY_ALLCOMMENT_DETELE_DYNAMIC_COMMENT");//删除评论
        filter.addAction("ACTION_SOCIALITY_ALLCOMMENT_DETELE_DYNAMIC_REPLY");//删除回复
        filter.addAction("ACTION_SOCIALITY_ALLCOMMENT_REPLY_DYNAMIC_COMMENT");//回复评论
        filter.addAction("ACTION_SOCIALITY_ALLCOMMENT_REPLY_DYNAMIC_REPLY");//回复回复
        filter.addAction("ACTION_SOCIALITY_ALLCOMMENT_PRAISE_DYNAMIC_COMMENT");//点赞
        filter.addAction("ACTION_SOCIALITY_ALLCOMMENT_PRAISE_DYNAMIC_REPLY");//点赞
        // Must be paired with the unregister in onDestroy, or the receiver would outlive the
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-statistics start. The label must match the one in onPause so the two calls pair up
        // into one page visit.
        StatService.onPageStart(this, "评论列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "评论列表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Extras are read inside try, so a bad serialized bean leaves these fields at null or 0
        // while the views below are still bound. The positions default to 0, the first row.
        try {
            // Carries the row the user tapped, plus the isAllComment and isTrunk flags that
            // scrollBListViewToPosition reads to decide whether to open a reply.
            toAllCommentBean = (ToAllCommentBean) getIntent().getSerializableExtra("EXTRA_TO_ALLCOMMENT_BEAN");
            if (toAllCommentBean != null) {
                commentRow = toAllCommentBean.getCommentRow();
            }

            topicId = getIntent().getStringExtra("EXTRA_TOPIC_ID");
            circleId = getIntent().getStringExtra("EXTRA_CIRCLE_ID");

            parentPosition = getIntent().getIntExtra("EXTRA_PARENT_POSITION", 0);
            chidPosition = getIntent().getIntExtra("EXTRA_CHILD_POSITION", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        commentLayout = (LinearLayout) findViewById(R.id.dynamic_publish_comment_ll);
        ((TextView) findViewById(R.id.tv_title)).setText("评论");
        commentAllLayout = (RelativeLayout) findViewById(R.id.activity_product_detail_ll);
        emojiView = (ImageView) findViewById(R.id.emoji_iv);
        commentInputEdit = (EditText) findViewById(R.id.dynamic_comment_content_et);
        sendCommentView = (TextView) findViewById(R.id.send_comment_tv);

        emojiLayout = (FrameLayout) findViewById(R.id.emoji_fl);
        // The emoji panel starts hidden. The fragment placed in it reports clicks back through
        // onEmojiconClicked and onEmojiconBackspaceClicked.
        emojiLayout.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.emoji_fl, EmojiconsFragment.newInstance(false)).commit();

        // The views must be bound first, because initComment and initListener use them.
        initAdapter();
        initComment(list);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        sendCommentView.setOnClickListener(this);
        emojiView.setOnClickListener(this);
        // In reply mode, pressing Delete while the trimmed text equals the header exactly drops
        // the reply and returns to new-comment mode. Returning false still lets the EditText
        // handle the key itself.
        commentInputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String content = commentInputEdit.getText().toString().trim();
                if (!StringUtils2.isEmpty(replyInputHeader)) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && content.equals(replyInputHeader)) {
                        commentInputEdit.setText("");
                        replyInputHeader = "";
                        hideSoftInputFromWindow();
                    }
                }
                return false;
            }
        });
        // Any touch on the input opens the keyboard, hides the emoji panel and restores a saved
        // draft. Returning false keeps the EditText's own touch handling, such as placing the
        // cursor.
        commentInputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showSoftInputWindow();
                return false;
            }
        });
        // Tapping outside the input, on the layout or the list, runs this.onTouch, which saves the
        // draft and collapses the input bar.
        commentAllLayout.setOnTouchListener(this);
        pullToRefreshAdapterViewBase.getRefreshableView().setOnTouchListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        getData(false);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // A pull-down starts again from page 1 with an empty list. Loading more keeps the current
        // indexPage.
        this.isDrawDown = isDrawDown;
        if (this.isDrawDown) {
            list.clear();
            indexPage = 1;
        }
        if (mPresenter == null) {
            mPresenter = new NoteDetailPresenter(this);
        }
        // The cached copy is drawn first, or the empty view if there is none, before the network
        // request below replaces it.
        getCache();
        // Asks for page indexPage with 20 top-level comments. The customer id is turned into a
        // string by concatenation.
        mPresenter.topicCommentList("" + CustomerSession.getCurrentCustomerId(), topicId, indexPage, 20, branchCommentPageSize);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Rows are drawn by the adapter installed in initComment, so this hook just returns the
        // view it is given.
        return convertView;
    }

    /**
     * Dispatches on the action. Every action carries a Serializable "model" that is either a
     * top-level comment row or one of its replies.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_SOCIALITY_ALLCOMMENT_DETELE_DYNAMIC_COMMENT")) {
                NoteDetailCommentBean.Rows model = (NoteDetailCommentBean.Rows) intent.getSerializableExtra("model");
                // Deleting a top-level comment passes "0" as the branch id.
                showDeleteDialog(model.getCommunityTopicCommentId(), "0", DELETE_COMMENT);
            } else if (intent.getAction().equals("ACTION_SOCIALITY_ALLCOMMENT_DETELE_DYNAMIC_REPLY")) {
                NoteDetailCommentBean.Rows.ReplyTopicComment model = (NoteDetailCommentBean.Rows.ReplyTopicComment) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);
                // A reply is deleted by its trunk id, converted to a string, together with its own
                // branch id.
                showDeleteDialog(model.getTrunkCommentId() + "", model.getBranchCommentId(), DELETE_REPLY);
            } else if (intent.getAction().equals("ACTION_SOCIALITY_ALLCOMMENT_REPLY_DYNAMIC_COMMENT")) {
                // Reply to a comment: shows the input bar, sets the hint header and targets this
                // comment with branch 0. The text is cleared only if the trunk id changed, so a
                // draft for the same thread is kept. For example, a draft typed for comment 12
                // stays put if comment 12 is tapped again.
                if (commentLayout != null && commentLayout.getVisibility() == View.GONE) {
                    commentLayout.setVisibility(View.VISIBLE);
                }
                NoteDetailCommentBean.Rows model = (NoteDetailCommentBean.Rows) intent.getSerializableExtra("model");
                replyInputHeader = "#回复#" + model.getNickName() + ":";
                commentInputEdit.setHint(replyInputHeader);
                trunkCommentId = model.getCommunityTopicCommentIdLong();
                if (cacheTrunkCommentId != trunkCommentId) {
                    commentInputEdit.setText("");
                }
                cacheTrunkCommentId = trunkCommentId;
                cacheBranchCommentId = 0;
                // Also restores any draft saved in replyContentMap for the new trunk id.
                showSoftInputWindow();
            } else if (intent.getAction().equals("ACTION_SOCIALITY_ALLCOMMENT_REPLY_DYNAMIC_REPLY")) {
                if (commentLayout != null && commentLayout.getVisibility() == View.GONE) {
                    commentLayout.setVisibility(View.VISIBLE);
                }
                NoteDetailCommentBean.Rows.ReplyTopicComment model = (NoteDetailCommentBean.Rows.ReplyTopicComment) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);
                replyInputHeader = "#回复#" + model.getNickName() + ":";
                commentInputEdit.setHint(replyInputHeader);
                // Reply to a reply keeps the thread's trunk id, so it shares the draft and the
                // text-clearing rule with the top-level reply. Only the branch id differs.
                trunkCommentId = model.getTrunkCommentIdLong();
                if (cacheTrunkCommentId != trunkCommentId) {
                    commentInputEdit.setText("");
                }
                cacheTrunkCommentId = trunkCommentId;
                cacheBranchCommentId = model.getBranchCommentIdLong();
                showSoftInputWindow();
            } else if (intent.getAction().equals("ACTION_SOCIALITY_ALLCOMMENT_PRAISE_DYNAMIC_COMMENT")) {
                // Like on a comment: sends "cancle" when already liked and "like" otherwise, with
                // branch "0". The ids are sent as strings.
                NoteDetailCommentBean.Rows model = (NoteDetailCommentBean.Rows) intent.getSerializableExtra("model");
                trunkCommentId = model.getCommunityTopicCommentIdLong();
                cacheTrunkCommentId = trunkCommentId;
                cacheBranchCommentId = 0;
                if (model != null) {
                    String like = model.isLike() ? "cancle" : "like";
                    saveCommentLikes(CustomerSession.getCurrentCustomerId() + "", topicId, cacheTrunkCommentId + "", cacheBranchCommentId + "", like);
                }
            } else if (intent.getAction().equals("ACTION_SOCIALITY_ALLCOMMENT_PRAISE_DYNAMIC_REPLY")) {
                // Like on a reply: same as above, but it uses the reply's own trunk and branch
                // ids.
                NoteDetailCommentBean.Rows.ReplyTopicComment model = (NoteDetailCommentBean.Rows.ReplyTopicComment) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);
                trunkCommentId = model.getTrunkCommentIdLong();
                cacheTrunkCommentId = trunkCommentId;
                cacheBranchCommentId = model.getBranchCommentIdLong();
                if (model != null) {
                    String like = model.isLike() ? "cancle" : "like";
                    saveCommentLikes(CustomerSession.getCurrentCustomerId() + "", topicId, cacheTrunkCommentId + "", cacheBranchCommentId + "", like);
                }
            }
        }
    };

    /**
     * Hides the keyboard and emoji panel and puts the input back into new-comment mode: trunk and
     * branch 0, no header, empty text and the default hint. The cache ids are left as they are.
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) commentInputEdit.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(commentInputEdit.getApplicationWindowToken(), 0);
        }
        if (hasShowEmoji) {
            emojiLayout.setVisibility(View.GONE);
            hasShowEmoji = false;
        }
        trunkCommentId = 0;
        branchCommentId = 0;
        replyInputHeader = "";
        commentInputEdit.setText("");
        commentInputEdit.setHint("输入评论");
    }

    /**
     * Focuses the input and asks for the keyboard, hiding the emoji panel. If a non-empty draft
     * exists for the current trunk id, it is put back with the cursor at the end. For example, a
     * draft "hello" for trunk 12 puts the cursor at 5. Trunk 0 never has a draft, because onTouch
     * only saves non-zero ids.
     */
    private void showSoftInputWindow() {
        commentInputEdit.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) commentInputEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(commentInputEdit, 0);
        if (hasShowEmoji) {
            emojiLayout.setVisibility(View.GONE);
            hasShowEmoji = false;
        }
        if (replyContentMap.containsKey(trunkCommentId) && !StringUtils2.isEmpty(replyContentMap.get(trunkCommentId))) {
            commentInputEdit.setText(replyContentMap.get(trunkCommentId));
            commentInputEdit.setSelection(replyContentMap.get(trunkCommentId).length());
        }
    }

    /**
     * The adapter gets the shared list and the incoming positions. The scroll is then scheduled to
     * run after the list fills.
     */
    private void initComment(List<NoteDetailCommentBean.Rows> list) {
        adapter = new SocialityNoteDetailAllCommentAdapter(this, list, parentPosition, chidPosition);
        pullToRefreshAdapterViewBase.setAdapter(adapter);
        initAdapter(adapter);
        scrollBListViewToPosition(parentPosition);
    }

    /**
     * Builds a fresh confirm dialog on every call. Confirm dismisses it and then deletes.
     */
    private void showDeleteDialog(final String commentId, final String branchId, final int type) {
        dialog = new BaseDialog(this, R.layout.dialog_dynamic_detele, R.style.dialog_common) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_submit_btn:
                        dialog.dismiss();
                        if (type == DELETE_COMMENT) {
                            deleteComment(commentId, branchId);
                        } else {
                            deleteComment(commentId, branchId);
                        }
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                TextView dialogMessageTv = (TextView) findViewById(R.id.dialog_detele_message_tv);
                if (type == DELETE_COMMENT) {
                    dialogMessageTv.setText("提示\n确认删除此评论");
                } else {
                    dialogMessageTv.setText("提示\n确认删除此回复");
                }
                findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
                findViewById(R.id.dialog_submit_btn).setOnClickListener(this);
            }
        };
        dialog.init();
        // Width is the screen width minus 60 pixels. For example, 1080 gives 1020, with the height
        // fitting the content.
        dialog.getWindow().setLayout(DensityUtils.getScreenWidth(this) - 60, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Sends the deletion for the current customer and topic. The branch id is "0" for a top-level
     * comment.
     */
    private void deleteComment(String commentId, String branchId) {
        if (mPresenter != null) {
            mPresenter.deleteTopicComment("" + CustomerSession.getCurrentCustomerId(), topicId, commentId, branchId);
        }
    }

    /**
     * A new comment is sent as a reply with trunk and branch both 0.
     */
    private void submitDynamicComment(String comment) {
        submitDynamicReply(0, 0, comment);
    }

    private void submitDynamicReply(long trunkCommentId, long branchCommentId, String comment) {
        if (mPresenter != null) {
            // The ids go out as strings. For example, trunk 12 and branch 0 send "12" and "0".
            mPresenter.saveTopicComment("" + CustomerSession.getCurrentCustomerId(), topicId, "" + trunkCommentId, branchCommentId + "", comment);
        }
    }

    private void saveCommentLikes(String customerId, String topicId, String trunkCommentId, String branchCommentId, String target) {
        if (mPresenter != null) {
            mPresenter.saveCommentLikes(customerId, topicId, trunkCommentId, branchCommentId, target);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first tap shows the emoji panel, keeps focus on the input and hides the
            // keyboard. The next tap only hides the panel.
            case R.id.emoji_iv: { //表情
                if (!hasShowEmoji) {
                    commentInputEdit.requestFocus();
                    emojiLayout.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(commentInputEdit.getApplicationWindowToken(), 0);
                    hasShowEmoji = true;
                } else {
                    hasShowEmoji = false;
                    emojiLayout.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.send_comment_tv: { //发送
                String comment = commentInputEdit.getText().toString().trim();
                // An empty header means a new comment. Empty text or more than 140 chars gives a
                // toast, so 141 chars is refused. Otherwise the input is reset before sending.
                if (StringUtils2.isEmpty(replyInputHeader)) {//发布评论
                    if (StringUtils2.isEmpty(comment)) {
                        ToastUtil.showMessage(context, "请输入内容！");
                        break;
                    }
                    if (comment.length() > 140) {
                        ToastUtil.showMessage(context, "评论最多可输入140个汉字~");
                        break;
                    }
                    hideSoftInputFromWindow();
                    submitDynamicComment(comment);
                } else {
                    try {
                        // replaceFirst reads the header as a regular expression, so a nickname
                        // containing pattern characters can throw. The catch then keeps the text
                        // unchanged.
                        comment = comment.replaceFirst(replyInputHeader, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (StringUtils2.isEmpty(comment)) {
                        ToastUtil.showMessage(context, "回复内容不能为空~");
                        break;
                    }
                    if (comment.length() > 140) {
                        ToastUtil.showMessage(context, "回复内容不能超过140个汉字");
                        break;
                    }
                    // Uses the cache ids set by the last reply broadcast. The input is not cleared
                    // here; showReplySuccess clears it.
                    submitDynamicReply(cacheTrunkCommentId, cacheBranchCommentId, comment);
                }
                break;
            }
            case R.id.ibt_back: {
                Intent backIntent = new Intent();
                // Returns result code 2 with an empty intent to the caller before closing.
                setResult(2, backIntent);
                finishAnimation();
                break;
            }
            default:
                break;
        }
    }

    /**
     * After 1000 ms, refreshes the adapter and selects the header count plus position. For
     * example, 1 header and position 3 selects index 4.
     */
    private void scrollBListViewToPosition(final int position) {//定位
        pullToRefreshAdapterViewBase.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    adapter.notifyDataSetChanged();
                    pullToRefreshAdapterViewBase.getRefreshableView().setSelection(pullToRefreshAdapterViewBase.getRefreshableView().getHeaderViewsCount() + position);
                    // When the screen was opened for one comment rather than the full list, it
                    // sends itself the matching reply broadcast so the input opens aimed at that
                    // row. A trunk row targets the comment. Otherwise it targets the reply at
                    // chidPosition, but only when that index exists.
                    if (!toAllCommentBean.isAllComment()) {
                        if (toAllCommentBean != null && commentRow != null && commentInputEdit != null) {
                            if (toAllCommentBean.isTrunk()) {
                                if (commentRow != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("EXTRA_PARENT_POSITION", parentPosition);
                                    intent.putExtra("model", commentRow);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction("ACTION_SOCIALITY_ALLCOMMENT_REPLY_DYNAMIC_COMMENT");
                                    LocalBroadcastManager.getInstance(SocialityNoteDetailAllCommentActivity.this).sendBroadcast(intent);
                                }
                            } else {//回复回复
                                if (commentRow.getReplyTopicCommentList() != null && commentRow.getReplyTopicCommentList().size() > chidPosition) {
                                    Intent intent = new Intent();
                                    intent.setAction("ACTION_SOCIALITY_ALLCOMMENT_REPLY_DYNAMIC_REPLY");
                                    intent.putExtra("EXTRA_PARENT_POSITION", parentPosition);
                                    intent.putExtra("EXTRA_CHILD_POSITION", chidPosition);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("model", (Serializable) commentRow.getReplyTopicCommentList().get(chidPosition));
                                    LocalBroadcastManager.getInstance(SocialityNoteDetailAllCommentActivity.this).sendBroadcast(intent);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the scroll or broadcast is printed and ignored.
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * Cached comment JSON is stored per topic id. An empty cache shows the empty view, otherwise
     * the parsed bean is drawn like a network result. Parse failures are printed and ignored.
     */
    private void getCache() {
        try {
            String extraCacheKey = topicId;
            String topicCommentId = AppPreferences.getTopicCommentId(extraCacheKey);

            if (StringUtils2.isEmpty(topicCommentId)) {
                showEmptyView("", "");
            } else {
                JsonParser2<NoteDetailCommentBean> jsonParser2 = new JsonParser2<>();
                NoteDetailCommentBean resultModel = jsonParser2.parse(topicCommentId, NoteDetailCommentBean.class);
                showTopicCommentList(resultModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // The emoji fragment's backspace edits the same input the keyboard uses.
        EmojiconsFragment.backspace(commentInputEdit);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(commentInputEdit, emojicon);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (commentInputEdit.isFocused()) {
            if (trunkCommentId != 0) {
                replyContentMap.put(trunkCommentId, commentInputEdit.getText().toString().trim());
            }
            commentInputEdit.setText("");
            commentInputEdit.clearFocus();
            hideSoftInputFromWindow();
            if (commentLayout != null && commentLayout.getVisibility() == View.VISIBLE) {
                commentLayout.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        return false;
    }


    @Override
    protected void restartActivity() {
        // Starts the welcome screen in a new, cleared task, so no earlier activity stays on the
        // back stack.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void error(int which) {
        // Every error code falls back to the cached list or to the empty view.
        getCache();
    }

    @Override
    public void showEmptyView(String errorMsg, String type) {
        // Both arguments are ignored. The loading state is closed before the empty image and fixed
        // message are set.
        try {
            stopLoading();
            executeOnLoadFinish();
            ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_article);
            TextView textNoneData = (TextView) findViewById(R.id.textNoneData);
            textNoneData.setText("暂无内容，先去其他地方逛逛吧！");
            textNoneData.setTextSize(16);
            textNoneData.setTextColor(getResources().getColor(R.color.light_text_color));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNoteDetail(NoteDetailBean rows) {
    }

    @Override
    public void showTopicCommentList(NoteDetailCommentBean resultModel) {
        // Replaces the shared list's contents with this result's rows. The total is passed on so
        // the base class can manage paging and refresh state.
        List<NoteDetailCommentBean.Rows> thisCommentList = resultModel.getRows();
        if (list != null) {
            list.clear();
            list.addAll(thisCommentList);
        }
        executeOnLoadDataSuccess(list, resultModel.getTotal(), isDrawDown);
    }


    @Override
    public void showReplySuccess(boolean success) {
        // The success flag is not read. The input bar is hidden and cleared, and then the list is
        // fetched again.
        if (commentLayout != null && commentLayout.getVisibility() == View.VISIBLE) {
            commentLayout.setVisibility(View.GONE);
            if (commentInputEdit != null) {
                commentInputEdit.setText("");
            }
        }
        initData();
    }

    @Override
    public void showDeleteSuccess(boolean success) {
        // Same handling as showReplySuccess: the flag is ignored, the input bar is collapsed and
        // the list reloads.
        if (commentLayout != null && commentLayout.getVisibility() == View.VISIBLE) {
            commentLayout.setVisibility(View.GONE);
            if (commentInputEdit != null) {
                commentInputEdit.setText("");
            }
        }
        initData();
    }

    @Override
    public void showPraiseSuccess() {
        //点赞成功
        initData();
    }
}
