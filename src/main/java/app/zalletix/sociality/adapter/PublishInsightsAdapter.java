/*
 * Binds each row of a list of published notes: time, title, content, first image, source circle,
 * and the view, comment and like counts. When isMemberSelf is true, each row also gets a delete
 * button that asks for confirmation, calls deleteTopic and posts InsightsEvent on success. The
 * like count toggles through saveTopicLoves and, on success, updates both the icon and the bean's
 * like state and count, so the next tap sends the opposite action. Comment and row taps open the
 * note detail.
 */
package app.zalletix.sociality.adapter;

import android.app.Activity;
import android.app.AlertDialog;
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
import app.zalletix.sociality.javabean.insights.InsightsEvent;

import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.FastClickAvoider;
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

public class PublishInsightsAdapter extends U1CityAdapter {
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Set once in the constructor; when true every row shows the delete button, otherwise every
     * row hides it.
     */
    private boolean isMemberSelf = false;

    private DecimalFormat df = new DecimalFormat("0.00");
    private DisplayImageOptions options = ImageOptionsFactory.create(R.drawable.list_loading_goods2);


    private Context context;


    public PublishInsightsAdapter(Context context, boolean isMemberSelf) {
        super(context);
        this.context = context;
        this.isMemberSelf = isMemberSelf;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CircleNoteBean note = (CircleNoteBean) getModels().get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_item_publishinsights, null);
        }
        bindDateView(convertView, note, position);

        return convertView;
    }

    private void bindDateView(View convertView, final CircleNoteBean note, int position) {
        LinearLayout ll_parent = ViewHolderUtils.get(convertView,R.id.ll_parent);
        TextView tv_time = ViewHolderUtils.get(convertView, R.id.tv_time);
        final ImageView iv_delete = ViewHolderUtils.get(convertView, R.id.iv_delete);

        TextView tv_title = ViewHolderUtils.get(convertView, R.id.tv_title);
        TextView tv_content = ViewHolderUtils.get(convertView, R.id.tv_content);
        ImageView iv_pic = ViewHolderUtils.get(convertView, R.id.iv_pic);
        TextView tv_come = ViewHolderUtils.get(convertView, R.id.tv_come);
        TextView tv_browse = ViewHolderUtils.get(convertView, R.id.tv_browse);
        TextView tv_comment = ViewHolderUtils.get(convertView, R.id.tv_comment);
        final TextView tv_likes = ViewHolderUtils.get(convertView, R.id.tv_likes);

        tv_time.setText("" + note.getCreateTime());
        // Rows are reused, so visibility is set in both branches.
        if (isMemberSelf) {
            iv_delete.setVisibility(View.VISIBLE);
            // A new confirmation dialog is built for each delete tap, using the
            // dialog_write_insights layout with its prompt text and size replaced.
            RxView.clicks(iv_delete).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    final AlertDialog dialog = new AlertDialog.Builder(context).create();
                    final View dialogView = View.inflate(context, R.layout.dialog_write_insights, null);
                    dialog.setView(dialogView);
                    // Cancelable, so the back key closes it without deleting.
                    dialog.setCancelable(true);

                    ((TextView) dialogView.findViewById(R.id.tv_hit)).setText("确定删除该帖子吗?");
                    ((TextView) dialogView.findViewById(R.id.tv_hit)).setTextSize(18);

                    dialogView.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // The confirm button passes one tap per 1500 ms, so a double tap sends a
                    // single deleteTopic request.
                    RxView.clicks((TextView) dialogView.findViewById(R.id.tv_yes)).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {//确定删除
                            // The cast to Activity means the adapter must be built with an
                            // Activity context.
                            EasySupportApi.getInstance().deleteTopic("" + CustomerSession.getCurrentCustomerId(), note.getTopicId(), note.getCircleInfoId(), new SafeApiRequest((Activity) context, false, false) {
                                @Override
                                public void onDataReceived(ApiResponse response) throws Exception {
                                    // On success InsightsEvent is posted before the dialog closes;
                                    // the row is not removed from this adapter's models here.
                                    EventBus.getDefault().post(new InsightsEvent());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onFinish2(int code) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onResponseReceived(ApiResponse response) {
                                    // Shows the server message as a toast after the base handling,
                                    // then closes the dialog.
                                    super.onResponseReceived(response);
                                    ToastUtil.show(activity, "" + response.getMessage());
                                    dialog.dismiss();
                                }


                            });


                        }
                    });
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            });
        } else {
            iv_delete.setVisibility(View.GONE);
        }


        // String concatenation turns null text into the word null.
        tv_title.setText("" + note.getTitle());
        tv_content.setText("" + note.getContent());

        ImageLoader.getInstance().displayImage(note.getFirstImageUrl(), R.drawable.list_loading_goods2, iv_pic);
        // The source line puts a fixed label in front of the note's circle name.
        tv_come.setText("来自 " + note.getCircleInfoName());

        tv_browse.setText("" + note.getViews());
        tv_comment.setText("" + note.getComments());
        tv_likes.setText("" + note.getLoves());


        // 赞
        if (note.getIsLoves().equals("1")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_zan_red);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_likes.setCompoundDrawables(drawable, null, null, null);


        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_likes.setCompoundDrawables(drawable, null, null, null);

        }

        RxView.clicks(tv_likes).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {//赞

                String action;
                // The action is taken from the bean at tap time: isLoves 1 sends cancle and
                // anything else sends like; because success updates the bean below, successive
                // taps alternate.
                if (note.getIsLoves().equals("1")) {//取消赞
                    action = "cancle";
                } else {//点赞
                    action = "like";
                }
                final String finalAction = action;
                // Sends the current customer id as a string, together with the note's circle and
                // topic ids.
                EasySupportApi.getInstance().saveTopicLoves("" + CustomerSession.getCurrentCustomerId(), note.getCircleInfoId(), note.getTopicId(), action, new SafeApiRequest((Activity) context, false, false) {
                    @Override
                    public void onDataReceived(ApiResponse apiResponse) throws Exception {
                        // Unlike the circle note list, success updates the bean as well as the
                        // icon, so a later rebind of this row shows the new state.
                        if (finalAction.equals("cancle")) {
                            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_zan);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_likes.setCompoundDrawables(drawable, null, null, null);
                            //切换状态
                            note.setIsLoves("2");
                            // Worked example: with loves 5 and the note liked, a tap cancels,
                            // isLoves becomes 2, loves becomes 4 and the text shows 4, so the next
                            // tap sends like.
                            note.setLoves(note.getLoves() - 1);
                            tv_likes.setText("" + note.getLoves());

                        } else {
                            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_zan_red);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_likes.setCompoundDrawables(drawable, null, null, null);
                            //切换状态
                            note.setIsLoves("1");
                            // A like adds one, for example 4 to 5, then opens the note detail with
                            // an empty last argument, the same as the comment and row taps here.
                            note.setLoves(note.getLoves() + 1);
                            tv_likes.setText("" + note.getLoves());
                            PageNavigator.openNoteDetailWithCircle(PublishInsightsAdapter.this.getContext(), note.getTopicId(),note.getCircleInfoId(), "");
                        }
                    }

                    @Override
                    public void onFinish2(int code) {

                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        // After the base handling, the response message is shown as a toast.
                        super.onResponseReceived(response);
                        ToastUtil.show(activity, "" + response.getMessage());
                    }


                });
            }
        });


        // The comment and row taps open the same detail page, each throttled to one tap per 1500
        // ms.
        RxView.clicks(tv_comment).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {//评论
                PageNavigator.openNoteDetailWithCircle(context, note.getTopicId(), note.getCircleInfoId(), "");
            }
        });
        RxView.clicks(ll_parent).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void view) {//item进详情
                PageNavigator.openNoteDetailWithCircle(context, note.getTopicId(), note.getCircleInfoId(), "");
            }
        });
    }
}
