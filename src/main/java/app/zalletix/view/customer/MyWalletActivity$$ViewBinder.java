/*
 * Connects each of MyWalletActivity's fifteen view fields to its view in the layout, and clears
 * them again. bind looks each id up through the finder as a required view and casts it to the type
 * the field declares. unbind sets every one of those same fields back to null. bind has to run
 * before the activity reads any of the fields, and unbind after its last use of them.
 */
package app.zalletix.view.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once if the layout lacks an id, so no field is left null by a
   * missing view. The quoted text names the field, so a failed lookup or cast reports which field
   * it was for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.modify_pay_password_rl, "field 'mModifyPayPwdTv'");
    // mModifyPayPwdTv is declared as a RelativeLayout in the activity, so the cast yields a
    // RelativeLayout despite the field's name.
    target.mModifyPayPwdTv = finder.castView(view, R.id.modify_pay_password_rl, "field 'mModifyPayPwdTv'");
    view = finder.findRequiredView(source, R.id.account_balance_tv, "field 'mAccountBalanceTv'");
    target.mAccountBalanceTv = finder.castView(view, R.id.account_balance_tv, "field 'mAccountBalanceTv'");
    view = finder.findRequiredView(source, R.id.account_detail_rl, "field 'mAccountDetailRl'");
    target.mAccountDetailRl = finder.castView(view, R.id.account_detail_rl, "field 'mAccountDetailRl'");
    view = finder.findRequiredView(source, R.id.recharge_card_rl, "field 'mRechargeCardRl'");
    target.mRechargeCardRl = finder.castView(view, R.id.recharge_card_rl, "field 'mRechargeCardRl'");
    view = finder.findRequiredView(source, R.id.my_wallet_remark_tv, "field 'mMyWalletRemarkTv'");
    target.mMyWalletRemarkTv = finder.castView(view, R.id.my_wallet_remark_tv, "field 'mMyWalletRemarkTv'");
    view = finder.findRequiredView(source, R.id.online_recharge_rl, "field 'mOnlineRechargeRl'");
    target.mOnlineRechargeRl = finder.castView(view, R.id.online_recharge_rl, "field 'mOnlineRechargeRl'");
    view = finder.findRequiredView(source, R.id.rl_my_wallet, "field 'rl_my_wallet'");
    target.rl_my_wallet = finder.castView(view, R.id.rl_my_wallet, "field 'rl_my_wallet'");
    view = finder.findRequiredView(source, R.id.ll_wallet_bg_head, "field 'll_wallet_bg_head'");
    target.ll_wallet_bg_head = finder.castView(view, R.id.ll_wallet_bg_head, "field 'll_wallet_bg_head'");
    view = finder.findRequiredView(source, R.id.ll_account_bg, "field 'll_account_bg'");
    target.ll_account_bg = finder.castView(view, R.id.ll_account_bg, "field 'll_account_bg'");
    view = finder.findRequiredView(source, R.id.tv_account_detail, "field 'tv_account_detail'");
    target.tv_account_detail = finder.castView(view, R.id.tv_account_detail, "field 'tv_account_detail'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tv_tishi'");
    target.tv_tishi = finder.castView(view, R.id.tv_tishi, "field 'tv_tishi'");
    view = finder.findRequiredView(source, R.id.mPayPwdEditTv, "field 'mPayPwdEditTv'");
    target.mPayPwdEditTv = finder.castView(view, R.id.mPayPwdEditTv, "field 'mPayPwdEditTv'");
    view = finder.findRequiredView(source, R.id.mPayLl, "field 'mPayLl'");
    target.mPayLl = finder.castView(view, R.id.mPayLl, "field 'mPayLl'");
    view = finder.findRequiredView(source, R.id.apply_wutela_rl, "field 'apply_wutela_rl'");
    target.apply_wutela_rl = finder.castView(view, R.id.apply_wutela_rl, "field 'apply_wutela_rl'");
  }

  /**
   * Only the field references are dropped; listeners the activity set on these views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mModifyPayPwdTv = null;
    target.mAccountBalanceTv = null;
    target.mAccountDetailRl = null;
    target.mRechargeCardRl = null;
    target.mMyWalletRemarkTv = null;
    target.mOnlineRechargeRl = null;
    target.rl_my_wallet = null;
    target.ll_wallet_bg_head = null;
    target.ll_account_bg = null;
    target.tv_account_detail = null;
    target.tv_tishi = null;
    target.mPayPwdEditTv = null;
    target.mPayLl = null;
    target.apply_wutela_rl = null;
  }
}
