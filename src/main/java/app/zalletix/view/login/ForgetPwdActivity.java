/*
 * Two-step password recovery screen: the first panel takes a phone number and an SMS code, and the
 * second takes a new password. The verify button asks EasySupportApi to send a code and keeps the
 * returned code. The next button checks the code either on the server or against that kept code,
 * depending on an AppPreferences flag, and then swaps the panels and sets isNext. Confirm
 * validates the password, sends it through updatePassword and, on success, logs in with the same
 * credentials through updatePwdAndLogin. The title back button, onBackPressed and onKeyDown all
 * read isNext to choose between returning to the first panel and leaving the screen.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.sdk.IM.IMSessionManager;
import app.zalletix.sdk.IM.IMStatus;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.PasswordHelper;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.HashUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *@description 忘记密码
 */
public class ForgetPwdActivity extends RealBaseActivity implements View.OnClickListener {
    private ClearEditText phoneCet, verifyCet;
    private Button verifyBtn, confirmBtn, nextBtn;
    private EditText pwdCet;
    private ImageView showPasswordIv, blankPasswordIv;
    private LinearLayout accountLl, pwdLl;
    private TextView titleTv;
    /**
     * True while the password panel is showing. It is set by either code-check path and cleared by
     * each back handler, which then shows the phone panel again.
     */
    private boolean isNext = false;
    private Intent intent;
    // 验证码
    private String verifyCode = "";

    private String telNo;
    /**
     * Phone number the last code was requested for. The next step rejects the code if the field no
     * longer equals this, so after editing the number the user must request a new code. Before any
     * request it is null, so equals always fails.
     */
    private String veryPhoneNum;
    /**
     * Separate throttles for the send-code button and for confirm, so a tap on one does not block
     * the other.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private FastClickAvoider fastClickAvoider2 = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        super.onCreate(bundle, R.layout.layout_account, R.layout.title_default2);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        intent = getIntent();
        // The optional "telNo" extra pre-fills the phone field. It must be read before
        // initAccountLl, which calls setText with it.
        telNo = intent.getStringExtra("telNo");
        initTitle();
        initAccountLl();
        initPwdLl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "找回密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "找回密码");
    }

    private void initPwdLl() {
        pwdLl = (LinearLayout) findViewById(R.id.layout_account_pwd_ll);
        pwdCet = (EditText) findViewById(R.id.layout_account_pwd_cet);
        pwdCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME "Go" on the password field submits the same way as the confirm button.
                // Returning false leaves the editor's default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirm();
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
        pwdCet.addTextChangedListener(new PasswordHelper(pwdCet, this));
    }

    private void initAccountLl() {
        accountLl = (LinearLayout) findViewById(R.id.layout_account_ll);
        phoneCet = (ClearEditText) findViewById(R.id.layout_account_phone_cet);
        phoneCet.setText(telNo);
        verifyCet = (ClearEditText) findViewById(R.id.layout_account_verify_cet);
        verifyBtn = (Button) findViewById(R.id.layout_account_verify_btn);
        nextBtn = (Button) findViewById(R.id.layout_account_next_btn);
        verifyBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("找回密码");
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) verifyCet.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(verifyCet.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_account_verify_btn :
                // Code requests need a non-empty number that passes PhoneValidator and are
                // throttled. The number is recorded in veryPhoneNum before the request so the
                // later step can tie the code to it. Type 1 is passed as the SMS category.
                String phone = this.phoneCet.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtil.show(this, "请输入手机号码");
                } else {
                    if (PhoneValidator.isValidPhone(phone)) {
                        if (!fastClickAvoider.isFastClick()) {
                            startLoading();
                            veryPhoneNum = phone;
                            getVerifyCode(phone, 1);
                        }
                    } else {
                        ToastUtil.show(this, "手机号码不正确");
                    }
                }

                break;
            case R.id.layout_account_next_btn :
                // This step only checks for exactly 11 characters, not PhoneValidator. Any
                // mismatch with the requested number is caught below by the veryPhoneNum
                // comparison.
                String nupPhone = this.phoneCet.getText().toString().trim();
                if (nupPhone.isEmpty()) {
                    ToastUtil.show(this, "请输入手机号码");
                } else if (nupPhone.length() != 11) {
                    ToastUtil.show(this, "手机号码不正确");
                } else {
                    if (StringUtils2.isEmpty(verifyCet.getText().toString())) {
                        ToastUtil.show(this, "请输入验证码");
                    } else if (!nupPhone.equals(veryPhoneNum)) {
                        ToastUtil.show(this, "验证码与手机号不匹配");
                    } else {
                        // The flag chooses the check path: the server call switches panels in its
                        // success callback, while the local path switches immediately when the
                        // typed code equals verifyCode.
                        if (AppPreferences.isNewSmsVerificationCodeCheckMethod()) {
                            getIsCheckVerifyCode(veryPhoneNum, CustomerSession.getBusinessId(), verifyCet.getText().toString());
                        } else {
                            if (verifyCode.equals(verifyCet.getText().toString())) {
                                isNext = true;
                                hideSoftInputFromWindow();
                                accountLl.setVisibility(View.GONE);
                                pwdLl.setVisibility(View.VISIBLE);
                                confirmBtn.setText("完成");
                            } else {
                                ToastUtil.show(this, "验证码错误");
                            }
                        }
                    }
                }
                break;
            case R.id.show_password : {
                // Shows the password as plain text and swaps which eye icon is visible.
                pwdCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                // 保证光标在最后
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
            }
            break;
            case R.id.blank_password : {
                // Class plus password variation restores masked input and the show icon.
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                // 保证光标在最后
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
            }
            break;
            case R.id.layout_account_confirm_btn :
                onConfirm();
                break;
            case R.id.ibt_back :
                // On the password panel, back returns to the phone panel and keeps the entered
                // phone and code. Otherwise it ends this screen and opens LoginActivity.
                hideSoftInputFromWindow();
                if (isNext) {
                    accountLl.setVisibility(View.VISIBLE);
                    pwdLl.setVisibility(View.GONE);
                    confirmBtn.setText("下一步");
                    isNext = false;
                } else {
                    finishAnimation();
                    startActivity(new Intent(ForgetPwdActivity.this, LoginActivity.class), true);
                }
                break;
            default :
                break;
        }
    }

    /**
     * 校验验证码是否有效
     *
     * @param mobileNumber 用户手机号码
     * @param businessId   业务Id
     * @param checkCode    用户填写的验证码
     */
    public void getIsCheckVerifyCode(String mobileNumber, String businessId, String checkCode) {
        // On success this does the same panel switch as the local check. A received response shows
        // the server message, or a fixed fallback when that message is blank.
        EasySupportApi.getInstance().getIsCheckVerifyCode(mobileNumber, businessId, checkCode, new SafeApiRequest(this, false, false) {

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                isNext = true;
                hideSoftInputFromWindow();
                accountLl.setVisibility(View.GONE);
                pwdLl.setVisibility(View.VISIBLE);
                confirmBtn.setText("完成");

            }

            @Override
            public void onFinish2(int responseState) {

            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                ToastUtil.show(ForgetPwdActivity.this, StringUtils2.isBlank(response.getMessage()) ? "验证码校验失败！！！" : response.getMessage());
            }
        });
    }

    private void onConfirm() {
        // The trimmed password is validated and sent, while the emptiness check looks at the raw
        // text.
        if (!fastClickAvoider2.isFastClick()) {
            String pwd = pwdCet.getText().toString().trim();
            if (StringUtils2.isEmpty(pwdCet.getText().toString())) {
                ToastUtil.show(this, "请输入新密码");
            } else if (!PasswordHelper.isValidPassword(pwd)) {
                ToastUtil.show(this, "登录密码为6至16位数字、字母或特殊字符");
            } else {
                // The button stays disabled until onError re-enables it. On success the screen
                // finishes, so it is not re-enabled.
                confirmBtn.setEnabled(false);
                startLoading();
                // The phone is taken raw from the field, not trimmed like in the checks above.
                updatePassword(phoneCet.getText().toString(), pwd);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the title back button and onKeyDown, this only finishes on the first panel and
        // does not start LoginActivity.
        if (isNext) {
            accountLl.setVisibility(View.VISIBLE);
            pwdLl.setVisibility(View.GONE);
            confirmBtn.setText("下一步");
            isNext = false;
        } else {
            finishAnimation();
        }
    }

    public void updatePassword(final String pnumber, final String pwd) {
        String businessId = CustomerSession.getBusinessId();
        String storeId = CustomerSession.getMoreStoreId();
        // The password is sent as an MD5 hash. updatePwdAndLogin hashes the same way, so the login
        // uses the value just stored.
        EasySupportApi.getInstance().getMobileUpdatePwd(pnumber, HashUtil.md5(pwd), businessId, storeId,
                new BaseApiRequest(this) {
                    @Override
                    public void onSuccess2(JSONObject jsonObject) {
                        ToastUtil.show(ForgetPwdActivity.this, "更改成功");
                        finishAnimation();
                        // The plain password is passed because updatePwdAndLogin does its own
                        // hashing and also hands the plain value to TBaoAuthUtil.
                        updatePwdAndLogin(pnumber, pwd);// 更改密码后调用登录
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        ToastUtil.show(ForgetPwdActivity.this, "更改失败");
                        confirmBtn.setEnabled(true);
                    }
                });
    }

    /**
     * 发送短信接口
     *
     * @param pNumber 用户手机号码
     * @param pType   短信类别id
     */

    public void getVerifyCode(final String pNumber, int pType) {
        String businessId = CustomerSession.getBusinessId();
        String storeId = CustomerSession.getMoreStoreId();
        // On success a CountTimer is started on verifyBtn and the returned checkCode is kept for
        // the local comparison. A JSONException leaves the previous verifyCode unchanged.
        EasySupportApi.getInstance().getVerifyCode("", pNumber, pType, businessId, storeId, new SafeApiRequest(this, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                new CountTimer(verifyBtn).start();
                try {
                    verifyCode = response.getResultString("checkCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                verifyBtn.setEnabled(true);
            }

            @Override
            public void onFinish2(int responseState) {
                // Re-enables the send button once the request finishes, whatever its outcome.
                verifyBtn.setEnabled(true);
            }

        });
    }

    /**
     * 更改密码 即登录
     */
    private void updatePwdAndLogin(final String name, final String pwd) {
        String businessId = CustomerSession.getBusinessId();
        String storeId = CustomerSession.getMoreStoreId();
        // Logs in with type 1 and the hashed password. It then stores session and page settings
        // from the response, and the guider app key, before the TBaoAuthUtil login.
        EasySupportApi.getInstance().login("", name, 1, HashUtil.md5(pwd), businessId, storeId,
                new SafeApiRequest(this, true) {

                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        CustomerSession.showMessage(response.getResultString("html5Url"));
                        IMStatus.saveStatus(response);
                        AppPreferences.setIsNewHome(response.getResultInt("isNewHome"));
                        AppPreferences.setGuiderAlias(ForgetPwdActivity.this, response.getResultString("guiderAlias"));
                        AppPreferences.setHomeRefreshMin(ForgetPwdActivity.this, response.getResultInt("homeRefreshMinutes"));
                        AppPreferences.saveFoundPageConfig(response);
                        //保存导购的APPKey
                        IMSessionManager.getInstance().saveGuiderAppKey(response);
                        // TBaoAuthUtil gets the raw response JSON, the name and the plain
                        // password. Only success is acted on, by opening the guide shop with the
                        // reported type. Failure is ignored.
                        TBaoAuthUtil.loginWithCustomer(ForgetPwdActivity.this, new TBaoAuthUtil.TAuthCallBack() {
                            @Override
                            public void onSucess(int type) {
                                //登陆成功，则进行打开商家店铺的操作
                                TBaoAuthUtil.openGuideShop(type, ForgetPwdActivity.this, 0);
                            }

                            @Override
                            public void onFailure() {
                            }
                        }, " ", response.getJson(), name, pwd, false, "", "");
                    }

                    @Override
                    public void onFinish2(int responseState) {
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the password panel the back key is consumed and handled like onBackPressed. On the
        // first panel it finishes, opens LoginActivity and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isNext) {
                onBackPressed();
                return true;
            }
            finishAnimation();
            startActivity(new Intent(ForgetPwdActivity.this, LoginActivity.class), true);
        }
        return false;
    }


}
