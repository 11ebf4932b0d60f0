/*
 * Holds one offline order record: amounts, order and refund status, express details, store name,
 * trade ids and the goods bought. Several money values appear twice, as an int and as display
 * text, and each copy has its own setter, so nothing here keeps a pair in agreement. All state is
 * stored and returned unchanged, and no totals are computed.
 */
package app.zalletix.model.javabean.order;

public class OrderOffLineBean {
    /**
     * The int amounts accountAmount, discountAmount, totalTariffAmount and transportAmount read 0
     * until set. Setting accountAmount to 1200 leaves accountAmountText untouched, so anything
     * showing the text still shows its old value.
     */
    private int accountAmount;
    private String accountAmountText;
    /**
     * Unlike the other money values here, this one has no int partner, so only its text form is
     * available.
     */
    private String consumpMoneyText;
    private int discountAmount;
    private String discountAmountText;
    private String expressName;
    private String expressNo;
    /**
     * Primitive int, 0 until set; it is stored separately from every amount and is not derived
     * from them.
     */
    private int integralNum;
    /**
     * The array is returned by reference, so element changes made by a caller are shared. It is
     * null until set, and iterating it in that state throws NullPointerException.
     */
    private OrderOffLineGoodsBean[] itemList;
    private String moneyId;
    /**
     * Declared int, so it holds only values in the 32-bit int range; it is set separately from the
     * String moneyId, and nothing here keeps the two equal.
     */
    private int moneyIdInLong;
    private String orderNo;
    private String recordId;
    /**
     * status and refundStatus are Strings, so callers compare them as text; no codes are defined
     * or checked here.
     */
    private String refundStatus;
    private String status;
    private String storeName;
    /**
     * Kept as text and returned unchanged, separate from orderNo and recordId.
     */
    private String taobaoTradeId;
    private String time;
    private int totalTariffAmount;
    private String totalTariffAmountText;
    private int transportAmount;
    private String transportAmountText;

    public int getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(int accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getAccountAmountText() {
        return accountAmountText;
    }

    public void setAccountAmountText(String accountAmountText) {
        this.accountAmountText = accountAmountText;
    }

    public String getConsumpMoneyText() {
        return consumpMoneyText;
    }

    public void setConsumpMoneyText(String consumpMoneyText) {
        this.consumpMoneyText = consumpMoneyText;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountAmountText() {
        return discountAmountText;
    }

    public void setDiscountAmountText(String discountAmountText) {
        this.discountAmountText = discountAmountText;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    public OrderOffLineGoodsBean[] getItemList() {
        return itemList;
    }

    public void setItemList(OrderOffLineGoodsBean[] itemList) {
        this.itemList = itemList;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public int getMoneyIdInLong() {
        return moneyIdInLong;
    }

    public void setMoneyIdInLong(int moneyIdInLong) {
        this.moneyIdInLong = moneyIdInLong;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTaobaoTradeId() {
        return taobaoTradeId;
    }

    public void setTaobaoTradeId(String taobaoTradeId) {
        this.taobaoTradeId = taobaoTradeId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTotalTariffAmount() {
        return totalTariffAmount;
    }

    public void setTotalTariffAmount(int totalTariffAmount) {
        this.totalTariffAmount = totalTariffAmount;
    }

    public String getTotalTariffAmountText() {
        return totalTariffAmountText;
    }

    public void setTotalTariffAmountText(String totalTariffAmountText) {
        this.totalTariffAmountText = totalTariffAmountText;
    }

    public int getTransportAmount() {
        return transportAmount;
    }

    public void setTransportAmount(int transportAmount) {
        this.transportAmount = transportAmount;
    }

    public String getTransportAmountText() {
        return transportAmountText;
    }

    public void setTransportAmountText(String transportAmountText) {
        this.transportAmountText = transportAmountText;
    }
}
