/*
 * Runs a login screen where the user logs in with a mobile number and an SMS code, or through
 * WeChat authorization. Tapping the code link checks the number, starts a countdown on that link
 * and requests a code, remembering the number in originalMobile and the returned code in
 * verifyCode. login() checks the typed code either on the server or against verifyCode, then
 * dynamicPassWordLogin stores session settings and passes the response to loadCustomerInfo, which
 * hands it to TBaoAuthUtil. The WeChat path asks whether the account is bound, then either logs in
 * through loadCustomerInfo or opens RegisterActivity in binding mode. A visitor-info request in
 * onCreate decides whether the WeChat button and the scan-code entry are shown.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.event.TextEvent;
import app.zalletix.sdk.IM.IMSessionManager;
import app.zalletix.sdk.IM.IMStatus;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.LoginDialog;
import app.zalletix.view.productList.ScannerCameraActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 *
 */
public class LoginActivity extends RealBaseActivity implements View.OnClickListener, CountTimer.OnBacllkCountTimer {
    public String TAG = LoginActivity.class.getSimpleName();

    private ClearEditText phoneEt;//手机输入框
    private EditText verificationCodeEt;//验证码输入框
    private Button loginBtn;//登录按钮
    private TextView registerTv;//注册
    private TextView verificationTv;//获取验证码
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();//防止快速点击
    /**
     * Number the last code request was made for. login() rejects any other number in the phone
     * box, so changing the number after requesting a code means a new request is needed; it starts
     * empty, so login before any request fails this check.
     */
    private String originalMobile = "";
    /**
     * Replaced by a new timer on each accepted code request, and reset when that request fails and
     * in onDestroy.
     */
    private CountTimer countTimer;
    /**
     * Code returned by the server as "checkCode". It is compared locally when the server-side
     * check is off, and it is the code sent to dynamicPassWordLogin on that path.
     */
    private String verifyCode = "";
    private LinearLayout registerCodeLayout;

    private TextView bt_wx_login;
    /**
     * Set from the visitor-info response in onCreate, where it switches the WeChat button between
     * visible and gone.
     */
    private String isOpenWXLogin;//"1"已开启，其他未开启
    /**
     * These four WeChat fields are filled in the authorization callback and forwarded to
     * RegisterActivity when the account is not yet bound.
     */
    private String OpenId = "";//微信授权信息
    private String sex = "";//微信授权信息
    private String NickName = "";//微信授权信息
    private String AvatarUrl = "";//微信授权信息

    /**
     * Shown while WeChat authorization or a login request is in flight; the success and finish
     * callbacks of those requests dismiss it.
     */
    private LoginDialog lDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lDialog = new LoginDialog(this,"");
        // Any sender of this broadcast action makes onReceiveBroadCast finish this screen.
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        setContentView(R.layout.activity_login_new);
        phoneEt = (ClearEditText) this.findViewById(R.id.et_phone);
        verificationCodeEt = (EditText) this.findViewById(R.id.et_verification_code);
        // The keyboard's Go action runs the same login() as the button; returning false leaves the
        // event unconsumed.
        verificationCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                }
                return false;
            }
        });
        loginBtn = (Button) this.findViewById(R.id.bt_login);
        loginBtn.setOnClickListener(this);
        registerTv = (TextView) this.findViewById(R.id.tv_register);
        this.findViewById(R.id.tv_dynamic_login).setOnClickListener(this);

        registerTv.setOnClickListener(this);
        verificationTv = (TextView) this.findViewById(R.id.tv_verification);
        verificationTv.setEnabled(true);
        verificationTv.setOnClickListener(this);
        // An optional "mobile" extra pre-fills the phone box.
        String phone = getIntent().getStringExtra("mobile");
        if (!StringUtils2.isNullOrEmpty(phone)) {
            phoneEt.setText(phone);
        }

        registerCodeLayout = (LinearLayout) findViewById(R.id.llyt_register_enter);
        registerCodeLayout.setOnClickListener(this);

        // Visitor info decides visibility: "isOpenWXLogin" equal to "1" shows the WeChat button,
        // and "isOpenStoreScanCode" of 1 shows the scan entry while 0 hides it. Any other scan
        // value leaves that layout as it is.
        EasySupportApi.getInstance().getVisitorInfoByVersion(CustomerSession.getAppVersion(),
                CustomerSession.getBusinessId() + "",//业务号
                CustomerSession.getMoreStoreId() + "",//多门店ID
                (BaseApiRequest) new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {


                        int isOpenStoreScanCode = response.getResultInt("isOpenStoreScanCode");
                        isOpenWXLogin = response.getResultString("isOpenWXLogin");

                        if (isOpenWXLogin.equals("1")){
                            bt_wx_login.setVisibility(View.VISIBLE);
                        }else{
                            bt_wx_login.setVisibility(View.GONE);
                        }

                        if (isOpenStoreScanCode == 1) {
                            registerCodeLayout.setVisibility(View.VISIBLE);
                        } else if (isOpenStoreScanCode == 0) {
                            registerCodeLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish2(int errCode) {
                        // The scan entry is hidden whatever error code arrives.
                        registerCodeLayout.setVisibility(View.GONE);
                    }
                });

        bt_wx_login = (TextView) findViewById(R.id.bt_wx_login);
        bt_wx_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The config asks for authorization when user info is requested, and it is applied
                // before getPlatformInfo below.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(LoginActivity.this).setShareConfig(config);

                UMShareAPI umShareAPI  = UMShareAPI.get(LoginActivity.this);

                // WeChat authorization is only attempted when the app is installed; otherwise a
                // toast asks the user to install it.
                boolean isInstall = umShareAPI.isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN);

                if (isInstall) {
                    UMShareAPI mShareAPI = UMShareAPI.get(LoginActivity.this);
                    //SHARE_MEDIA.WEIXIN  授权
                    mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            lDialog.show();
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                            //取出微信授权返回的用户信息
                            OpenId = map.get("openid");
                            sex = map.get("gender");
                            NickName = map.get("name");
                            AvatarUrl = map.get("iconurl");

                            //查询该微信账号是否已绑定
                            EasySupportApi.getInstance().checkThreeLoginIsBind(OpenId, "1",
                                    new SafeApiRequest(LoginActivity.this) {

                                        @Override
                                        public void onDataReceived(ApiResponse response) throws Exception {

                                            lDialog.dismiss();

                                            try {
                                                // optString returns an empty string for a missing
                                                // key, so only an explicit "3" counts as bound and
                                                // any other value goes to the binding branch.
                                                String checkResult = response.getResultJson().optString("checkResult");

                                                if (checkResult != null && checkResult.equals("3")) {                                                            //已绑定，直接登录

                                                    JSONObject customerinfo = response.getResultJson().getJSONObject("customerInfo");
                                                    //标记首次访问
                                                    ConfigPrefs.putBoolean(LoginActivity.this, "is_first_visit", true);
                                                    // Wraps customerInfo as a string under "Result", the
                                                    // key dynamicPassWordLogin reads from its own
                                                    // response JSON, so loadCustomerInfo is given a
                                                    // response of that form on both paths.
                                                    JSONObject json = new JSONObject();
                                                    json.accumulate("Code", "000");
                                                    json.accumulate("Message", "");
                                                    json.accumulate("Result", customerinfo.toString());

                                                    // The mobile comes from the bound customer record
                                                    // rather than the phone box, and the login name is
                                                    // empty.
                                                    loadCustomerInfo(json, "" + customerinfo.getString("mobile"), "");

                                                } else {      //未绑定，进入绑定页面

                                                    // Binding mode; the WeChat profile fields travel
                                                    // with the intent so the registration screen can
                                                    // link them to a phone number.
                                                    Intent intntregister = new Intent(LoginActivity.this, RegisterActivity.class);
                                                    intntregister.putExtra("type", "binding");//绑定页面进入
                                                    intntregister.putExtra("threeLoginFinish", "threeLoginFinish");//三方登录
                                                    intntregister.putExtra("openId", OpenId);
                                                    intntregister.putExtra("sex", sex);
                                                    intntregister.putExtra("NickName", NickName);
                                                    intntregister.putExtra("AvatarUrl", AvatarUrl);
                                                    startActivity(intntregister);
                                                }

                                            } catch (JSONException e) {
                                                // A JSON error is only printed; the dialog was
                                                // already dismissed above, so the screen stays
                                                // usable.
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onFinish2(int errCode) {
                                            lDialog.dismiss();
                                        }
                                    }
                            );

                        }

                        @Override
                        public void onError(SHARE_MEDIA arg0, int arg1, Throwable err) {
                            // Error and cancel both just close the dialog, leaving the user on
                            // this screen.
                            lDialog.dismiss();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA arg0, int arg1) {
                            lDialog.dismiss();
                        }
                    });
                } else {
                    ToastUtil.show(LoginActivity.this, "请先安装微信!");
                }


            }
        });

    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // Closes this screen for the close action registered in onCreate.
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(action)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (null != countTimer) {
            // Resets a countdown left running by a code request before the activity is torn down.
            countTimer.reset();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event (repeat count 0) runs finishAnimation and posts a
        // TextEvent on the default EventBus; super.onKeyDown is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishAnimation();

            EventBus.getDefault().post(new TextEvent());
        }
        return false;
    }

    /**
     * 跳转设置密码页
     *
     * @param cuastomerResponse
     * @param phoneNumber
     * @param check
     */
    private void showSettingPassword(JSONObject cuastomerResponse, String phoneNumber, String check) {
        // Hides the keyboard, then passes the phone, the stored verifyCode as "passw" and the
        // customer JSON as a string to the password-setting screen.
        hideSoftInputFromWindow();
        Intent intentLogin = new Intent(LoginActivity.this, DynamicSettingPasswordActivity.class);
        intentLogin.putExtra("phone", phoneNumber);
        intentLogin.putExtra("passw", verifyCode);
        intentLogin.putExtra("cuastomerResponse", cuastomerResponse.toString());
        startActivity(intentLogin);
    }

    /**
     * 业务判断
     *
     * @param response
     * @param mobile
     * @param loginname
     */
    private void loadCustomerInfo(JSONObject response, final String mobile, final String loginname) {
        // Hands the login response, mobile and login name to TBaoAuthUtil.loginWithCustomer. On
        // success the returned state goes to openGuideShop with 2; on failure the login button is
        // re-enabled so the user can retry.
        TBaoAuthUtil.loginWithCustomer(LoginActivity.this,//上下文对象
                new TBaoAuthUtil.TAuthCallBack() {//用户最后状态的回调

                    @Override
                    public void onSucess(int tBaoAuthLastStateAfterHandle) {
                        //接入淘宝管理
                        TBaoAuthUtil.openGuideShop(tBaoAuthLastStateAfterHandle, LoginActivity.this, 2);
                    }

                    @Override
                    public void onFailure() {
                        loginBtn.setEnabled(true);
                    }
                }, " ", response, mobile, loginname, false, "", "");
    }

    @Override
    public void startTimerTvColor() {
        // The countdown text color is set here; endTimerTvColor re-enables the link when the
        // countdown ends.
        verificationTv.setTextColor(getResources().getColor(R.color.order_bg_color));
    }

    @Override
    public void endTimerTvColor() {
        verificationTv.setEnabled(true);
        verificationTv.setTextColor(getResources().getColor(R.color.order_bg_color));
    }

    /**
     * 隐藏手机键盘
     */
    private void hideSoftInputFromWindow() {
        // Uses the code field's window token; the hide call is made only when the input method
        // manager reports it is active.
        InputMethodManager imm = (InputMethodManager) verificationCodeEt.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(verificationCodeEt.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Set true in onClick just before a code request and cleared in both callbacks of that
     * request, so a second request cannot start while one is pending.
     */
    private boolean isWaitVerifyCodeReturn = false;//是否正在等待验证码返回

    /**
     * 获取验证码
     */
    public void getVerificationCode(final String mobile) {
        // Sends the number with type 2 plus the business and store IDs from CustomerSession. The
        // two callbacks below release the pending flag and re-enable login.
        startLoading();
        String businessId = CustomerSession.getBusinessId();
        String moreStoreId = CustomerSession.getMoreStoreId();
        EasySupportApi.getInstance().getVerifyCode("", mobile, 2, businessId, moreStoreId,
                new SafeApiRequest(this, true) {

                    @Override
                    public void onFinish2(int errCode) {
                        // On failure the countdown started in onClick is reset, so the code link
                        // does not stay locked for a request that failed.
                        isWaitVerifyCodeReturn = false;
                        loginBtn.setEnabled(true);
                        if (null != countTimer) {
                            countTimer.reset();
                        }
                    }


                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        isWaitVerifyCodeReturn = false;
                        try {
                            // A JSONException here leaves the previous verifyCode in place.
                            verifyCode = response.getResultString("checkCode");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        loginBtn.setEnabled(true);
                    }
                });
    }

    /**
     * 校验验证码
     */
    public void getIsCheckVerifyCode(final String mobile, final String businessId, final String verificationCode) {
        // Server-side check of the typed code; a success response leads straight into
        // dynamicPassWordLogin.
        EasySupportApi.getInstance().getIsCheckVerifyCode(mobile,
                businessId,
                verificationCode,
                new SafeApiRequest(this, false, false) {
                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        // Shows the server's message, or a fixed fallback when the message is
                        // empty.
                        ToastUtil.show(LoginActivity.this, StringUtils2.isNullOrEmpty(response.getMessage()) ? "验证码校验失败！！！" : response.getMessage());
                    }

                    @Override
                    public void onFinish2(int errCode) {

                    }

                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // Only a success response proceeds, and the shared click guard stops a
                        // double submit from starting two logins.
                        if (response != null && response.isSuccess()) {//验证码通过
                            if (!fastClickAvoider.isFastClick()) {
                                lDialog.show();
                                // On this path the typed code is sent, not the stored verifyCode.
                                dynamicPassWordLogin(mobile, verificationCode);
                            }

                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "动态密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "动态密码登录");
    }

    /**
     * 动态登录
     */
    private void dynamicPassWordLogin(final String mobile, final String verificationCode) {
        startLoading();
        String businessId = CustomerSession.getBusinessId();
        String moreStoreId = CustomerSession.getMoreStoreId();
        // Logs in with type 2 and the given code; the success callback stores session data from
        // the response before handing it to loadCustomerInfo.
        EasySupportApi.getInstance().login("", mobile, 2, verificationCode, businessId, moreStoreId, //业务号//多门店ID
                new SafeApiRequest(this, true) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // Stores IM status, home-page flags, refresh minutes, discover-page config
                        // and the guider app key from the response, in that order, before the
                        // customer is loaded.
                        CustomerSession.showMessage(response.getResultString("html5Url"));
                        IMStatus.save(response);//保存IM存取的状态
                        AppPreferences.setIsNewHome(response.getResultInt("isNewHome"));
                        AppPreferences.setHomeRefreshMin(LoginActivity.this, response.getResultInt("homeRefreshMinutes"));
                        AppPreferences.saveFoundPageConfig(response);
                        IMSessionManager.getInstance().saveGuiderAppKey(response);

                        // The IM account flag is read only when its name appears in the serialized
                        // response, so a response without it leaves the previously saved value
                        // unchanged.
                        if (response.getJson().toString().contains("isExistIMAccount")) {
                            try {
                                int isExistIMAccount = response.getResultInt("isExistIMAccount");
                                ConfigPrefs.putInt(LoginActivity.this, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                                Logger.e("LoginActivity保存当前用户是否创建了IM帐户" + isExistIMAccount);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        JSONObject customerinfo = new JSONObject(response.getJson().getString("Result"));

                        // The full response JSON is passed, with the verification code as the
                        // login name.
                        loadCustomerInfo(response.getJson(), mobile, verificationCode);

                        lDialog.dismiss();
                    }

                    @Override
                    public void onFinish2(int errCode) {
                        // Re-enables the login button and closes the dialog, so a failed login can
                        // be retried.
                        loginBtn.setEnabled(true);
                        lDialog.dismiss();
                    }

                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login://登陆
                login();
                break;
            case R.id.llyt_register_enter://扫码
                Intent toScannerIntent = new Intent(this, ScannerCameraActivity.class);
                toScannerIntent.putExtra("activityTag", "login");
                startActivity(toScannerIntent);
                break;
            case R.id.tv_dynamic_login:
                if (!fastClickAvoider.isFastClick()) {
                    MobclickAgent.onEvent(this, "loginAccountEvent");
                    Intent intent = new Intent(this, LoginByAccountsActivity.class);
                    // The trimmed phone text is forwarded under the extra key "mobeil".
                    intent.putExtra("mobeil", phoneEt.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            case R.id.tv_register: //注册
                if (!fastClickAvoider.isFastClick()) {
                    MobclickAgent.onEvent(this, "loginRegisterEvent");
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_verification: //验证码
                // The number must be non-empty and pass PhoneValidator before any request; each
                // failure shows a toast and returns.
                String mobile = phoneEt.getText().toString().trim();
                if (StringUtils2.isEmpty(mobile)) {
                    ToastUtil.show(LoginActivity.this, "请输入手机号码");
                    return;
                } else if (!PhoneValidator.isMobileNumber(mobile)) {
                    ToastUtil.show(LoginActivity.this, "手机号码不正确");
                    return;
                }
                // The number is remembered before the fast-click and pending checks, so a rejected
                // tap still updates originalMobile.
                originalMobile = mobile;
                startLoading();
                if (!fastClickAvoider.isFastClick()) {
                    if (!isWaitVerifyCodeReturn) {
                        isWaitVerifyCodeReturn = true;
                        // A new timer bound to the code link is started before the request goes
                        // out; the pending flag blocks further requests until a callback clears
                        // it.
                        countTimer = new CountTimer(verificationTv);
                        countTimer.setChangeTextEnabled(true);
                        countTimer.setCallback(this);
                        countTimer.start();
                        getVerificationCode(mobile);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A separate click guard, so taps handled in onClick do not count against the login button.
     */
    private FastClickAvoider fastClickAvoider2 = new FastClickAvoider();//防止快速点击
    private void login() {
        if (!fastClickAvoider2.isFastClick()) {
            String mobile = phoneEt.getText().toString().trim();
            String verificationCode = verificationCodeEt.getText().toString().trim();
            String code = verificationCodeEt.getText().toString().trim();
            // Checks run in order: empty number, invalid number, empty code, a number other than
            // the one the code was requested for, then the code itself. The first failure shows
            // its toast and stops.
            if (StringUtils2.isEmpty(mobile)) {
                ToastUtil.show(LoginActivity.this, "请输入手机号码");
            } else if (!PhoneValidator.isMobileNumber(mobile)) {
                ToastUtil.show(LoginActivity.this, "手机号码不正确");
            } else if (StringUtils2.isEmpty(code)) {
                ToastUtil.show(LoginActivity.this, "请输入验证码");
            } else if (!originalMobile.equals(mobile)) {
                ToastUtil.show(LoginActivity.this, "验证码错误，请重新输入验证码！");
            } else if (AppPreferences.isNewSmsVerificationCodeCheckMethod() || verifyCode.equals(verificationCode)) {
                if (AppPreferences.isNewSmsVerificationCodeCheckMethod()) {//由服务端校验验证码
                    getIsCheckVerifyCode(mobile, CustomerSession.getBusinessId(), verificationCode);
                } else {

                    // Local path: the shared click guard stops a double submit, then the stored
                    // verifyCode, equal to the typed code here, is sent to the login request.
                    if (!fastClickAvoider.isFastClick()) {
                        lDialog.show();
                        dynamicPassWordLogin(mobile, verifyCode);
                    }
                }
            } else {
                ToastUtil.show(LoginActivity.this, "验证码不正确");
            }
        }
    }
}
