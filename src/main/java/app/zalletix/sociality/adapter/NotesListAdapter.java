/*
 * Binds each row of a circle's note list: author avatar and name, time, title, content, first
 * image, a top marker, and the view, comment and like counts. bindDateView fills the views from
 * the CircleNoteBean at that position and subscribes throttled click streams. The like count calls
 * saveTopicLoves to like or cancel, and on success swaps the icon and posts
 * RefreshCircleNoteEvent. The comment count and the row open the note detail, and the avatar opens
 * the author's page.
 */
package app.zalletix.sociality.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.javabean.circle.CircleNoteBean;
import app.zalletix.sociality.javabean.circle.RefreshCircleNoteEvent;

import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class NotesListAdapter extends U1CityAdapter {
    /**
     * Used to load icons and open pages, and cast to Activity to build the like request, so the
     * adapter must be created with an Activity.
     */
    private Context context;


    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private DecimalFormat df = new DecimalFormat("0.00");
    private DisplayImageOptions options = ImageOptionsFactory.create(R.drawable.list_loading_goods2);

    public NotesListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CircleNoteBean circleNote = (CircleNoteBean) getModels().get(position);

        // Rows are reused, so each bind resets every view and click handler it touches.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_item_noteslist, null);
        }
        bindDateView(convertView, circleNote, position);

        return convertView;
    }

    private void bindDateView(View convertView, final CircleNoteBean note, int position) {
        LinearLayout ll_parent = ViewHolderUtils.get(convertView, R.id.ll_parent);
        ImageView iv_noteer_icon = ViewHolderUtils.get(convertView, R.id.iv_noteer_icon);
        TextView tv_noteer = ViewHolderUtils.get(convertView, R.id.tv_noteer);
        TextView tv_write_time = ViewHolderUtils.get(convertView, R.id.tv_write_time);


        TextView tv_title = ViewHolderUtils.get(convertView, R.id.tv_title);
        TextView tv_content = ViewHolderUtils.get(convertView, R.id.tv_content);
        ImageView iv_pic = ViewHolderUtils.get(convertView, R.id.iv_pic);

        ImageLoader.getInstance().displayImage("", iv_pic);

        TextView tv_totop = ViewHolderUtils.get(convertView, R.id.tv_totop);
        TextView tv_browse = ViewHolderUtils.get(convertView, R.id.tv_browse);
        TextView tv_comment = ViewHolderUtils.get(convertView, R.id.tv_comment);
        final TextView tv_likes = ViewHolderUtils.get(convertView, R.id.tv_likes);


        ImageLoader.getInstance().displayImage(note.getPublishAvatarUrl(), R.drawable.list_loading_goods2, iv_noteer_icon);
        tv_noteer.setText("" + note.getPublishNickName());
        tv_write_time.setText("" + note.getCreateTime());
        tv_title.setText("" + note.getTitle());

        StringUtils2.setText(tv_content,note.getContent());

        ImageLoader.getInstance().displayImage(note.getFirstImageUrl(), R.drawable.list_loading_goods2, iv_pic);

        // The top marker appears only when isTop is exactly 1; INVISIBLE rather than GONE keeps
        // the row layout the same either way.
        if (!StringUtils2.isEmpty(note.getIsTop()) && note.getIsTop().equals("1")) {
            tv_totop.setVisibility(View.VISIBLE);
        } else {
            tv_totop.setVisibility(View.INVISIBLE);
        }


        // 赞
        if (note.getIsLoves().equals("1")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_zan_red);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_likes.setCompoundDrawables(drawable, null, null, null);


        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_likes.setCompoundDrawables(drawable, null, null, null);

        }


        // Concatenating into strings keeps a numeric count such as loves from going to
        // setText(int), which would look it up as a string resource id.
        tv_browse.setText("" + note.getViews());
        tv_comment.setText("" + note.getComments());
        tv_likes.setText("" + note.getLoves());


        // RxView.clicks installs the view's click listener, so rebinding a reused row replaces the
        // subscription left by its previous note; throttleFirst lets one tap through per 1500 ms,
        // so rapid taps send a single request.
        RxView.clicks(tv_likes).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {//赞

                // The action is picked from the bean at tap time: isLoves 1 sends cancle and any
                // other value sends like.
                String action;
                if (note.getIsLoves().equals("1")) {//取消赞
                    action = "cancle";
                } else {//点赞
                    action = "like";
                }
                // A final copy, so the anonymous callback can read the chosen action.
                final String finalAction = action;
                EasySupportApi.getInstance().saveTopicLoves("" + CustomerSession.getCurrentCustomerId(), note.getCircleInfoId(), note.getTopicId(), action, new SafeApiRequest((Activity) context, false, false) {
                    @Override
                    public void onDataReceived(ApiResponse apiResponse) throws Exception {
                        // On success only the icon is swapped; the bean's isLoves and counts are
                        // not changed here, and the count text stays as it was bound until the row
                        // is bound again.
                        if (finalAction.equals("cancle")) {
                            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_zan);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_likes.setCompoundDrawables(drawable, null, null, null);
                            EventBus.getDefault().post(new RefreshCircleNoteEvent());//帖子列表点赞成功，广播通知刷新


                        } else {
                            // After a like, the note detail also opens, with EXTRA_FROM_CIRCLE as
                            // the last argument, the same as the comment and row taps.
                            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_zan_red);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_likes.setCompoundDrawables(drawable, null, null, null);
                            EventBus.getDefault().post(new RefreshCircleNoteEvent());//帖子列表点赞成功，广播通知刷新
                            PageNavigator.openNoteDetailWithCircle(NotesListAdapter.this.getContext(), note.getTopicId(),note.getCircleInfoId(), "EXTRA_FROM_CIRCLE");
                        }
                    }

                    @Override
                    public void onFinish2(int code) {

                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        super.onResponseReceived(response);
                        ToastUtil.show(activity, "" + response.getMessage());
                    }


                });
            }
        });


        // Tapping the comment count opens the same detail page as tapping the row.
        RxView.clicks(tv_comment).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {//评论
                PageNavigator.openNoteDetailWithCircle(context, note.getTopicId(), note.getCircleInfoId(),"EXTRA_FROM_CIRCLE");
            }
        });

        RxView.clicks(ll_parent).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void view) {//item进详情
                PageNavigator.openNoteDetailWithCircle(context, note.getTopicId(), note.getCircleInfoId(), "EXTRA_FROM_CIRCLE");
            }
        });
        // throttleFirst opens the author's page on the first tap at once and drops any more
        // taps within 1500 ms.
        RxView.clicks(iv_noteer_icon).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {//跳转作者个人中心
                PageNavigator.openMineInsights(context, note.getPublishEasyAgentId());
            }
        });
    }
}
