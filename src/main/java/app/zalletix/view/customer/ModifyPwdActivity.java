/*
 * Screen where the customer changes a password after SMS verification, following the same flow as
 * the payment-password screen but with text passwords checked by PasswordHelper. The customer's
 * mobile is loaded in initView and shown masked, and the confirm button stays disabled until
 * getVerificationCode succeeds. On confirm the inputs are checked, the code is validated either
 * locally against checkCode or by the server depending on AppPreferences, and updatePassword sends
 * the phone, the hashed password, the business id and the more-store id. isWaitVerifyCodeReturn,
 * set in onClick and cleared by the code callbacks, keeps one code request in flight.
 */
package app.zalletix.view.customer;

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

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.HashUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdActivity extends RealBaseActivity implements View.OnClickListener {

    private EditText verifyEt, nextPwdEt;
    private Button verifyBtn, confirmBtn;
    /**
     * checkCode stores the value returned with the SMS request and is compared with the typed code
     * only in the older check mode.
     */
    private String phone, checkCode;
    private TextView notifyTv;
    /**
     * Set when a code request is sent and cleared by both callbacks of getVerificationCode; while
     * true, further code presses send nothing.
     */
    private boolean isWaitVerifyCodeReturn = false;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_modify_pwd, R.layout.title_default);
    }


    @Override
    public void initView() {
        super.initView();
        initTitle();
        // phone stays null when no customer is loaded, so the masked hint is skipped and null is
        // passed on to the code and update requests.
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
        keyBoardHandler(verifyEt);
        StatService.onPageStart(this, "");
    }

    private void keyBoardHandler(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService("");
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 切换输入的密码是否可见
     */
    public void toggleInputType(View view) {
        ImageView ibEye = (ImageView) view;
        // Text-class input; the masked state is detected by the exact text-password combination
        // and toggled to plain text and back, with the eye icon following.
        if (nextPwdEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            nextPwdEt.setInputType(InputType.TYPE_CLASS_TEXT);
            ibEye.setImageResource(R.drawable.ic_eyes_on);
        } else {
            nextPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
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
            // Numbers longer than 8 characters keep the first 3 and everything from index 7, e.g.
            // 12345678901 becomes 123****8901.
            if (phone.length() > 8) {
                Logger.debug(TAG, "" + phone.substring(3, 7));
                String sub = phone.substring(0, 3) + "****" + phone.substring(7);
                notifyTv.setText("" + sub + "");
            }
        }
        nextPwdEt.addTextChangedListener(new PasswordHelper(nextPwdEt, this));
    }

    private void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("");
        tvTitle.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String verifyS, nextS;
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.activity_modify_pwd_verify_btn:
                CountTimer timer = new CountTimer(verifyBtn);
                // The countdown starts on every press, even when the request below is skipped.
                timer.start();
                if (!fastClickAvoider.isFastClick() && !isWaitVerifyCodeReturn) {
                    // Set before the call so repeated presses are ignored until a callback clears
                    // it.
                    isWaitVerifyCodeReturn = true;
                    getVerificationCode(phone, 1);
                }
                break;
            case R.id.activity_modify_pwd_confirm_btn:
                verifyS = verifyEt.getText().toString().trim();
                nextS = nextPwdEt.getText().toString().trim();
                if (verifyS.isEmpty()) {
                    ToastUtil.show(ModifyPwdActivity.this, "");
                    break;
                }
                if (nextS.isEmpty()) {
                    ToastUtil.show(ModifyPwdActivity.this, "");
                    break;
                }
                // In the older mode the typed code must equal the stored checkCode; with no code
                // received yet, checkCode is null and the check fails.
                if (!AppPreferences.isNewSmsVerificationCodeCheckMethod() && !verifyS.equals(checkCode)) {
                    ToastUtil.show(ModifyPwdActivity.this, "");
                    break;
                }
                // The format rule is delegated to PasswordHelper.isValidPassword rather than the
                // fixed six-digit length used on the payment screen.
                if (!PasswordHelper.isValidPassword(nextS)) {
                    ToastUtil.show(ModifyPwdActivity.this, "");
                    break;
                }
                // In the newer mode the server verifies the code, and updatePassword is called
                // from that request's success callback.
                if (AppPreferences.isNewSmsVerificationCodeCheckMethod()) {
                    getIsCheckVerifyCode(phone, CustomerSession.getBusinessId(), verifyS);
                } else {
                    confirmBtn.setEnabled(false);
                    // Only HashUtil.hash is applied here, with no customer-id encryption step as
                    // on the payment screen; confirm is disabled first to block repeat
                    // submissions.
                    updatePassword(phone, HashUtil.hash(nextS));
                }

                break;
        }
    }

    public void getIsCheckVerifyCode(String phone, String businessId, String verifyCode) {
        EasySupportApi.getInstance().getIsCheckVerifyCode(phone, businessId, verifyCode, new SafeApiRequest(this, false, false){

            @Override
            public void onDataReceived(ApiResponse ts) throws Exception {
                confirmBtn.setEnabled(false);
                // Uses the activity's phone field, not this method's parameter, and re-reads the
                // password field when the reply arrives.
                updatePassword(ModifyPwdActivity.this.phone, HashUtil.hash(nextPwdEt.getText().toString().trim()));
            }

            @Override
            public void onFinish2(int rspCode) {
            }

            @Override
            public void onResponseReceived(ApiResponse apiResponse) {
                // Shows the server's message, or a fallback text when that message is empty.
                ToastUtil.show(ModifyPwdActivity.this, StringUtils2.isEmpty(apiResponse.getMessage()) ? "" : apiResponse.getMessage());
            }
        });
    }

    /**
     * 更改密码
     */
    public void updatePassword(String phone, String newPassword) {
        String businessId = CustomerSession.getBusinessId();
        String sessionId = CustomerSession.getMoreStoreId();
        // Uses BaseApiRequest, so success and failure arrive through onSuccess2 and onError
        // instead of onDataReceived.
        EasySupportApi.getInstance().getMobileUpdatePwd(phone, newPassword, businessId, sessionId, new BaseApiRequest(this){

            @Override
            public void onSuccess2(JSONObject ts) {
                ToastUtil.show(ModifyPwdActivity.this, "");
                finishAnimation();
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.show(ModifyPwdActivity.this, "");
                // Re-enables confirm after an error so the user can try again; on success the
                // screen closes instead.
                confirmBtn.setEnabled(true);
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode(String mobile, int type) {
        String businessId = CustomerSession.getBusinessId(),
                moreStoreId = CustomerSession.getMoreStoreId();
        EasySupportApi.getInstance().getVerifyCode("", mobile, type, businessId, moreStoreId, new SafeApiRequest(this, true) {
            @Override
            public void onDataReceived(ApiResponse ts) throws Exception {
                // Cleared before parsing so a parse failure cannot leave the code button blocked.
                isWaitVerifyCodeReturn = false;
                try {
                    // On JSONException checkCode keeps its previous value, and confirm is still
                    // enabled below.
                    checkCode = ts.getResultString("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                confirmBtn.setEnabled(true);
                confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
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
        StatService.onPageEnd(ModifyPwdActivity.this, "");
    }
}
