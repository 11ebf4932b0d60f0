/*
 * Holds three payment amounts as doubles, each read and written through its own getter and setter,
 * with no validation, rounding or value derived from another field.
 */
package app.zalletix.model.javabean.pay;

/**
 * des:支付活动bean
 */

public class PayActivityBean {
    /**
     * 应付金额
     */
    private double shouldPayValue;

    /**
     * 额外支付价格
     */
    private double extraPayValue;

    /**
     * 填写金额
     */
    private double currentAmount;

    public double getShouldPayValue() {
        return shouldPayValue;
    }

    /**
     * Stores the value exactly as given, with no check for zero, negative or NaN.
     */
    public void setShouldPayValue(double shouldPayValue) {
        this.shouldPayValue = shouldPayValue;
    }

    public double getExtraPayValue() {
        return extraPayValue;
    }

    public void setExtraPayValue(double extraPayValue) {
        this.extraPayValue = extraPayValue;
    }

    public double getCurrentAmount() {
        return currentAmount;
    }

    /**
     * Not tied to the other two amounts; nothing here compares or sums them.
     */
    public void setCurrentAmount(double currentAmount) {
        this.currentAmount = currentAmount;
    }
}
