/*
 * Shows the comment rows of a note's full comment view and turns taps on a row into local
 * broadcasts. getView fills each row with avatar, nickname, time, content, like count and like
 * icon, a publisher badge and a nested reply list. Neither click listener acts on the comment
 * itself. Each sends an intent carrying the row's list position and the row object, so a receiver
 * registered for that action does the work. The current user id from CustomerSession is compared
 * with the row's id twice: once to pick the label and once to pick the reply action. The two tests
 * match, so a row's label always agrees with the action its tap sends.
 */
package app.zalletix.sociality.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.javabean.notedetail.NoteDetailCommentBean;
import app.zalletix.sociality.view.notedetail.SocialityNoteDetailAllCommentCollapsibleListView;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;

import java.util.List;

/**
 * Keeps the caller's list by reference. getView and both listeners index into that same list, so
 * the contents at tap time decide which row object is broadcast.
 */
public class SocialityNoteDetailAllCommentAdapter extends U1CityAdapter {
    private List<NoteDetailCommentBean.Rows> list;
    private Context context;
    private int parentPosition;
    private int childPosition;

    public SocialityNoteDetailAllCommentAdapter(Context context, List<NoteDetailCommentBean.Rows> list, int parentPosition, int childPosition) {
        this.context = context;
        this.list = list;
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked to read from it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent root; a recycled view skips this and is filled again in
            // full below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_socialitynotedetail_allcomment, null);
        }
        ImageView headerView = (ImageView) ViewHolderUtils.findViewById(convertView, R.id.comment_user_header_iv);
        TextView nickView = (TextView) ViewHolderUtils.findViewById(convertView, R.id.comment_user_nick_tv);
        TextView timeView = (TextView) ViewHolderUtils.findViewById(convertView, R.id.comment_time_tv);
        TextView levelView = (TextView) ViewHolderUtils.findViewById(convertView, R.id.comment_user_level);
        EmojiconTextView contentView = (EmojiconTextView) ViewHolderUtils.findViewById(convertView, R.id.dynamic_comment_content_tv);
        SocialityNoteDetailAllCommentCollapsibleListView replyListView = (SocialityNoteDetailAllCommentCollapsibleListView) ViewHolderUtils.findViewById(convertView, R.id.dynamic_comment_reply_clv);
        TextView replyView = (TextView) ViewHolderUtils.findViewById(convertView, R.id.reply_click_tv);
        ImageView praiseView = (ImageView) ViewHolderUtils.findViewById(convertView, R.id.praise_click_iv);
        TextView praiseNumView = (TextView) ViewHolderUtils.findViewById(convertView, R.id.praise_num_tv);

        contentView.setUseSystemDefault(false);
        // New listeners are made on every bind, so a recycled view's handlers follow the position
        // it now shows rather than the one it was built for.
        replyView.setOnClickListener(new ReplyClickListener(position));
        praiseView.setOnClickListener(new PraiseClickListener(position));

        NoteDetailCommentBean.Rows rows = list.get(position);
        // A null row leaves the texts and images of a recycled view as they were; only the
        // listeners above have been rebound.
        if (rows != null) {
            // The current user's own comment offers "delete" instead of "reply"
            if (("" + CustomerSession.getCurrentCustomerId()).equals(rows.getEasyAgentId())) {
                // The numeric id is turned into a string by concatenation so it can be compared
                // with the row's text id; for example, 42 becomes "42" and must match exactly.
                replyView.setText("\u5220\u9664");
            } else {
                replyView.setText("\u56de\u590d");
            }

            // Every branch below sets both states (red or gray icon, visible or gone), so a
            // recycled view never keeps the last row's look.
            if (rows.isLike()) {
                praiseView.setImageResource(R.drawable.ic_tiezi_dibu_zan_red);
            } else {
                praiseView.setImageResource(R.drawable.ic_tiezi_dibu_zan_gray);
            }

            List<NoteDetailCommentBean.Rows.ReplyTopicComment> replyTopicCommentList = rows.getReplyTopicCommentList();
            // The nested list is shown only when there are replies, and it gets the reply count,
            // the row, the context and this row's position.
            if (replyTopicCommentList.size() != 0) {
                replyListView.setVisibility(View.VISIBLE);
                replyListView.setDesc(replyTopicCommentList.size(), rows, context, position);
            } else {
                replyListView.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().display(rows.getAvatarUrl(), R.drawable.img_default_customer, headerView);
            nickView.setText(rows.getNickName());
            // The badge is shown only for a comment whose author is the note's publisher, as
            // flagged on the row.
            if (rows.isPublishCommentEasyAgent()) {
                levelView.setVisibility(View.VISIBLE);
                levelView.setText("\u697c\u4e3b");
            } else {
                levelView.setVisibility(View.GONE);
            }
            timeView.setText(rows.getCreateTime());
            contentView.setText(rows.getContent());
            contentView.setVisibility(View.VISIBLE);
            praiseNumView.setText(rows.getLikeNum());
        }
        return convertView;
    }

    /**
     * Reads the row at tap time and broadcasts the praise action with its position and the row
     * under "model". Unlike the reply listener, it sends even when the row is null.
     */
    private class PraiseClickListener implements View.OnClickListener {
        private int position;

        public PraiseClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NoteDetailCommentBean.Rows rows = list.get(position);
            Intent intent = new Intent();
            intent.setAction("ACTION_SOCIALITY_ALLCOMMENT_PRAISE_DYNAMIC_COMMENT");
            intent.putExtra("EXTRA_PARENT_POSITION", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("model", rows);
            // LocalBroadcastManager delivers only inside this app's process, and a receiver must
            // be registered for this exact action string.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Chooses the delete or reply action at tap time from the current user, using the same test as
     * getView.
     */
    private class ReplyClickListener implements View.OnClickListener {
        private int position;

        public ReplyClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NoteDetailCommentBean.Rows rows = list.get(position);
            // A null row sends nothing, so no receiver gets a null model.
            if (rows == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("EXTRA_PARENT_POSITION", position);
            intent.putExtra("model", rows);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An own comment, for example, shows the delete label and broadcasts the DETELE
            // action, spelled exactly as the receiver expects.
            if (("" + CustomerSession.getCurrentCustomerId()).equals(rows.getEasyAgentId())) {
                intent.setAction("ACTION_SOCIALITY_ALLCOMMENT_DETELE_DYNAMIC_COMMENT");
            } else {
                intent.setAction("ACTION_SOCIALITY_ALLCOMMENT_REPLY_DYNAMIC_COMMENT");
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
