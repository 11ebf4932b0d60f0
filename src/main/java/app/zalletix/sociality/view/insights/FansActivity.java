/*
 * Shows a paged, pull-to-refresh list of users for the customer named in the intent and lets the
 * viewer follow or unfollow each one. The base activity calls onDataPrepare to request a page with
 * type "2" and 20 rows. standardCallback parses the reply and passes the rows, the total and the
 * stored pull-down flag to executeOnLoadDataSuccess, while onGetView binds each row. When IsMaster
 * is true, rows get a follow button and tapping a row opens that user's insights page. A follow
 * change rewrites the row's bean in place and posts InsightsHeadInfoEvent on the default EventBus.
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

import rx.Subscription;
import rx.functions.Action1;

/**
 * 关注/粉丝列表
 */
public class FansActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener  {

    /**
     * Holds the last parsed page of the list response and is overwritten by each reply in
     * standardCallback.
     */
    private AttendAndFansListBean attendAndFansListBean;
    //判断是否是下啦操作 刷新需要用
    private boolean isDrawDown=false;
    /**
     * customerId comes from the intent and selects whose list is fetched. type stays "2" in this
     * code and is sent as the list kind, so initTopBar takes its else branch.
     */
    private String customerId,type="2";
    /**
     * When false, rows hide the follow button and item taps do nothing. It defaults to true when
     * the intent has no IsMaster extra.
     */
    private boolean isMaster=true;
    private FastClickAvoider fastClickAvoider=new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with App's activity bookkeeping; onDestroy removes it again with
        // App.clearActivity.
        App.insertActivity(this);
        // This base-class overload takes the content layout and the title layout.
        super.onCreate(savedInstanceState, R.layout.activity_fans, R.layout.title_default);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        // customerId must be set before onDataPrepare runs, since it is sent with every page
        // request.
        customerId = getIntent().getStringExtra("CustomerId");
        isMaster=getIntent().getBooleanExtra("IsMaster", true);
        initTopBar();
        initAdapter();
        pullToRefreshAdapterViewBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list reports positions one higher than the adapter index, because position 0
                // is not a model. For example, tapping the first user gives position 1 and index
                // 0, while taps at position 0 or beyond the last model are ignored.
                if (position - 1 >= 0 && position - 1 < adapter.getModels().size()){
                    AttendAndFansListBean.AttendAndFansBean model= (AttendAndFansListBean.AttendAndFansBean) adapter.getModels().get(position-1);
                    if (isMaster){
                        PageNavigator.openMineInsights(FansActivity.this,model.getEasyAgentId());
                    }
                }
            }
        });

    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Stored so the asynchronous callback can tell executeOnLoadDataSuccess whether this load
        // was a pull-down refresh or a further page.
        this.isDrawDown = isDrawDown;
        // indexPage is the base class's page counter, and 20 is the page size.
        EasySupportApi.getInstance().getFansOrFollowList(customerId, type, indexPage, 20, standardCallback);
    }

    /**
     * Callback for the list request
     */
    SafeApiRequest standardCallback=new SafeApiRequest(this){

        @Override
        public void onDataReceived(ApiResponse response) {
            JsonParser2<AttendAndFansListBean> parser = new JsonParser2<>();
            attendAndFansListBean = parser.fromJson(response.getResult(), AttendAndFansListBean.class);
            // A reply that fails to parse or has no rows skips executeOnLoadDataSuccess and leaves
            // the list unchanged. The refresh indicator is stopped only in onFinish2.
            if (attendAndFansListBean != null && attendAndFansListBean.getRows() != null) {
                executeOnLoadDataSuccess(attendAndFansListBean.getRows(),response.getTotal(),isDrawDown);
            }
        }

        @Override
        public void onFinish2(int responseFlag) {
            // Stops the pull-to-refresh indicator and cancels any toast still showing for this
            // screen once the request finishes.
            pullToRefreshAdapterViewBase.onRefreshComplete();
            ToastUtil.cancel(FansActivity.this);
        }

    };

    private void initTopBar(){
        TextView tvTitle= (TextView) findViewById(R.id.tv_title);
        // The title is picked by list type and by viewer. With type fixed at "2", only the second
        // pair of branches applies.
        if (type!=null&&type.equals("1")){
            if (isMaster){
                tvTitle.setText("");
            }else {
                tvTitle.setText("");
            }
        }else {
            if (isMaster){
                tvTitle.setText("");
            }else {
                tvTitle.setText("");
            }
        }
        // 18 is in sp, the unit that setTextSize(float) uses.
        tvTitle.setTextSize(18);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }
    @Override
    public void onClick(final View v) {
        switch (v.getId()){
            case R.id.ibt_back:finishAnimation();break;
            default:break;
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            // Inflated without a parent. Views are reused afterwards, so each bind must reset
            // whatever it shows.
            convertView=LayoutInflater.from(this).inflate(R.layout.adapter_item_fans,null);
        }
        final AttendAndFansListBean.AttendAndFansBean model= (AttendAndFansListBean.AttendAndFansBean) adapter.getModels().get(position);
        LinearLayout parent_RL=((LinearLayout)ViewHolderUtils.get(convertView, R.id.ll_parent));
        ImageView pic=((ImageView)ViewHolderUtils.get(convertView, R.id.iv_pic));
        TextView fans=((TextView)ViewHolderUtils.get(convertView, R.id.tv_fans));
        final TextView attend_action=((TextView)ViewHolderUtils.get(convertView, R.id.tv_attend_action));
        ImageLoader.getInstance().displayImage(model.getAvatarUrl(), R.drawable.list_loading_goods2, pic);
        fans.setText("" + model.getNickName());

        if (isMaster){
            attend_action.setVisibility(View.VISIBLE);
            final String easyAgentId=model.getEasyAgentId();
            final String beAttentionId=model.getBeAttentionEasyAgentId();
            // An isFollow of "0" means the viewer does not follow this user, so the button takes
            // the follow style. Any other non-empty value gives the unfollow style, and an empty
            // value leaves the button as it was.
            if (!StringUtils2.isEmpty(model.getIsFollow())){
                if (model.getIsFollow().equals("0")){
                    attend_action.setText("");
                    attend_action.setTextColor(getResources().getColor(R.color.main_color_light));
                    attend_action.setBackgroundResource(R.drawable.shape_btn_attend_bg);
                }else {
                    attend_action.setText("");
                    attend_action.setTextColor(getResources().getColor(R.color.light_text_color));
                    attend_action.setBackgroundResource(R.drawable.shape_btn_unattend_bg);
                }
            }
            // a recycled item view still holds the click subscription of its previous row
            Object oldSubscription = attend_action.getTag(R.id.tv_attend_action);
            if (oldSubscription instanceof Subscription) {
                ((Subscription) oldSubscription).unsubscribe();
            }
            // throttleFirst passes the first tap and drops any other taps for 1500 ms. For
            // example, taps at 0 ms and 900 ms give one call, and a tap at 1600 ms gives another.
            Subscription subscription = RxView.clicks(attend_action).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // The action is read from the model at tap time, not at bind time. "0" gives
                    // "atten", another non-empty value gives "cancle", and an empty value falls
                    // back to "atten".
                    String action;
                    if (!StringUtils2.isEmpty(model.getIsFollow())){
                        if (model.getIsFollow().equals("0")){
                            action="atten";
                        }else {
                            action="cancle";
                        }
                    }else {
                        action="atten";
                    }
                    // Unfollowing asks for confirmation in a dialog first, while following is sent
                    // at once.
                    if (action.equals("cancle")){
                        final AlertDialog builder = new AlertDialog.Builder(FansActivity.this).create();
                        View itemEdt = View.inflate(FansActivity.this, R.layout.dialog_write_insights, null);
                        builder.setView(itemEdt);
                        builder.setCancelable(true);
                        ((TextView) itemEdt.findViewById(R.id.tv_hit)).setText("是否取消关注?");
                        ((TextView) itemEdt.findViewById(R.id.tv_hit)).setTextSize(18);
                        itemEdt.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                        // Copied into a final local so the inner listener can read it; on this
                        // path it is always "cancle".
                        final String finalAction = action;
                        itemEdt.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // beAttentionId and easyAgentId were captured from this row's
                                // model when the row was bound.
                                EasySupportApi.getInstance().saveBloggerAttention(beAttentionId, easyAgentId, finalAction, new SafeApiRequest(FansActivity.this,false,false) {
                                    @Override
                                    public void onResponseReceived(ApiResponse response) {
                                        // Keeps the base handling, then toasts the server message
                                        // for each response received.
                                        super.onResponseReceived(response);
                                        ToastUtil.showToast(FansActivity.this, response.getMessage());
                                    }

                                    @Override
                                    public void onDataReceived(ApiResponse response) throws Exception {
                                        // The dialog closes only here, on data received, and
                                        // otherwise stays open behind the toast.
                                        builder.dismiss();
                                        if (!StringUtils2.isEmpty(model.getIsFollow())){
                                            if (model.getIsFollow().equals("0")){
                                                attend_action.setText("");
                                                attend_action.setTextColor(getResources().getColor(R.color.light_text_color));
                                                attend_action.setBackgroundResource(R.drawable.shape_btn_unattend_bg);
                                                // Flipping the bean keeps the new state across
                                                // rebinds, because onGetView reads isFollow from
                                                // this same model each time.
                                                model.setIsFollow("1");
                                            }else {
                                                attend_action.setText("");
                                                attend_action.setTextColor(getResources().getColor(R.color.main_color_light));
                                                attend_action.setBackgroundResource(R.drawable.shape_btn_attend_bg);
                                                model.setIsFollow("0");
                                            }
                                        }
                                        // Posted after each successful change so that
                                        // InsightsHeadInfoEvent subscribers can react.
                                        EventBus.getDefault().post(new InsightsHeadInfoEvent());
                                    }

                                    // Left empty, unlike standardCallback, which stops the refresh
                                    // and cancels toasts here.
                                    @Override
                                    public void onFinish2(int responseFlag) {

                                    }

                                });
                            }
                        });
                        builder.show();

                    }else {
                        // The follow path sends the request with no dialog and applies the same
                        // toggle as a confirmed unfollow.
                        EasySupportApi.getInstance().saveBloggerAttention(beAttentionId, easyAgentId, action, new SafeApiRequest(FansActivity.this, false, false) {

                            @Override
                            public void onResponseReceived(ApiResponse response) {
                                super.onResponseReceived(response);
                                ToastUtil.showToast(FansActivity.this, response.getMessage());
                            }

                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                // On this path the server message is toasted here as well as in
                                // onResponseReceived.
                                ToastUtil.showToast(FansActivity.this, response.getMessage() + "");
                                if (!StringUtils2.isEmpty(model.getIsFollow())) {
                                    if (model.getIsFollow().equals("0")) {
                                        attend_action.setText("");
                                        attend_action.setTextColor(getResources().getColor(R.color.light_text_color));
                                        attend_action.setBackgroundResource(R.drawable.shape_btn_unattend_bg);
                                        model.setIsFollow("1");
                                    } else {
                                        attend_action.setText("");
                                        attend_action.setTextColor(getResources().getColor(R.color.main_color_light));
                                        attend_action.setBackgroundResource(R.drawable.shape_btn_attend_bg);
                                        model.setIsFollow("0");
                                    }
                                }
                                EventBus.getDefault().post(new InsightsHeadInfoEvent());
                            }

                            @Override
                            public void onFinish2(int responseFlag) {

                            }
                        });
                    }
                }
            });
            // Stored under the button's own id so that the next bind of this view can find the
            // subscription and unsubscribe it.
            attend_action.setTag(R.id.tv_attend_action, subscription);
        }else {
            // INVISIBLE rather than GONE keeps the button's space, so rows keep the same layout as
            // in the master view.
            attend_action.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
