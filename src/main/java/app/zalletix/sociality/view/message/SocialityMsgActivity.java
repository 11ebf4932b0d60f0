/*
 * Message hub with three entries, for notices, comments and likes, each opening its own list
 * screen. Every time the screen resumes, the presenter is asked for the current customer's unread
 * counts, and showUnreadMessageNum writes them into the three labels. Coming back from a list
 * screen therefore reloads the counts. The class implements the whole contract view, but the list
 * callbacks are left empty because this screen shows no lists.
 */
package app.zalletix.sociality.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.contract.message.SocialityMsgContract;
import app.zalletix.sociality.javabean.message.SocialityComment;
import app.zalletix.sociality.javabean.message.SocialityLike;
import app.zalletix.sociality.javabean.message.SocialityMsg;
import app.zalletix.sociality.presenter.message.SocialityMsgPresenter;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;

import org.json.JSONObject;

import java.util.List;

/**
 * 圈子消息：通知、评论、赞三个入口及未读数.
 */
public class SocialityMsgActivity extends RealBaseActivity implements SocialityMsgContract.ActivityView, View.OnClickListener {

    private TextView noticeTv;
    private TextView commentTv;
    private TextView praiseTv;
    private SocialityMsgPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_sociality_msg, R.layout.title_default);
    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        noticeTv = (TextView) findViewById(R.id.tv_msg_notice);
        commentTv = (TextView) findViewById(R.id.tv_msg_comment);
        praiseTv = (TextView) findViewById(R.id.tv_msg_praise);
        noticeTv.setOnClickListener(this);
        commentTv.setOnClickListener(this);
        praiseTv.setOnClickListener(this);
        // onResume calls this presenter, so it must be set before the first resume.
        presenter = new SocialityMsgPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume rather than once, so the labels are refreshed each time the
        // user comes back to this screen.
        presenter.unreadMessageNum(this, CustomerSession.getCurrentCustomerId() + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_msg_notice:
                startActivity(new Intent(this, MsgNoticeActivity.class), false);
                break;
            case R.id.tv_msg_comment:
                startActivity(new Intent(this, ReceiveCommentActivity.class), false);
                break;
            case R.id.tv_msg_praise:
                startActivity(new Intent(this, ReceiveLikeActivity.class), false);
                break;
            default:
                break;
        }
    }

    /**
     * newsString must be JSON object text. If it fails to parse, the method returns and the labels
     * keep their previous text.
     */
    @Override
    public void showUnreadMessageNum(String newsString) {
        JSONObject unread;
        try {
            unread = new JSONObject(newsString);
        } catch (Exception e) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric key, so a missing count shows the bare
        // label.
        noticeTv.setText(withCount("通知", unread.optInt("systemTipNum")));
        commentTv.setText(withCount("评论", unread.optInt("commentNum")));
        praiseTv.setText(withCount("赞", unread.optInt("likeNum")));
    }

    /**
     * Adds the count in full-width brackets only when it is positive. For example, label 评论 with
     * count 3 gives 评论（3）, and with count 0 it gives just 评论.
     */
    private static String withCount(String label, int count) {
        return count > 0 ? label + "（" + count + "）" : label;
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String toastMsg) {
        ToastUtil.showToast(this, toastMsg);
    }

    /**
     * The contract callbacks from here down are left empty. This screen acts only on the unread
     * counts and on toast.
     */
    @Override
    public void showErrorComplete() {
    }

    @Override
    public void showEmptyView(String tips, String content) {
    }

    @Override
    public void showSystemTipList(int pageIndex, List<SocialityMsg> dataList) {
    }

    @Override
    public void showTopicLikeList(int pageIndex, List<SocialityLike> dataList) {
    }

    @Override
    public void showCommentList(int pageIndex, List<SocialityComment> dataList) {
    }

    @Override
    public void showBatchViewCommentInfoList() {
    }

    @Override
    public void showBatchViewCommentLikes() {
    }
}
