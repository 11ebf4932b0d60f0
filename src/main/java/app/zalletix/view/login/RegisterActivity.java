/*
 * Runs a two-step phone sign-up screen that also binds a phone to an existing account, completes a
 * third-party sign-in, or registers under a staff code. In the first step the user enters a phone
 * number and an SMS code. The next button checks the code either locally, against the code the
 * server returned, or through a server call, depending on an app preference. Passing the check
 * swaps the phone panel for the password panel and sets isNext, so back presses then ask for
 * confirmation. Confirming the password picks one of four server calls from the intent extras, and
 * each success callback caches the customer, reloads the session and navigates on.
 */
package app.zalletix.view.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.jsonanalyis.customer.CustomerResultAnalysis;
import app.zalletix.presenter.H5.WebJsCaller;
import app.zalletix.sdk.IM.IMSessionManager;
import app.zalletix.sdk.IM.IMStatus;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.PasswordHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.HashUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.businessframe.common.device.DeviceIdHelper;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

public class RegisterActivity extends RealBaseActivity implements View.OnClickListener{

    /**
     * Intent extra key read in onCreate into flag; a value of 100 makes onConfirm register through
     * the staff-code call instead of the plain one.
     */
    public static final String FLAG = "flag";
    private TextView titleTv;

    /**
     * Made visible only by the verify-code failure callback in binding mode, and hidden again on
     * any edit of the phone field.
     */
    private TextView showTipTv;//手机账号已存在提示信息
    private LinearLayout accountLl;//注册页面
    private EditText pwdCet;
    private Button nextBtn;
    private ClearEditText phoneCet;
    private ClearEditText verifyCet;//验证码
    private TextView verifyBtn;//验证码按钮
    private TextView protocolTv;
    private ImageView selectedIv;
    /**
     * Phone number last sent for a code; the local check on the next button requires the current
     * number to equal it, so editing the number after requesting a code fails that check.
     */
    private String mVeryfyMobileNum = "";
    private int flag = -1;//懒店员绑定用户标示量
    private String deviceId = "";
    /**
     * Read from the "type" extra in initTitle; "binding" switches the title, the confirm text, the
     * abandon dialog text and onConfirm to the bind-phone path.
     */
    private String type;
    /**
     * Agreement checkbox state; it starts true, and while it is false the next button is made
     * unclickable.
     */
    private boolean isSelected = true;
    /**
     * True while the password panel is showing; the title back button and the back key then open
     * the abandon dialog instead of closing the page.
     */
    private boolean isNext = false;
    /**
     * Code returned by the server in the verify-code response, compared only when the older local
     * check method is in effect.
     */
    private String verifyCode = "";

    //再次设置密码页面
    private LinearLayout pwdLl;
    private ImageView showPasswordIv;
    private ImageView blankPasswordIv;
    private Button confirmBtn;

    //第三方登录信息
    private String threeLoginFinish = "";
    /**
     * The third-party fields are filled in initTitle only when the "threeLoginFinish" extra is
     * present, otherwise they keep their empty defaults; openId is still passed to every
     * verify-code request.
     */
    private String openId = "";
    private String sex = "";
    private String nickName = "";
    private String avatarUrl = "";
    /**
     * Throttles taps on the get-code button; confirmation has its own instance below, so each
     * button keeps separate throttling state.
     */
    private FastClickAvoider fastClickAvoider=new FastClickAvoider();
    /**判断有没有收到验证码的返回，防止用户的重复点击*/
    private boolean isWaitVerifyCodeReturn = false;
    /**
     * Throttles onConfirm, which both the confirm button and the Go key reach.
     */
    private FastClickAvoider fastClickAvoider2 = new FastClickAvoider();

    /**
     * Taken from the "guiderId" extra and sent only by the flag-100 registration call.
     */
    private String guiderCode;//员工码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.layout_account, R.layout.title_default2);
        // Only the flag, staff code and device id are read here; initTitle reads the type and
        // third-party extras.
        flag = getIntent().getIntExtra(FLAG, -1);
        this.guiderCode = getIntent().getStringExtra("guiderId");
        deviceId = new DeviceIdHelper(this).getDeviceId();
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        // Order matters: initTitle sets type before initPwdLl reads it to choose the confirm
        // button text.
        initTitle();
        initProtocolView();
        initAccountLl();
        initPwdLl();
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager mInputMethodManager = (InputMethodManager) verifyCet.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports it is active, using the window
        // token of the code field, which shares this activity's window with the other fields.
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(verifyCet.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        // Paired with onPageEnd in onPause so the analytics page time covers only the time this
        // screen is in front.
        super.onResume();
        //数据分析，进入注册页面
        StatService.onPageStart(this, "用户注册");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //数据分析，离开注册页面
        StatService.onPageEnd(this, "用户注册");
    }

    //用户注册协议
    private void initProtocolView() {
        protocolTv = (TextView) findViewById(R.id.layout_account_protocol_tv);
        // Underlines the agreement label so it reads as a link; tapping it opens the agreement
        // page through WebJsCaller.
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolTv.getPaint().setAntiAlias(true);
        protocolTv.setOnClickListener(this);
        protocolTv.setText("用户注册协议");
        selectedIv = (ImageView) findViewById(R.id.layout_account_protocol_iv);
        selectedIv.setOnClickListener(this);
    }

    //设置密码页面
    private void initPwdLl() {
        pwdLl = (LinearLayout) findViewById(R.id.layout_account_pwd_ll);
        pwdCet = (EditText) findViewById(R.id.layout_account_pwd_cet);
        pwdCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                //判断是否是“前往”键
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // The Go key on the password keyboard confirms just like the confirm button;
                    // returning false leaves the default editor action handling in place.
                    onConfirm();
                }
                return false;
            }
        });
        confirmBtn = (Button) findViewById(R.id.layout_account_confirm_btn);
        // type is already set here because initView calls initTitle first.
        if ("binding".equals(type)) {
            confirmBtn.setText("完成绑定");
        }
        confirmBtn.setOnClickListener(this);
        showPasswordIv = (ImageView) findViewById(R.id.show_password);
        showPasswordIv.setOnClickListener(this);
        blankPasswordIv = (ImageView) findViewById(R.id.blank_password);
        blankPasswordIv.setOnClickListener(this);

        // PasswordHelper watches the field while typing; its static isValidPassword is the check
        // onConfirm applies before any request.
        pwdCet.addTextChangedListener(new PasswordHelper(pwdCet, this));
    }

    //手机号、验证码注册页面
    private void initAccountLl() {
        accountLl = (LinearLayout) findViewById(R.id.layout_account_ll);
        phoneCet = (ClearEditText) findViewById(R.id.layout_account_phone_cet);
        verifyCet = (ClearEditText) findViewById(R.id.layout_account_verify_cet);
        verifyBtn = (TextView) findViewById(R.id.layout_account_verify_btn);
        nextBtn = (Button) findViewById(R.id.layout_account_next_btn);
        verifyBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        showTipTv = (TextView) findViewById(R.id.tv_show_tip);
        phoneCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit of the number hides the "number already used" tip left by an earlier
                // failed request.
                showTipTv.setVisibility(View.GONE);
            }
        });
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if ("binding".equals(type)) {
            titleTv.setText("绑定手机号码");
        } else {
            titleTv.setText("注册");
        }
        // Third-party extras are copied only when threeLoginFinish is present, leaving the
        // empty-string defaults otherwise.
        if (intent.getStringExtra("threeLoginFinish") != null) {
            threeLoginFinish = intent.getStringExtra("threeLoginFinish");
            openId = intent.getStringExtra("openId");
            sex = intent.getStringExtra("sex");
            nickName = intent.getStringExtra("NickName");
            avatarUrl = intent.getStringExtra("AvatarUrl");
        }
    }

    /**
     * Validates the password and sends exactly one registration or binding request; results arrive
     * in registerCallBack or in bindPhone's own callback.
     */
    private void onConfirm() {

        // Taps inside the throttle window are ignored completely, with no toast.
        if (!fastClickAvoider2.isFastClick()){


        String password = pwdCet.getText().toString().trim();
        // The password is trimmed before validation and hashing, so leading or trailing spaces are
        // not part of what the server receives.
        if (StringUtils2.isEmpty(password)) {
            ToastUtil.show(RegisterActivity.this, "请输入密码");
        } else if (!PasswordHelper.isValidPassword(password)) {
            ToastUtil.show(RegisterActivity.this, "登录密码至少为6至16位");
        } else {
            // Confirm is disabled here and enabled again only by the onError handlers and by the
            // unsuccessful-result branch of registerCallBack, which blocks repeat submissions
            // while a request is pending.
            startLoading();
            confirmBtn.setEnabled(false);
            String businessId = CustomerSession.getBusinessId();
            String moreStoreId = CustomerSession.getMoreStoreId();
            // All three of type, openId and threeLoginFinish non-empty means a third-party sign-in
            // is being completed, so openId goes with the registration. For example, type
            // "binding" with an openId still takes this branch rather than bindPhone.
            if (!StringUtils2.isEmpty(type) && !StringUtils2.isEmpty(openId) &&
                    !StringUtils2.isEmpty(threeLoginFinish)) {
                EasySupportApi.getInstance().register(openId, nickName, avatarUrl,
                        phoneCet.getText().toString(), 0, HashUtil.encrypt(password), businessId, moreStoreId, deviceId, registerCallBack);
            } else {
                if ("binding".equals(type)) {
                    bindPhone();
                } else if(flag == 100){        //来自员工码的注册
                    EasySupportApi.getInstance().registerGuider(guiderCode,phoneCet.getText().toString(), 0,
                            HashUtil.encrypt(password), businessId, moreStoreId,registerCallBack);
                }else {
                    // Plain registration sends an empty openId; nickName and avatarUrl remain
                    // their empty defaults unless the third-party extras were present.
                    EasySupportApi.getInstance().register("", nickName, avatarUrl, phoneCet.getText().toString()
                            , 0, HashUtil.encrypt(password), businessId, moreStoreId,deviceId, registerCallBack);
                }
            }
        }
    }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.layout_account_verify_btn:
                String phoneNum = phoneCet.getText().toString().trim();
                // The number is read before throttling but validated after it, so a throttled tap
                // shows no validation toast.
                if (!fastClickAvoider.isFastClick()){
                    getVerificationCode(phoneNum);
                }
                break;
            //下一步
            case R.id.layout_account_next_btn:
                String phone = phoneCet.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtil.show(RegisterActivity.this, "请输入手机号码");
                } else if (!PhoneValidator.isValid(phone)) {
                    ToastUtil.show(RegisterActivity.this, "手机号码不正确");
                } else if(StringUtils2.isEmptyText(verifyCet.getText().toString().trim())){
                    ToastUtil.show(RegisterActivity.this,"请输入验证码");
                } else if(!AppPreferences.isNewSmsVerificationCodeCheckMethod()&& (!mVeryfyMobileNum.equals(phone) || !verifyCode.equals(verifyCet.getText().toString()))) {
                    ToastUtil.show(RegisterActivity.this, "验证码错误");
                } else {
                    // The newer method defers to the server, and the panel switch then happens in
                    // getIsCheckVerifyCode's success callback.
                    if (AppPreferences.isNewSmsVerificationCodeCheckMethod()){
                        getIsCheckVerifyCode(phone,CustomerSession.getBusinessId(),verifyCet.getText().toString());
                    } else{
                        isNext = true;
                        hideSoftInputFromWindow();
                        accountLl.setVisibility(View.GONE);
                        pwdLl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            //显示密码
            case R.id.show_password:
                // Swaps the eye icons so only the one that undoes the current mode is visible,
                // then places the cursor at the end of the trimmed text.
                pwdCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            //隐藏密码
            case R.id.blank_password:
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.layout_account_confirm_btn:
                onConfirm();
                break;
            //返回上一级索引
            case R.id.ibt_back:
                hideSoftInputFromWindow();
                if (isNext) {
                    showLogoutSettingPassword();
                } else {
                    MobclickAgent.onEvent(RegisterActivity.this, "loginRegisterBackEvent");
                    finishAnimation();
                }
                break;
            // Unchecking the agreement greys out and disables the next button; checking it again
            // restores both.
            case R.id.layout_account_protocol_iv:
                if (isSelected) {
                    isSelected = false;
                    nextBtn.setClickable(false);
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_gray);
                    selectedIv.setImageResource(R.drawable.ic_choose_no);
                } else {
                    nextBtn.setClickable(true);
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
                    selectedIv.setImageResource(R.drawable.ic_choose);
                    isSelected = true;
                }
                break;
            case R.id.layout_account_protocol_tv:
                WebJsCaller caller = new WebJsCaller(this);
                caller.openUserRegisterPage("用户注册协议");
                break;
            default:
                break;
        }
    }

    /**
     * 验证码校验接口
     * @param phoneNumber 手机号
     * @param businessId 商家Id
     * @param verifyCode 验证码
     */
    public void getIsCheckVerifyCode(final String phoneNumber,String businessId,final String verifyCode){
        // On success this repeats the panel switch done by the local-check branch of onClick;
        // errors are silent, and failures show the server message or a default text.
        EasySupportApi.getInstance().getIsCheckVerifyCode(phoneNumber,businessId,verifyCode,new SafeApiRequest(this,false,false){
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                isNext = true;
                hideSoftInputFromWindow();
                accountLl.setVisibility(View.GONE);
                pwdLl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int errorType) {

            }

            @Override
            public void onFailure(ApiResponse response) {
                ToastUtil.show(RegisterActivity.this, StringUtils2.isEmpty(response.getMessage())?"验证码校验失败！！！":response.getMessage());
            }
        });
    }

    /**
     * 获取手机验证码
     */
    private void getVerificationCode(String phoneNum) {
        if (phoneNum.isEmpty()) {
            ToastUtil.show(this, "请输入手机号码");
        } else if (!PhoneValidator.isValid(phoneNum)) {
            ToastUtil.show(this, "手机号码不正确");
        } else {
            startLoading();
            //获取businessId 和 moreStoreId
            String businessId = CustomerSession.getBusinessId();
            String moreStoreId = CustomerSession.getMoreStoreId();
            //把电话号码保存下来，和用户输入的验证码进行校验
            mVeryfyMobileNum = phoneNum;
            // The number is saved before this check, so even a tap ignored because a request is
            // pending updates the number the local check compares against.
            if (!isWaitVerifyCodeReturn) {
                isWaitVerifyCodeReturn = true;
                // The countdown on the code button starts together with the request, and only when
                // no earlier request is still waiting for its callback.
                new CountTimer(verifyBtn).start();
                EasySupportApi.getInstance().getVerifyCode(openId, phoneNum, 0, businessId, moreStoreId, verifyCallBack);
            }
        }
    }

    // 获取验证码
    private SafeApiRequest verifyCallBack = new SafeApiRequest(this, true) {
        @Override
        public void onSuccess(ApiResponse response) throws Exception {
            // Cleared first, so the button works again even when the page is finishing and the
            // rest of the handler is skipped.
            isWaitVerifyCodeReturn = false;
            if (!isFinishing()) {
                try {
                    // Stored for the local check in onClick; a JSON error leaves the previous
                    // value, which is empty before the first success.
                    verifyCode = response.getResultString("checkCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(int errorType) {
            isWaitVerifyCodeReturn = false;
        }

        @Override
        public void onFailure(ApiResponse response) {
            isWaitVerifyCodeReturn = false;
            if (!isFinishing()) {
                // The base failure handling runs first; a warning response then means the number
                // is taken: binding mode shows the inline tip, and registration re-enables the
                // code button and offers to go to login.
                super.onFailure(response);
                if (response.isWarning()) {
                    if ("binding".equals(type)) {
                        showTipTv.setVisibility(View.VISIBLE);
                        showTipTv.setText("该手机号码已被使用！");
                    } else {
                        verifyBtn.setEnabled(true);
                        showPhoneAlreadyRegister();
                    }
                }
            }
        }

    };

    //注册
    private SafeApiRequest registerCallBack = new SafeApiRequest(this, true) {

        @Override
        public void onSuccess(ApiResponse response) throws Exception {
            // Set before the result is inspected, so the first-visit flag is written even when the
            // result is not a success.
            ConfigPrefs.putBoolean(RegisterActivity.this, "is_first_visit", true);
            CustomerResultAnalysis analysis = new CustomerResultAnalysis(response.getJson());
            if (analysis.isSuccess()) {
                CustomerSession.showMessage(analysis.getResultString("html5Url"));
                IMStatus.saveCustomerStatus(analysis);
                //保存是否新的首页
                AppPreferences.setIsNewHome(analysis.getResultInt("isNewHome"));
                //保存导购appkey和导购号
                IMSessionManager.getInstance().saveGuiderAppKey(analysis);
                AppPreferences.setGuiderAlias(RegisterActivity.this, analysis.getResultString("guiderAlias"));
                AppPreferences.saveFoundPageConfig(analysis);
                /** 保存首页刷新时间*/
                AppPreferences.setHomeRefreshMin(RegisterActivity.this, analysis.getResultInt("homeRefreshMinutes"));
                // The cached customer carries the entered mobile and the raw password text, not
                // the hash sent to the server; loadCustomer is called only after this cache write.
                CustomerBean customer = analysis.getCustomer();
                customer.setMobile(phoneCet.getText().toString());
                customer.setPassword(pwdCet.getText().toString());

                AppCacheDatabase.getInstance(RegisterActivity.this).cacheCustomer(customer);
                CustomerSession.loadCustomer(RegisterActivity.this);
                if ("binding".equals(type)) {
                    ToastUtil.show(RegisterActivity.this, "绑定手机号成功");
                } else {
                    ToastUtil.show(RegisterActivity.this, "注册成功");
                }

                // System type one goes to the pregnancy setup page with arguments 1 and "0"; every
                // other case opens the main tab.
                if (AppPreferences.isSystemTypeOne()) {
                    PageNavigator.openPregnancySetting((Activity) RegisterActivity.this, 1, "0");
                } else {
                    PageNavigator.openMainTabByRegister(RegisterActivity.this);
                }
            } else {
                // The server answered without success, so confirm is enabled again for a retry.
                confirmBtn.setEnabled(true);
                ToastUtil.show(RegisterActivity.this, "注册失败，请重试");
            }
        }

        @Override
        public void onError(int errorType) {
            confirmBtn.setEnabled(true);
        }
    };

    /**
     * 绑定手机号码
     */
    private void bindPhone() {
        // Binding goes through getCustomerCouponList with the current customer id, the entered
        // phone, a single space for sex and nickname, and the hashed password.
        String customerId = CustomerSession.getCustomerId() + "";
        String tel = phoneCet.getText().toString();
        String sex = " ";
        String userNick = " ";
        EasySupportApi.getInstance().getCustomerCouponList(customerId, tel, sex, userNick, HashUtil.encrypt(pwdCet.getText().toString()), new SafeApiRequest(this, true) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                CustomerResultAnalysis result = new CustomerResultAnalysis(response.getJson());
                CustomerBean customer = result.getCustomer();
                customer.setMobile(phoneCet.getText().toString());
                customer.setPassword(pwdCet.getText().toString());
                // The nickname is copied from the session customer, so the placeholder nickname
                // sent to the server does not replace it locally.
                customer.setUserNick(CustomerSession.customer.getUserNick());
                AppCacheDatabase.getInstance(RegisterActivity.this).cacheCustomer(customer);
                //重新加载用户数据
                CustomerSession.loadCustomer(RegisterActivity.this);
                Intent intent = new Intent();
                // Result code 1 reports a completed binding to the caller; this activity is not
                // finished here, and only a third-party flow also opens the main tab.
                setResult(1, intent);
                hideLoading();
                ToastUtil.show(RegisterActivity.this, "绑定成功！");
                if (!StringUtils2.isEmpty(threeLoginFinish)) {
                    PageNavigator.openMainTabByRegister(RegisterActivity.this);
                }
            }

            @Override
            public void onError(int errorType) {
                confirmBtn.setEnabled(true);
            }
        });
    }

    //淘宝授权登录返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 101 sends the ACTION_CLOSE_LOGIN_TAOBAO broadcast and then opens the
            // main tab; any other request code does nothing here.
            case 101:
                sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
                //前往首页
                PageNavigator.openMainTabByRegister(RegisterActivity.this);
                break;
        }
    }


    private void startMainActivity() {
        // Opens the main activity and finishes this one, so back does not return to the sign-up
        // screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the title back button: during the password step it asks before
        // returning, otherwise it logs the back event and closes with the exit animation.
        if (isNext && keyCode == KeyEvent.KEYCODE_BACK) {
            showLogoutSettingPassword();
        } else if (!isNext && keyCode == KeyEvent.KEYCODE_BACK) {
            MobclickAgent.onEvent(RegisterActivity.this, "loginRegisterBackEvent");
            finishAnimation();
        }
        return false;

    }
    /**
     * 返回事件设置
     */
    private void backPreSetting() {
        // Returns to the phone step and clears only the password; the phone, the code field and
        // the stored code stay, so next can be pressed again without a new SMS.
        isNext = false;
        accountLl.setVisibility(View.VISIBLE);
        pwdLl.setVisibility(View.GONE);
        pwdCet.setText("");
    }

    /**
     * 返回设置提示
     */
    private void showLogoutSettingPassword() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The content view is set after show() because AlertDialog builds its own layout when it
        // is first shown and would replace content set earlier.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.dialog_setting_password);
        // In binding mode the dialog text warns that leaving abandons the binding.
        if ("binding".equals(type)) {
            TextView textView = (TextView) dialogWindow.findViewById(R.id.tv_title);
            textView.setText("设置密码即可完成绑定，确定要放弃？");
        }
        dialogWindow.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogWindow.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPreSetting();
                dialog.dismiss();
            }
        });
    }

    /**
     * 手机号已注册提示
     */
    private void showPhoneAlreadyRegister() {

         final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.dialog_phone_already_register);
        TextView textView = (TextView) dialogWindow.findViewById(R.id.tv_title);
        // The prefix "手机号码" is 4 characters long, so the span from 4 to 15 colors the 11
        // characters after it, which is the whole number for an 11-digit phone.
        SpannableString spanString = new SpannableString("手机号码" + phoneCet.getText().toString() + "已经是会员账号，您可以直接登录！");
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        spanString.setSpan(span, 4, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
        dialogWindow.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogWindow.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出当前页面
                RegisterActivity.this.finish();

                //打开登录页面
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                // The login page receives the entered number, plus fromRegister set to 1 to mark
                // that it was opened from this page.
                intent.putExtra("mobile", phoneCet.getText().toString());
                intent.putExtra("fromRegister", 1);    //1 为从注册页面 前往登录页面
                RegisterActivity.this.startActivity(intent);
            }
        });



    }

}
