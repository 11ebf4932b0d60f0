/*
 * Lets the signed-in customer move balance to another member account. The screen collects an
 * account, an amount and an SMS code, asks EasySupportApi for the code, and submits the transfer
 * with the amount converted to cents. onClick routes the three buttons. The confirm path checks
 * the fields, then either submits through getApplyReq or first asks for confirmation when the
 * target account equals the customer's own mobile. The title back button and the hardware back key
 * share one exit rule: if any field has text, a dialog asks before the page finishes. Both network
 * callbacks are fields, built with the activity and reused for every request.
 */
package app.zalletix.view.customer;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

public class ApplyToOtherActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * One instance guards both the verify-code button and the confirm button, so the two share its
     * rapid-click state.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private TextView tv_send_to_msg, verifyBtn;
    private ClearEditText edit_account, edit_money, phoneCet;
    private Button btn_confirm;
    private TextView titleTv;
    /**
     * Holds the latest self-transfer confirmation; showHitWhenApplySelf dismisses it before
     * replacing it, while the exit dialog uses its own local instance instead.
     */
    AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.layout_apply_to_other, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        initTitle();
        initLayoutView();

    }

    /**
     * Hides the keyboard through phoneCet's window token. It runs before the exit check and before
     * submitting, so the keyboard does not stay over the dialogs that may follow.
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) phoneCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(phoneCet.getApplicationWindowToken(), 0);
        }
    }

    private void initLayoutView() {
        edit_account = (ClearEditText) findViewById(R.id.edit_account);
        edit_money = (ClearEditText) findViewById(R.id.edit_money);
        tv_send_to_msg = (TextView) findViewById(R.id.tv_send_to_msg);

        phoneCet = (ClearEditText) findViewById(R.id.layout_account_phone_cet);
        verifyBtn = (TextView) findViewById(R.id.layout_account_verify_btn);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);

        // Shows the current customer's mobile number; the empty-string prefix turns a null mobile
        // into the text "null" rather than throwing.
        tv_send_to_msg.setText("" + CustomerSession.customer.getMobile());

        verifyBtn.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("余额转账");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_account_verify_btn://验证码
                // A tap that comes too soon after the previous guarded tap is ignored.
                if (!fastClickAvoider.isRapidClick()) {
                    getVerificationCode();
                }
                break;
            case R.id.ibt_back:
                hideSoftInputFromWindow();
                if (hasContent()) {
                    showHitWhenExit();
                } else {
                    finishAnimation();
                }
                break;
            case R.id.btn_confirm://提交申请
                // Every field is trimmed, so input made only of spaces counts as missing.
                String account = edit_account.getText().toString().trim();
                String money = edit_money.getText().toString().trim();
                String phone = phoneCet.getText().toString().trim();
                if (StringUtils2.isEmpty(account)) {
                    ToastUtil.showToast(this, "请输入会员账号");
                    return;
                }
                if (StringUtils2.isBlank(money)) {
                    ToastUtil.showToast(this, "请输入转账金额");
                    return;
                }
                if (StringUtils2.isBlank(phone)) {
                    ToastUtil.showToast(this, "请输入验证码");
                    return;
                }
                hideSoftInputFromWindow();
                if (!fastClickAvoider.isRapidClick()) {
                    // Comparing the account with the customer's own mobile detects a transfer to
                    // oneself, which needs an extra confirmation step; any other account is
                    // submitted at once.
                    if (account.equals(CustomerSession.customer.getMobile())) {
                        showHitWhenApplySelf(money, account, phone);
                    } else {
                        getApplyReq(money, account, phone);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first KEYCODE_BACK event is handled here; repeats from a held key, and all
        // other keys, return false and are left unhandled by this method.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // A pushed fragment is popped first, and the exit check applies only when the back
            // stack is empty; returning true stops the default finish.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                if (hasContent()) {
                    showHitWhenExit();
                } else {
                    finishAnimation();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true as soon as any of the three trimmed fields has text, for example an amount of 5
     * alone; only when all three are empty can the page close without asking.
     */
    public boolean hasContent() {
        String account = edit_account.getText().toString().trim();
        String money = edit_money.getText().toString().trim();
        String phone = phoneCet.getText().toString().trim();
        if (StringUtils2.isEmpty(account) && StringUtils2.isBlank(money) && StringUtils2.isBlank(phone)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Confirmation for a self-transfer. Yes dismisses the dialog and submits the values captured
     * when the dialog was built.
     */
    public void showHitWhenApplySelf(final String money, final String account, final String smsCode) {
        // rebuilt each time so the confirm button submits the current input
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new AlertDialog.Builder(this).create();
        View guideView = View.inflate(this, R.layout.dialog_write_insights, null);

        mDialog.setView(guideView);
        mDialog.setCancelable(true);
        ((TextView) guideView.findViewById(R.id.tv_hit)).setText("产品没说不能给自己转账，确定要给自己转账吗？");
        ((TextView) guideView.findViewById(R.id.tv_hit)).setTextSize(12);
        guideView.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        guideView.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                getApplyReq(money, account, smsCode);
            }
        });
        mDialog.show();
    }

    public void showHitWhenExit() {
        // A fresh local dialog on each call, separate from the mDialog field, so it never
        // dismisses or replaces a pending self-transfer confirmation.
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        View guideView = View.inflate(this, R.layout.dialog_write_insights, null);

        mDialog.setView(guideView);
        // Since neither back nor an outside touch closes it, the user must tap one of the two
        // buttons.
        mDialog.setCancelable(false); //对话框是显示不能用Back键取消
        mDialog.setCanceledOnTouchOutside(false); //点击对话框外围部分，对话框也不会消失
        ((TextView) guideView.findViewById(R.id.tv_hit)).setText("确定放弃当前转账吗？");
        ((TextView) guideView.findViewById(R.id.tv_hit)).setTextSize(15);
        guideView.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        guideView.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes closes the page directly; the field values are neither cleared nor saved.
                finishAnimation();
            }
        });
        mDialog.show();
    }

    //----------------------------------------获取验证码----------------------------------------

    private boolean isWaitVerifyCodeReturn = false;
    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // The button's countdown starts only in verifyCallBack once the server answers, not at the
        // tap itself.
        EasySupportApi.getInstance().getPayOutVerifyCode("", "", verifyCallBack);
    }

    private SafeApiRequest verifyCallBack = new SafeApiRequest(this, false, false) {

        @Override
        public void onDataReceived(ApiResponse response) throws Exception {
            isWaitVerifyCodeReturn = false;
            if (!isFinishing()) {
                // Skipped when the activity is finishing, so no countdown is started on a page
                // that is closing.
                new CountTimer(verifyBtn).start();
            }
        }

        @Override
        public void onFinish2(int statusCode) {
            isWaitVerifyCodeReturn = false;
        }

        @Override
        public void onResponseReceived(ApiResponse apiResponse) {
            isWaitVerifyCodeReturn = false;
            super.onResponseReceived(apiResponse);
        }
    };

    //----------------------------------------提交申请----------------------------------------
    private void getApplyReq(String moneyS, String account, String smsCode) {
        // Converts the amount text from yuan to whole cents. For example, 2.5 gives 250, and 1.006
        // gives 100.6, which rounds to 101. An amount below 1, such as 0.5, shows a toast and
        // sends nothing.
        long money = 0;
        try {
            double num = NumberUtils.parseDoubleOrDefault(0, moneyS);
            if (num < 1) {
                ToastUtil.showToast(this, "输入的金额最小为1元");
                return;
            }
            money = Math.round(num * 100);
        } catch (Exception e) {
            money = 0;
        }
        // The amount goes to the server as a decimal string of cents, together with the account
        // and the SMS code.
        EasySupportApi.getInstance().submitPayOut("" + money, account, smsCode, applyCallBack);
    }

    /**
     * On success the server message is shown and the page closes; onResponseReceived shows the
     * message after the base class has handled the response.
     */
    private SafeApiRequest applyCallBack = new SafeApiRequest(this, false, false) {

        @Override
        public void onDataReceived(ApiResponse response) throws Exception {
            ToastUtil.showToast(ApplyToOtherActivity.this, "" + response.getMessage());
            finishAnimation();//申请成功关闭本页面。
        }

        @Override
        public void onFinish2(int statusCode) {
        }

        @Override
        public void onResponseReceived(ApiResponse apiResponse) {
            super.onResponseReceived(apiResponse);
            ToastUtil.showToast(ApplyToOtherActivity.this, "" + apiResponse.getMessage());
        }
    };
}
