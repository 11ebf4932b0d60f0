/*
 * Screen where a signed-in customer sets or changes the payment password after SMS verification.
 * initView reads the IS_SETTING extra, where 1 selects the set-up wording, and the customer's
 * mobile, then wires the buttons; the confirm button stays disabled until a verification code
 * request succeeds. Pressing confirm validates the inputs and, depending on AppPreferences, either
 * compares the code with the one the server returned or asks the server to check it, and only then
 * hashes and encrypts the six-digit password and submits it. The isWaitVerifyCodeReturn flag,
 * shared by the click handler and the code callbacks, keeps one code request in flight at a time.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.PasswordHelper;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.HashUtil;
import com.sylarix.androidframe.common.text.encrypt.PasswordEncryptor;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONException;

/**
 * @功能描述 修改支付密码的界面
 */
public class ModifyPayPwdActivity extends RealBaseActivity implements View.OnClickListener {

    private EditText verifyEt, nextPwdEt;
    private Button verifyBtn, confirmBtn;
    /**
     * checkCode holds the code returned by getVerificationCode; it is compared with the typed code
     * only when the older check method is active.
     */
    private String phone, checkCode;
    private TextView notifyTv;
    /**
     * Read from the IS_SETTING intent extra in initTitle; 1 means first-time setup, any other
     * value means change, and it picks toast and hint wording.
     */
    private int isSetting;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private boolean isChangeSuccess = false;
    /**
     * True from the moment a code request is sent until its callbacks clear it; onClick sends no
     * further request while it is set.
     */
    private boolean isWaitVerifyCodeReturn = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_modify_pay_pwd, R.layout.title_default);
    }


    @Override
    public void initView() {
        super.initView();
        // initTitle must run before initContentView because it sets isSetting, which chooses the
        // hint wording there.
        initTitle();
        // loadCustomer runs before CustomerSession.customer is read; if no customer is loaded,
        // phone stays null and the masked-number hint in initContentView is skipped.
        CustomerSession.loadCustomer(this);
        if (null != CustomerSession.customer) {
            phone = CustomerSession.customer.getMobile();
        }
        initContentView();
        setFirstLoading(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Asks the input method to show the keyboard for the code field each time the screen
        // resumes.
        keyBoardHandler(verifyEt);
        if (isSetting == 1) {
            StatService.onPageStart(this, "");
        } else {
            StatService.onPageStart(this, "");
        }
    }

    private void keyBoardHandler(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 切换输入的密码是否可见
     */
    public void toggleInputType(View view) {
        ImageView ibEye = (ImageView) view;
        // The masked state is recognised by the exact number-password type combination; any other
        // type switches to masked, so each tap flips between the two states and the matching eye
        // icon.
        if (nextPwdEt.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            nextPwdEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            ibEye.setImageResource(R.drawable.ic_eyes_on);
        } else {
            nextPwdEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            ibEye.setImageResource(R.drawable.ic_eyes_off);
        }
    }

    private void initContentView() {
        verifyEt = (EditText) findViewById(R.id.activity_modify_pwd_verify_et);
        nextPwdEt = (EditText) findViewById(R.id.activity_modify_pwd_next_et);
        verifyBtn = (Button) findViewById(R.id.activity_modify_pwd_verify_btn);
        confirmBtn = (Button) findViewById(R.id.activity_modify_pwd_confirm_btn);
        notifyTv = (TextView) findViewById(R.id.activity_modify_pwd_tv);
        verifyBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // Confirm starts disabled and is enabled only in the success callback of
        // getVerificationCode.
        confirmBtn.setEnabled(false);
        if (null != phone) {
            // Numbers longer than 8 characters are masked by keeping the first 3 and everything
            // from index 7, e.g. 12345678901 becomes 123****8901; shorter numbers leave notifyTv
            // untouched.
            if (phone.length() > 8) {
                Logger.debug(TAG, "sub:" + phone.substring(3, 7));
                String sub = phone.substring(0, 3) + "****" + phone.substring(7);
                if (isSetting == 1) {
                    notifyTv.setText("我们会向您的手机号码：" + sub + "，发送一条验证短信，验证通过后，可设置支付密码。");
                } else {
                    notifyTv.setText("我们会向您的手机号码：" + sub + "，发送一条验证短信，验证通过后，可修改支付密码。");
                }
            }
        }
        nextPwdEt.addTextChangedListener(new PasswordHelper(nextPwdEt, this));
    }


    private void initTitle() {
        isSetting = getIntent().getIntExtra("IS_SETTING", 0);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);

        if (isSetting == 1) {
            tvTitle.setText("");
        } else {
            tvTitle.setText("");
        }

        tvTitle.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String verify, next;
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.activity_modify_pwd_verify_btn:
                // The countdown on the code button starts on every press, even when the request
                // below is skipped as a fast click or because one is already pending.
                CountTimer timer = new CountTimer(verifyBtn);
                timer.start();
                if (!fastClickAvoider.isFastClick() && !isWaitVerifyCodeReturn) {
                    // Set before the call so a second press during the request is ignored; both
                    // callbacks of getVerificationCode reset it.
                    isWaitVerifyCodeReturn = true;
                    getVerificationCode(phone);
                }
                break;
            case R.id.activity_modify_pwd_confirm_btn:
                verify = verifyEt.getText().toString().trim();
                next = nextPwdEt.getText().toString().trim();
                if (verify.isEmpty()) {
                    ToastUtil.show(ModifyPayPwdActivity.this, "");
                    break;
                }
                if (next.isEmpty()) {
                    ToastUtil.show(ModifyPayPwdActivity.this, "");
                    break;
                }
                // In the older mode the typed code must equal the checkCode the server sent; if no
                // code was received yet, checkCode is null and the comparison fails.
                if (!AppPreferences.isNewSmsVerificationCodeCheckMethod() && !verify.equals(checkCode)) {
                    ToastUtil.show(ModifyPayPwdActivity.this, "");
                    break;
                }
                //密码规则只能输入6位数字
                if (next.length() != 6) {
                    ToastUtil.show(ModifyPayPwdActivity.this, "");
                    break;
                }
                // In the newer mode the server checks the code, and the password is submitted from
                // that call's success callback instead of here.
                if (AppPreferences.isNewSmsVerificationCodeCheckMethod()) {
                    getIsCheckVerifyCode(phone, CustomerSession.getBusinessId(), verify);
                } else {
                    // Disabling confirm blocks repeat submissions while the update is pending.
                    confirmBtn.setEnabled(false);
                    // The password is first hashed with HashUtil and then encrypted together with
                    // the customer id as a string before being sent.
                    String handledMd5Pwd = PasswordEncryptor.encryptPassword(CustomerSession.getCurrentCustomerId() + "", HashUtil.hash(next), 0);
                    updatePassword(handledMd5Pwd);
                }
                break;
        }
    }

    public void getIsCheckVerifyCode(String phone, String businessId, String verifyCode) {
        EasySupportApi.getInstance().getIsCheckVerifyCode(phone, businessId, verifyCode, new SafeApiRequest(this, false, false) {

            @Override
            public void onDataReceived(ApiResponse ts) throws Exception {
                // The password field is read again when the reply arrives and encrypted the same
                // way as in the older-mode branch of onClick.
                confirmBtn.setEnabled(false);
                String handledMd5Pwd = PasswordEncryptor.encryptPassword(CustomerSession.getCurrentCustomerId() + "", HashUtil.hash(nextPwdEt.getText().toString().trim()), 0);
                updatePassword(handledMd5Pwd);
            }

            @Override
            public void onFinish2(int rspCode) {
            }

            @Override
            public void onResponseReceived(ApiResponse apiResponse) {
                // Shows the server's message, or a fallback text when that message is empty.
                ToastUtil.show(ModifyPayPwdActivity.this, StringUtils2.isEmpty(apiResponse.getMessage()) ? "" : apiResponse.getMessage());
            }
        });
    }

    public void updatePassword(String newPassword) {
        //修改支付密码
        int customerId = CustomerSession.getCurrentCustomerId();
        EasySupportApi.getInstance().submitModifyBalancePwd(customerId, newPassword, new SafeApiRequest(this, true, true) {

            @Override
            public void onDataReceived(ApiResponse ts) throws Exception {
                // On success the toast wording follows isSetting, then the screen closes.
                isChangeSuccess = true;
                if (isSetting == 1) {
                    ToastUtil.show(ModifyPayPwdActivity.this, "");
                } else {
                    ToastUtil.show(ModifyPayPwdActivity.this, "");
                }
                finishAnimation();
            }

            @Override
            public void onFinish2(int rspCode) {
            }
        });
    }

    public void getVerificationCode(String phone) {
        //获取验证码
        int customerId = CustomerSession.getCurrentCustomerId();
        EasySupportApi.getInstance().getModifyBalancePwdVerifyCode(customerId, phone, new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse ts) throws Exception {
                try {
                    // Cleared first so another code can be requested even if parsing below throws.
                    isWaitVerifyCodeReturn = false;
                    try {
                        // A missing or unparsable checkCode is only logged; checkCode then keeps
                        // its previous value, and the confirm button is enabled anyway.
                        checkCode = ts.getResultString("checkCode");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    confirmBtn.setEnabled(true);
                    confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFinish2(int rspCode) {
                // Resets the pending flag here as well as in onDataReceived.
                isWaitVerifyCodeReturn = false;
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume to bound the page's statistics.
        StatService.onPageEnd(ModifyPayPwdActivity.this, "");
    }
}
