/*
 * Shows the signed-in customer's wallet: balance, recharge rows, password row, scan-pay entry and
 * an optional apply entry. initView binds the views, registers for EventBus, creates the
 * presenter, styles the header and wires the click handlers. Each onResume asks the presenter for
 * wallet data, and the presenter hands it back through showMyWalletData. That method stores the
 * bean and sets the balance and which rows are visible. The password and apply handlers read the
 * stored bean, so they do nothing until the first non-null result arrives. onDestroy undoes the
 * binding and the EventBus registration.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.MyWalletBean;
import app.zalletix.model.javabean.customer.MyWalletRefreshEvent;
import app.zalletix.presenter.customer.MyWalletContract;
import app.zalletix.presenter.customer.MyWalletPresenter;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.Logger;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 我的钱包界面
 */
public class MyWalletActivity extends RealBaseActivity implements MyWalletContract.View {

    @Bind(R.id.tv_title)
    TextView mTitleTv;

    //密码管理
    @Bind(R.id.modify_pay_password_rl)
    RelativeLayout mModifyPayPwdTv;

    //账户余额
    @Bind(R.id.account_balance_tv)
    TextView mAccountBalanceTv;

    //账户明细
    @Bind(R.id.account_detail_rl)
    RelativeLayout mAccountDetailRl;

    //充值到卡
    @Bind(R.id.recharge_card_rl)
    RelativeLayout mRechargeCardRl;

    //备注
    @Bind(R.id.my_wallet_remark_tv)
    TextView mMyWalletRemarkTv;

    //在线充值
    @Bind(R.id.online_recharge_rl)
    RelativeLayout mOnlineRechargeRl;

    //扫码付
    @Bind(R.id.rl_my_wallet)
    RelativeLayout rl_my_wallet;

    @Bind(R.id.ll_wallet_bg_head)
    RelativeLayout ll_wallet_bg_head;
    @Bind(R.id.ll_account_bg)
    LinearLayout ll_account_bg;
    @Bind(R.id.tv_account_detail)
    TextView tv_account_detail;
    @Bind(R.id.tv_tishi)
    TextView tv_tishi;

    @Bind(R.id.mPayPwdEditTv)
    TextView mPayPwdEditTv;

    @Bind(R.id.mPayLl)
    LinearLayout mPayLl;

    @Bind(R.id.apply_wutela_rl)
    RelativeLayout apply_wutela_rl;

    /**
     * Created in initView. onResume dereferences it, so initView has to have run by the first
     * onResume.
     */
    private MyWalletContract.Presenter mPresenter;
    ImageButton backIv;
    /**
     * Null until showMyWalletData receives a non-null bean. After that it is replaced on each
     * later non-null result.
     */
    private MyWalletBean myWalletBean;//账户余额返回的实体类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.onCreate(savedInstanceState, R.layout.activity_my_wallet, R.layout.title_default);
    }

    @Override
    public void initView() {
        // Binding comes first because initToolbar and bindEvent both read the bound fields.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy. onEvent only receives MyWalletRefreshEvent while
        // this registration holds.
        EventBus.getDefault().register(this);
        mPresenter = new MyWalletPresenter(this);
        initToolbar();
        bindEvent();
        // The back button is looked up by hand because it is not one of the bound fields.
        backIv = (ImageButton) findViewById(R.id.ibt_back);
        backIv.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        // throttleFirst passes the first click and drops any further clicks for one second, so a
        // double tap opens a screen only once. Every handler below uses the same throttle.
        RxView.clicks(findViewById(R.id.ibt_back)).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finishAnimation();
                    }
                }
        );
        //账户明细
        RxView.clicks(mAccountDetailRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(MyWalletActivity.this, AccountDetailActivity.class), false);
                    }
                }
        );

        //会员卡充值
        RxView.clicks(mRechargeCardRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        // RechargeActivity is opened with rechargeType 1 from this row and with 2
                        // from the online recharge row below.
                        intent.putExtra("rechargeType", 1);
                        intent.setClass(MyWalletActivity.this, RechargeActivity.class);
                        startActivity(intent, false);
                    }
                }
        );

        //修改支付密码
        RxView.clicks(mModifyPayPwdTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(MyWalletActivity.this, ModifyPayPwdActivity.class);
                        // With no wallet data yet, the tap is ignored. IS_SETTING is 0 when the
                        // flag is "1", and 1 for any other value, including null.
                        if (myWalletBean != null) {
                            intent.putExtra("IS_SETTING", ("1".equals(myWalletBean.getIsHasSetAccountBalancePwdPay()) ? 0 : 1));
                            startActivity(intent, false);
                        }
                    }
                }
        );

        //线上充值按钮
        RxView.clicks(mOnlineRechargeRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.putExtra("rechargeType", 2);
                        intent.setClass(MyWalletActivity.this, RechargeActivity.class);
                        startActivity(intent, false);
                    }
                }
        );
        //扫码付
        if(AppPreferences.isShowMyWalletToPayBtn()){
            RxView.clicks(mPayLl).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                    new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Intent intent = new Intent();
                            intent.setClass(MyWalletActivity.this, ScanPayForQCCodeActivity.class);
                            startActivity(intent, false);
                        }
                    }
            );
        }else{
            RxView.clicks(rl_my_wallet).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                    new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Intent intent = new Intent();
                            intent.setClass(MyWalletActivity.this, ScanPayForQCCodeActivity.class);
                            startActivity(intent, false);
                        }
                    }
            );
        }
        initHongYanApply();
    }

    /**
     * 系统类型为14时显示申请入口
     */
    private void initHongYanApply() {
        try {
            // The apply entry is shown and wired only when the system type is 14. Otherwise its
            // visibility stays as the layout sets it.
            if (AppPreferences.getSystemType() == 14) {
                apply_wutela_rl.setVisibility(View.VISIBLE);
                RxView.clicks(apply_wutela_rl).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                        new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // 去申请
                                if (myWalletBean != null && !StringUtils2.isEmpty(myWalletBean.getAccountAmount())) {
                                    // An amount that converts to less than 1, such as 0.5, posts
                                    // MyWalletRefreshEvent instead of opening the apply screen.
                                    // onEvent answers that event with a toast. An amount of 1 or
                                    // more goes through to ApplyToOtherActivity.
                                    if (NumberUtils.toDouble(myWalletBean.getAccountAmount()) < 1) {
                                        EventBus.getDefault().post(new MyWalletRefreshEvent());
                                        return;
                                    }
                                    Intent intent = new Intent(MyWalletActivity.this, ApplyToOtherActivity.class);
                                    startActivity(intent, false);
                                }
                            }
                        });
            }
        } catch (Exception e) {

        }
    }

    /**
     * 加载toolbar数据
     */
    private void initToolbar() {
        mTitleTv.setText("");
        // Only this branch restyles the header, the account area and the balance and tip text. In
        // every other case they keep the colours from the layout.
        if (AppPreferences.isSystemTypeOne()) {
            ll_wallet_bg_head.setBackgroundResource(R.color.main_color);
            ll_account_bg.setBackgroundResource(R.drawable.ll_account_bg_pic);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_account_pic_bg);
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // here to its own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_account_detail.setCompoundDrawables(drawable, null, null, null);

            mAccountBalanceTv.setTextColor(getResources().getColor(R.color.main_color));
            tv_tishi.setTextColor(getResources().getColor(R.color.main_color));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Data is fetched again on every resume, so returning from the recharge or password
        // screens shows the current balance and flags.
        mPresenter.getCustomerWallet(CustomerSession.getCurrentCustomerId() + "");
        // Page start here and page end in onPause bracket each visible period for StatService.
        StatService.onPageStart(MyWalletActivity.this, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(MyWalletActivity.this, "");
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showMyWalletData(MyWalletBean myWalletBean) {
        // A null bean is ignored, and the previous data and views stay as they were.
        if (myWalletBean != null) {
            this.myWalletBean = myWalletBean;
            Logger.e(myWalletBean.toString());
            mAccountBalanceTv.setText(myWalletBean.getAccountAmount());

            //判断设置密码开启按钮或者关闭状态
            mModifyPayPwdTv.setVisibility("1".equals(myWalletBean.getIsOpenAccountBalancePwdPay()) ? View.VISIBLE : View.GONE);
            //判断密码字样
            mPayPwdEditTv.setText("1".equals(myWalletBean.getIsHasSetAccountBalancePwdPay()) ? "" : "");

            String useTipStr = "" + myWalletBean.getBusinessName() + "店铺内购物使用，在收藏门店及推荐门店中购物不可使用。";
            String rechargeRemark = "1.若需账户充值，可前往" + myWalletBean.getBusinessName() + "线下门店中操作。\n\n" +
                    "2.余额仅限在" + myWalletBean.getStoreName() + "店铺内购物使用，在收藏门店及推荐门店中购物不可使用。";
            // The card recharge and online recharge rows follow the same rule: shown only for "1".
            mRechargeCardRl.setVisibility("1".equals(myWalletBean.getIsOpenRechargeableCard()) ? View.VISIBLE : View.GONE);
            mOnlineRechargeRl.setVisibility("1".equals(myWalletBean.getIsOpenOnlineRecharge()) ? View.VISIBLE : View.GONE);

            // Scan pay is hidden only when the flag is exactly "0". With null or any other value
            // it counts as on, and the preference picks mPayLl or rl_my_wallet, matching the
            // listener choice in bindEvent.
            if (myWalletBean.getIsOpenScanCodePay() != null && myWalletBean.getIsOpenScanCodePay().equals("0")) {
                rl_my_wallet.setVisibility(View.GONE);
                mPayLl.setVisibility(View.GONE);
            } else {
                if(AppPreferences.isShowMyWalletToPayBtn()){
                    mPayLl.setVisibility(View.VISIBLE);
                    rl_my_wallet.setVisibility(View.GONE);
                }else{
                    mPayLl.setVisibility(View.GONE);
                    rl_my_wallet.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery, so onEvent cannot run against an activity that
        // has been torn down.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the toast can be shown directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyWalletRefreshEvent event) {
        ToastUtil.show(this, "");
    }


}
