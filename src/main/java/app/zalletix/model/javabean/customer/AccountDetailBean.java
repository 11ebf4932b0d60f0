/*
 * Account detail data: a list of consumption records, a list of recharge records and a total
 * string. The two nested record types share money, targetEasyAgent, time, title, tradeNo and type;
 * the consumption record adds a VIP-pay flag and an order id, and the recharge record adds a
 * donation tip and a card number. Amounts and times are strings kept without parsing, and the
 * getters return the stored lists themselves.
 */
package app.zalletix.model.javabean.customer;

import java.util.List;
public class AccountDetailBean {
    /**
     * Null until set; nothing ties the size of this list, or of the recharge list, to total.
     */
    private List<AcountConsumptionBean> acountConsumptionList;
    private List<RechargeAccountBean> rechargeAccountList;
    /**
     * Stored as text and not computed from either list.
     */
    private String total;

    public List<AcountConsumptionBean> getAcountConsumptionList() {
        return acountConsumptionList;
    }

    public void setAcountConsumptionList(List<AcountConsumptionBean> acountConsumptionList) {
        this.acountConsumptionList = acountConsumptionList;
    }

    public List<RechargeAccountBean> getRechargeAccountList() {
        return rechargeAccountList;
    }

    public void setRechargeAccountList(List<RechargeAccountBean> rechargeAccountList) {
        this.rechargeAccountList = rechargeAccountList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One consumption record; money, time and type stay strings, so a value such as -12.50 is
     * stored exactly as written.
     */
    public static class AcountConsumptionBean {
        /**
         * Int flag, 0 when unset, and the only non-string field in either record type.
         */
        private int isVipPay;
        private String money;
        private String orderId;
        private String targetEasyAgent;
        private String time;
        private String title;
        /**
         * tradeNo and orderId are separate strings; neither is checked here for presence or
         * uniqueness.
         */
        private String tradeNo;
        private String type;

        public int getIsVipPay() {
            return isVipPay;
        }

        public void setIsVipPay(int isVipPay) {
            this.isVipPay = isVipPay;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTargetEasyAgent() {
            return targetEasyAgent;
        }

        public void setTargetEasyAgent(String targetEasyAgent) {
            this.targetEasyAgent = targetEasyAgent;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One recharge record with the same shared fields as the consumption record, plus a tip text
     * and a card number in place of the VIP flag and order id.
     */
    public static class RechargeAccountBean {
        /**
         * Tip text only; no amount is computed from it.
         */
        private String donateAmountTips;
        private String money;
        private String rechargeableCardNo;
        private String targetEasyAgent;
        private String time;
        private String title;
        private String tradeNo;
        private String type;

        public String getDonateAmountTips() {
            return donateAmountTips;
        }

        public void setDonateAmountTips(String donateAmountTips) {
            this.donateAmountTips = donateAmountTips;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRechargeableCardNo() {
            return rechargeableCardNo;
        }

        public void setRechargeableCardNo(String rechargeableCardNo) {
            this.rechargeableCardNo = rechargeableCardNo;
        }

        public String getTargetEasyAgent() {
            return targetEasyAgent;
        }

        public void setTargetEasyAgent(String targetEasyAgent) {
            this.targetEasyAgent = targetEasyAgent;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
