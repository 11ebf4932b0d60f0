/*
 * Holds a refund account set from outside and returns the same reference through getResultAccount.
 * checkAccount validates whichever account it is given with RefundAccountUtils and shows a toast
 * on the stored activity when that account must be completed.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.utils.RefundAccountUtils;

import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * 申请退款时的退款账户：保存服务端给的账户信息，提交前检查能否退款。
 */
public class RefundAccountPresenter {

    private Activity activity;
    private RefundAccountBean refundAccount;

    public RefundAccountPresenter(Activity activity) {
        this.activity = activity;
    }

    public void setRefundAccount(RefundAccountBean refundAccount) {
        this.refundAccount = refundAccount;
    }

    public RefundAccountBean getResultAccount() {
        return refundAccount;
    }

    /**
     * Returns false and shows a toast only when RefundAccountUtils.needImproveAccount reports the
     * argument incomplete; the stored refundAccount field is not consulted here.
     */
    public boolean checkAccount(RefundAccountBean account) {
        if (RefundAccountUtils.needImproveAccount(account)) {
            ToastUtil.show(activity, "请先完善退款账户信息");
            return false;
        }
        return true;
    }
}
