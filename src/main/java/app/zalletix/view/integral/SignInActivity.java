/*
 * Daily check-in screen. initData loads the streak, today's reward and the current points into one
 * text view, then sets the button through showSigned. Tapping the button disables it and submits
 * the check-in. On success it marks the button as signed, shows a toast, broadcasts a refresh and
 * calls initData again to reload the figures. If the submit does not succeed, the finish callback
 * enables the button again so the user can retry.
 */
package app.zalletix.view.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.core.CustomerSession;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONObject;

/**
 * 每日签到：今日是否已签、签到可得积分；签到成功后通知积分页刷新.
 */
public class SignInActivity extends RealBaseActivity implements View.OnClickListener {

    private TextView infoTv;
    private Button signBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_plain_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("每日签到");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        infoTv = (TextView) findViewById(R.id.tv_plain_detail);
        signBtn = (Button) findViewById(R.id.btn_plain_action);
        signBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        EasySupportApi.getInstance().getCustomerSignPoint(CustomerSession.getCurrentCustomerId(), new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                infoTv.setText("已连续签到 " + result.optInt("continuousSignDays") + " 天\n今日签到可得 "
                        + result.optString("signPointNum") + " 积分\n当前积分：" + result.optString("availablePoint"));
                // Only the string "1" counts as already signed. Anything else, including a missing
                // field, leaves the button enabled.
                showSigned("1".equals(result.optString("isSign")));
            }

            @Override
            public void onFinish2(int statusCode) {
                stopLoading();
            }
        });
    }

    /**
     * Makes the button visible and keeps its enabled state and label in step. Signed disables it
     * with the done label; unsigned enables it with the sign label.
     */
    private void showSigned(boolean signed) {
        signBtn.setVisibility(View.VISIBLE);
        signBtn.setEnabled(!signed);
        signBtn.setText(signed ? "今日已签到" : "签到");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        } else if (v.getId() == R.id.btn_plain_action) {
            // Disabled before the request so a second tap cannot send a duplicate submit while the
            // first is still running.
            signBtn.setEnabled(false);
            EasySupportApi.getInstance().submitCustomerSignPoint(CustomerSession.getCurrentCustomerId(), new SafeApiRequest(this, true) {
                // Set only in onDataReceived. It lets onFinish2 tell success from failure, so the
                // button stays disabled after a successful check-in.
                private boolean signSucceeded;

                @Override
                public void onDataReceived(ApiResponse response) throws Exception {
                    signSucceeded = true;
                    showSigned(true);
                    ToastUtil.showToast(SignInActivity.this, "签到成功");
                    OrderBroadcasts.sendSigninSuccessRefresh(SignInActivity.this);
                    // Reloads so the streak and point balance include today's check-in.
                    initData();
                }

                @Override
                public void onFinish2(int statusCode) {
                    if (!signSucceeded) {
                        signBtn.setEnabled(true);
                    }
                }
            });
        }
    }
}
