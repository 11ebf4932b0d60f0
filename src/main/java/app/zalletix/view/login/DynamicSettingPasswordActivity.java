/*
 * Lets a user who has just signed in by phone set a login password or skip it, and then completes
 * the login. The phone number and a serialized customer response arrive as intent extras; the
 * response is parsed once in initView and handed to TBaoAuthUtil.loginWithCustomer by every login
 * path. Confirming validates the password locally, disables the button and sends its hash with the
 * business and store ids. The callback re-enables the button and, on success, logs in with the
 * plain password. Back, by key or title button, opens a dialog whose OK closes the screen.
 */
package app.zalletix.view.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.utils.PasswordHelper;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.HashUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.BaseApiRequest;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码页面
 */
public class DynamicSettingPasswordActivity extends RealBaseActivity implements View.OnClickListener {
    private ImageView showPasswordIv;
    private ImageView blankPasswordIv;
    private EditText passwordEt;
    private Button confirmBtn;
    /**
     * Parsed from the intent in initView; it stays null if the extra is not valid JSON, and that
     * null is then passed to every login call.
     */
    private JSONObject cuastomerResponse;
    /**
     * Phone from the intent, shown on screen and sent with both the password update and the login.
     */
    private String phone;

    /**
     * Guards onConfirmSetting, which both the button and the keyboard action reach.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_dynamic_setting_password, R.layout.title_default2);
    }

    @Override
    public void initView() {


        setFirstLoading(false);

      //设置标题
        TextView tvTitle3 = (TextView) findViewById(R.id.tv_title);
        tvTitle3.setText("");

      //右上角设置
        TextView  tvAdd= (TextView) findViewById(R.id.tv_add);
        // Top-right action that skips setting a password; it is handled in the tv_add case of
        // onClick.
        tvAdd.setOnClickListener(this);
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText("");

        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView phoneNumTv;
        phoneNumTv = (TextView) findViewById(R.id.layout_account_phone_tv);

        //密码输入框
        passwordEt = (EditText) findViewById(R.id.layout_account_pwd_cet);
        // The keyboard Go action runs the same check as the button; returning false lets the
        // editor's default handling continue as well.
        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirmSetting();
                }
                return false;
            }
        });
        confirmBtn = (Button) findViewById(R.id.layout_account_confirm_btn);
        confirmBtn.setOnClickListener(this);


        showPasswordIv = (ImageView) findViewById(R.id.show_password);
        showPasswordIv.setOnClickListener(this);
        blankPasswordIv = (ImageView) findViewById(R.id.blank_password);
        blankPasswordIv.setOnClickListener(this);


        phone = getIntent().getStringExtra("phone");
        phoneNumTv.setText(phone + "");
        try {
            // A parse failure is only logged, leaving cuastomerResponse null.
            cuastomerResponse = new JSONObject(getIntent().getStringExtra("cuastomerResponse"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        passwordEt.addTextChangedListener(new PasswordHelper(passwordEt, this));
    }

    /**
     * super is never called, so the back key only opens the leave dialog instead of finishing the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLogoutSettingPassword();
        }
        return false;
    }

    /**
     * 提示用户一键登录，不设置密码
     */
    private void showLogoutSettingPassword() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The custom layout is set on the window after show(), replacing the built-in alert
        // content.
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_setting_password);
        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the screen without setting a password or logging in; cancel only
                // dismisses the dialog.
                finish();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is started here and ended in onPause, so each visible period is counted
        // once.
        StatService.onPageStart(this, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "");
    }

    /**
     * 设置密码api
     */
    private void settingPassword(final String pwd) {
        String customerId = CustomerSession.getBusinessId();
        String storeId = CustomerSession.getMoreStoreId();
        EasySupportApi.getInstance().getMobileUpdatePwd(phone, HashUtil.hash(pwd),
                customerId, storeId, new BaseApiRequest(this) {
                    @Override
                    public void onSuccess2(JSONObject json) {
                        ToastUtil.show(DynamicSettingPasswordActivity.this, "");
                        confirmBtn.setEnabled(true);
                        loadCustomerInfo(cuastomerResponse, phone, pwd);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.show(DynamicSettingPasswordActivity.this, "");
                        confirmBtn.setEnabled(true);
                    }
                });
    }

    /**
     * Shows a finished dialog whose OK button runs the same login with the new password.
     */
    private void showSettingPasswordDone(final String pwd) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_setting_password_done);
        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCustomerInfo(cuastomerResponse, phone, pwd);
            }
        });
    }

    /**
     * Hands the parsed customer JSON, the phone and the password to TBaoAuthUtil.loginWithCustomer
     * with fixed extra arguments. On success the returned int goes to openGuideShop with index 0;
     * failure is ignored here.
     */
    private void loadCustomerInfo(JSONObject customerResponse, String phone, final String pwd) {
        TBaoAuthUtil.loginWithCustomer(this, new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(int s) {
                TBaoAuthUtil.openGuideShop(s, DynamicSettingPasswordActivity.this, 0);
            }

            @Override
            public void onFailure() {
            }
        }, " ", customerResponse, phone, pwd, false, "", "");
    }

    /**
     * Throttled. The trimmed text is rejected with a toast when it is empty or when
     * PasswordHelper.isValidPassword fails. Otherwise loading starts and the button is disabled,
     * so a second submit can't begin before the request's callback re-enables it.
     */
    private void onConfirmSetting() {
        if (!fastClickAvoider.isFastClick()) {
            String password = passwordEt.getText().toString().trim();
            if (StringUtils2.isEmpty(password)) {
                ToastUtil.show(this, "");
                return;
            } else if (!PasswordHelper.isValidPassword(password)) {
                ToastUtil.show(this, "");
                return;
            }
            startLoading();
            confirmBtn.setEnabled(false);
            settingPassword(password);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_password:
                // Shows the text and swaps the toggle icons so only the hide option is visible;
                // setSelection puts the cursor at the end of the trimmed text after the input type
                // change.
                passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                // Masks the text again and restores the show icon.
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());

                break;

            case R.id.layout_account_confirm_btn:
                onConfirmSetting();
                break;
            case R.id.ibt_back:
                showLogoutSettingPassword();
                break;

            case R.id.tv_add:
                // Logs the skip event, then logs in without setting a password.
                MobclickAgent.onEvent(this, "loginJumpSettingEvent");

                loadCustomerInfo(cuastomerResponse, phone, "");
                break;
        }
    }
}
