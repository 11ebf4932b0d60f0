/*
 * Shows the signed-in customer's system notices in a pull-to-refresh list. When the base activity
 * asks for data through onDataPrepare, the presenter is asked for one page for the current
 * customer id. The presenter answers through showSystemTipList or showErrorComplete. Both pass the
 * result to executeOnLoadDataSuccess, along with the refresh flag saved when the request was made.
 * Rows are bound in onGetView, and tapping a row opens a note detail page keyed by the notice's
 * title; the other contract callbacks have empty bodies.
 */
package app.zalletix.sociality.view.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.presenter.message.SocialityMsgPresenter;
import app.zalletix.sociality.contract.message.SocialityMsgContract;
import app.zalletix.sociality.javabean.message.SocialityComment;
import app.zalletix.sociality.javabean.message.SocialityLike;
import app.zalletix.sociality.javabean.message.SocialityMsg;
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MsgNoticeActivity extends BaseAbsActivity<PullToRefreshListView> implements SocialityMsgContract.ActivityView {
    private static final String TAG = ReceiveCommentActivity.class.getSimpleName();

    private SocialityMsgContract.Presenter mPresenter;
    private boolean isDrawDown,isDrwaDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with App; onDestroy removes it with clearActivity, so the two
        // calls must stay paired.
        App.insertActivity(this);
        // This overload, from the base activity, takes the list content layout and the title bar
        // layout.
        onCreate(savedInstanceState,R.layout.activity_commentreply_list, R.layout.title_default);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page label passed to StatService here must match the one in onPause, or the start
        // and end events will not pair up.
        StatService.onPageStart(this,"消息通知");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this,"消息通知");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        // getRecordData uses the presenter without a null check, so it must be created before the
        // base class first requests data.
        mPresenter = new SocialityMsgPresenter(this);
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_article);
        TextView textNoData = (TextView) findViewById(R.id.textNoneData);
        textNoData.setText("暂无内容，先去其他地方逛逛吧！");
        textNoData.setTextSize(16);
        textNoData.setTextColor(getResources().getColor(R.color.light_text_color));
        ((TextView)findViewById(R.id.tv_title)).setText("消息通知");
        pullToRefreshAdapterViewBase.getRefreshableView().setDivider(null);
        // With the default divider removed, setting a height of 10 leaves a blank 10-pixel gap
        // between rows.
        pullToRefreshAdapterViewBase.getRefreshableView().setDividerHeight(10);
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(false);
        setFooterViewBgColor(R.color.background_color);
        initAdapter();
        click(findViewById(R.id.ibt_back), new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBackClicked(aVoid);
            }

            private void onBackClicked(Void aVoid) {
                finishAnimation();
            }
        });
    }
    private void click(View view, Action1<Void> onNext){
        // throttleFirst lets only the first click in each one-second window reach onNext. For
        // example, taps at 0.0s, 0.4s and 1.2s run the action for the first and third taps only.
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(onNext);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // The position indexes the model list held by the base activity, and each entry is cast to
        // SocialityMsg.
        SocialityMsg bean = (SocialityMsg)getModels().get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_sociality_msgnotice, null);
        }
        TextView tvName = ViewHolderUtils.get(convertView, R.id.tv_name);
        TextView tvReason = ViewHolderUtils.get(convertView, R.id.tv_reason);
        TextView tvDate = ViewHolderUtils.get(convertView, R.id.tv_date);
        ImageView ivGuider = ViewHolderUtils.get(convertView, R.id.iv_guider);
        RelativeLayout rl_item = ViewHolderUtils.get(convertView, R.id.item_sociality_msgnotice_rl);
        // The row's tag stores its position so the shared listener can find the model. It is reset
        // on every bind, because recycled views are reused for other positions.
        rl_item.setTag(position);
        rl_item.setOnClickListener(listener);
        if (bean != null) {
            tvName.setText(SpanUtil.colorFrom(bean.getContent(), Color.parseColor("#333333"), 0));
            StringUtils2.setDateText(tvDate,bean.getCreated());
            // The delete icon is used only when messageFrom equals "communityDeleteTopic"; any
            // other value, or an empty one, gets the regular notice icon.
            if (!StringUtils2.isEmpty(bean.getMessageFrom())&&"communityDeleteTopic".equals(bean.getMessageFrom())){
                Glide.with(this).load(Integer.valueOf(R.drawable.ic_sociality_msgnotice_delete)).centerCrop().into(ivGuider);
            } else {
                Glide.with(this).load(Integer.valueOf(R.drawable.ic_sociality_msgnotice)).centerCrop().into(ivGuider);
            }
            // The reason line is explicitly set to GONE when adviseWord is empty. Otherwise a
            // recycled row could keep the visibility and text from an earlier item.
            if(!StringUtils2.isEmpty(bean.getAdviseWord())){
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText(bean.getAdviseWord());
            }else{
                tvReason.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was stored as an Integer in onGetView and is unboxed here to look up the
            // clicked model.
            int position = (int) v.getTag();
            SocialityMsg bean = (SocialityMsg)getModels().get(position);
            switch (v.getId()) {
                case R.id.item_sociality_msgnotice_rl:
                    // The notice's title is passed as the key that identifies which note detail
                    // page to open.
                    PageNavigator.openNoteDetail((Context) MsgNoticeActivity.this,bean.getTitle());
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The flag is stored so the asynchronous result callbacks can later tell
        // executeOnLoadDataSuccess whether this load was a pull-down refresh.
        this.isDrawDown = isDrawDown;
        getRecordData(isDrawDown);
    }

    private void getRecordData(boolean isDrawDown) {
        this.isDrwaDown = isDrawDown;
        // The customer id is turned into a string by concatenation; indexPage and getPageSize come
        // from the base activity's paging.
        mPresenter.getSystemTipList(MsgNoticeActivity.this, CustomerSession.getCurrentCustomerId() + "", indexPage, getPageSize());
    }

    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK combined with CLEAR_TASK starts the welcome screen in a fresh task and discards
        // every activity in the current one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    @Override
    public BaseActivity getAppContext() {
        return MsgNoticeActivity.this;
    }

    @Override
    public void toast(String msg) {
        ToastUtil.show(MsgNoticeActivity.this, msg);
    }

    @Override
    public void showEmptyView(String msg1, String msg2) {

    }

    @Override
    public void showUnreadMessageNum(String unreadMessageNum) {

    }

    @Override
    public void showCommentList(int totalSize, List<SocialityComment> results) {

    }

    @Override
    public void showTopicLikeList(int totalSize, List<SocialityLike> results) {

    }

    @Override
    public void showSystemTipList(int totalSize, List<SocialityMsg> results) {
        executeOnLoadDataSuccess(results,totalSize,isDrawDown);
    }

    @Override
    public void showBatchViewCommentLikes() {

    }

    @Override
    public void showBatchViewCommentInfoList() {

    }

    @Override
    public void showErrorComplete() {
        // A failure is reported as an empty page with a total of zero, through the same path as a
        // successful load.
        executeOnLoadDataSuccess(new ArrayList(),0,isDrawDown);
    }
}
