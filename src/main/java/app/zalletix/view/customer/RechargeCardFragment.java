/*
 * Redeems a recharge card into the customer's wallet in two round trips. A throttled button checks
 * that the card number and verification code are filled, then asks the presenter for the card's
 * details. The presenter answers with showCheckRechargeDialog, whose confirm button re-reads both
 * fields and submits the redemption. showRechargeResultSuccess then shows the result panel from a
 * ViewStub, fills in the amount and sends a refresh broadcast.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.RechargeBean;
import app.zalletix.presenter.customer.RechargeCardContract;
import app.zalletix.presenter.customer.RechargeCardPresenter;
import app.zalletix.view.customView.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 充值卡界面 fragment
 */
public class RechargeCardFragment extends BaseFragment implements RechargeCardContract.View {

    @Bind(R.id.card_no_cet)
    ClearEditText mCardNoCet;

    @Bind(R.id.verify_code_cet)
    ClearEditText mVerifyCodeCet;

    @Bind(R.id.recharge_result_vs)
    ViewStub mRechargeResultVs;

    /**
     * Created in initView, before any click can reach recharge, which calls it.
     */
    private RechargeCardContract.Presenter mPresenter;

    /**
     * Result panel from the ViewStub, kept after the first inflate because a stub can be inflated
     * only once; cleared in onDestroyView.
     */
    private View mRechargeView;

    public RechargeCardFragment() {
        // Required empty public constructor
    }

    public static RechargeCardFragment newInstance() {
        RechargeCardFragment fragment = new RechargeCardFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_recharge_card, false, true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {

        // Binds the @Bind fields first, so they are set before bindEvent and recharge read them.
        ButterKnife.bind(this, view);

        mPresenter = new RechargeCardPresenter(this);

        super.initView();

        bindEvent();
    }

    @Override
    public void initData() {

    }

    private void bindEvent() {

        // throttleFirst ignores further taps for two seconds, so a double tap sends one card
        // lookup.
        RxView.clicks(findViewById(R.id.recharge_btn))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        recharge();
                    }
                });
    }


    private void recharge() {
        // Inputs are trimmed, so a field holding only spaces counts as empty.
        String cardNo = mCardNoCet.getText().toString().trim();

        String verifyCode = mVerifyCodeCet.getText().toString().trim();

        // The card number is checked before the code, so only the first missing field is reported.
        if (StringUtils2.isEmpty(cardNo)) {
            toast("请输入卡号");
        } else if (StringUtils2.isEmpty(verifyCode)) {
            toast("请输入校验码");
        } else {
            mPresenter.getRechargeableCardInfo(CustomerSession.getCustomerId() + "", cardNo, verifyCode);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dropped with the view hierarchy, so a recreated view inflates its own stub.
        mRechargeView = null;
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void showCheckRechargeDialog(RechargeBean rechargeBean) {

        // Ends the loading state before showing the confirmation.
        stopLoading();

        final TipDialog dialog = new TipDialog();
        dialog.show(getActivity());

        dialog.setMessage(SpanUtil.highlight("确定将该卡余额" + rechargeBean.getCardBalance() + "元充值到我的钱包", getResources().getColor(R.color.main_color), 8, rechargeBean.getCardBalance().length() + 8).toString());

        dialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fields are read again at confirm time, so text edited while the dialog is
                // open is what gets submitted.
                String cardNo = mCardNoCet.getText().toString().trim();

                String verifyCode = mVerifyCodeCet.getText().toString().trim();

                mPresenter.submitRechargeableCardToAccountBalance(CustomerSession.getCustomerId() + "", cardNo, verifyCode);

                dialog.dismiss();
            }
        });
    }

    @Override
    public void showRechargeResultSuccess(RechargeBean rechargeBean) {

        stopLoading();

        // Inflates the stub on the first success only; later successes reuse the cached panel.
        if (mRechargeView == null) {
            mRechargeView = mRechargeResultVs.inflate();
        }
        View rechargeView = mRechargeView;
        rechargeView.setVisibility(View.VISIBLE);

        // Shows the result tip and hides the waiting text and animation.
        View ll_result_tip = rechargeView.findViewById(R.id.ll_result_tip);
        ll_result_tip.setVisibility(View.VISIBLE);
        View tv_result_watting = rechargeView.findViewById(R.id.tv_result_watting);
        tv_result_watting.setVisibility(View.GONE);
        View mWaitingAnimatorView = rechargeView.findViewById(R.id.mWaitingAnimatorView);
        mWaitingAnimatorView.setVisibility(View.GONE);

        TextView rechargeTv = (TextView)rechargeView.findViewById(R.id.recharge_amount_tv);

        // The amount label is filled only when the card balance is non-empty, e.g. 100 becomes
        // 100元.
        if(!StringUtils2.isEmpty(rechargeBean.getCardBalance())){
            rechargeTv.setText(rechargeBean.getCardBalance() + "元");
        }

        // Sends a plain broadcast with the action ACTION_SIGNINSUCCESS_REFRESH so that any
        // registered receiver can refresh.
        getActivity().sendBroadcast(new Intent("ACTION_SIGNINSUCCESS_REFRESH"));
    }
}
