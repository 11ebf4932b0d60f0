/*
 * Decides which refund targets apply from a refund account bean: a positive wallet amount, a
 * positive account amount, or points only. A null bean counts as having nothing to refund, and
 * every check returns false for it.
 */
package app.zalletix.utils;

import app.zalletix.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 退款去向：钱包金额（accountAmount）退回钱包，账户金额（extraAmount）原路或退到支付宝/银行卡账户。
 */
public class RefundAccountUtils {

    public static boolean hasWalletForApply(RefundAccountBean bean) {
        return bean != null && bean.getAccountAmount() > 0;
    }

    public static boolean hasAccountForApply(RefundAccountBean bean) {
        return bean != null && bean.getExtraAmount() > 0;
    }

    /** 只退积分，没有可退的金额 */
    public static boolean isIntegralOnly(RefundAccountBean bean) {
        return bean != null && NumberUtils.toDouble(bean.getIntegralNum()) > 0
                && !hasWalletForApply(bean) && !hasAccountForApply(bean);
    }

    /** 有金额要退到账户、不能原路退回、又没有填支付宝或银行卡账户 */
    public static boolean needImproveAccount(RefundAccountBean bean) {
        // Only the account amount matters here. hasAccountForApply runs first, so a null bean
        // returns false before isEnableReturnBack is reached.
        return hasAccountForApply(bean) && !bean.isEnableReturnBack()
                && StringUtils2.isEmpty(bean.getAlipayAccount()) && StringUtils2.isEmpty(bean.getBankCardNo());
    }
}
