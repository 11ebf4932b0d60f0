/*
 * A feedback form: a required opinion, plus an optional phone number and QQ number, is sent with
 * device and app details to the support API. initView gives the generic form layout's three fields
 * their hints and input types. submit checks the opinion, shows a loading state and posts the
 * request. On success it thanks the user and closes the screen; loading is stopped on both the
 * success and finish paths.
 */
package app.zalletix.view.settings;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 意见与反馈
 */
public class OpinionActivity extends BaseActivity {

    private EditText contentEt;
    private EditText mobileEt;
    private EditText qqEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.layout_screen_form, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("意见与反馈");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        ((TextView) findViewById(R.id.screen_form_tip_tv)).setText("请写下您的意见或建议，我们会尽快处理");
        // The generic form fields get their meaning here: first the opinion, then the phone, then
        // QQ. Changing this order changes what each field sends.
        contentEt = (EditText) findViewById(R.id.screen_form_et1);
        contentEt.setHint("您的意见（必填）");
        contentEt.setMinLines(5);
        mobileEt = (EditText) findViewById(R.id.screen_form_et2);
        mobileEt.setHint("手机号（选填）");
        // Phone and QQ are sent as typed after trimming; submit checks only the opinion.
        mobileEt.setInputType(InputType.TYPE_CLASS_PHONE);
        qqEt = (EditText) findViewById(R.id.screen_form_et3);
        qqEt.setHint("QQ（选填）");
        qqEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        findViewById(R.id.screen_form_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Trims the opinion and stops with a toast if nothing is left, so a message made only of
     * spaces is refused. Phone and QQ are trimmed and sent even when empty. They travel with the
     * customer id, the device model, the fixed platform name "Android", the OS release and the app
     * version.
     */
    private void submit() {
        String content = contentEt.getText().toString().trim();
        if (StringUtils2.isEmpty(content)) {
            showToast("请输入您的意见");
            return;
        }
        // Loading starts only after the check passes, so a refused message never leaves a loading
        // state behind.
        startLoading();
        EasySupportApi.getInstance().submitCustomerAdvise(CustomerSession.getCurrentCustomerId(), content,
                mobileEt.getText().toString().trim(), qqEt.getText().toString().trim(), Build.MODEL, "Android",
                Build.VERSION.RELEASE, CustomerSession.getAppVersion(), new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // stopLoading runs on this path and again in onFinish2, so loading ends
                        // whether or not data arrives.
                        stopLoading();
                        showToast("提交成功，感谢您的反馈");
                        finishAnimation();
                    }

                    @Override
                    public void onFinish2(int state) {
                        // Ends loading for any reported state; state itself is not read.
                        stopLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}
