/*
 * Connects every view field of OnlineRechargeFragment that carries @Bind to the matching view in
 * the inflated layout, and releases those fields again. bind looks up each resource ID in source
 * through the Finder, casts the result to the field's declared type and stores it on the target;
 * unbind sets the same fields back to null. Both methods must list the same 29 fields, and bind
 * has to run before the fragment reads any of them, which the fragment's initView does through
 * ButterKnife.bind.
 */
package app.zalletix.view.customer;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type bound lets this binder serve OnlineRechargeFragment or any subclass of it; because the
 * fields are assigned directly, the fragment declares them without private, and a field made
 * private would no longer compile here.
 */
public class OnlineRechargeFragment$$ViewBinder<T extends app.zalletix.view.customer.OnlineRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for each lookup before its cast; only the last found view remains in
    // it when bind returns.
    View view;
    view = finder.findRequiredView(source, app.zalletix.R.id.recharge_amount_et, "field 'mRechargeAmountEt'");
    target.mRechargeAmountEt = finder.castView(view, app.zalletix.R.id.recharge_amount_et, "field 'mRechargeAmountEt'");
    view = finder.findRequiredView(source, app.zalletix.R.id.third_party_pay_elv, "field 'mThirdPartyPayElv'");
    target.mThirdPartyPayElv = finder.castView(view, app.zalletix.R.id.third_party_pay_elv, "field 'mThirdPartyPayElv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.pay_btn, "field 'mPayBtn'");
    target.mPayBtn = finder.castView(view, app.zalletix.R.id.pay_btn, "field 'mPayBtn'");
    view = finder.findRequiredView(source, app.zalletix.R.id.get_amount_tips_ll, "field 'mGetAmountTipsLl'");
    target.mGetAmountTipsLl = finder.castView(view, app.zalletix.R.id.get_amount_tips_ll, "field 'mGetAmountTipsLl'");
    // rechargeResultView is declared as a plain View, so the found view is stored as it is,
    // without a castView step.
    target.rechargeResultView = finder.findRequiredView(source, app.zalletix.R.id.recharge_result_vs, "field 'rechargeResultView'");
    view = finder.findRequiredView(source, app.zalletix.R.id.carInfoScrollView, "field 'carInfoScrollView'");
    target.carInfoScrollView = finder.castView(view, app.zalletix.R.id.carInfoScrollView, "field 'carInfoScrollView'");
    // The resource ID and the field name differ here; the quoted text names the field, because
    // that is what a failed lookup or cast reports.
    view = finder.findRequiredView(source, app.zalletix.R.id.hand_input_root, "field 'll_layout_old_head'");
    target.ll_layout_old_head = finder.castView(view, app.zalletix.R.id.hand_input_root, "field 'll_layout_old_head'");
    view = finder.findRequiredView(source, app.zalletix.R.id.gridview, "field 'gridview'");
    // The cast requires the layout to use the ExactlyGridView class for this ID; a plain GridView
    // would fail here.
    target.gridview = finder.castView(view, app.zalletix.R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, app.zalletix.R.id.payOperationLl, "field 'payOperationLl'");
    target.payOperationLl = finder.castView(view, app.zalletix.R.id.payOperationLl, "field 'payOperationLl'");
    view = finder.findRequiredView(source, app.zalletix.R.id.get_gived_total_tv, "field 'mGivedTotalTv'");
    target.mGivedTotalTv = finder.castView(view, app.zalletix.R.id.get_gived_total_tv, "field 'mGivedTotalTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.ll_result_tip, "field 'll_result_tip'");
    target.ll_result_tip = finder.castView(view, app.zalletix.R.id.ll_result_tip, "field 'll_result_tip'");
    view = finder.findRequiredView(source, app.zalletix.R.id.recharge_info_ll, "field 'recharge_info_ll'");
    target.recharge_info_ll = finder.castView(view, app.zalletix.R.id.recharge_info_ll, "field 'recharge_info_ll'");
    view = finder.findRequiredView(source, app.zalletix.R.id.result_tips_tv, "field 'resultTipsTv'");
    target.resultTipsTv = finder.castView(view, app.zalletix.R.id.result_tips_tv, "field 'resultTipsTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.recharge_amount_tv, "field 'rechargeAmountTv'");
    target.rechargeAmountTv = finder.castView(view, app.zalletix.R.id.recharge_amount_tv, "field 'rechargeAmountTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.donate_amount_tv, "field 'donateAmountTv'");
    target.donateAmountTv = finder.castView(view, app.zalletix.R.id.donate_amount_tv, "field 'donateAmountTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.account_balance_tv, "field 'accountBalanceTv'");
    target.accountBalanceTv = finder.castView(view, app.zalletix.R.id.account_balance_tv, "field 'accountBalanceTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, app.zalletix.R.id.order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.ll_send_money, "field 'll_send_money'");
    target.ll_send_money = finder.castView(view, app.zalletix.R.id.ll_send_money, "field 'll_send_money'");
    view = finder.findRequiredView(source, app.zalletix.R.id.ll_send_quan, "field 'll_send_quan'");
    target.ll_send_quan = finder.castView(view, app.zalletix.R.id.ll_send_quan, "field 'll_send_quan'");
    view = finder.findRequiredView(source, app.zalletix.R.id.tv_send_quan_tip, "field 'tv_send_quan_tip'");
    target.tv_send_quan_tip = finder.castView(view, app.zalletix.R.id.tv_send_quan_tip, "field 'tv_send_quan_tip'");
    view = finder.findRequiredView(source, app.zalletix.R.id.pay_tips_tv, "field 'payTipsTv'");
    target.payTipsTv = finder.castView(view, app.zalletix.R.id.pay_tips_tv, "field 'payTipsTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.pay_time_tv, "field 'payTimeTv'");
    target.payTimeTv = finder.castView(view, app.zalletix.R.id.pay_time_tv, "field 'payTimeTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.back_wallet_tv, "field 'backWalletTv'");
    target.backWalletTv = finder.castView(view, app.zalletix.R.id.back_wallet_tv, "field 'backWalletTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.tv_result_watting, "field 'tv_result_watting'");
    target.tv_result_watting = finder.castView(view, app.zalletix.R.id.tv_result_watting, "field 'tv_result_watting'");
    view = finder.findRequiredView(source, app.zalletix.R.id.mWaitingAnimatorView, "field 'mWaitingAnimatorView'");
    // The layout must provide a MyAnimatorPathView under this ID, since the fragment calls its
    // start and stop methods while waiting for a payment result.
    target.mWaitingAnimatorView = finder.castView(view, app.zalletix.R.id.mWaitingAnimatorView, "field 'mWaitingAnimatorView'");
    view = finder.findRequiredView(source, app.zalletix.R.id.tv_recharge_account, "field 'tv_recharge_account'");
    target.tv_recharge_account = finder.castView(view, app.zalletix.R.id.tv_recharge_account, "field 'tv_recharge_account'");
    view = finder.findRequiredView(source, app.zalletix.R.id.tv_recharge_send, "field 'tv_recharge_send'");
    target.tv_recharge_send = finder.castView(view, app.zalletix.R.id.tv_recharge_send, "field 'tv_recharge_send'");
    view = finder.findRequiredView(source, app.zalletix.R.id.tv_recharge_realaccount, "field 'tv_recharge_realaccount'");
    target.tv_recharge_realaccount = finder.castView(view, app.zalletix.R.id.tv_recharge_realaccount, "field 'tv_recharge_realaccount'");
    // Last binding; a new @Bind field in the fragment needs a matching lookup and cast here and a
    // matching null assignment in unbind.
    view = finder.findRequiredView(source, app.zalletix.R.id.btn_chongzhi_rightnow, "field 'btn_chongzhi_rightnow'");
    target.btn_chongzhi_rightnow = finder.castView(view, app.zalletix.R.id.btn_chongzhi_rightnow, "field 'btn_chongzhi_rightnow'");
  }

  /**
   * Drops the fragment's references to every view bound above, so the destroyed view hierarchy is
   * no longer reachable through the fragment. The fragment reaches this through ButterKnife.unbind
   * in onDestroyView, and after it these fields read as null.
   */
  @Override
  public void unbind(T target) {
    target.mRechargeAmountEt = null;
    target.mThirdPartyPayElv = null;
    target.mPayBtn = null;
    target.mGetAmountTipsLl = null;
    target.rechargeResultView = null;
    target.carInfoScrollView = null;
    target.ll_layout_old_head = null;
    target.gridview = null;
    target.payOperationLl = null;
    target.mGivedTotalTv = null;
    target.ll_result_tip = null;
    target.recharge_info_ll = null;
    target.resultTipsTv = null;
    target.rechargeAmountTv = null;
    target.donateAmountTv = null;
    target.accountBalanceTv = null;
    target.orderNoTv = null;
    target.ll_send_money = null;
    target.ll_send_quan = null;
    target.tv_send_quan_tip = null;
    target.payTipsTv = null;
    target.payTimeTv = null;
    target.backWalletTv = null;
    target.tv_result_watting = null;
    target.mWaitingAnimatorView = null;
    target.tv_recharge_account = null;
    target.tv_recharge_send = null;
    target.tv_recharge_realaccount = null;
    target.btn_chongzhi_rightnow = null;
  }
}
