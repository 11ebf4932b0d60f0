/*
 * Shows a fixed quick-entry bar with four tiles: coupons, shopping guide, points and sign-in. Each
 * tile opens its own activity. Sign-in requires a login, and the coupon and points tiles also log
 * an analytics event. While the bar is attached to a window it listens on the default EventBus,
 * and an ErrorEvent updates the dynamic-message counter. setModularStyle must be called before any
 * event arrives or setDynamicNum runs, because both call equals on that string.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.ErrorEvent;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.guiderStation.WayStationActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.integral.SignInActivity;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.util.LoginChecker;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickDefaultView extends LinearLayout implements View.OnClickListener {

    /**
     * Counter lowered on each ErrorEvent; setDynamicNum resets it to 0 unless the style is "1".
     */
    private int dynamicNum =0;
    private TextView mDynamicNumTv;
    /**
     * Click throttle, used only by the sign-in tile.
     */
    public FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private Context context;
    private String modularStyle;
    /**
     * A value of 0 means no id was set, and the guide tile then falls back to the logged-in
     * customer's guide id.
     */
    private int mGuiderId;

    public QuickDefaultView(Context context){
        this(context,null);
    }

    public QuickDefaultView(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    public QuickDefaultView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true, the layout's children go straight into this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.default_quick_view,this,true);     //直接添加的效果
        mDynamicNumTv = (TextView) findViewById(R.id.item_home_shop_guide_dymatic_message_tv);
        findViewById(R.id.default_quick_coupon_rl).setOnClickListener(this);      //领券
        findViewById(R.id.default_quick_guider_rl).setOnClickListener(this);      //导购
        findViewById(R.id.default_quick_point_rl).setOnClickListener(this);      //积分
        findViewById(R.id.default_quick_sign_rl).setOnClickListener(this);       //签到

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check stops a second registration when the view is attached again, since EventBus
        // throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDynamicNum(ErrorEvent event) {
        // In style "0" the counter is lowered and then passed to setDynamicNum, which resets it to
        // 0 and hides the badge in that style, e.g. 0 becomes -1 and then 0.
        if (modularStyle.equals("0")) {
            dynamicNum--;
            setDynamicNum(dynamicNum);
        }
    }

    @Override
    public void onClick(View v) {                            //点击事件
        switch (v.getId()) {
            case R.id.default_quick_sign_rl://签到
                // A logged-out user only gets a login prompt; the fast-click check applies only
                // after the login check passes.
                if(LoginChecker.isLogin(context)){
                    if (!fastClickAvoider.isFastClick()) {
                        Intent intent = new Intent(context, SignInActivity.class);
                        context.startActivity(intent);
                        MobclickAgent.onEvent(context,"storeRegistrationEvent");
                    }
                }else{
                    ToastUtil.showLoginTip(context);
                }
                break;
            case R.id.default_quick_coupon_rl: //优惠券
                MobclickAgent.onEvent(context,"storeCouponEvent");
                Intent intent = new Intent(context, NewCouponActivity.class);
                context.startActivity(intent);
                break;
            case R.id.default_quick_guider_rl://导购
                // Reuses the intent variable declared in the coupon case, which is in scope across
                // the whole switch.
                intent = new Intent(context, WayStationActivity.class);

                if (mGuiderId == 0) {
                    // The session's guide id is stored in mGuiderId, so later clicks reuse it
                    // without reading the session again.
                    mGuiderId = NumberUtils.toInt(CustomerSession.customer.getmBelongGuideId());  //belongGuide获取当前客户的导购id
                }

                intent.putExtra("guiderId", mGuiderId);
                intent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                context.startActivity(intent);
                break;
            case R.id.default_quick_point_rl: //积分
                MobclickAgent.onEvent(context, "storePointEvent");
                intent = new Intent(context, IntegralParadiseActivity.class);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void setGuiderId(int mGuiderId) {
        this.mGuiderId = mGuiderId;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public void setDynamicNum(int dynamicNum) {
        // The argument is not used; any style other than "1" zeroes the counter and hides the
        // message view, while style "1" changes nothing.
        if (!modularStyle.equals("1")) {
            this.dynamicNum = 0;
            mDynamicNumTv.setVisibility(View.GONE);
        }
    }

}
