/*
 * Settings for an online recharge screen: preset amount choices, minimum and maximum amounts, a
 * free-amount switch, a rule object, tip text and the supported pay methods. The minimum and
 * maximum are strings, so a caller comparing an entered amount with them has to parse them first.
 * The nested PayMethod and PayMonyeBean types each hold a single pay method or a single preset
 * amount.
 */
package app.zalletix.model.javabean.customer;

import app.zalletix.model.javabean.RechargeRuleBean;

import java.util.List;

public class OnlineRechargeBean {
    /**
     * Boolean field named with an is prefix and read through getIsOpenRandomRechargeAmount; false
     * until set.
     */
    private boolean isOpenRandomRechargeAmount;
    /**
     * Both bounds are text, and nothing here checks that the minimum is not above the maximum: a
     * minimum of 500 and a maximum of 100 are stored unchanged.
     */
    private String maxRechargeAmount;
    private String minRechargeAmount;
    /**
     * Preset amount entries; null until set, and the getter returns this same list.
     */
    private List<PayMonyeBean> onlineMoneyAmountList;
    /**
     * Rule object from another package, held by reference only.
     */
    private RechargeRuleBean rechargeRule;
    private String rechargeTips;
    private List<PayMethod> supportPayMethodList;

    public boolean getIsOpenRandomRechargeAmount() {
        return isOpenRandomRechargeAmount;
    }

    public void setIsOpenRandomRechargeAmount(boolean isOpenRandomRechargeAmount) {
        this.isOpenRandomRechargeAmount = isOpenRandomRechargeAmount;
    }

    public String getMaxRechargeAmount() {
        return maxRechargeAmount;
    }

    public void setMaxRechargeAmount(String maxRechargeAmount) {
        this.maxRechargeAmount = maxRechargeAmount;
    }

    public String getMinRechargeAmount() {
        return minRechargeAmount;
    }

    public void setMinRechargeAmount(String minRechargeAmount) {
        this.minRechargeAmount = minRechargeAmount;
    }

    public List<PayMonyeBean> getOnlineMoneyAmountList() {
        return onlineMoneyAmountList;
    }

    public void setOnlineMoneyAmountList(List<PayMonyeBean> onlineMoneyAmountList) {
        this.onlineMoneyAmountList = onlineMoneyAmountList;
    }

    public RechargeRuleBean getRechargeRule() {
        return rechargeRule;
    }

    public void setRechargeRule(RechargeRuleBean rechargeRule) {
        this.rechargeRule = rechargeRule;
    }

    public String getRechargeTips() {
        return rechargeTips;
    }

    public void setRechargeTips(String rechargeTips) {
        this.rechargeTips = rechargeTips;
    }

    public List<PayMethod> getSupportPayMethodList() {
        return supportPayMethodList;
    }

    public void setSupportPayMethodList(List<PayMethod> supportPayMethodList) {
        this.supportPayMethodList = supportPayMethodList;
    }

    /**
     * One supported pay method: an icon URL, a title and a payMethod code, all strings.
     */
    public static class PayMethod {
        private String picUrl;
        private String title;
        private String payMethod;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }
    }

    /**
     * One preset amount with two tip texts; the amount is a string, and no bonus value is derived
     * from the tips.
     */
    public static class PayMonyeBean {
        private String amountMoney;
        private String givingCoupleTips;
        private String presentAmountMoneyTips;

        public String getAmountMoney() {
            return amountMoney;
        }

        public void setAmountMoney(String amountMoney) {
            this.amountMoney = amountMoney;
        }

        public String getGivingCoupleTips() {
            return givingCoupleTips;
        }

        public void setGivingCoupleTips(String givingCoupleTips) {
            this.givingCoupleTips = givingCoupleTips;
        }

        public String getPresentAmountMoneyTips() {
            return presentAmountMoneyTips;
        }

        public void setPresentAmountMoneyTips(String presentAmountMoneyTips) {
            this.presentAmountMoneyTips = presentAmountMoneyTips;
        }
    }
}
