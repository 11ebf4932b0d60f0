/*
 * Shows a post's first two comments, each with up to two replies, and routes every tap on a
 * comment or reply through local broadcasts that this same fragment receives. The presenter loads
 * the list in onDataPrepare and hands it back through showTopicCommentList, which copies the rows
 * into list and redraws the container with initComment. Click listeners send a broadcast carrying
 * the row bean and its positions. The receiver decides on a delete dialog, a like toggle or
 * opening the all-comments screen. Deleting or liking ends in a full reload through
 * showDeleteSuccess or showPraiseSuccess.
 */
package app.zalletix.sociality.view.notedetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.contract.notedetail.SocialityNoteDetailContract;
import app.zalletix.sociality.javabean.notedetail.NoteDetailCommentBean;
import app.zalletix.sociality.javabean.notedetail.ToAllCommentBean;
import app.zalletix.sociality.notedetail.presenter.NoteDetailPresenter;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Acts as the presenter's FragmentView, so the presenter pushes the loaded data and action results
 * back through the show methods below.
 */
public class SocialityNoteDetailCommentFragment extends BaseFragment implements View.OnClickListener, SocialityNoteDetailContract.FragmentView {

    private static final String TAG = SocialityNoteDetailCommentFragment.class.getName();
    /**
     * Passed to showDeleteDialog to choose the dialog message; both values lead to the same
     * deleteComment call.
     */
    private static final int DELETE_COMMENT = 0;
    private static final int DELETE_REPLY = 1;

    private SocialityNoteDetailContract.Presenter mPresenter;
    private RelativeLayout commentAllLayout;
    private TextView followTotalNumTv;
    private RelativeLayout totalRl;
    private RelativeLayout rl_comment_nullpic;
    private LinearLayout pull_to_refresh_adapter_view;
    private String topicId;
    private String circleId;
    /**
     * Sent as a string with each list request, next to the fixed page size of 20 used in
     * onDataPrepare.
     */
    private String branchCommentPageSize = "4";
    private int total;
    private int indexPage = 1;
    /**
     * True means the next load replaces the list rather than adding to it.
     */
    private boolean isDrawDown = true;
    private static final int pageSize = 6;
    private Context context;
    /**
     * After initComment runs it refers to the same object as list, so the click listeners look up
     * rows in the live data.
     */
    private List<NoteDetailCommentBean.Rows> commentBeanList;
    private TextView bottomAllCommentTv;
    private LinearLayout branchReplyLl;
    /**
     * Set from broadcast extras, or reset to 0 for footer taps, before intentToAllCommentActivity
     * reads them.
     */
    private int parentPosition;
    private int childPosition;
    /**
     * Set by the like handlers in the receiver and later copied into the bean for the all-comments
     * screen.
     */
    private long trunkCommentId;
    private long branchCommentId;

    /**
     * Holds the rows of the latest load and is cleared on every refresh.
     */
    private List<NoteDetailCommentBean.Rows> list = new ArrayList<>();

    /**
     * Kept as a field so a delete request that arrives while a dialog is open reuses it instead of
     * stacking a second one.
     */
    BaseDialog dialog = null;

    /**
     * 缓存评论的内容
     */
    private Map<Long, String> replyContentMap = new HashMap<>();
    private String cacheReplyContent = "";
    /**
     * The comment ids of the last like request, sent to the presenter as strings; a like on a
     * top-level comment uses a branch id of 0.
     */
    private long cacheTrunkCommentId = 0;
    private long cacheBranchCommentId = 0;


    /**
     * The only way the topic and circle ids reach the fragment; initView reads these exact keys
     * and needs the arguments to be set.
     */
    public static SocialityNoteDetailCommentFragment newInstance(String topicId, String circleId) {
        Bundle args = new Bundle();
        args.putString("EXTRA_TOPIC_ID", topicId);
        args.putString("EXTRA_CIRCLE_ID", circleId);
        SocialityNoteDetailCommentFragment fragment = new SocialityNoteDetailCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against the container.
        view = inflater.inflate(R.layout.fragment_sociality_notedetail_follow, null);
        // initView runs before context is assigned; the views that use context are built only once
        // data arrives through showTopicCommentList.
        initView();
        context = getActivity();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name is paired with the matching onPageEnd call in onPause for Baidu page
        // statistics.
        StatService.onPageStart(getActivity(), "帖子详情评论");
        // Reloads the list from page 1 on every resume, so returning from the all-comments screen
        // shows fresh data.
        onDataPrepare(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        //百度统计
        StatService.onPageEnd(getActivity(), "帖子详情评论");
    }

    /**
     * Reads the arguments, finds the views, draws an empty list and registers the broadcast
     * receiver; it runs once for each created view, from onCreateView.
     */
    @Override
    public void initView() {
        super.initView();
        topicId = getArguments().getString("EXTRA_TOPIC_ID");
        circleId = getArguments().getString("EXTRA_CIRCLE_ID");
        commentAllLayout = (RelativeLayout) view.findViewById(R.id.activity_product_detail_ll);
        followTotalNumTv = (TextView) view.findViewById(R.id.follow_total_num_tv);
        totalRl = (RelativeLayout) view.findViewById(R.id.total_rl);
        // The total text view is null-checked here and in showTopicCommentList, so the layout may
        // leave it out.
        if (followTotalNumTv != null) {
            followTotalNumTv.setOnClickListener(this);
        }

        pull_to_refresh_adapter_view = (LinearLayout) view.findViewById(R.id.pull_to_refresh_adapter_view);
        rl_comment_nullpic = (RelativeLayout) view.findViewById(R.id.rl_comment_nullpic);
        // Draws the still-empty list, which gives just the footer reading a count of 0 until data
        // arrives.
        initComment(list);
        initListener();

        // The presenter is created lazily here and again in onDataPrepare, so either path can come
        // first.
        if (mPresenter == null) {
            mPresenter = new NoteDetailPresenter(this);
        }
        // Registered here and unregistered in onDestroyView, so the receiver's lifetime follows
        // the fragment's view.
        initBroadCastReceiver();
    }

    /**
     * Listens for the six local actions that this fragment's own click listeners send.
     */
    private void initBroadCastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SOCIALITY_DETELE_DYNAMIC_COMMENT");
        intentFilter.addAction("ACTION_SOCIALITY_DETELE_DYNAMIC_REPLY");
        intentFilter.addAction("ACTION_SOCIALITY_REPLY_DYNAMIC_COMMENT");
        intentFilter.addAction("ACTION_SOCIALITY_REPLY_DYNAMIC_REPLY");
        intentFilter.addAction("ACTION_SOCIALITY_PRAISE_DYNAMIC_COMMENT");
        intentFilter.addAction("ACTION_SOCIALITY_PRAISE_DYNAMIC_REPLY");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
    }

    private void initListener() {

    }

    /**
     * Sits at the centre of all comment actions: listeners broadcast the action, and this receiver
     * runs it on the main thread.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_SOCIALITY_DETELE_DYNAMIC_COMMENT")) {
                //删除评论
                NoteDetailCommentBean.Rows rows = (NoteDetailCommentBean.Rows) intent.getSerializableExtra("model");
                // A top-level comment is deleted with a branch id of "0".
                showDeleteDialog(rows.getCommunityTopicCommentId(), "0", DELETE_COMMENT);
            } else if (intent.getAction().equals("ACTION_SOCIALITY_DETELE_DYNAMIC_REPLY")) {
                //删除回复
                NoteDetailCommentBean.Rows.ReplyTopicComment rows = (NoteDetailCommentBean.Rows.ReplyTopicComment) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("EXTRA_PARENT_POSITION", 0);
                // For a reply, the trunk comment id and the reply's branch id are both passed, so
                // the dialog can delete that one reply.
                showDeleteDialog(rows.getTrunkCommentId() + "", rows.getBranchCommentId(), DELETE_REPLY);
            } else if (intent.getAction().equals("ACTION_SOCIALITY_REPLY_DYNAMIC_COMMENT")) {
                //回复评论
                parentPosition = intent.getIntExtra("EXTRA_PARENT_POSITION", 0);
                childPosition = intent.getIntExtra("EXTRA_CHILD_POSITION", 0);
                // Opens the all-comments screen for a single top-level comment, without the full
                // list and marked as a trunk click.
                intentToAllCommentActivity(false, true);
            } else if (intent.getAction().equals("ACTION_SOCIALITY_REPLY_DYNAMIC_REPLY")) {
                //回复回复
                parentPosition = intent.getIntExtra("EXTRA_PARENT_POSITION", 0);
                childPosition = intent.getIntExtra("EXTRA_CHILD_POSITION", 0);
                // True only when the broadcast comes from the "共N条回复" link, which opens the full
                // list on the reply side; a plain reply tap opens it without the full list.
                boolean isBranchMoreClick = intent.getBooleanExtra("isBranchMoreClick", false);
                if (isBranchMoreClick) {
                    intentToAllCommentActivity(true, false);
                } else {
                    intentToAllCommentActivity(false, false);
                }
            } else if (intent.getAction().equals("ACTION_SOCIALITY_PRAISE_DYNAMIC_COMMENT")) {
                //点赞
                NoteDetailCommentBean.Rows rows = (NoteDetailCommentBean.Rows) intent.getSerializableExtra("model");
                // Records the liked comment's id so the later reload and the all-comments bean use
                // the same trunk id.
                trunkCommentId = rows.getCommunityTopicCommentIdLong();
                cacheTrunkCommentId = trunkCommentId;
                cacheBranchCommentId = 0;
                if (rows != null) {
                    String action;
                    // Toggles the like: a row that is already liked sends "cancle", any other row
                    // sends "like".
                    if (rows.isLike()) {
                        action = "cancle";
                    } else {
                        action = "like";
                    }
                    // The customer id and both comment ids are turned into strings before they go
                    // to the presenter.
                    saveCommentLikes(CustomerSession.getCustomerId() + "", topicId, cacheTrunkCommentId + "", cacheBranchCommentId + "", action);
                }

            } else if (intent.getAction().equals("ACTION_SOCIALITY_PRAISE_DYNAMIC_REPLY")) {
                //点赞
                NoteDetailCommentBean.Rows.ReplyTopicComment rows = (NoteDetailCommentBean.Rows.ReplyTopicComment) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);
                trunkCommentId = rows.getTrunkCommentIdLong();
                cacheTrunkCommentId = trunkCommentId;
                // A reply like sends both ids: the parent comment as trunk and the reply itself as
                // branch.
                cacheBranchCommentId = rows.getBranchCommentIdLong();
                if (rows != null) {
                    String action;
                    if (rows.isLike()) {
                        action = "cancle";
                    } else {
                        action = "like";
                    }
                    saveCommentLikes(CustomerSession.getCustomerId() + "", topicId, cacheTrunkCommentId + "", cacheBranchCommentId + "", action);
                }
            }
        }
    };

    /**
     * With true, clears the rows and resets to page 1 before asking the presenter for 20 comments;
     * results come back through showTopicCommentList.
     */
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        if (this.isDrawDown) {
            list.clear();
            indexPage = 1;
        }
        if (mPresenter == null) {
            mPresenter = new NoteDetailPresenter(this);
        }
        mPresenter.topicCommentList(CustomerSession.getCustomerId() + "", topicId, indexPage, 20, branchCommentPageSize);
    }


    /**
     * Rebuilds the whole container: it removes all child views, adds rows 0 and 1 if present, then
     * appends the "view all" footer.
     */
    private void initComment(List<NoteDetailCommentBean.Rows> commentBeanList) {
        this.commentBeanList = commentBeanList;

        if(pull_to_refresh_adapter_view != null){
            pull_to_refresh_adapter_view.removeAllViews();
        }
        if (commentBeanList != null) {
            if (commentBeanList.size() > 0) {
                NoteDetailCommentBean.Rows model = commentBeanList.get(0);
                addView(model, 0);
            }
            if (commentBeanList.size() > 1) {
                NoteDetailCommentBean.Rows model = commentBeanList.get(1);
                addView(model, 1);
            }

            // The footer is added even when the list is empty; only a null list skips it.
            View viewBottom = View.inflate(getActivity(), R.layout.item_socialitynotedetail_bottom_allcommentcount, null);
            bottomAllCommentTv = (TextView) viewBottom.findViewById(R.id.bottom_allcomment_tv);
            // The count is the number of loaded rows, not a server total: with 5 rows the footer
            // reads "查看全部5条评论" while only two comments are drawn.
            bottomAllCommentTv.setText("查看全部" + commentBeanList.size() + "条评论");
            bottomAllCommentTv.setOnClickListener(this);
            pull_to_refresh_adapter_view.addView(viewBottom);
        }
    }


    /**
     * Inflates one top-level comment row, fills it from the bean, wires its reply and like taps by
     * position, then appends its replies and the row itself to the container.
     */
    private void addView(NoteDetailCommentBean.Rows model, int position) {
        final View view = View.inflate(getActivity(), R.layout.item_socialitynotedetail_comment, null);
        ImageView commentIv = (ImageView) view.findViewById(R.id.comment_user_header_iv);
        TextView usernickTv = (TextView) view.findViewById(R.id.comment_user_nick_tv);
        TextView userLevelTv = (TextView) view.findViewById(R.id.comment_user_level);
        EmojiconTextView contentTv = (EmojiconTextView) view.findViewById(R.id.dynamic_comment_content_tv);
        TextView commentTimeTv = (TextView) view.findViewById(R.id.comment_time_tv);
        // The field is overwritten for each comment; addBranchView and addBranchBottomCountView
        // append to it, so they have to run inside this call, after this line.
        branchReplyLl = (LinearLayout) view.findViewById(R.id.branch_reply_ll);
        TextView commentReplyTv = (TextView) view.findViewById(R.id.reply_click_tv);
        ImageView commentLikeIv = (ImageView) view.findViewById(R.id.praise_click_iv);
        TextView commentLikeNumTv = (TextView) view.findViewById(R.id.praise_num_tv);

        contentTv.setUseSystemDefault(false);
        commentReplyTv.setOnClickListener(new CommentActionClickListener(position));
        commentLikeIv.setOnClickListener(new PraiseCommentClickListener(position));
        // The customer id is compared as a string with the comment's author id; on a match the
        // action button reads "删除" instead of "回复", and CommentActionClickListener makes the same
        // check to choose its broadcast.
        if ((CustomerSession.getCustomerId() + "").equals(model.getEasyAgentId())) {
            //是主人
            commentReplyTv.setText("删除");
        } else {
            commentReplyTv.setText("回复");
        }
        if (model.isLike()) {
            commentLikeIv.setImageResource(R.drawable.ic_tiezi_dibu_zan_red);
        } else {
            commentLikeIv.setImageResource(R.drawable.ic_tiezi_dibu_zan_gray);
        }
        List<NoteDetailCommentBean.Rows.ReplyTopicComment> replyCommentList = model.getReplyTopicCommentList();

        // Only the first two replies are drawn; the reply area is hidden when the list is null or
        // empty.
        if (replyCommentList != null && replyCommentList.size() != 0) {
            branchReplyLl.setVisibility(View.VISIBLE);
            if (replyCommentList.size() > 0) {
                NoteDetailCommentBean.Rows.ReplyTopicComment model1 = replyCommentList.get(0);
                addBranchView(model1, position, 0);
            }
            if (replyCommentList.size() > 1) {
                NoteDetailCommentBean.Rows.ReplyTopicComment model1 = replyCommentList.get(1);
                addBranchView(model1, position, 1);
            }

            // With three or more replies a "共N条回复 >" link is added under the two shown, where N
            // comes from the comment's reply count.
            if (replyCommentList.size() > 2) {
                NoteDetailCommentBean.Rows.ReplyTopicComment model1 = replyCommentList.get(position);
                addBranchBottomCountView(position, model.getReplyCommentCountInt(), model1);
            }
        } else {
            branchReplyLl.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage((model.getAvatarUrl()), R.drawable.img_default_customer, commentIv);
        usernickTv.setText(model.getNickName());
        // The "楼主" label is shown only when the bean marks the commenter as the author of the
        // post.
        if (model.isPublishCommentEasyAgent()) {
            userLevelTv.setVisibility(View.VISIBLE);
            userLevelTv.setText("楼主");
        } else {
            userLevelTv.setVisibility(View.GONE);
        }
        commentTimeTv.setText(model.getCreateTime());
        contentTv.setText(model.getContent());
        contentTv.setVisibility(View.VISIBLE);
        commentLikeNumTv.setText(model.getLikeNum());
        // The row is added after any footer already in the container; initComment adds the footer
        // last, so it ends up below both rows.
        pull_to_refresh_adapter_view.addView(view);
    }

    /**
     * Adds a tappable text line showing the total reply count to the current reply area; a tap
     * broadcasts a reply-to-reply action with isBranchMoreClick set and child position 0.
     */
    private void addBranchBottomCountView(final int parentPosition, int total, final NoteDetailCommentBean.Rows.ReplyTopicComment comment) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        // Padding is given in dp; on a screen with density 3.0 this comes to 36 px left and 24 px
        // bottom.
        textView.setPadding(dp2px(12), 0, 0, dp2px(8));
        textView.setTextSize(14);
        textView.setText("共" + total + "条回复 >");
        textView.setTextColor(Color.BLUE);
        branchReplyLl.addView(textView);
        // throttleFirst acts on the first tap and drops any more taps within the next second, so a
        // double tap does not open two screens.
        RxView.clicks(textView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    broadcastIntentToAllCommentActivity(parentPosition, 0, true, comment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Multiplies by the display density and truncates: 12 dp at density 2.75 gives 33 px.
     */
    private int dp2px(int dp) {
        int margin = (int) (getContext().getResources().getDisplayMetrics().density * dp);
        return margin;
    }

    /**
     * Holds the comment's position in commentBeanList and looks the row up again at tap time, so
     * it uses whatever data is current then.
     */
    private class CommentActionClickListener implements View.OnClickListener {
        private int position;

        public CommentActionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Ignores taps whose position is now out of range, for example after a reload that
            // returned fewer rows.
            if (commentBeanList != null && commentBeanList.size() > position) {
                NoteDetailCommentBean.Rows model = commentBeanList.get(position);
                Intent intent = new Intent();
                intent.putExtra("EXTRA_PARENT_POSITION", position);
                intent.putExtra("model", model);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if ((CustomerSession.getCustomerId() + "").equals(model.getEasyAgentId())) {
                    intent.setAction("ACTION_SOCIALITY_DETELE_DYNAMIC_COMMENT");
                } else {
                    intent.setAction("ACTION_SOCIALITY_REPLY_DYNAMIC_COMMENT");
                }
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        }
    }

    /**
     * Inflates one reply row into the current reply area; the like and reply listeners capture
     * this reply bean and both positions.
     */
    private void addBranchView(final NoteDetailCommentBean.Rows.ReplyTopicComment model, final int parentPosition, final int childPosition) {
        //加载子评论
        View branchView = View.inflate(context, R.layout.item_sociality_comment_reply, null);
        ImageView commentIv = (ImageView) branchView.findViewById(R.id.comment_user_header_iv);
        TextView usernickTv = (TextView) branchView.findViewById(R.id.comment_user_nick_tv);
        TextView itemReplyContentTv = (TextView) branchView.findViewById(R.id.item_reply_content_tv);
        TextView commentTimeTv = (TextView) branchView.findViewById(R.id.comment_time_tv);
        TextView commentReplyTv = (TextView) branchView.findViewById(R.id.reply_click_tv);
        ImageView commentLikeIv = (ImageView) branchView.findViewById(R.id.praise_click_iv);
        TextView commentLikeNumTv = (TextView) branchView.findViewById(R.id.praise_num_tv);

        // The listeners are attached before the null check, so a null bean still gives a row with
        // listeners attached but with its fields left empty.
        commentLikeIv.setOnClickListener(new BranchPraiseClickListener(parentPosition, childPosition, model));
        commentReplyTv.setOnClickListener(new BranchActionClickListener(parentPosition, childPosition, model));

        if (model != null) {
            if (CustomerSession.getCustomerId() == (model.getEasyAgentId())) {
                //是主人

                commentReplyTv.setText("删除");
            } else {
                commentReplyTv.setText("回复");
            }


            Glide.with(getActivity()).load(model.getAvatarUrl()).centerCrop().into(commentIv);

            // When the reply answers someone, the name line reads "replier > answered user";
            // otherwise it shows just the replier's name.
            usernickTv.setText(StringUtils2.isEmpty(model.getBeCommentNickName()) ? model.getNickName() : (model.getNickName() + " > " + model.getBeCommentNickName()));
            itemReplyContentTv.setText(model.getContent());
            commentTimeTv.setText(model.getCreateTime());
            commentLikeNumTv.setText(model.getLikeNum());
            if (model.isLike()) {
                commentLikeIv.setImageResource(R.drawable.ic_tiezi_dibu_zan_red);
            } else {
                commentLikeIv.setImageResource(R.drawable.ic_tiezi_dibu_zan_gray);
            }
        }
        branchReplyLl.addView(branchView);
    }


    /**
     * Chooses between a delete broadcast and opening the all-comments screen, using the same
     * customer-id comparison that set the button label in addBranchView.
     */
    private class BranchActionClickListener implements View.OnClickListener {
        private int parentPosition;
        private int childPosition;
        private NoteDetailCommentBean.Rows.ReplyTopicComment model;

        public BranchActionClickListener(int parentPosition, int childPosition, NoteDetailCommentBean.Rows.ReplyTopicComment model) {
            this.parentPosition = parentPosition;
            this.childPosition = childPosition;
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            //是主人
            if (CustomerSession.getCustomerId() == (model.getEasyAgentId())) {
                Intent intent = new Intent();
                intent.setAction("ACTION_SOCIALITY_DETELE_DYNAMIC_REPLY");
                intent.putExtra("EXTRA_PARENT_POSITION", parentPosition);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("model", model);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else {
                broadcastIntentToAllCommentActivity(parentPosition, childPosition, false, model);
            }

        }
    }

    /**
     * Every tap broadcasts a reply-like action with the reply bean; the receiver then picks "like"
     * or "cancle" from the bean's current state.
     */
    private class BranchPraiseClickListener implements View.OnClickListener {
        private int parentPosition;
        private int childPosition;
        private NoteDetailCommentBean.Rows.ReplyTopicComment model;

        public BranchPraiseClickListener(int parentPosition, int childPosition, NoteDetailCommentBean.Rows.ReplyTopicComment model) {
            this.parentPosition = parentPosition;
            this.childPosition = childPosition;
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction("ACTION_SOCIALITY_PRAISE_DYNAMIC_REPLY");
            intent.putExtra("EXTRA_PARENT_POSITION", parentPosition);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("model", model);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }


    /**
     * Sends the reply-to-reply action that the receiver turns into opening the all-comments
     * screen; isBranchMoreClick decides whether the full list is requested.
     */
    private void broadcastIntentToAllCommentActivity(int parentPosition, int childPosition, boolean isBranchMoreClick, NoteDetailCommentBean.Rows.ReplyTopicComment model) {
        Intent intent = new Intent();
        intent.setAction("ACTION_SOCIALITY_REPLY_DYNAMIC_REPLY");
        intent.putExtra("EXTRA_PARENT_POSITION", parentPosition);
        intent.putExtra("EXTRA_CHILD_POSITION", childPosition);
        intent.putExtra("isBranchMoreClick", isBranchMoreClick);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("model", model);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Looks the comment up by position at tap time and broadcasts a like action with the row bean.
     */
    private class PraiseCommentClickListener implements View.OnClickListener {
        private int position;

        public PraiseCommentClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (commentBeanList != null && commentBeanList.size() > position) {
                NoteDetailCommentBean.Rows model = commentBeanList.get(position);
                Intent intent = new Intent();
                intent.setAction("ACTION_SOCIALITY_PRAISE_DYNAMIC_COMMENT");
                intent.putExtra("EXTRA_PARENT_POSITION", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("model", model);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        }
    }


    /**
     * The dialog is built only when none is showing; an open dialog keeps the ids and type it was
     * created with.
     */
    private void showDeleteDialog(final String commentId, final String branchId, int flag) {
        final int type = flag;
        if (dialog == null || !dialog.isShowing())
            dialog = new BaseDialog(getActivity(), R.layout.dialog_dynamic_detele, R.style.dialog_common) {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.dialog_submit_btn:
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (type == DELETE_COMMENT) {
                                deleteComment(commentId, branchId);
                            } else {
                                deleteComment(commentId, branchId);
                            }
                            break;
                        case R.id.dialog_cancel_btn:
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            break;
                    }
                }

                @Override
                public void initView() {
                    super.initView();
                    TextView textView = (TextView) findViewById(R.id.dialog_detele_message_tv);
                    if (type == DELETE_COMMENT) {
                        textView.setText("确定要删除该条评论吗，\n删除后将无法找回。");
                    } else {
                        textView.setText("确定要删除该条回复吗，\n删除后将无法找回。");
                    }
                    findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
                    findViewById(R.id.dialog_submit_btn).setOnClickListener(this);
                }
            };
        // init is called before the window is sized, so the dialog window exists when setLayout
        // runs.
        dialog.init();

        // Makes the dialog 60 less wide than the screen width that DensityUtils reports, with its
        // height fitted to the content.
        dialog.getWindow().setLayout(DensityUtils.getScreenWidth((Context) getActivity()) - 60, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Sends the delete to the presenter; a successful result comes back as showDeleteSuccess,
     * which reloads the list.
     */
    private void deleteComment(String commentId, String branchId) {
        if (mPresenter != null) {
            mPresenter.deleteTopicComment("" + CustomerSession.getCustomerId(), topicId, commentId, branchId);
        }
    }

    /**
     * 发表评论
     */
    private void submitDynamicComment(String comment) {
    }

    /**
     * 回复评论
     */
    private void submitDynamicReply(long trunkCommentId, long branchCommentId, String sReplyComment) {
        // Both ids go to the presenter as strings; a reply to a top-level comment would be
        // expected to pass a branch id of 0, as the like path does.
        if (mPresenter != null) {
            mPresenter.saveTopicComment(CustomerSession.getCustomerId() + "", topicId, trunkCommentId + "", branchCommentId + "", sReplyComment);
        }

    }

    /*点赞*/
    private void saveCommentLikes(String ownerId, String topicId, String trunkCommentId, String branchCommentId, String likeStatus) {
        if (mPresenter != null) {
            mPresenter.saveCommentLikes(ownerId, topicId, trunkCommentId, branchCommentId, likeStatus);
        }
    }

    /**
     * Both the header total and the footer link open the full comment list from position 0 on the
     * trunk side.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_total_num_tv:
            case R.id.bottom_allcomment_tv:
                parentPosition = 0;
                childPosition = 0;
                intentToAllCommentActivity(true, true);
                break;
        }
    }


    /**
     * Packs the topic, the ids and positions and the two flags into a ToAllCommentBean and opens
     * the all-comments screen with it.
     */
    private void intentToAllCommentActivity(boolean isAll, boolean isTrunkClick) {
        ToAllCommentBean bean = new ToAllCommentBean();
        bean.setTopicId(topicId);
        bean.setCircleId(circleId);
        bean.setTrunkCommentId(trunkCommentId + "");
        bean.setBranchCommentId(branchCommentId + "");
        bean.setParentPosition(parentPosition);
        bean.setChildPosition(childPosition);
        bean.setAllComment(isAll);
        bean.setTrunk(isTrunkClick);
        try {
            // The row at parentPosition is attached only when that index exists in list; otherwise
            // the bean goes without a comment row.
            if (list != null && list.size() > parentPosition) {
                if (list.get(parentPosition) != null && list.size() > parentPosition) {
                    bean.setCommentRow(list.get(parentPosition));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PageNavigator.openAllComments(getActivity(), bean);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void showEmptyView(String title, String msg) {

    }


    @Override
    public void error(int level) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            // Unregisters with the same LocalBroadcastManager instance the receiver was registered
            // with in initBroadCastReceiver.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }

    }

    /**
     * Called by the presenter with a loaded page; a null model switches to the empty picture, and
     * otherwise the rows replace list and the container is redrawn.
     */
    @Override
    public void showTopicCommentList(NoteDetailCommentBean model) {
        if (model == null) {
            pull_to_refresh_adapter_view.setVisibility(View.GONE);
            rl_comment_nullpic.setVisibility(View.VISIBLE);
        } else {
            List<NoteDetailCommentBean.Rows> rows = model.getRows();
            // The list is cleared before copying, so each load replaces the rows; a null rows
            // field leaves list empty.
            if (list != null) {
                list.clear();
                if (rows != null) {
                    list.addAll(rows);
                }
            }

            // The container and the empty picture change visibility only when rows arrived; an
            // empty non-null result leaves them as they were.
            if (rows != null && rows.size() > 0) {
                pull_to_refresh_adapter_view.setVisibility(View.VISIBLE);
                rl_comment_nullpic.setVisibility(View.GONE);
            }

            // Shows "共N条评论" with N as the number of rows loaded; with no rows the label is hidden.
            if (followTotalNumTv != null) {
                if (list != null && list.size() > 0) {
                    followTotalNumTv.setVisibility(View.VISIBLE);
                    followTotalNumTv.setText("共" + list.size() + "条评论");
                } else {
                    followTotalNumTv.setVisibility(View.GONE);
                }
            }
            initComment(list);
        }
    }

    @Override
    public void showReplySuccess(boolean success) {

    }

    /**
     * Any delete result, success or not, reloads from page 1.
     */
    @Override
    public void showDeleteSuccess(boolean deleteSuccess) {
        onDataPrepare(true);
    }

    /**
     * A successful like reloads the whole list so the heart icons and counts match the server.
     */
    @Override
    public void showPraiseSuccess() {
        onDataPrepare(true);
    }

}
