/*
 * Shows a paged, pull-to-refresh list of accounts tied to a customer and lets a master viewer
 * follow or unfollow each one from its row. initView reads the CustomerId and IsMaster extras
 * before building the top bar and adapter. onDataPrepare then asks EasySupportApi for pages of 20
 * rows, and standardCallback parses each page and hands its rows to the base class. onGetView
 * binds each row and wires a throttled button that sends a follow or cancel request, rewrites the
 * row's isFollow code in place and posts an InsightsHeadInfoEvent on the default EventBus.
 */
package app.zalletix.sociality.view.insights;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.sociality.javabean.attendandfans.AttendAndFansListBean;
import app.zalletix.sociality.javabean.insights.InsightsHeadInfoEvent;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class AttendActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    /**
     * Customer whose list is fetched, read from the CustomerId extra in initView; it stays null if
     * the launching Intent lacks that extra.
     */
    private String customerId;

    /**
     * Holds the last page parsed by standardCallback; it is overwritten on every response, and the
     * rows go to the adapter rather than being read back from here.
     */
    private AttendAndFansListBean attendAndFansListBean;
    /**
     * Stores the pull-down flag of the pending load so standardCallback can pass it to
     * executeOnLoadDataSuccess when the response arrives, since the callback receives no such flag
     * itself.
     */
    private boolean isDrawDown = false;

    /**
     * List type sent to getFansOrFollowList; it starts as "1", and only that value sets the title,
     * fills the agent ids and drives the isFollow handling in onGetView, while any other value
     * makes every tap send atten with empty ids.
     */
    private String type = "1";

    /**
     * Read from the IsMaster extra, defaulting to true; when false, rows hide the follow button
     * and item taps open nothing.
     */
    private boolean isMaster=true;

    //    防重复点击类
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // The three-argument base onCreate takes the content and title layouts; App.insertActivity
        // registers this screen before it, and onDestroy removes it again with clearActivity.
        super.onCreate(savedInstanceState, R.layout.activity_attend, R.layout.title_default);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Both extras must be read before initTopBar, because the title branch depends on
        // isMaster.
        customerId=getIntent().getStringExtra("CustomerId");
        isMaster=getIntent().getBooleanExtra("IsMaster",true);
        initTopBar();
        initAdapter();

        pullToRefreshAdapterViewBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of model indexes, so position 0 and any position
                // past the last model are ignored; for example, position 3 maps to model 2.
                if (position - 1 < 0 || position - 1 >= adapter.getModels().size()) {
                    return;
                }
                AttendAndFansListBean.AttendAndFansBean attentionBean = (AttendAndFansListBean.AttendAndFansBean) adapter.getModels().get(position - 1);
                // Only a master viewer opens another insights page, using the id of the account
                // being followed in that row.
                if(isMaster) {
                    PageNavigator.openMineInsights(AttendActivity.this, attentionBean.getBeAttentionEasyAgentId());
                }

            }
        });
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // Requests page indexPage with 20 rows; the result arrives in standardCallback.
        EasySupportApi.getInstance().getFansOrFollowList(customerId, type, indexPage, 20, standardCallback);
    }

    private void initTopBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // The title is set only for type "1", with separate texts for a master and a non-master
        // viewer; other types keep the layout's own title.
        if (type != null && type.equals("1")) {
            if(isMaster) {
                tvTitle.setText("");
            }else{
                tvTitle.setText("");
            }
        }
        tvTitle.setTextSize(18);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views, so every field below is rebound to avoid showing an
        // earlier row's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.adapter_item_fans, null);
        }
        final AttendAndFansListBean.AttendAndFansBean fans = (AttendAndFansListBean.AttendAndFansBean) adapter.getModels().get(position);
        LinearLayout llParent = (LinearLayout) ViewHolderUtils.get(convertView, R.id.ll_parent);
        ImageView ivPic = (ImageView) ViewHolderUtils.get(convertView, R.id.iv_pic);
        TextView tvFans = (TextView) ViewHolderUtils.get(convertView, R.id.tv_fans);
        final TextView tvAttendAction = (TextView) ViewHolderUtils.get(convertView, R.id.tv_attend_action);
        ImageLoader.getInstance().displayImage(fans.getAvatarUrl(), R.drawable.list_loading_goods2, ivPic);
        tvFans.setText("" + fans.getNickName());

        if(isMaster) {
            tvAttendAction.setVisibility(View.VISIBLE);
            final String easyAgentId;
            final String beAttentionAgentId;
            // Only type "1" fills the two agent ids and styles the button from isFollow: "0" and
            // "1" get the unattend style, and any other non-empty code gets the attend style. An
            // empty code leaves the style the recycled view already had.
            if (type != null && type.equals("1")) {
                easyAgentId = fans.getEasyAgentId();
                beAttentionAgentId = fans.getBeAttentionEasyAgentId();
                if (!StringUtils2.isEmpty(fans.getIsFollow())) {
                    if (fans.getIsFollow().equals("0")) {
                        tvAttendAction.setText("");
                        tvAttendAction.setTextColor(getResources().getColor(R.color.light_text_color));
                        tvAttendAction.setBackgroundResource(R.drawable.shape_btn_unattend_bg);
                    } else if (fans.getIsFollow().equals("1")) {
                        tvAttendAction.setText("");
                        tvAttendAction.setTextColor(getResources().getColor(R.color.light_text_color));
                        tvAttendAction.setBackgroundResource(R.drawable.shape_btn_unattend_bg);
                    } else {
                        tvAttendAction.setText("");
                        tvAttendAction.setTextColor(getResources().getColor(R.color.main_color_light));
                        tvAttendAction.setBackgroundResource(R.drawable.shape_btn_attend_bg);
                    }
                }
            } else {
                easyAgentId = "";
                beAttentionAgentId = "";
            }

            // throttleFirst lets the first tap through and drops further taps on this button for
            // 1500 ms.
            RxView.clicks(tvAttendAction).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    String action;
                    // The action is chosen from the isFollow code at tap time, not at bind time.
                    // "0" or "1" gives cancle, and any other or empty value gives atten; for
                    // example, after a successful cancel sets "10", the next tap sends atten.
                    if (type != null && type.equals("1")) {
                        if (StringUtils2.isEmpty(fans.getIsFollow())) {
                            action = "atten";
                        } else {
                            if (fans.getIsFollow().equals("0") || fans.getIsFollow().equals("1")) {
                                action = "cancle";
                            } else {
                                action = "atten";
                            }
                        }
                    } else {
                        action = "atten";
                    }
                    // A cancel asks for confirmation first, and the request is sent only from the
                    // dialog's yes button; the no button just dismisses it.
                    if (action.equals("cancle")) {
                        final AlertDialog dialog = new AlertDialog.Builder(AttendActivity.this).create();
                        View cancelAttentionView = View.inflate(AttendActivity.this, R.layout.dialog_write_insights, null);
                        dialog.setView(cancelAttentionView);
                        dialog.setCancelable(true);
                        ((TextView) cancelAttentionView.findViewById(R.id.tv_hit)).setText("是否取消关注?");
                        ((TextView) cancelAttentionView.findViewById(R.id.tv_hit)).setTextSize(18);
                        cancelAttentionView.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        final String finalAction = action;
                        cancelAttentionView.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasySupportApi.getInstance().saveBloggerAttention(easyAgentId, beAttentionAgentId, finalAction,
                                        new SafeApiRequest(AttendActivity.this, false, false) {
                                            @Override
                                            public void onResponseReceived(ApiResponse response) {
                                                // The server's message is shown for every response,
                                                // whether or not it carries data.
                                                super.onResponseReceived(response);
                                                ToastUtil.show(AttendActivity.this, response.getMessage());
                                            }

                                            @Override
                                            public void onDataReceived(ApiResponse response) throws Exception {
                                                // On a successful cancel, "0" becomes "10", "1"
                                                // becomes "15" and any other non-empty code becomes
                                                // "10". The button switches to the attend style, so
                                                // later taps and rebinds see the new code; an empty
                                                // code is left unchanged.
                                                dialog.dismiss();
                                                if (type != null && type.equals("1")) {
                                                    if (!StringUtils2.isEmpty(fans.getIsFollow())) {
                                                        if (fans.getIsFollow().equals("0")) {
                                                            tvAttendAction.setText("");
                                                            fans.setIsFollow("10");
                                                        } else if (fans.getIsFollow().equals("1")) {
                                                            tvAttendAction.setText("");
                                                            fans.setIsFollow("15");
                                                        } else {
                                                            tvAttendAction.setText("");
                                                            fans.setIsFollow("10");
                                                        }
                                                        tvAttendAction.setTextColor(getResources().getColor(R.color.main_color_light));
                                                        tvAttendAction.setBackgroundResource(R.drawable.shape_btn_attend_bg);
                                                    }
                                                }

                                                // Posted after every successful cancel, whatever the
                                                // type or isFollow value.
                                                EventBus.getDefault().post(new InsightsHeadInfoEvent());
                                            }

                                            // Has no per-request cleanup; the dialog closes only
                                            // on success or through the no button.
                                            @Override
                                            public void onFinish2(int code) {

                                            }
                                        });

                            }
                        });
                        dialog.show();
                    } else {
                        EasySupportApi.getInstance().saveBloggerAttention(easyAgentId, beAttentionAgentId, action,
                                new SafeApiRequest(AttendActivity.this, false, false) {
                                    @Override
                                    public void onResponseReceived(ApiResponse response) {
                                        super.onResponseReceived(response);
                                        ToastUtil.show(AttendActivity.this, response.getMessage());
                                    }

                                    @Override
                                    public void onDataReceived(ApiResponse response) throws Exception {
                                        ToastUtil.show(AttendActivity.this, response.getMessage() + "");
                                        // On a successful follow, "0" and "15" become "1" and any
                                        // other non-empty code becomes "0", and the button takes
                                        // the unattend style. An empty code is left unchanged, so
                                        // the next tap sends atten again.
                                        if (type != null && type.equals("1")) {
                                            if (!StringUtils2.isEmpty(fans.getIsFollow())) {
                                                if (fans.getIsFollow().equals("0")) {
                                                    tvAttendAction.setText("");
                                                    fans.setIsFollow("1");
                                                } else if (fans.getIsFollow().equals("15")) {
                                                    tvAttendAction.setText("");
                                                    fans.setIsFollow("1");
                                                } else {
                                                    tvAttendAction.setText("");
                                                    fans.setIsFollow("0");
                                                }
                                                tvAttendAction.setTextColor(getResources().getColor(R.color.light_text_color));
                                                tvAttendAction.setBackgroundResource(R.drawable.shape_btn_unattend_bg);
                                            }
                                        }

                                        // Posted after every successful follow, so listeners are
                                        // notified even when the row code was not changed.
                                        EventBus.getDefault().post(new InsightsHeadInfoEvent());
                                    }

                                    @Override
                                    public void onFinish2(int code) {

                                    }
                                });
                    }
                }
            });

        }else{
            // INVISIBLE rather than GONE keeps the button's space in the row layout.
            tvAttendAction.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }

    /**
     * Shared callback for every page load. Rows reach the base class only when parsing yields a
     * bean with a non-null row list, so a null or row-less result leaves the list unchanged.
     */
    SafeApiRequest standardCallback = new SafeApiRequest(this) {

        @Override
        public void onDataReceived(ApiResponse response) {
            JsonParser2 jsonParser = new JsonParser2();
            attendAndFansListBean = (AttendAndFansListBean) jsonParser.parse(response.getResult(), AttendAndFansListBean.class);
            if (attendAndFansListBean != null && attendAndFansListBean.getRows() != null){
                executeOnLoadDataSuccess(attendAndFansListBean.getRows(), response.getTotal(), isDrawDown);
            }
        }

        @Override
        public void onFinish2(int i) {
            // Ends the pull-to-refresh animation once the request finishes, whatever the outcome.
            pullToRefreshAdapterViewBase.onRefreshComplete();
            ToastUtil.showRequestError(AttendActivity.this);
        }
    };
}
