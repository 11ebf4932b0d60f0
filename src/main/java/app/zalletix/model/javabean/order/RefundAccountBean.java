/*
 * Carries a refund summary: refund and postage amounts, account balance, coupon amount, points
 * info, the chosen refund method and its tip texts, payout account details, and the refunded lines
 * as OrderGoodsBean items. Each amount getter checks for empty text and returns 0 before parsing,
 * so a missing amount reads as 0.0. The refund method is stored as text and read both as an int
 * and through the original-route test in isEnableReturnBack.
 */
package app.zalletix.model.javabean.order;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.io.Serializable;
import java.util.List;

public class RefundAccountBean implements Serializable,Cloneable {

	private String bgaaReturnMoney;

	public double getBgaaReturnMoney() {
		// Returns 0 for empty text so only non-empty strings reach NumberUtils; "8.00" gives 8.0.
		// Every double getter in this class uses the same guard.
		return StringUtils2.isEmpty(bgaaReturnMoney) ? 0 : NumberUtils.parseDouble(bgaaReturnMoney);
	}

	public void setBgaaReturnMoney(String bgaaReturnMoney) {
		this.bgaaReturnMoney = bgaaReturnMoney;
	}

	/**
	 * Kept by reference: getItemList returns the same list given to setItemList, so a caller's
	 * changes to it are seen through this bean.
	 */
	private List<OrderGoodsBean> itemList;

	public List<OrderGoodsBean> getItemList() {
		return itemList;
	}

	public void setItemList(List<OrderGoodsBean> itemList) {
		this.itemList = itemList;
	}


	/**
	 * Points values stay as text with no parsing, unlike the money amounts.
	 */
	private String integralNum;//积分数量
	private String integralAmount;//积分金额
	private String integralTips;//积分提示信息

	public String getIntegralNum() {
		return integralNum;
	}

	public void setIntegralNum(String integralNum) {
		this.integralNum = integralNum;
	}

	public String getIntegralAmount() {
		return integralAmount;
	}

	public void setIntegralAmount(String integralAmount) {
		this.integralAmount = integralAmount;
	}

	public String getIntegralTips() {
		return integralTips;
	}

	public void setIntegralTips(String integralTips) {
		this.integralTips = integralTips;
	}

	/**
	 * 实际退款(包含商品退款和邮费退款)金额
	 */
	private String refundMoney;

	public double getRefundMoney() {
		return StringUtils2.isEmpty(refundMoney) ? 0 : NumberUtils.parseDouble(refundMoney);
	}

	public void setRefundMoney(String refundMoney) {
		this.refundMoney = refundMoney;
	}

	/**
	 * 邮费退款金额
	 */
	private String returnMoney;

	public double getReturnMoney() {
		return StringUtils2.isEmpty(returnMoney) ? 0 : NumberUtils.parseDouble(returnMoney);
	}

	public void setReturnMoney(String returnMoney) {
		this.returnMoney = returnMoney;
	}

	/**
	 * 是否选择原路退回
	 */
	public boolean isEnableReturnBack() {
		// True only when refundMethod parses to 2; 0 or 1 give false, and getRefundMethod reads
		// the same field as an int.
		return NumberUtils.parseInt(refundMethod) == 2;
	}

	private String accountAmount; //账户可用余额
	public double getAccountAmount() {
		return StringUtils2.isEmpty(accountAmount) ? 0 : NumberUtils.parseDouble(accountAmount);
	}

	public void setAccountAmount(String accountAmount) {
		this.accountAmount = accountAmount;
	}

	private String extraAmount;//	优惠券金额
	public double getExtraAmount() {
		return StringUtils2.isEmpty(extraAmount) ? 0 : NumberUtils.parseDouble(extraAmount);
	}

	public void setExtraAmount(String extraAmount) {
		this.extraAmount = extraAmount;
	}

	/**
	 * 到账金额提示文案
	 */
	private String receiveAccountMoneyTips;

	public String getReceiveAccountMoneyTips() {
		// Turns null or empty into "" so callers can show the text directly; the other tip getters
		// return the stored value, which may be null.
		return StringUtils2.isEmpty(receiveAccountMoneyTips) ? "" : receiveAccountMoneyTips;
	}

	public void setReceiveAccountMoneyTips(String receiveAccountMoneyTips) {
		this.receiveAccountMoneyTips = receiveAccountMoneyTips;
	}

	public int getRefundMethod() {
		return NumberUtils.parseInt(refundMethod);
	}

	public void setRefundMethod(String refundMethod) {
		this.refundMethod = refundMethod;
	}


	/**
	 * 退款方式.0 无原路退回；1 余额退款；2 原路退回；
	 */
	private String refundMethod;

	public String getRefundMethodTips() {
		return refundMethodTips;
	}

	public void setRefundMethodTips(String refundMethodTips) {
		this.refundMethodTips = refundMethodTips;
	}

	/**
	 * 退款方式提示文案.
	 */
	private String refundMethodTips;

	/**
	 * 余额退款提示文案.
	 */

	private String retundByAccountAmountTips;

	public String getRetundByAccountAmountTips() {
		return retundByAccountAmountTips;
	}

	public void setRetundByAccountAmountTips(String retundByAccountAmountTips) {
		this.retundByAccountAmountTips = retundByAccountAmountTips;
	}

	/*
	* 账户类型，未设置时为 -1
	* */
	private String accountType;

	public int getAccountType() {
		// Passes -1 as the fallback, matching the note above that an unset account type reads as
		// -1.
		return NumberUtils.parseIntOrDefault(-1, accountType);
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	/**
	 * Payout details kept as plain text; no getter here chooses between the Alipay and bank fields
	 * by accountType.
	 */
	private String alipayAccount;
	private String alipayRealName;
	private String bankName;
	private String bankCardNo;
	private String bankRealName;

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public String getAlipayRealName() {
		return alipayRealName;
	}

	public void setAlipayRealName(String alipayRealName) {
		this.alipayRealName = alipayRealName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public String getBankRealName() {
		return bankRealName;
	}

	public void setBankRealName(String bankRealName) {
		this.bankRealName = bankRealName;
	}
}
