/*
 * Reads a guide code typed by the user and binds it through RegisterScanModelWork.bindGuider. The
 * "flag" and "Type" extras, read in initView, decide what happens on success. Flag 100 opens
 * registration carrying the code; any other flag opens the guide's shop through TBaoAuthUtil with
 * the given login type. Empty input is rejected with a toast before any request is sent.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.modelWork.login.RegisterScanModelWork;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * 输入导购编码：注册时（flag 100）带编码去注册，登录后（Type）绑定后进入首页.
 */
public class GuiderCodeActivity extends RealBaseActivity implements View.OnClickListener {

    private EditText codeEt;
    private int flag;
    private int loginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_guider_code, R.layout.title_default);
    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("导购编码");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.btn_guider_code_submit).setOnClickListener(this);
        codeEt = (EditText) findViewById(R.id.et_guider_code);
        // Both extras default to 0 when absent, so a plain launch takes the shop branch with login
        // type 0.
        flag = getIntent().getIntExtra("flag", 0);
        loginType = getIntent().getIntExtra("Type", 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        } else if (v.getId() == R.id.btn_guider_code_submit) {
            // Trimmed so input made only of spaces counts as empty.
            String code = codeEt.getText().toString().trim();
            if (StringUtils2.isEmpty(code)) {
                ToastUtil.showToast(this, "请输入导购编码");
                return;
            }
            RegisterScanModelWork.bindGuider(this, code, new RegisterScanModelWork.RequestGuiderInfoCallBack() {
                @Override
                public void beforeRequest() {
                }

                @Override
                public void doCall(GuideBean bean) {
                    if (flag == 100) {
                        Intent intent = new Intent(GuiderCodeActivity.this, RegisterActivity.class);
                        intent.putExtra("flag", 100);
                        // The guiderId extra is filled from getGuiderCode, not getGuiderId.
                        intent.putExtra("guiderId", bean.getGuiderCode());
                        startActivity(intent, true);
                        finish();
                    } else {
                        // The guider id string is converted to int here before opening the shop.
                        TBaoAuthUtil.openGuideShop(NumberUtils.toInt(bean.getGuiderId()), GuiderCodeActivity.this, loginType);
                        // Both branches call finish, so this screen is removed from the back stack
                        // after a successful bind.
                        finish();
                    }
                }
            });
        }
    }
}
