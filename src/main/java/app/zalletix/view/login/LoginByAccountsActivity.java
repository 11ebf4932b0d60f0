/*
 * Phone-and-password sign-in. The login button checks both fields, disables itself, shows loading
 * and sends the login request. The request carries a hashed password plus the session's business
 * and store ids. On a successful response, TBaoAuthUtil.loginWithCustomer completes the sign-in
 * with the raw response JSON. Its success callback opens the guide shop with the returned code and
 * closes this screen; its failure callback enables the button again. The request's finish callback
 * ends loading and enables the button.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.HashUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 账号密码登录（手机号 + 密码）.
 */
public class LoginByAccountsActivity extends RealBaseActivity implements View.OnClickListener {

    private EditText mobileEt;
    private EditText passwordEt;
    private View loginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_login_by_accounts, R.layout.title_default);
    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("账号密码登录");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        mobileEt = (EditText) findViewById(R.id.et_account_mobile);
        passwordEt = (EditText) findViewById(R.id.et_account_password);
        loginBtn = findViewById(R.id.btn_account_login);
        loginBtn.setOnClickListener(this);
        findViewById(R.id.tv_account_forget).setOnClickListener(this);
        // Prefills the phone field from the "mobeil" extra when the caller passed one.
        StringUtils2.setText(mobileEt, getIntent().getStringExtra("mobeil"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_account_forget:
                startActivity(new Intent(this, ForgetPwdActivity.class), false);
                break;
            case R.id.btn_account_login:
                // The phone is trimmed, but the password is passed as typed, so leading or
                // trailing spaces stay part of it.
                login(mobileEt.getText().toString().trim(), passwordEt.getText().toString());
                break;
            default:
                break;
        }
    }

    private void login(final String mobile, final String password) {
        // If either field is empty, login stops here with a toast and no request, and the button
        // stays enabled.
        if (StringUtils2.isEmpty(mobile) || StringUtils2.isEmpty(password)) {
            ToastUtil.showToast(this, "请输入手机号和密码");
            return;
        }
        // Disabled while the request runs, to block repeat taps.
        loginBtn.setEnabled(false);
        startLoading();
        // The password is hashed with HashUtil before it goes into the login request. The "" and 1
        // arguments are passed as given.
        EasySupportApi.getInstance().login("", mobile, 1, HashUtil.encrypt(password), CustomerSession.getBusinessId(), CustomerSession.getMoreStoreId(),
                new SafeApiRequest(this, true) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        TBaoAuthUtil.loginWithCustomer(LoginByAccountsActivity.this, new TBaoAuthUtil.TAuthCallBack() {
                            @Override
                            public void onSucess(int resCode) {
                                // resCode from the auth callback is passed to openGuideShop
                                // together with login type 1.
                                TBaoAuthUtil.openGuideShop(resCode, LoginByAccountsActivity.this, 1);
                                finish();
                            }

                            @Override
                            public void onFailure() {
                                loginBtn.setEnabled(true);
                            }
                        }, " ", response.getJson(), mobile, password, false, "", "");
                    }

                    @Override
                    public void onFinish2(int errCode) {
                        // Runs when the request finishes, so loading stops and the button works
                        // again whatever the outcome.
                        stopLoading();
                        loginBtn.setEnabled(true);
                    }
                });
    }
}
