/*
 * A menu with two entries, which open the login-password and payment-password screens, plus a back
 * button. A single click listener, the activity itself, serves all three views and tells them
 * apart by id. The activity registers with App on create and removes itself on destroy.
 */
package app.zalletix.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.customer.ModifyPayPwdActivity;
import app.zalletix.view.customer.ModifyPwdActivity;

import com.sylarix.module.base.BaseActivity;

/**
 * 账户与安全：修改登录密码、修改余额支付密码
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.activity_account_security_entries, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("账户与安全");
        // All three views share this activity as their listener; onClick below dispatches on the
        // view id.
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.account_security_login_pwd_tv).setOnClickListener(this);
        findViewById(R.id.account_security_pay_pwd_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three handled fall through the switch and are ignored. The false
        // passed with each intent selects the base class's startActivity overload; the password
        // screens receive no extras.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.account_security_login_pwd_tv:
                startActivity(new Intent(this, ModifyPwdActivity.class), false);
                break;
            case R.id.account_security_pay_pwd_tv:
                startActivity(new Intent(this, ModifyPayPwdActivity.class), false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}
