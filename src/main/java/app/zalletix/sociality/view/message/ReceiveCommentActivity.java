package app.zalletix.sociality.view.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ReceiveCommentActivity extends BaseAbsActivity<PullToRefreshListView> implements SocialityMsgContract.ActivityView {
    private static final String TAG = ReceiveCommentActivity.class.getSimpleName();

    private SocialityMsgContract.Presenter mPresenter;
    private boolean isDrawDown,isDrwaDown;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        onCreate(savedInstanceState,R.layout.activity_commentreply_list, R.layout.title_default);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onPageStart(this,"评论回复");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this,"评论回复");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeService != null&&!timeService.isShutdown()) {
            timeService.shutdown();
        }
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter = new SocialityMsgPresenter(this);
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_article);
        TextView textNoData = (TextView) findViewById(R.id.textNoneData);
        textNoData.setText("暂无内容，先去其他地方逛逛吧！");
        textNoData.setTextSize(16);
        textNoData.setTextColor(getResources().getColor(R.color.light_text_color));
        click(findViewById(R.id.ibt_back), new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBackClicked(aVoid);
            }

            private void onBackClicked(Void aVoid) {
                finishAnimation();
            }
        });
        ((TextView)findViewById(R.id.tv_title)).setText("评论");
        pullToRefreshAdapterViewBase.getRefreshableView().setDivider(null);
        pullToRefreshAdapterViewBase.getRefreshableView().setDividerHeight(10);
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(false);
        setFooterViewBgColor(R.color.background_color);
        initAdapter();
    }
    private void click(View view, Action1<Void> onNext){
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(onNext);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_sociality_receivecomment, null);
        }
        SocialityComment bean = (SocialityComment)adapter.getItem(position);
        TextView tvName = ViewHolderUtils.get(convertView, R.id.tv_name);
        TextView tvDate = ViewHolderUtils.get(convertView, R.id.tv_date);
        TextView tvCommentReply = ViewHolderUtils.get(convertView, R.id.tv_comment_reply);
        ImageView iv_goods = ViewHolderUtils.get(convertView, R.id.item_goods_iv);
        ImageView iv_commentator = ViewHolderUtils.get(convertView, R.id.iv_commentator);
        LinearLayout ll_notedetail = ViewHolderUtils.get(convertView, R.id.ll_notedetail);
        ll_notedetail.setTag(bean);
        ll_notedetail.setOnClickListener(listener);
        if (bean != null) {
            String str = "回复了";
            tvName.setText(SpanUtil.boldRange(SpanUtil.colorRange(bean.getNickName() + " "
                    + str + " " + "你", Color.parseColor("#333333"), 0,bean.getNickName().length()),
                    0,bean.getNickName().length()));
            tvDate.setText(bean.getCreateTime());
            String customerAvatarUrl = ImageUrlUtils.resize(this,bean.getAvatarUrl(),266);
            String goodImgUrl = ImageUrlUtils.resize(this,bean.getFirstImageUrl(),266);
            ImageLoader.getInstance().displayCircle(customerAvatarUrl, R.drawable.img_default_customer, iv_commentator);
            ImageLoader.getInstance().display(goodImgUrl, R.drawable.list_loading_goods2,iv_goods);
            if(StringUtils2.isEmpty(bean.getContent())){
                tvCommentReply.setVisibility(View.GONE);
            } else {
                tvCommentReply.setVisibility(View.VISIBLE);
                tvCommentReply.setText(bean.getContent());
            }
        }
        return convertView;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SocialityComment bean = (SocialityComment) v.getTag();
            switch (v.getId()) {
                case R.id.ll_notedetail:
                    PageNavigator.openNoteDetail((Context) ReceiveCommentActivity.this,bean.getCommunityTopicId());
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        getRecordData(isDrawDown);
    }

    private void getRecordData(boolean isDrawDown) {
        this.isDrwaDown = isDrawDown;
        mPresenter.getCommentList(ReceiveCommentActivity.this, CustomerSession.getCurrentCustomerId() + "", indexPage, getPageSize());
    }

    @Override
    protected void restartActivity() {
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
        ToastUtil.show(ReceiveCommentActivity.this, msg);
    }

    @Override
    public void showEmptyView(String msg1, String msg2) {
        executeOnLoadDataSuccess(new ArrayList(),0,isDrawDown);
    }

    @Override
    public void showUnreadMessageNum(String unreadMessageNum) {

    }

    @Override
    public void showCommentList(int totalSize, List<SocialityComment> results) {
        executeOnLoadDataSuccess(results,totalSize,isDrawDown);
        StringBuffer buffer = new StringBuffer();
        for(SocialityComment item : results){
            if("0".equals(item.getIsread())){
                buffer.append(item.getCommentNoticeId() + ",");
            }
        }
        timeCountTask(StringUtils2.isEmpty(buffer.toString())?"":buffer.toString().substring(0,buffer.toString().length()-1));
    }

    @Override
    public void showTopicLikeList(int totalSize, List<SocialityLike> results) {

    }

    @Override
    public void showSystemTipList(int totalSize, List<SocialityMsg> results) {

    }

    @Override
    public void showBatchViewCommentInfoList() {

    }
    @Override
    public void showBatchViewCommentLikes() {

    }

    @Override
    public void showErrorComplete() {
        executeOnLoadDataSuccess(new ArrayList(),0,isDrawDown);
    }

    private long time = 3000;
    private ScheduledExecutorService timeService = new ScheduledThreadPoolExecutor(1,new ThreadPoolExecutor.AbortPolicy());
    /**
     * 延时执行
     */
    private void timeCountTask(final String batchViewCommentIds) {
        timeService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                time = time-1000;
                if(time==0){
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = batchViewCommentIds;
                    myHandler.sendMessage(msg);
                }
            }
        }, 1, 1000, TimeUnit.MILLISECONDS);
    }
    CommentHandler myHandler = new CommentHandler(this);

    static class CommentHandler extends Handler {
        private WeakReference<ReceiveCommentActivity> activityRef;
        private CommentHandler( ReceiveCommentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                try {
                    activityRef.get().mPresenter.batchViewCommentInfoList(activityRef.get(), CustomerSession.getCurrentCustomerId()+"", (String)msg.obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
