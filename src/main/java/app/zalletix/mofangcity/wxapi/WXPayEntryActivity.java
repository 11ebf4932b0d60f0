/*
 * Receives WeChat payment results, shows a toast for cancellation or failure, and reports a result
 * code to the callback held by WechatPayTask before closing. The API object is created in initView
 * with CustomerSession.appId. It dispatches both the launching intent and any later intent to
 * onResp.
 */
package app.zalletix.mofangcity.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import app.zalletix.core.CustomerSession;
import app.zalletix.R;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.WechatPayTask;
import app.zalletix.view.RealBaseActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylarix.androidframe.common.toast.ToastUtil;

import org.apache.commons.lang.StringUtils;

public class WXPayEntryActivity extends RealBaseActivity implements IWXAPIEventHandler {


    private IWXAPI m_WXApi;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_wxpay_entry, R.layout.title_default);
    }

    @Override
    public void initView() {
        context = WXPayEntryActivity.this;
        m_WXApi = WXAPIFactory.createWXAPI(this, CustomerSession.appId);

        boolean  isHandleSuccess = m_WXApi.handleIntent(this.getIntent(), this);
        Log.e(TAG, "handleInInitView:" + isHandleSuccess);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come before handleIntent, because handleIntent is given getIntent().
        // The call also relies on m_WXApi already having been created in initView.
        setIntent(intent);

        boolean isHandleSuccess = m_WXApi.handleIntent(this.getIntent(), this);
        Log.e(TAG, "handleInInitView:" + isHandleSuccess);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wxpay_entry, menu);
        return true;
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseReps) {
        // The code starts at -2 and is only changed for type 5 responses. Traced: errCode -2 keeps
        // -2 and shows the cancel toast, and errCode 0 becomes 0. For errCode -1 the else branch
        // first sets 0, then the failure block overwrites it with -1. Any other errCode also
        // yields 0.
        int paySuccessCode = -2;
        Log.e(TAG, "payEntry errorCode:" + baseReps.errCode + " -- errorStr:" + baseReps.errStr);
        // 5 为微信支付结果类型
        if (baseReps.getType() == 5) {
            if (baseReps.errCode == -2) {
                ToastUtil.showToast(context, "您取消了支付");
            } else {
                paySuccessCode = 0;
            }
            if (baseReps.errCode == -1) {
                String errorDesc = "微信登录错误，请重新登录";
                // The SDK's errStr replaces the default message only when it is non-empty.
                if (!StringUtils.isEmpty(baseReps.errStr)) errorDesc = baseReps.errStr;
                ToastUtil.showToast(context, "支付失败:" + errorDesc);
                paySuccessCode = -1;
            }
            // The callback is looked up statically from WechatPayTask and may be absent. For
            // response types other than 5, neither the callback nor finishAnimation is called.
            IPayCallBack iPayCallBack = WechatPayTask.getPayCallBack();
            if (iPayCallBack != null) iPayCallBack.payCallBack(paySuccessCode);
            finishAnimation();
        }
    }
}
