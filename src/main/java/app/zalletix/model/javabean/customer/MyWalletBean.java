/*
 * Carries one wallet summary: the available prepaid balance, several on/off switches for payment
 * and transfer features, a coupon amount, and the store and business names. Every field is a
 * String, and every getter returns the stored text unchanged. Parsing amounts or interpreting
 * flags is therefore left to whoever reads them. toString prints eight of the ten fields.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;

/**
 * Because all ten fields are Strings, default Java serialization covers the whole bean.
 */
public class MyWalletBean implements Serializable {
    /**
     * Held as text, the balance keeps exactly the characters it was given, such as trailing zeros
     * in "12.50", until a caller parses it.
     */
    private String accountAmount;//		预存款可用金额
    /**
     * The isOpen and isHasSet fields are flags held as strings. Nothing in this class fixes which
     * text means on, so callers must agree on the encoding among themselves.
     */
    private String isOpenRechargeableCard;//		是否开启充次卡
    private String isOpenOnlineRecharge;//		是否开启在线充值
    private String isOpenScanCodePay;//		是否开启二维码扫码支付
    private String isOpenAccountBalancePwdPay;//		是否开启余额支付密码
    private String isHasSetAccountBalancePwdPay;//		是否有设置余额支付密码
    private String storeName;//		所在门店名称
    private String businessName;//		所在商家名称
    private String isOpenIntegralTransfer;//是否开启积分转让
    /**
     * Like the balance, this amount is stored and returned as text with no parsing.
     */
    private String bgaaAccountAmount;//白鸽券数量

    public String getIsOpenIntegralTransfer() {
        return isOpenIntegralTransfer;
    }

    public void setIsOpenIntegralTransfer(String isOpenIntegralTransfer) {
        this.isOpenIntegralTransfer = isOpenIntegralTransfer;
    }

    public String getBgaaAccountAmount() {
        return bgaaAccountAmount;
    }

    public void setBgaaAccountAmount(String bgaaAccountAmount) {
        this.bgaaAccountAmount = bgaaAccountAmount;
    }

    public String getIsOpenScanCodePay() {
        return isOpenScanCodePay;
    }

    public void setIsOpenScanCodePay(String isOpenScanCodePay) {
        this.isOpenScanCodePay = isOpenScanCodePay;
    }

    public String getIsOpenOnlineRecharge() {
        return isOpenOnlineRecharge;
    }

    public void setIsOpenOnlineRecharge(String isOpenOnlineRecharge) {
        this.isOpenOnlineRecharge = isOpenOnlineRecharge;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getIsOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay;
    }

    public void setIsOpenAccountBalancePwdPay(String isOpenAccountBalancePwdPay) {
        this.isOpenAccountBalancePwdPay = isOpenAccountBalancePwdPay;
    }

    public String getIsOpenRechargeableCard() {
        return isOpenRechargeableCard;
    }

    public void setIsOpenRechargeableCard(String isOpenRechargeableCard) {
        this.isOpenRechargeableCard = isOpenRechargeableCard;
    }

    public String getIsHasSetAccountBalancePwdPay() {
        return isHasSetAccountBalancePwdPay;
    }

    public void setIsHasSetAccountBalancePwdPay(String isHasSetAccountBalancePwdPay) {
        this.isHasSetAccountBalancePwdPay = isHasSetAccountBalancePwdPay;
    }

    /**
     * Fields are printed in a different order from their declarations. isOpenIntegralTransfer and
     * bgaaAccountAmount are left out, so those two never appear in this output.
     */
    @Override
    public String toString() {
        return "MyWalletBean{" +
                "accountAmount='" + accountAmount + '\'' +
                ", storeName='" + storeName + '\'' +
                ", businessName='" + businessName + '\'' +
                ", isOpenAccountBalancePwdPay='" + isOpenAccountBalancePwdPay + '\'' +
                ", isOpenRechargeableCard='" + isOpenRechargeableCard + '\'' +
                ", isOpenOnlineRecharge='" + isOpenOnlineRecharge + '\'' +
                ", isOpenScanCodePay='" + isOpenScanCodePay + '\'' +
                ", isHasSetAccountBalancePwdPay='" + isHasSetAccountBalancePwdPay + '\'' +
                '}';
    }
}
