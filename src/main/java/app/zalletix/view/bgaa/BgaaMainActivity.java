/*
 * Shows the BGAA wallet home: a title, a back button, a row that opens the account details screen,
 * a row that opens the transfer-in screen, and the balance. initView binds the views, registers
 * with EventBus, sets the title, wires the throttled clicks and requests the wallet from the API.
 * onDestroy undoes both the binding and the registration. The wallet response alone decides
 * whether the transfer-in row and the balance are shown.
 */
package app.zalletix.view.bgaa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.MyWalletBean;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * BGAA账户 Main Activity
 */

public class BgaaMainActivity extends RealBaseActivity {
    @Bind(R.id.ibt_back)
    ImageButton ibt_back;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.account_balance_tv)
    TextView mAccountBalanceTv;
    @Bind(R.id.account_detail_rl)
    RelativeLayout mAccountDetailRl;
    @Bind(R.id.account_detail_income)
    RelativeLayout account_detail_income;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_bgaa_main, R.layout.title_default);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; EventBus requires at least one @Subscribe
        // method on a registered object, which onEvent provides.
        EventBus.getDefault().register(this);
        initToolbar();
        bindEvent();
        showAccount();
    }


    /**
     * 返回、账户明细及转入的点击事件
     */
    private void bindEvent() {
        // Each click stream lets through at most one tap per second, so a double tap opens only
        // one screen.
        RxView.clicks(ibt_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finishAnimation();
            }
        });

        RxView.clicks(mAccountDetailRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(BgaaMainActivity.this,BgaaAccountActivity.class),false);
            }
        });
        RxView.clicks(account_detail_income).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(BgaaMainActivity.this, IntoBgaaActivity.class),false);
            }
        });
    }

    private void initToolbar() {
        mTitleTv.setText("BGAA钱包");
    }

    /**
     * Receives String events on the main thread and ignores them; its presence is what makes the
     * EventBus registration valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

    }

    protected void showAccount() {
        // The current customer ID is sent as a string, and the response fills in the balance and
        // the transfer-in row.
        EasySupportApi.getInstance().getCustomerWallet(CustomerSession.getCurrentCustomerId()+"",
                new SafeApiRequest(this,true,false) {
                    @Override
                    public void onResponseReceived(ApiResponse response) {

                    }
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // The result JSON is parsed into MyWalletBean; a null parse leaves the
                        // screen unchanged.
                        MyWalletBean myWalletBean = new JsonParser2<MyWalletBean>().parse(response.getResult(), MyWalletBean.class);
                        if(myWalletBean!=null){
                            // Only when the transfer flag is exactly "1" is the transfer-in row
                            // shown and the balance written; a value such as "0" or an empty flag
                            // hides the row and leaves the balance text untouched.
                            if (!StringUtils2.isEmpty(myWalletBean.getIsOpenIntegralTransfer())&& myWalletBean.getIsOpenIntegralTransfer().equals("1")) {
                                account_detail_income.setVisibility(View.VISIBLE);
                                mAccountBalanceTv.setText(""+myWalletBean.getBgaaAccountAmount());
                            }else{
                                account_detail_income.setVisibility(View.GONE);
                            }
                        }
                    }
                    @Override
                    public void onFinish2(int statusCode) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering pairs with the register call in initView, so the destroyed activity no
        // longer stays a subscriber.
        EventBus.getDefault().unregister(this);
    }

}
