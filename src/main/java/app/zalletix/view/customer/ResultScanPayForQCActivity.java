/*
 * Shows a payment success screen with the paid amount, read from the payAccount extra and
 * formatted to two decimals plus the 元 unit. The activity registers itself with App on create and
 * removes itself on destroy. The back button closes it, and restartActivity sends the user to
 * WelcomeActivity in a fresh task.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.login.WelcomeActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ResultScanPayForQCActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_pay_money_nums)
    TextView tv_pay_money_nums;
    private String payAcount;

    /**
     * The pattern 0.00 gives exactly two decimals and at least one integer digit, e.g. 0.5 becomes
     * 0.50.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with App.clearActivity in onDestroy.
        App.insertActivity(this);
        // Uses the base class's overload, which takes the content layout and the title bar layout.
        super.onCreate(savedInstanceState, R.layout.activity_to_pay_for_succes, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        initTitlebar();
        bindEvent();
        payAcount = (String) (getIntent().getExtras().get("payAccount"));
        // A missing or empty extra falls back to 0, shown as 0.00 元; 12.5 is shown as 12.50 元.
        if(StringUtils2.isEmpty(payAcount)){
            payAcount = "0";
        }
        tv_pay_money_nums.setText(df.format(NumberUtils.toDouble(payAcount)) +" 元");

    }


    private void bindEvent() {

        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finishAnimation();
                    }
                });

    }

    private void initTitlebar() {

        tvTitle.setText("支付成功");
        setFirstLoading(false);
    }


    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK discards the current task's activities before WelcomeActivity
        // starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        App.clearActivity(this);
    }
}
