/*
 * Shows recommended circles as toggle chips in a FlexboxLayout and saves the chosen ones as
 * followed. initView requests the circle list, and standardCallback parses the reply into listBean
 * and builds one TextView per circle into arrayList. Each index in arrayList matches the same
 * index in listBean. Tapping a chip flips that bean's select flag. "All attend" selects every
 * bean, stores the joined id string in idOneKeySet and saves it. "Go on" saves either that stored
 * string or the currently selected ids. A successful save posts a PauseEvent and closes the
 * screen.
 */
package app.zalletix.sociality.view.circle;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.PauseEvent;
import app.zalletix.sociality.javabean.circle.CircleBean;
import app.zalletix.sociality.javabean.circle.CircleListBean;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendAttendActivity extends RealBaseActivity {



    @Bind(R.id.top_bar)
    RelativeLayout top_bar;
    @Bind(R.id.solid_line)
    View solid_line;
    @Bind(R.id.flexbox_layout)
    FlexboxLayout flexbox_layout;

    @Bind(R.id.tv_all_attend)
    TextView tv_all_attend;
    @Bind(R.id.tv_goon)
    TextView tv_goon;

    private CircleListBean circleListBean;

    private boolean isDrawDown;

    /**
     * Starts empty and is replaced by the parsed rows; it holds the same order as arrayList.
     */
    private List<CircleBean> listBean;

    /**
     * Chip views in the same order as listBean, so the one-key loop can restyle the chip for bean
     * i by index.
     */
    private List<TextView> arrayList;

    private FastClickAvoider fastClickAvoider;
    /**
     * Set only by the all-attend action; once set, tv_goon sends it instead of building a string
     * from individual chip selections.
     */
    private String idOneKeySet;

    public RecommendAttendActivity() {
        this.isDrawDown=false;
        this.listBean=new ArrayList<>();
        this.arrayList=new ArrayList<>();
        this.fastClickAvoider=new FastClickAvoider();
    }

    @Override
    protected  void  onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_recommend_attend,R.layout.title_default);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must happen before the next lines touch top_bar and solid_line, or those fields
        // would still be null.
        ButterKnife.bind(this);

        top_bar.setBackgroundColor(getResources().getColor(R.color.white));
        solid_line.setVisibility(View.GONE);

        // The reply is handled by standardCallback, which fills listBean and builds the chips.
        EasySupportApi.getInstance().getStoreList(""+ CustomerSession.getCurrentCustomerId(),
                "","",1,10,standardCallback);
    }

    @OnClick({R.id.ibt_back,R.id.tv_all_attend,R.id.tv_goon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case  R.id.tv_all_attend:
                // 一键关注
                if (!fastClickAvoider.isFastClick()&&listBean!=null&&listBean.size()>0){
                    for(int i=0;i<listBean.size();i++){
                        listBean.get(i).setSelect(1);
                        // Relies on arrayList having at least as many entries as listBean, which
                        // holds because initTextViewSet builds one chip per bean from this same
                        // list.
                        arrayList.get(i).setTextColor(getResources().getColor(R.color.white));
                        arrayList.get(i).setBackgroundResource(R.drawable.shape_btn_recommend_circle_selectbg);
                    }
                    idOneKeySet = getOneKeyAttendtionIDSet(listBean);
                    EasySupportApi.getInstance().saveCircleAttention(""+CustomerSession.getCurrentCustomerId(), idOneKeySet,
                            "atten", new SafeApiRequest(RecommendAttendActivity.this, false, false) {
                                @Override
                                public void onDataReceived(ApiResponse bean) throws Exception {
                                    ToastUtil.showToast(RecommendAttendActivity.this,"");
                                    // Posts a PauseEvent for any subscribers before closing this
                                    // screen.
                                    EventBus.getDefault().post(new PauseEvent());
                                    finishAnimation();
                                }

                                @Override
                                public void onResponseReceived(ApiResponse response) {
                                    super.onResponseReceived(response);
                                }

                                @Override
                                public void onFinish2(int suc) {

                                }

                            });


                }
                break;
                case  R.id.tv_goon:
                    if (!fastClickAvoider.isFastClick()&&listBean!=null){
                        String idSet="";
                        // With no one-key string, the ids come from whatever chips the user
                        // selected.
                        if(StringUtils2.isEmpty(idOneKeySet)){
                            if(listBean!=null&&listBean.size()>0){
                               idSet= getSelectIDSet(listBean);
                            }
                            if(StringUtils2.isEmpty(idSet)){
                                finishAnimation();
                                // Exits the switch, so closing the screen without a request is the
                                // result when nothing was selected.
                                break;
                            }
                        }else {
                            idSet=idOneKeySet;
                        }
                        EasySupportApi.getInstance().saveCircleAttention(""+CustomerSession.getCurrentCustomerId(), idSet,
                                "atten", new SafeApiRequest(RecommendAttendActivity.this, false, false) {
                                    @Override
                                    public void onDataReceived(ApiResponse bean) throws Exception {
                                        ToastUtil.showToast(RecommendAttendActivity.this,"");
                                        EventBus.getDefault().post(new PauseEvent());
                                        finishAnimation();
                                    }

                                    @Override
                                    public void onResponseReceived(ApiResponse response) {
                                        super.onResponseReceived(response);
                                    }

                                    @Override
                                    public void onFinish2(int suc) {

                                    }

                                });
                    }
                    break;

        }

    }

    /**
     * 初始化设置圈子textview的样式及点击事件
     */
    public void initTextViewSet(List<CircleBean> listData){
        // Clearing both the layout and arrayList keeps chip indexes aligned with listData when the
        // list is rebuilt.
        flexbox_layout.removeAllViews();

        arrayList.clear();

        if(listData!=null&&listData.size()>0){
            for (CircleBean circleBean:listData){

                // Each chip's click listener captures its own bean and TextView, so a tap changes
                // only that circle's flag and look.
                final TextView textView=new TextView(this);
                textView.setBackground(getResources().getDrawable(R.drawable.shape_btn_recommend_circle_normalbg));
                textView.setText(circleBean.getCircleName());
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(30,15,30,15);

                textView.setTextColor(getResources().getColor(R.color.circle_unselect));

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a flag of 0 counts as unselected; any other value is treated as
                        // selected and is reset to 0.
                        if(circleBean.getSelect()==0){
                            circleBean.setSelect(1);
                            textView.setTextColor(getResources().getColor(R.color.white));
                            textView.setBackgroundResource(R.drawable.shape_btn_recommend_circle_selectbg);
                        }else {
                            circleBean.setSelect(0);
                            textView.setTextColor(getResources().getColor(R.color.circle_unselect));
                            textView.setBackgroundResource(R.drawable.shape_btn_recommend_circle_normalbg);
                        }
                    }
                });

                flexbox_layout.addView(textView);
                // Margins are set after addView because a fresh TextView has no layout params
                // until the FlexboxLayout supplies them on add; the instanceof check skips other
                // param types.
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                    ((FlexboxLayout.LayoutParams) layoutParams).setMargins(25,25,25,35);
                }

                arrayList.add(textView);
            }
        }

    }

    /**
     * 获取选中圈子id的拼接串
     */
    public String  getSelectIDSet(List<CircleBean> isSelect){
        // Returns an empty string for a null or empty list and also when no bean has select equal
        // to 1, which tv_goon treats as nothing to save.
        String idSet="";
        StringBuffer stringBuffer = new StringBuffer();
        if(isSelect!=null&&isSelect.size()>0){
            for(int i =0;i<isSelect.size();i++){
                if(isSelect.get(i).getSelect()==1){
                    stringBuffer.append(isSelect.get(i).getCircleId()+"");
                }
            }

            // Only trims when something was appended, so deleteCharAt never runs on an empty
            // buffer.
            if(stringBuffer.length()>0){
                stringBuffer.deleteCharAt(stringBuffer.length()-1);
            }

            idSet=stringBuffer.toString();
        }
        return idSet;
    }
    /**
     * 一键关注
     * 获取所有需要关注的圈子id的拼接串
     */
    public  String getOneKeyAttendtionIDSet(List<CircleBean> rows){
        // Takes every bean's id in list order, whatever its select flag; returns an empty string
        // for a null or empty list.
        String oneKeySet="";
        StringBuffer stringBuffer1 = new StringBuffer();
        if(rows!=null&&rows.size()>0){
            for(int i =0;i<rows.size();i++){
                if(i!=rows.size()-1){
                    stringBuffer1.append(rows.get(i).getCircleId()+"");
                }else if(i==rows.size()-1){
                    stringBuffer1.append(rows.get(i).getCircleId());
                }
            }
            oneKeySet=stringBuffer1.toString();
        }
        return oneKeySet;
    }

    /**
     * Created as a field initializer, so it exists before initView passes it to getStoreList.
     */
    SafeApiRequest standardCallback = new SafeApiRequest(RecommendAttendActivity.this) {
        @Override
        public void onDataReceived(ApiResponse apiResponse) {
            JsonHelper<CircleListBean> jsonHelper = new JsonHelper<CircleListBean>();
            circleListBean = jsonHelper.fromJson(apiResponse.getResult(), CircleListBean.class);
            // Replaces the list wholesale and rebuilds every chip, which resets all visible
            // selections to the unselected look.
            listBean=circleListBean.getRows();
            initTextViewSet(listBean);
        }

        @Override
        public void onFinish2(int suc) {
            // Shows the library's default toast whenever the request finishes.
            ToastUtil.showDefaultToast(RecommendAttendActivity.this);
        }
    };
}
