/*
 * Lets the customer submit a BGAA transfer-in. initData fetches the receiving address and shows
 * it. The user types the sending address and amount into a shared form layout. submit posts them
 * with the customer id, mobile and business id, then closes on success. The fetched address is the
 * state the two steps share: submit will not send until it has arrived.
 */
package app.zalletix.view.bgaa;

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
 * 转入 BGAA：显示转入地址，填写转出地址和数量后提交
 */
public class IntoBgaaActivity extends BaseActivity {

    /**
     * Null until getBgaaToAddress answers. If that request fails, it stays null and submit keeps
     * refusing.
     */
    private String bgaaToAddress;
    private TextView addressTv;
    private EditText outAddressEt;
    private EditText amountEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_form, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("转入BGAA");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // The form layout's tip text is reused to show the receiving address.
        addressTv = (TextView) findViewById(R.id.screen_form_tip_tv);
        outAddressEt = (EditText) findViewById(R.id.screen_form_et1);
        outAddressEt.setHint("转出地址");
        amountEt = (EditText) findViewById(R.id.screen_form_et2);
        amountEt.setHint("转入数量");
        // Allows a decimal point, so fractional amounts such as 0.5 can be typed.
        amountEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The shared form's third field is not needed here.
        findViewById(R.id.screen_form_et3).setVisibility(View.GONE);
        findViewById(R.id.screen_form_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData() {
        EasySupportApi.getInstance().getBgaaToAddress(new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                stopLoading();
                bgaaToAddress = response.getResultString("bgaaToAddress");
                addressTv.setText("转入地址：" + bgaaToAddress);
            }

            @Override
            public void onFinish2(int state) {
                stopLoading();
            }
        });
    }

    private void submit() {
        String outAddress = outAddressEt.getText().toString().trim();
        String amount = amountEt.getText().toString().trim();
        // Checked first, so a missing receiving address is reported even when both fields are
        // filled.
        if (StringUtils2.isEmpty(bgaaToAddress)) {
            showToast("未获取到转入地址");
            return;
        }
        // Only emptiness is checked here, so an amount of 0 passes.
        if (StringUtils2.isEmpty(outAddress) || StringUtils2.isEmpty(amount)) {
            showToast("请填写转出地址和数量");
            return;
        }
        // A null customer sends an empty mobile instead of throwing.
        String mobile = CustomerSession.customer == null ? "" : CustomerSession.customer.getMobile();
        startLoading();
        // The customer id is turned into a string by concatenation.
        EasySupportApi.getInstance().saveBgaaDetails(CustomerSession.getCurrentCustomerId() + "", mobile, bgaaToAddress, outAddress,
                amount, CustomerSession.getBusinessId(), new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        stopLoading();
                        showToast("提交成功");
                        // The screen closes only here. After onFinish2 alone, the typed values
                        // stay on screen.
                        finishAnimation();
                    }

                    @Override
                    public void onFinish2(int state) {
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
