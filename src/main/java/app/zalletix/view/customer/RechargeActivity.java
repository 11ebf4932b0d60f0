/*
 * Hosts one recharge page in a fragment container, chosen by the rechargeType extra. It keeps the
 * Account extra so that page can read it through getAccount.
 */
package app.zalletix.view.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.RealBaseActivity;

/**
 * 充值：rechargeType 1 充值卡充值（RechargeCardFragment），2 在线充值（OnlineRechargeFragment）.
 */
public class RechargeActivity extends RealBaseActivity {

    /** Amount position the online recharge page selects first; it resets it to -1. */
    public static int index = -1;

    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_fragment_host, R.layout.title_default);
    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void initView() {
        account = getIntent().getStringExtra("Account");
        // Any rechargeType other than 2, including a missing extra (default 1), opens the card
        // recharge page.
        boolean online = getIntent().getIntExtra("rechargeType", 1) == 2;
        ((TextView) findViewById(R.id.tv_title)).setText(online ? "在线充值" : "充值卡充值");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // The page is added only when the container is empty, so a recreated activity whose
        // fragment was restored does not get a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment_host) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_host, online ? new OnlineRechargeFragment() : new RechargeCardFragment())
                    .commit();
        }
    }

    /**
     * Returns the Account extra read in initView, or null if the caller did not pass it.
     */
    public String getAccount() {
        return account;
    }
}
