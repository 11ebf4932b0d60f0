/*
 * Holds one order's data for display and after-sale screens, keeping nearly every value as raw
 * text and turning it into an int, long, double, flag or formatted money string only when it is
 * read. Setters store what they are given, except the money setters for payment, commission,
 * transport, back, refund, reduce and coupon amounts. Those replace empty input with "0.00" and
 * reformat through the shared df pattern. Their getters also write "0.00" back into an empty
 * field, so reading one can change what toString later prints. Flag getters compare parsed
 * integers with 0, 1 or 2, and two methods derive a platform label and a source name from
 * orderPlatformType, one of them also reading the current customer session and the app's
 * resources.
 */
package app.zalletix.model.javabean.order;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Implements Serializable, so serialization covers every non-transient field, including the df
 * formatter and the nested bean arrays and lists. Fields are declared both at the top of the class
 * and after toString, and the getters use them the same way wherever they are declared.
 */
public class OrderBean implements Serializable {
    /**
     * 淘宝店铺id
     */
    private String tmallShopId;
    /**
     * 淘宝店铺名称
     */
    private String tmallShopName;
    private String customerId;
    /**
     * 状态（主要用于预购）
     */
    private String status;
    /**
     * 是否是赠品订单（0为非赠品订单，1为赠品订单）
     */
    private String isGift;
    /**
     * 赠品订单能否退货或者退款
     */
    private String giftOrderCanReturnOrRefund;
    /**
     * Kept as text; getOrderStatus parses it to an int through NumberUtils.toInt each time it is
     * called.
     */
    private String orderStatus;
    /**
     * Holds two-decimal text once setPayment has run, because that setter reformats through df;
     * getPayment substitutes "0.00" when the field is still empty.
     */
    private String payment;
    /**
     * 订单支付号
     */
    private String taobaoTradeId;
    /**
     * 淘宝订单
     */
    private String tid;
    /**
     * Kept as text alongside created; nothing in this class parses either date.
     */
    private String createDate;
    private String logo;
    //取消订单原因
    private String cancleRemark;
    //佣金奖励
    private String commission;
    //奖励是否结算
    private String incomeStatus;
    //运费
    private String transportAmount;
    private String receiverName;
    private String receiverAddress;
    private String receiverMobile;
    //总售后申请件数大于0可售后
    private String returnNum;
    //是否是多包裹订单
    private String isMultiPackage;
    //是否自主下单订单
    private String isSelfPurchaseOrder;
    //数量
    private String totalItemNum;
    //退货理由
    private String backReasonId;
    private String backReason;
    private String orderExplain;
    private String backRemark;
    /**
     * 下单时间
     */
    private String created;
    //货号
    private String goodsNo;
    //商品id
    private String goodsId;
    //退款款
    private String backMoney;
    //售后图片
    private String[] picInfoList;
    //售后状态
    private String returnGoodsStatus = "";
    /**
     * Kept as raw text with a plain getter and setter, like moneyNo declared at the end of the
     * class.
     */
    private String moneyId;
    private String refundMoney;
    private String refundTime;
    private String refundRemark;
    private String refundReason;
    private String refundRejectReason;
    private String applyTime;
    /**
     * Starts as empty text rather than null and is read through toIntOrDefault with -1 as the
     * fallback. The same pairing is used for returnGoodsStatus, couponType, reasonId,
     * isIntegralOrder and isOrderCancleByPayAccountFail.
     */
    private String refundStatus = "";
    private String expressName;
    private String expressNo;
    //积分数量
    private String integralNum;
    private String orderFrom;
    private String customerName;
    //订单商品
    private OrderGoodsBean[] itemList;
    //订单使用的线下积分发放的数量（店铺易购币）
    private String integralDay;
    /**
     * 券额
     */
    private String archiveMent;
    /**
     * Formatted to two decimals by setReduceMoney; getReduceMoney writes "0.00" back when the
     * field is empty.
     */
    private String reduceMoney;
    //卡券值
    private String couponValue;
    //卡券类型 1微信优惠券 2红包优惠券 默认为-1
    private String couponType = "";
    private String cardNo;
    /**
     * Returned as the same array reference by getCouponList; toString prints it through
     * Arrays.toString, which also handles a null array.
     */
    private OrderCouponBean[] couponList;
    //退款理由
    private String reasonId = "";
    /**
     * Read both as an int with a -1 fallback by getIsIntegralOrder and as a flag by
     * isIntegralOrder, which compares that int with 1.
     */
    private String isIntegralOrder = "";
    private String integralOrderNum;
    //账户余额使用金额
    private String accountAmount;
    //货款原路返回后，现金余额退款金额
    private String refundAccountAmount;
    //货款原路返回后，无法退款的现金余额金额
    private String noRefundAccountAmount;
    //是否因支付账户失败而取消
    private String isOrderCancleByPayAccountFail = "";
    /**
     * Read as a double by getTotalTariffAmount with no two-decimal formatting, unlike payment; the
     * setter stores the text unchanged.
     */
    private String totalTariffAmount;
    private String exemptionAmount;
    private String sendTime;
    private String endPayTime;
    /**
     * Kept as text alongside endPayTime and sendTime; no code here parses or compares these times.
     */
    private String serverTime;

    private String storeId;
    private String storeName;
    private String storeAddress;
    private String storeTelephone;
    /**
     * Longitude and latitude are stored as text and exposed as doubles by getLongitude and
     * getLatitude, parsed on every call.
     */
    private String longitude;
    private String latitude;
    /**
     * Parsed in two ways: getIsStorePicked returns the int (0, 1 or 2 per its doc), while
     * isStorePicked() is true only for 1.
     */
    private String isStorePicked;
    private String buyerMessage;
    private String storePickedUpCode;
    private String storePickedUpCodeQrCodeUrl;
    private String storePickedUpCodeBarCodeUrl;
    private String pickedUpTime;
    /**
     * Exposed as a boolean by isConfirmGoodsReceipt, true only for 1, and as the raw int by
     * getIsConfirmGoodsReceipt.
     */
    private String isConfirmGoodsReceipt;
    //是否超额支付：预约服务专用（预约下单，超出抵扣券抵扣上限）
    private String isExcessPayment;
    //订单类型:-1=正常订单，1=预约下单
    private String businessType;
    //退货退款 退款方式
    private String refundMethod;
    //订单商品金额（即商品实际金额*购买数量的总和，服务价格在预约里专用）
    private String productAmount;
    private String realName;
    //参团订单拼团数据
    private String groupActivityId;
    /**
     * getGroupDetailId parses this with toLongOrDefault and a -1L fallback, while groupActivityId
     * goes through plain NumberUtils.toLong.
     */
    private String groupDetailId;
    private String groupStatus;
    private String groupStautsLabel;
    private String groupEndTime;
    //预约参数
    private String cardPositivePic;
    private String cardNativePic;
    private String crossBorderTips;
    //剩余护理次数
    private String surplusNum;
    private String isOrderCancleByPayAccountFailTips;
    /**
     * Compared as the exact text "1" by isGroupOrder(); getIsGroupOrder near the end of the class
     * returns the raw string instead.
     */
    private String isGroupOrder;
    /**
     * Parsed by getCancelType; isSellerCancel builds on that parse.
     */
    private String cancelType;
    //是否是微购自主下单
    private String isScanPurchaseOrder;
    /**
     * Paired with isScanPurchaseOrder; both are stored and returned as raw text with no parsing.
     */
    private String scanPurchaseCode;
    //是否是预售订单
    private String isPreSaleOrder;
    //预计发货时间
    private String expectDeliverGoodsTime;
    //支付方式
    private String payMethod;
    //支付方式提示
    private String payMethodTips;
    //配送类型  1=到店自提，2=同城配，3=快递配送
    private String deliveryType;
    //配送类型提示
    private String deliveryTypeTips;
    //线下现金支付提示
    private String cashOnDeliveryTips;
    //同城配送状态 1.配送中、2.待取货、3.已取货、4.已送达
    private String cityDeliveryStatus;
    //订单类型 (0,普通订单 1、保税备货订单 2、海外直邮订单 4、快递订单 6、团购订单 7、返利订单 9、抢购订单 10、预约订单 11、积分兑换订单 12、积分商城普通订单 13、积分商城跨境订单)
    private String orderTradeType;
    //售后详情页面类型
    private String refundDetailPageType;
    //满减金额
    private String fullReduceMoney;
    //预计赠送的分享金（享赚）
    private String expectGift;
    //积分减免提示
    private String integralReduceAmountTips;
    //是否确认收货 1：是 0：否
    private String isGoodsReceipt;
    //是否已发货 1：是 0：否
    private String isSendGoods;
    //多包裹订单退货金额详情
    private String multiPackageTips;
    //是否有仅退款权限 0=能退货退款 1=不可退款
    private String isEnableRefund;
    //是否有退货权限 0=能退货退款 1=不可退货
    private String isEnableReturnGoods;
    //订单来源 -1=未查询到数据 0=微信公众号订单 1=APP订单 2=uPos订单
    private String orderPlatformType;
    /**
     * 是否是外卖订单：1是，2否
     */
    private String isTakeAwayOrder;
    /**
     * 多包裹订单
     *
     * 是否是金钱还是商品
     */
    private String multiPackage;
    /**
     * 多包裹订单退款金额拼接结构
     */
    private List<MultiPackageBean> returnGoodsPackageList;
    /**
     * 是否金钱或商品售后
     */
    private String afterSaleOrderType;
    /**
     * 多包裹订单商品id拼接字符串
     */
    private String[] multiReturnGoodsList;
    /**
     * 多包裹订单申请售后的价格拼接结构
     */
    private List<MultiPackageBean> returnMoneyPackageList;
    /**
     * 多包裹订单的结构
     */
    private List<MultiPackageBean> multiPackageList;
    /**
     * 追加费用
     */
    private String extraAmount;
    /**
     * 追加费用提示文字
     */
    private String extraAmountTips;
    /**
     * 账户余额提示文字
     */
    private String accountAmountTips;
    /**
     * 是否开启积分
     */
    private String isOpenIntegral;

    /**
     * Shared formatter with the pattern "0.00": always two fraction digits, at least one integer
     * digit and no grouping, so 3 becomes "3.00", 12.5 becomes "12.50" and 1234.5 becomes
     * "1234.50". Its decimal symbol comes from the default locale in effect when the bean is
     * created.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    //保税备货、直邮
    private String bgaaPayment;
    /**
     * Like bgaaPayment, the bgaa amount fields whose setters check for empty text (payment, full
     * reduce, product, package save and amount) only swap empty input for "0.00". They otherwise
     * keep the text exactly as given, with no df reformatting, so "12.5" stays "12.5".
     */
    private String bgaaFullReduceMoney;
    private String bgaaProductAmount;
    private String bgaaPackageSaveAmount;
    private String bgaaCouponType;
    private String bgaaCouponValue;
    private String bgaaTransportAmount;
    /**
     * Exposed only as a double by getBgaaTotalTariffAmount; neither its getter nor its setter does
     * any empty substitution.
     */
    private String bgaaTotalTariffAmount;
    private String bgaaAmount;
    private String bgaaPayType;
    /**
     * Stored and returned as raw text with no empty check or formatting, unlike backMoney.
     */
    private String bgaaBackMoney;
    //售后类型(1:保税直邮备货退款，2:积分商城退款，3:积分售后，4:保税直邮备货退货退款）
    private String refundType;
    /**
     * 是否可退货关联详情没有退货按钮展示
     */
    private boolean isReturnBtnShow = true;

    /**
     * 保税备货、直邮退款金额
     */
    private String bgaaRefundMoney;

    public String getBgaaRefundMoney() {
        return bgaaRefundMoney;
    }

    public void setBgaaRefundMoney(String bgaaRefundMoney) {
        this.bgaaRefundMoney = bgaaRefundMoney;
    }

    /**
     * Defaults to true until setReturnBtnShow(false) is called; nothing else in this class changes
     * the value.
     */
    public boolean isReturnBtnShow() {
        return isReturnBtnShow;
    }

    public void setReturnBtnShow(boolean returnBtnShow) {
        isReturnBtnShow = returnBtnShow;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getBgaaBackMoney() {
        return bgaaBackMoney;
    }

    public void setBgaaBackMoney(String bgaaBackMoney) {
        this.bgaaBackMoney = bgaaBackMoney;
    }

    public String getIsScanPurchaseOrder() {
        return isScanPurchaseOrder;
    }

    public void setIsScanPurchaseOrder(String isScanPurchaseOrder) {
        this.isScanPurchaseOrder = isScanPurchaseOrder;
    }

    public String getScanPurchaseCode() {
        return scanPurchaseCode;
    }

    public void setScanPurchaseCode(String scanPurchaseCode) {
        this.scanPurchaseCode = scanPurchaseCode;
    }

    /**
     * True only for the exact text "1"; the literal is the receiver of equals, so a null field
     * returns false instead of throwing.
     */
    public boolean getGiftOrderCanReturnOrRefund() {
        return "1".equals(giftOrderCanReturnOrRefund);
    }

    public void setGiftOrderCanReturnOrRefund(String giftOrderCanReturnOrRefund) {
        this.giftOrderCanReturnOrRefund = giftOrderCanReturnOrRefund;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * Parses afterSaleOrderType with NumberUtils.toInt on each call; isMultiReturnGoodsOrder
     * treats the value 1 as a goods after-sale.
     */
    public int getAfterSaleOrderType() {
        return NumberUtils.toInt(afterSaleOrderType);
    }

    public String getExtraAmount() {
        return extraAmount;
    }

    /**
     * Numeric comparison, so any text NumberUtils.toInt parses to 1 counts as true;
     * getIsSelfPurchaseOrder near the end of the class returns the raw text instead.
     */
    public boolean isSelfPurchaseOrder() {
        return NumberUtils.toInt(isSelfPurchaseOrder) == 1;
    }

    public void setIsSelfPurchaseOrder(String isSelfPurchaseOrder) {
        this.isSelfPurchaseOrder = isSelfPurchaseOrder;
    }

    public void setExtraAmount(String extraAmount) {
        this.extraAmount = extraAmount;
    }

    public String getOrderExplain() {
        return orderExplain;
    }

    public void setOrderExplain(String orderExplain) {
        this.orderExplain = orderExplain;
    }

    public String getExtraAmountTips() {
        return extraAmountTips;
    }

    public void setExtraAmountTips(String extraAmountTips) {
        this.extraAmountTips = extraAmountTips;
    }

    public String getAccountAmountTips() {
        return accountAmountTips;
    }

    public void setAccountAmountTips(String accountAmountTips) {
        this.accountAmountTips = accountAmountTips;
    }

    public void setAfterSaleOrderType(String afterSaleOrderType) {
        this.afterSaleOrderType = afterSaleOrderType;
    }

    /**
     * Parsed flag for isMultiPackage only. multiPackage is a separate field with its own raw
     * setter and getter, and setIsMultiPackage writes only isMultiPackage.
     */
    public boolean isMultiPackage(){
        return NumberUtils.toInt(isMultiPackage)==1;
    }


    /**
     * 是否是多包裹订单
     *
     * @param multiPackage 是
     */
    public void setIsMultiPackage(String multiPackage) {
        isMultiPackage = multiPackage;
    }

    /**
     * 是否商品售后
     */
    public boolean isMultiReturnGoodsOrder() {
        // Delegates to getAfterSaleOrderType so both methods read the same parse of
        // afterSaleOrderType.
        return getAfterSaleOrderType() == 1;
    }

    public String[] getMultiReturnGoodsList() {
        return multiReturnGoodsList;
    }

    public void setMultiReturnGoodsList(String[] multiReturnGoodsList) {
        this.multiReturnGoodsList = multiReturnGoodsList;
    }

    public List<MultiPackageBean> getReturnGoodsPackageList() {
        return returnGoodsPackageList;
    }

    public void setReturnGoodsPackageList(List<MultiPackageBean> returnGoodsPackageList) {
        this.returnGoodsPackageList = returnGoodsPackageList;
    }

    public List<MultiPackageBean> getReturnMoneyPackageList() {
        return returnMoneyPackageList;
    }

    public void setReturnMoneyPackageList(List<MultiPackageBean> returnMoneyPackageList) {
        this.returnMoneyPackageList = returnMoneyPackageList;
    }

    /**
     * 是否是外卖订单：1是，2否
     *
     * @return
     */
    public boolean getIsTakeAwayOrder() {
        // Only a parsed 1 gives true; the documented 2 for "no" and any other parsed value give
        // false.
        return NumberUtils.toInt(isTakeAwayOrder) == 1;
    }


    public void setIsTakeAwayOrder(String isTakeAwayOrder) {
        this.isTakeAwayOrder = isTakeAwayOrder;
    }

    /**
     * 订单来源 0=微信公众号订单 1=APP订单 2=uPos订单
     *
     * @return
     */
    public int getOrderPlatformType() {
        // Both getOrderPlatform and getOrderType switch on this parse, and each gives the value 2
        // its own branch.
        return NumberUtils.toInt(orderPlatformType);
    }

    public void setOrderPlatformType(String orderPlatformType) {
        this.orderPlatformType = orderPlatformType;
    }

    /**
     * Inverted flag: true when the text parses to 0, meaning refund is allowed, and false for 1.
     * Whether a missing value counts as allowed depends on what NumberUtils.toInt returns for it.
     */
    public boolean getIsEnableRefund() {
        return NumberUtils.toInt(isEnableRefund) == 0;
    }

    public void setIsEnableRefund(String isEnableRefund){
        this.isEnableRefund = isEnableRefund;
    }

    /**
     * Same inverted rule as getIsEnableRefund: a parse of 0 means return of goods is allowed and
     * gives true, any other value gives false.
     */
    public boolean getIsEnableReturnGoods() {
        return NumberUtils.toInt(isEnableReturnGoods) == 0;
    }

    public void setIsEnableReturnGoods(String isEnableReturnGoods){
        this.isEnableReturnGoods = isEnableReturnGoods;
    }

    public List<MultiPackageBean> getMultiPackageList() {
        return multiPackageList;
    }

    public void setMultiPackageList(List<MultiPackageBean> multiPackageList) {
        this.multiPackageList = multiPackageList;
    }

    /**
     * 多包裹订单提示
     * @return
     */
    public String getMultiPackageTips() {
        return multiPackageTips;
    }

    public void setMultiPackageTips(String multiPackageTips) {
        this.multiPackageTips = multiPackageTips;
    }

    /**
     * 是否已发货
     * @return true : 已发货，false : 未发货
     */
    public boolean getIsSendGoods() {
        return NumberUtils.toInt(isSendGoods)==1;
    }

    public void setIsSendGoods(String isSendGoods) {
        this.isSendGoods = isSendGoods;
    }

    /**
     * 获取满减
     * @return
     */
    public String getFullReduceMoney() {
        // Formats on every read without storing the result, unlike getPayment. A raw "8" is
        // returned as "8.00", but the field keeps whatever setFullReduceMoney stored, and that raw
        // text is what toString prints.
        return df.format(getFullReduceMoneyInDouble());
    }

    /**
     * Parses the raw field directly, so the result does not depend on df or on the locale's
     * decimal symbol.
     */
    public double getFullReduceMoneyInDouble() {
        return NumberUtils.toDouble(fullReduceMoney);
    }
    /**
     * 设置满减
     */
    public void setFullReduceMoney(String fullReduceMoney) {
        this.fullReduceMoney = fullReduceMoney;
    }

    public String getExpectGift() {
        return expectGift;
    }

    public void setExpectGift(String expectGift) {
        this.expectGift = expectGift;
    }

    public String getIntegralReduceAmountTips() {
        return integralReduceAmountTips;
    }

    public void setIntegralReduceAmountTips(String integralReduceAmountTips) {
        this.integralReduceAmountTips = integralReduceAmountTips;
    }

    /**
     * True only when the text parses to 1; getIsGoodsReceipt near the end of the class returns the
     * raw text.
     */
    public boolean isGoodsReceipt() {
        return NumberUtils.toInt(isGoodsReceipt)==1;
    }

    public void setIsGoodsReceipt(String isGoodsReceipt) {
        this.isGoodsReceipt = isGoodsReceipt;
    }

    public String getCustomerSevicePhone() {
        return customerSevicePhone;
    }

    public void setCustomerSevicePhone(String customerSevicePhone) {
        this.customerSevicePhone = customerSevicePhone;
    }

    public int getRefundDetailPageType() {
        return NumberUtils.toInt(refundDetailPageType);
    }

    public void setRefundDetailPageType(String refundDetailPageType) {
        this.refundDetailPageType = refundDetailPageType;
    }

    public int getOrderTradeType() {
        return NumberUtils.toInt(orderTradeType);
    }

    public void setOrderTradeType(String orderTradeType) {
        this.orderTradeType = orderTradeType;
    }

    public int getCityDeliveryStatus() {
        return NumberUtils.toInt(cityDeliveryStatus);
    }

    public String getCityDeliveryStatusTip() {
        String cityDeliveryStatusTip = getCityDeliveryStatus() == 1 ? "" : (getCityDeliveryStatus() == 2 ? "" : "");
        return cityDeliveryStatusTip;
    }

    public void setCityDeliveryStatus(String cityDeliveryStatus) {
        this.cityDeliveryStatus = cityDeliveryStatus;
    }

    public String getCashOnDeliveryTips() {
        return cashOnDeliveryTips;
    }

    public void setCashOnDeliveryTips(String cashOnDeliveryTips) {
        this.cashOnDeliveryTips = cashOnDeliveryTips;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMethodTips() {
        return payMethodTips;
    }

    public void setPayMethodTips(String payMethodTips) {
        this.payMethodTips = payMethodTips;
    }

    /**
     * 1=到店自提，2=同城配，3=快递配送
     * @return
     */
    public int getDeliveryType() {
        return NumberUtils.toInt(deliveryType);
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryTypeTips() {
        return deliveryTypeTips;
    }

    public void setDeliveryTypeTips(String deliveryTypeTips) {
        this.deliveryTypeTips = deliveryTypeTips;
    }

    /**
     * 获取取消订单方
     * @return true:用户取消  false:卖家取消
     */
    public boolean isSellerCancel() {
        // Returns true exactly when getCancelType() is 1, which getCancelType's doc lists as a
        // user cancel; any other value, including 0, gives false.
        return getCancelType()==1;
    }

    /**
     *  订单取消类型 (0=系统取消 1=用户取消)
     * @return
     */
    public int getCancelType() {
        return NumberUtils.toInt(cancelType);
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * 是否是多人团订单
     */
    public boolean isGroupOrder() {
        // Exact text comparison with "1", null-safe because the literal is the receiver; " 1" or
        // "01" give false.
        return "1".equals(isGroupOrder);
    }

    public void setIsGroupOrder(String isGroupOrder) {
        this.isGroupOrder = isGroupOrder;
    }

    public String getIsOrderCancleByPayAccountFailTips() {
        return isOrderCancleByPayAccountFailTips;
    }

    public void setIsOrderCancleByPayAccountFailTips(String isOrderCancleByPayAccountFailTips) {
        this.isOrderCancleByPayAccountFailTips = isOrderCancleByPayAccountFailTips;
    }

    /**
     * Integer form of the pre-sale flag; isPreSaleOrder compares this result with 1.
     */
    public int getIsPreSaleOrder() {
        return NumberUtils.toInt(isPreSaleOrder);
    }

    public void setIsPreSaleOrder(String isPreSaleOrder) {
        this.isPreSaleOrder = isPreSaleOrder;
    }

    public String getExpectDeliverGoodsTime() {
        return expectDeliverGoodsTime;
    }

    public void setExpectDeliverGoodsTime(String expectDeliverGoodsTime) {
        this.expectDeliverGoodsTime = expectDeliverGoodsTime;
    }

    /**
     * Parses the remaining count each call; the raw text is what toString prints.
     */
    public int getSurplusNum() {
        return NumberUtils.toInt(surplusNum);
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }
    /**
     * 身份证正面图片
     * @return
     */
    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public void setCardPositivePic(String cardPositivePic) {
        this.cardPositivePic = cardPositivePic;
    }
    /**
     * 身份证反面图片
     * @return
     */
    public String getCardNativePic() {
        return cardNativePic;
    }

    public void setCardNativePic(String cardNativePic) {
        this.cardNativePic = cardNativePic;
    }

    public String getCrossBorderTips() {
        return crossBorderTips;
    }

    public void setCrossBorderTips(String crossBorderTips) {
        this.crossBorderTips = crossBorderTips;
    }

    /**
     * Uses plain NumberUtils.toLong, with no explicit fallback, unlike getGroupDetailId.
     */
    public long getGroupActivityId() {
        return NumberUtils.toLong(groupActivityId);
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    /**
     * Passes -1L as the fallback to toLongOrDefault, whereas getGroupActivityId relies on plain
     * toLong.
     */
    public long getGroupDetailId() {
        return NumberUtils.toLongOrDefault(-1L, groupDetailId);
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public int getGroupStatus() {
        return NumberUtils.toInt(groupStatus);
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getGroupStautsLabel() {
        return groupStautsLabel;
    }

    public void setGroupStautsLabel(String groupStautsLabel) {
        this.groupStautsLabel = groupStautsLabel;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    /**
     * 是否确认提货(0=否,1=置为自提成功,2=置为自提失败)
     *
     * @return
     */
    public int getIsStorePicked() {
        return NumberUtils.toInt(isStorePicked);
    }

    /**
     * 是否超额支付,true表示超额支付，反之未超额支付
     */
    public boolean isExcessPayment() {
        return NumberUtils.toInt(isExcessPayment) == 1;
    }

    /**
     * 订单类型:-1=正常订单，1=预约下单
     */
    public int getBusinessType() {
        // Passes -1 as the fallback, which matches the documented code for a normal order.
        return NumberUtils.toIntOrDefault(-1, businessType);
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
    /**
     * 是否退货,true表示可退货
     */
    public boolean isEnabledReturnBack() {
        // True only when refundMethod parses to 2; getRefundMethod exposes the same parse for
        // other values.
        return NumberUtils.toInt(refundMethod) == 2;
    }

    public int getRefundMethod() {
        return NumberUtils.toInt(refundMethod);
    }

    public void setRefundMethod(String refundMethod) {
        this.refundMethod = refundMethod;
    }

    /**
     * Integer form of the same field that isExcessPayment compares with 1.
     */
    public int getIsExcessPayment() {
        return NumberUtils.toInt(isExcessPayment);
    }

    public void setIsExcessPayment(String isExcessPayment) {
        this.isExcessPayment = isExcessPayment;
    }

    /**
     * True only for 1; a failed pickup (2 per getIsStorePicked's doc) and 0 both give false, so
     * telling failure apart from not-yet-picked needs getIsStorePicked.
     */
    public boolean isStorePicked() {
        return NumberUtils.toInt(isStorePicked) == 1;
    }

    public void setIsStorePicked(String isStorePicked) {
        this.isStorePicked = isStorePicked;
    }

    /**
     * True only for a parsed 1; getIsConfirmGoodsReceipt returns the underlying int.
     */
    public boolean isConfirmGoodsReceipt() {
        return NumberUtils.toInt(isConfirmGoodsReceipt) == 1;
    }

    public int getIsConfirmGoodsReceipt() {
        return NumberUtils.toInt(isConfirmGoodsReceipt);
    }

    public void setIsConfirmGoodsReceipt(String isConfirmGoodsReceipt) {
        this.isConfirmGoodsReceipt = isConfirmGoodsReceipt;
    }

    /**
     * Parses on each call; the raw text stays in the field, so toString prints it unchanged.
     */
    public double getLatitude() {
        return NumberUtils.toDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return NumberUtils.toDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public void setStoreTelephone(String storeTelephone) {
        this.storeTelephone = storeTelephone;
    }

    public String getPickedUpTime() {
        return pickedUpTime;
    }

    public void setPickedUpTime(String pickedUpTime) {
        this.pickedUpTime = pickedUpTime;
    }

    public String getStorePickedUpCode() {
        return storePickedUpCode;
    }

    public void setStorePickedUpCode(String storePickedUpCode) {
        this.storePickedUpCode = storePickedUpCode;
    }

    public String getStorePickedUpCodeBarCodeUrl() {
        return storePickedUpCodeBarCodeUrl;
    }

    public void setStorePickedUpCodeBarCodeUrl(String storePickedUpCodeBarCodeUrl) {
        this.storePickedUpCodeBarCodeUrl = storePickedUpCodeBarCodeUrl;
    }

    public String getStorePickedUpCodeQrCodeUrl() {
        return storePickedUpCodeQrCodeUrl;
    }

    public void setStorePickedUpCodeQrCodeUrl(String storePickedUpCodeQrCodeUrl) {
        this.storePickedUpCodeQrCodeUrl = storePickedUpCodeQrCodeUrl;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getEndPayTime() {
        return endPayTime;
    }

    public void setEndPayTime(String endPayTime) {
        this.endPayTime = endPayTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Parses the stored text on each call; nothing rounds the result to two places.
     */
    public double getTotalTariffAmount() {
        return NumberUtils.toDouble(totalTariffAmount);
    }

    public void setTotalTariffAmount(String totalTariffAmount) {
        this.totalTariffAmount = totalTariffAmount;
    }

    public double getExemptionAmount() {
        return NumberUtils.toDouble(exemptionAmount);
    }

    public void setExemptionAmount(String exemptionAmount) {
        this.exemptionAmount = exemptionAmount;
    }

    /**
     * Passes -1 as the fallback to toIntOrDefault; the field starts as empty text rather than
     * null.
     */
    public int getReasonId() {
        return NumberUtils.toIntOrDefault(-1, reasonId);
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    /**
     * Both account-amount getters parse their raw text to a double each call; their setters store
     * input unchanged.
     */
    public double getNoRefundAccountAmount() {
        return NumberUtils.toDouble(noRefundAccountAmount);
    }

    public void setNoRefundAccountAmount(String noRefundAccountAmount) {
        this.noRefundAccountAmount = noRefundAccountAmount;
    }

    public double getRefundAccountAmount() {
        return NumberUtils.toDouble(refundAccountAmount);
    }

    public void setRefundAccountAmount(String refundAccountAmount) {
        this.refundAccountAmount = refundAccountAmount;
    }

    /**
     * Integer form with a -1 fallback; the boolean isOrderCancleByPayAccountFail uses plain toInt
     * and compares with 1, so the two read the same text through different fallbacks.
     */
    public int getIsOrderCancleByPayAccountFail() {
        return NumberUtils.toIntOrDefault(-1, isOrderCancleByPayAccountFail);
    }

    public void setIsOrderCancleByPayAccountFail(String isOrderCancleByPayAccountFail) {
        this.isOrderCancleByPayAccountFail = isOrderCancleByPayAccountFail;
    }

    /**
     * True only when the text parses to 1, in line with the flag's field comment about
     * cancellation after a failed account payment.
     */
    public boolean isOrderCancleByPayAccountFail() {
        return NumberUtils.toInt(isOrderCancleByPayAccountFail) == 1;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    /**
     * Passes -1 as the fallback, matching the default type listed in the field comment.
     */
    public int getCouponType() {
        return NumberUtils.toIntOrDefault(-1, couponType);
    }

    /**
     * True for any positive type, such as the 1 and 2 listed in the field comment; the -1 fallback
     * passed to toIntOrDefault is not positive, so it gives false.
     */
    public boolean hasUseCoupon() {
        return NumberUtils.toIntOrDefault(-1, couponType) > 0;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * Writes "0.00" back into the field when empty before returning it, so calling this getter
     * changes state that toString shows.
     */
    public String getCouponValue() {
        if (StringUtils2.isEmpty(couponValue)) {
            couponValue = "0.00";
        }
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        if (StringUtils2.isEmpty(couponValue)) {
            couponValue = "0.00";
        }
        this.couponValue = df.format(NumberUtils.toDouble(couponValue));

    }

    /**
     * Parses the balance amount used on the order each call; the raw text is kept in the field.
     */
    public double getAccountAmount() {
        return NumberUtils.toDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    /**
     * Passes -1 as the fallback, and the field starts as empty text, so isIntegralOrder needs an
     * explicit 1 to return true.
     */
    public int getIsIntegralOrder() {
        return NumberUtils.toIntOrDefault(-1, isIntegralOrder);
    }

    public void setIsIntegralOrder(String isIntegralOrder) {
        this.isIntegralOrder = isIntegralOrder;
    }

    public int getIntegralOrderNum() {
        return NumberUtils.toInt(integralOrderNum);
    }

    public boolean isIntegralOrder() {
        return getIsIntegralOrder() == 1;
    }

    public boolean isPreSaleOrder() {
        return getIsPreSaleOrder() == 1;
    }

    /**
     * Compares the raw payMethod text with "21" exactly, so "21.0" or " 21" do not match; a null
     * payMethod gives false because the literal is the receiver.
     */
    public boolean isCashOnDelivery() {
        return "21".equals(getPayMethod());
    }

    /**
     * 2=同城配
     * @return
     */
    public boolean isCityOnDelivery() {
        // Uses the parsed delivery type, so any text NumberUtils.toInt turns into 2 counts as
        // same-city delivery.
        return 2 == getDeliveryType();
    }

    public void setIntegralOrderNum(String integralOrderNum) {
        this.integralOrderNum = integralOrderNum;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Writes "0.00" back into the field when it is empty, so later reads and toString see that
     * value.
     */
    public String getReduceMoney() {
        if (StringUtils2.isEmpty(reduceMoney)) {
            reduceMoney = "0.00";
        }
        return reduceMoney;
    }

    /**
     * Same normalisation as setCouponValue: empty becomes "0.00", and "3" is stored as "3.00".
     */
    public void setReduceMoney(String reduceMoney) {
        if (StringUtils2.isEmpty(reduceMoney)) {
            reduceMoney = "0.00";
        }
        this.reduceMoney = df.format(NumberUtils.toDouble(reduceMoney));
    }

    public String getBackReasonId() {
        return backReasonId;
    }

    public void setBackReasonId(String backReasonId) {
        this.backReasonId = backReasonId;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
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

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    /**
     * Writes "0.00" back into the field when it is empty before returning it.
     */
    public String getRefundMoney() {
        if (StringUtils2.isEmpty(refundMoney)) {
            refundMoney = "0.00";
        }
        return refundMoney;
    }

    /**
     * Reformats through df, so "20" is stored as "20.00"; empty input is stored as "0.00".
     */
    public void setRefundMoney(String refundMoney) {
        if (StringUtils2.isEmpty(refundMoney)) {
            refundMoney = "0.00";
        }
        this.refundMoney = df.format(NumberUtils.toDouble(refundMoney));
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getRefundRejectReason() {
        return refundRejectReason;
    }

    public void setRefundRejectReason(String refundRejectReason) {
        this.refundRejectReason = refundRejectReason;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String[] getPicInfoList() {
        return picInfoList;
    }

    public void setPicInfoList(String[] picInfoList) {
        this.picInfoList = picInfoList;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Passes -1 as the fallback; the field starts as empty text rather than null.
     */
    public int getReturnGoodsStatus() {
        return NumberUtils.toIntOrDefault(-1, returnGoodsStatus);
    }

    public void setReturnGoodsStatus(String returnGoodsStatus) {
        this.returnGoodsStatus = returnGoodsStatus;
    }

    /**
     * Passes -1 as the fallback to toIntOrDefault, like getReturnGoodsStatus.
     */
    public int getRefundStatus() {
        return NumberUtils.toIntOrDefault(-1, refundStatus);
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getCancleRemark() {
        return cancleRemark;
    }

    public void setCancleRemark(String cancleRemark) {
        this.cancleRemark = cancleRemark;
    }

    /**
     * Returns the coin quantity as an int through NumberUtils.toInt.
     */
    public int getIntegralDay() {
        return NumberUtils.toInt(integralDay);
    }

    public void setIntegralDay(String integralDay) {
        this.integralDay = integralDay;
    }

    public OrderCouponBean[] getCouponList() {
        return couponList;
    }

    public void setCouponList(OrderCouponBean[] couponList) {
        this.couponList = couponList;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Parses the status text on every call; toString prints the raw text.
     */
    public int getOrderStatus() {
        return NumberUtils.toInt(orderStatus);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Writes "0.00" back into the field when it is empty, so this getter can change state.
     */
    public String getPayment() {
        if (StringUtils2.isEmpty(payment)) {
            payment = "0.00";
        }
        return payment;
    }

    /**
     * Empty input becomes "0.00"; other text is parsed and reformatted, so "99.9" is stored as
     * "99.90".
     */
    public void setPayment(String payment) {
        if (StringUtils2.isEmpty(payment)) {
            payment = "0.00";
        }
        this.payment = df.format(NumberUtils.toDouble(payment));
    }

    /**
     * Writes "0.00" back when empty; otherwise returns the text exactly as it was set.
     */
    public String getBgaaPayment() {
        if (StringUtils2.isEmpty(bgaaPayment)) {
            bgaaPayment = "0.00";
        }
        return bgaaPayment;
    }

    /**
     * Replaces empty input with "0.00" but keeps any other text as given, with no df step, so "7"
     * stays "7".
     */
    public void setBgaaPayment(String bgaaPayment) {
        if (StringUtils2.isEmpty(bgaaPayment)) {
            bgaaPayment = "0.00";
        }
        this.bgaaPayment = bgaaPayment;
    }

    public String getBgaaFullReduceMoney() {
        if (StringUtils2.isEmpty(bgaaFullReduceMoney)) {
            bgaaFullReduceMoney = "0.00";
        }
        return bgaaFullReduceMoney;
    }
    /**
     * Parses the raw field without the empty check in getBgaaFullReduceMoney, so it never writes
     * "0.00" back.
     */
    public double getBgaaFullReduceMoneyInDouble() {
        return NumberUtils.toDouble(bgaaFullReduceMoney);
    }
    public void setBgaaFullReduceMoney(String bgaaFullReduceMoney) {
        if (StringUtils2.isEmpty(bgaaFullReduceMoney)) {
            bgaaFullReduceMoney = "0.00";
        }
        this.bgaaFullReduceMoney = bgaaFullReduceMoney;
    }

    public String getBgaaProductAmount() {
        if (StringUtils2.isEmpty(bgaaProductAmount)) {
            bgaaProductAmount = "0.00";
        }
        return bgaaProductAmount;
    }

    public void setBgaaProductAmount(String bgaaProductAmount) {
        if (StringUtils2.isEmpty(bgaaProductAmount)) {
            bgaaProductAmount = "0.00";
        }
        this.bgaaProductAmount = bgaaProductAmount;
    }

    public String getBgaaPackageSaveAmount() {
        if (StringUtils2.isEmpty(bgaaPackageSaveAmount)) {
            bgaaPackageSaveAmount = "0.00";
        }
        return bgaaPackageSaveAmount;
    }

    public void setBgaaPackageSaveAmount(String bgaaPackageSaveAmount) {
        if (StringUtils2.isEmpty(bgaaPackageSaveAmount)) {
            bgaaPackageSaveAmount = "0.00";
        }
        this.bgaaPackageSaveAmount = bgaaPackageSaveAmount;
    }

    public String getBgaaCouponType() {
        return bgaaCouponType;
    }

    public void setBgaaCouponType(String bgaaCouponType) {
        this.bgaaCouponType = bgaaCouponType;
    }

    public String getBgaaCouponValue() {
        return bgaaCouponValue;
    }

    public void setBgaaCouponValue(String bgaaCouponValue) {
        this.bgaaCouponValue = bgaaCouponValue;
    }

    public String getBgaaTransportAmount() {
        return bgaaTransportAmount;
    }

    public void setBgaaTransportAmount(String bgaaTransportAmount) {
        this.bgaaTransportAmount = bgaaTransportAmount;
    }

    /**
     * Parses the raw text on each call; there is no empty substitution for this field.
     */
    public double getBgaaTotalTariffAmount() {
        return NumberUtils.toDouble(bgaaTotalTariffAmount);
    }

    public void setBgaaTotalTariffAmount(String bgaaTotalTariffAmount) {
        this.bgaaTotalTariffAmount = bgaaTotalTariffAmount;
    }

    /**
     * Writes "0.00" back when empty; otherwise returns the stored text unchanged.
     */
    public String getBgaaAmount() {
        if (StringUtils2.isEmpty(bgaaAmount)) {
            bgaaAmount = "0.00";
        }
        return bgaaAmount;
    }

    /**
     * Swaps empty input for "0.00" and stores other text as given, without df formatting.
     */
    public void setBgaaAmount(String bgaaAmount) {
        if (StringUtils2.isEmpty(bgaaAmount)) {
            bgaaAmount = "0.00";
        }
        this.bgaaAmount = bgaaAmount;
    }

    public String getBgaaPayType() {
        return bgaaPayType;
    }

    public void setBgaaPayType(String bgaaPayType) {
        this.bgaaPayType = bgaaPayType;
    }

    public String getTaobaoTradeId() {
        return taobaoTradeId;
    }

    public void setTaobaoTradeId(String taobaoTradeId) {
        this.taobaoTradeId = taobaoTradeId;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Writes "0.00" back into the field when it is empty before returning it.
     */
    public String getCommission() {
        if (StringUtils2.isEmpty(commission)) {
            commission = "0.00";
        }
        return commission;
    }

    /**
     * Parses the field without the empty check, so it leaves the field as it is; after
     * setCommission the text it parses is already two-decimal.
     */
    public double getCommissionDouble(){
        return NumberUtils.toDouble(commission);
    }

    /**
     * Empty input becomes "0.00"; other text is reformatted, so "1.2" is stored as "1.20".
     */
    public void setCommission(String commission) {
        if (StringUtils2.isEmpty(commission)) {
            commission = "0.00";
        }
        this.commission = df.format(NumberUtils.toDouble(commission));
    }

    public String getIncomeStatus() {
        return incomeStatus;
    }

    public void setIncomeStatus(String incomeStatus) {
        this.incomeStatus = incomeStatus;
    }

    /**
     * Writes "0.00" back when empty, so later reads and toString see that value.
     */
    public String getTransportAmount() {
        if (StringUtils2.isEmpty(transportAmount)) {
            transportAmount = "0.00";
        }
        return transportAmount;
    }

    /**
     * Reformats through df: "10" is stored as "10.00", and empty input becomes "0.00".
     */
    public void setTransportAmount(String transportAmount) {
        if (StringUtils2.isEmpty(transportAmount)) {
            transportAmount = "0.00";
        }
        this.transportAmount = df.format(NumberUtils.toDouble(transportAmount));
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    /**
     * Parses the item count on each call; the raw text is what toString prints.
     */
    public int getTotalItemNum() {
        return NumberUtils.toInt(totalItemNum);
    }

    public void setTotalItemNum(String totalItemNum) {
        this.totalItemNum = totalItemNum;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getBackRemark() {
        return backRemark;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    /**
     * Writes "0.00" back into the field when it is empty before returning it.
     */
    public String getBackMoney() {
        if (StringUtils2.isEmpty(backMoney)) {
            backMoney = "0.00";
        }
        return backMoney;
    }

    /**
     * Same normalisation as the other money setters: empty becomes "0.00", and "6.5" is stored as
     * "6.50".
     */
    public void setBackMoney(String backMoney) {
        if (StringUtils2.isEmpty(backMoney)) {
            backMoney = "0.00";
        }
        this.backMoney = df.format(NumberUtils.toDouble(backMoney));
    }

    public OrderGoodsBean[] getItemList() {
        return itemList;
    }

    public void setItemList(OrderGoodsBean[] itemList) {
        this.itemList = itemList;
    }

    /**
     * Parses the points quantity through NumberUtils.toInt on each call.
     */
    public int getIntegralNum() {
        return NumberUtils.toInt(integralNum);
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderMobile() {
        return guiderMobile;
    }

    public void setGuiderMobile(String guiderMobile) {
        this.guiderMobile = guiderMobile;
    }

    /**
     * The empty check runs before equals, which keeps a null field from throwing; otherwise the
     * result is true only for exactly "1", so " 1" or "01" give false.
     */
    public boolean getIsGift() {
        if (StringUtils2.isEmpty(isGift)) {
            return false;
        }

        return isGift.equals("1");
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    public String getArchiveMent() {
        return archiveMent;
    }

    /**
     * Parses the raw coupon-amount text; getArchiveMent returns the same field unformatted.
     */
    public double getArchiveMentDouble() {
        return NumberUtils.toDouble(archiveMent);
    }

    public void setArchiveMent(String archiveMent) {
        this.archiveMent = archiveMent;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Passes -1 as the fallback to toIntOrDefault for the commission type.
     */
    public int getCommissionType(){
        return NumberUtils.toIntOrDefault(-1,commissionType);
    }

    public void setCommissionType(String commissionType){
        this.commissionType = commissionType;
    }

    /**
     * Both commission getters parse their raw text to a double each call; their setters store it
     * unchanged.
     */
    public double getServerCommission() {
        return NumberUtils.toDouble(serverCommission);
    }

    public void setServerCommission(String serverCommission) {
        this.serverCommission = serverCommission;
    }

    public double getSpreadCommission() {
        return NumberUtils.toDouble(spreadCommission);
    }

    public void setSpreadCommission(String spreadCommission) {
        this.spreadCommission = spreadCommission;
    }

    public String getOrderType(){
        // Reads the app name from the shared customer session; CustomerSession.customer must be
        // non-null here or this call throws a NullPointerException.
        String appName = CustomerSession.customer.getAppName();
        if(StringUtils2.isEmpty(appName)){
            // Falls back to the app_name string resource through the application context when the
            // session reports no name.
            appName = App.getContext().getResources().getString(R.string.app_name)+"";
        }else{
            appName = appName+"";
        }
        String sourceName = "";
        // Only platform type 2 takes the fixed label in its own case; every other parse, including
        // -1 and 0, falls to the app name. For example, orderPlatformType "1" yields the app name.
        switch (getOrderPlatformType()){
            case 2://uPos订单
                sourceName = "";
                break;
            default:
                sourceName = appName;
                break;
        }
        return sourceName;
    }

    /**
     * 订单来自哪个平台
     * @return
     */
    public String getOrderPlatform(){
        // Starts from "APP", so a code outside the listed cases, such as 3, also yields "APP";
        // only 2 gives "uPos".
        String orderType = "APP";
        switch (getOrderPlatformType()){
            case -1://未查询到数据
            case 0://微信公众号订单
            case 1://APP订单
                orderType = "APP";
                break;
            case 2://uPos订单
                orderType = "uPos";
                break;
        }
        return orderType;
    }

    /**
     * 交易类型 -1:不知道 0：境内普通 1:境外跨境
     */
    public int getItemTradeType() {
        return NumberUtils.toInt(itemTradeType);
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    /**
     * Parses the guider id text to an int on each call, unlike getGuiderId, which returns raw
     * text.
     */
    public int getCustomerBelongGuiderId() {
        return NumberUtils.toInt(customerBelongGuiderId);
    }

    public void setCustomerBelongGuiderId(String customerBelongGuiderId) {
        this.customerBelongGuiderId = customerBelongGuiderId;
    }

    public String getBackExplain() {
        return backExplain;
    }

    public void setBackExplain(String backExplain) {
        this.backExplain = backExplain;
    }

    /**
     * Parses the flag text to an int; nothing here compares it with a particular value.
     */
    public int getIsTaoOrderGet() {
        return NumberUtils.toInt(isTaoOrderGet);
    }

    public void setIsTaoOrderGet(String isTaoOrderGet) {
        this.isTaoOrderGet = isTaoOrderGet;
    }

    public String getMoneyNo() {
        return moneyNo;
    }

    public void setMoneyNo(String moneyNo) {
        this.moneyNo = moneyNo;
    }

    /**
     * Only parses the after-sale count; the above-zero test from the field comment is not made in
     * this class.
     */
    public int getReturnNum() {
        return NumberUtils.toInt(returnNum);
    }

    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
    }

    /**
     * Raw text of the same field that isGroupOrder() compares with "1".
     */
    public String getIsGroupOrder() {
        return isGroupOrder;
    }

    public String getIsGoodsReceipt() {
        return isGoodsReceipt;
    }

    public String getMultiPackage() {
        return multiPackage;
    }

    public void setMultiPackage(String multiPackage) {
        this.multiPackage = multiPackage;
    }
    public String getIsMultiPackage() {
        return isMultiPackage;
    }

    public String getIsSelfPurchaseOrder() {
        return isSelfPurchaseOrder;
    }

    public String getIsOpenIntegral() {
        return isOpenIntegral;
    }

    public void setIsOpenIntegral(String isOpenIntegral) {
        this.isOpenIntegral = isOpenIntegral;
    }

    /**
     * Prints raw field text, not getter results, so a money field that was never set or read shows
     * null, while one read through its getter while empty shows "0.00". Arrays go through
     * Arrays.toString and lists through their own toString. The bgaa fields, refundType,
     * isReturnBtnShow, returnMoneyPackageList and several fields declared at the end, such as
     * recordId and taxFee, are not included.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OrderBean{");
        sb.append("tmallShopId='").append(tmallShopId).append('\'');
        sb.append(", tmallShopName='").append(tmallShopName).append('\'');
        sb.append(", customerId='").append(customerId).append('\'');
        sb.append(", status='").append(status).append('\'');
        sb.append(", isGift='").append(isGift).append('\'');
        sb.append(", giftOrderCanReturnOrRefund='").append(giftOrderCanReturnOrRefund).append('\'');
        sb.append(", orderStatus='").append(orderStatus).append('\'');
        sb.append(", payment='").append(payment).append('\'');
        sb.append("").append(taobaoTradeId).append('\'');
        sb.append("").append(tid).append('\'');
        sb.append(", createDate='").append(createDate).append('\'');
        sb.append(", logo='").append(logo).append('\'');
        sb.append(", cancleRemark='").append(cancleRemark).append('\'');
        sb.append(", commission='").append(commission).append('\'');
        sb.append(", incomeStatus='").append(incomeStatus).append('\'');
        sb.append(", transportAmount='").append(transportAmount).append('\'');
        sb.append(", receiverName='").append(receiverName).append('\'');
        sb.append(", receiverAddress='").append(receiverAddress).append('\'');
        sb.append(", receiverMobile='").append(receiverMobile).append('\'');
        sb.append(", totalItemNum='").append(totalItemNum).append('\'');
        sb.append(", backReasonId='").append(backReasonId).append('\'');
        sb.append(", backReason='").append(backReason).append('\'');
        sb.append(", backRemark='").append(backRemark).append('\'');
        sb.append(", created='").append(created).append('\'');
        sb.append(", goodsNo='").append(goodsNo).append('\'');
        sb.append(", goodsId='").append(goodsId).append('\'');
        sb.append(", backMoney='").append(backMoney).append('\'');
        sb.append(", picInfoList=").append(Arrays.toString(picInfoList));
        sb.append(", returnGoodsStatus='").append(returnGoodsStatus).append('\'');
        sb.append(", moneyId='").append(moneyId).append('\'');
        sb.append(", refundMoney='").append(refundMoney).append('\'');
        sb.append(", refundTime='").append(refundTime).append('\'');
        sb.append(", refundRemark='").append(refundRemark).append('\'');
        sb.append(", refundReason='").append(refundReason).append('\'');
        sb.append(", refundRejectReason='").append(refundRejectReason).append('\'');
        sb.append(", applyTime='").append(applyTime).append('\'');
        sb.append(", refundStatus='").append(refundStatus).append('\'');
        sb.append(", expressName='").append(expressName).append('\'');
        sb.append(", expressNo='").append(expressNo).append('\'');
        sb.append(", integralNum='").append(integralNum).append('\'');
        sb.append(", itemList=").append(Arrays.toString(itemList));
        sb.append(", orderFrom='").append(orderFrom).append('\'');
        sb.append(", customerName='").append(customerName).append('\'');
        sb.append(", integralDay='").append(integralDay).append('\'');
        sb.append(", couponType='").append(couponType).append('\'');
        sb.append(", couponValue='").append(couponValue).append('\'');
        sb.append(", couponList=").append(Arrays.toString(couponList));
        sb.append(", archiveMent='").append(archiveMent).append('\'');
        sb.append(", reduceMoney='").append(reduceMoney).append('\'');
        sb.append(", cardNo='").append(cardNo).append('\'');
        sb.append(", reasonId='").append(reasonId).append('\'');
        sb.append(", isIntegralOrder='").append(isIntegralOrder).append('\'');
        sb.append(", integralOrderNum='").append(integralOrderNum).append('\'');
        sb.append(", accountAmount='").append(accountAmount).append('\'');
        sb.append(", isOrderCancleByPayAccountFail='").append(isOrderCancleByPayAccountFail).append('\'');
        sb.append(", noRefundAccountAmount='").append(noRefundAccountAmount).append('\'');
        sb.append(", refundAccountAmount='").append(refundAccountAmount).append('\'');
        sb.append(", totalTariffAmount='").append(totalTariffAmount).append('\'');
        sb.append(", exemptionAmount='").append(exemptionAmount).append('\'');
        sb.append(", sendTime='").append(sendTime).append('\'');
        sb.append(", endPayTime='").append(endPayTime).append('\'');
        sb.append(", serverTime='").append(serverTime).append('\'');
        sb.append(", storeId='").append(storeId).append('\'');
        sb.append(", storeName='").append(storeName).append('\'');
        sb.append(", storeAddress='").append(storeAddress).append('\'');
        sb.append(", storeTelephone='").append(storeTelephone).append('\'');
        sb.append(", longitude='").append(longitude).append('\'');
        sb.append(", latitude='").append(latitude).append('\'');
        sb.append(", isStorePicked='").append(isStorePicked).append('\'');
        sb.append(", buyerMessage='").append(buyerMessage).append('\'');
        sb.append(", storePickedUpCode='").append(storePickedUpCode).append('\'');
        sb.append(", storePickedUpCodeQrCodeUrl='").append(storePickedUpCodeQrCodeUrl).append('\'');
        sb.append(", storePickedUpCodeBarCodeUrl='").append(storePickedUpCodeBarCodeUrl).append('\'');
        sb.append(", pickedUpTime='").append(pickedUpTime).append('\'');
        sb.append(", isConfirmGoodsReceipt='").append(isConfirmGoodsReceipt).append('\'');
        sb.append(", isExcessPayment='").append(isExcessPayment).append('\'');
        sb.append(", businessType='").append(businessType).append('\'');
        sb.append(", refundMethod='").append(refundMethod).append('\'');
        sb.append(", productAmount='").append(productAmount).append('\'');
        sb.append(", realName='").append(realName).append('\'');
        sb.append(", groupActivityId='").append(groupActivityId).append('\'');
        sb.append(", groupDetailId='").append(groupDetailId).append('\'');
        sb.append(", groupStatus='").append(groupStatus).append('\'');
        sb.append(", groupStautsLabel='").append(groupStautsLabel).append('\'');
        sb.append(", groupEndTime='").append(groupEndTime).append('\'');
        sb.append(", cardPositivePic='").append(cardPositivePic).append('\'');
        sb.append(", cardNativePic='").append(cardNativePic).append('\'');
        sb.append(", crossBorderTips='").append(crossBorderTips).append('\'');
        sb.append(", surplusNum='").append(surplusNum).append('\'');
        sb.append(", isOrderCancleByPayAccountFailTips='").append(isOrderCancleByPayAccountFailTips).append('\'');
        sb.append(", isGroupOrder='").append(isGroupOrder).append('\'');
        sb.append(", cancelType='").append(cancelType).append('\'');
        sb.append(", isScanPurchaseOrder='").append(isScanPurchaseOrder).append('\'');
        sb.append(", scanPurchaseCode='").append(scanPurchaseCode).append('\'');
        sb.append(", isPreSaleOrder='").append(isPreSaleOrder).append('\'');
        sb.append(", expectDeliverGoodsTime='").append(expectDeliverGoodsTime).append('\'');
        sb.append(", payMethod='").append(payMethod).append('\'');
        sb.append(", payMethodTips='").append(payMethodTips).append('\'');
        sb.append(", deliveryType='").append(deliveryType).append('\'');
        sb.append(", deliveryTypeTips='").append(deliveryTypeTips).append('\'');
        sb.append(", cashOnDeliveryTips='").append(cashOnDeliveryTips).append('\'');
        sb.append(", cityDeliveryStatus='").append(cityDeliveryStatus).append('\'');
        sb.append(", orderTradeType='").append(orderTradeType).append('\'');
        sb.append(", refundDetailPageType='").append(refundDetailPageType).append('\'');
        sb.append(", fullReduceMoney='").append(fullReduceMoney).append('\'');
        sb.append(", expectGift='").append(expectGift).append('\'');
        sb.append(", integralReduceAmountTips='").append(integralReduceAmountTips).append('\'');
        sb.append(", isGoodsReceipt='").append(isGoodsReceipt).append('\'');
        sb.append(", isSendGoods='").append(isSendGoods).append('\'');
        sb.append(", multiPackageTips='").append(multiPackageTips).append('\'');
        sb.append(", isEnableReturnGoods='").append(isEnableReturnGoods).append('\'');
        sb.append(", isEnableRefund='").append(isEnableRefund).append('\'');
        sb.append(", orderPlatformType='").append(orderPlatformType).append('\'');
        sb.append(", isTakeAwayOrder='").append(isTakeAwayOrder).append('\'');
        sb.append(", multiPackage='").append(multiPackage).append('\'');
        sb.append(", returnGoodsPackageList=").append(returnGoodsPackageList);
        sb.append(", afterSaleOrderType='").append(afterSaleOrderType).append('\'');
        sb.append(", multiReturnGoodsList=").append(Arrays.toString(multiReturnGoodsList));
        sb.append(", isMultiPackage='").append(isMultiPackage).append('\'');
        sb.append(", extraAmount='").append(extraAmount).append('\'');
        sb.append(", extraAmountTips='").append(extraAmountTips).append('\'');
        sb.append(", accountAmountTips='").append(accountAmountTips).append('\'');
        sb.append(", orderExplain='").append(orderExplain).append('\'');
        sb.append(", isSelfPurchaseOrder='").append(isSelfPurchaseOrder).append('\'');
        sb.append(", guiderName='").append(guiderName).append('\'');
        sb.append(", guiderId='").append(guiderId).append('\'');
        sb.append(", guiderMobile='").append(guiderMobile).append('\'');
        sb.append(", tradeNo='").append(tradeNo).append('\'');
        sb.append(", multiPackageList=").append(multiPackageList);
        sb.append(", customerSevicePhone='").append(customerSevicePhone).append('\'');

        sb.append("").append(df).append('}');
        return sb.toString();
    }

    /**
     * The getters and setters earlier in the class refer to these fields; Java resolves field
     * names across the whole class body regardless of declaration order.
     */
    private String guiderId;
    private String guiderName;
    private String guiderMobile;
    //流水号
    private String recordId;
    /**
     * Read by getCommissionType through toIntOrDefault with -1 as the fallback.
     */
    private String commissionType;
    /**
     * Exposed as a double by getServerCommission; spreadCommission is handled the same way.
     */
    private String serverCommission;
    private String spreadCommission;
    //订单交易id
    private String tradeNo;
    private String customerSevicePhone;
    /**
     * Parsed with plain toInt by getItemTradeType; the setter stores the text unchanged.
     */
    private String itemTradeType;
    private String taxFee;
    private String customerBelongGuiderId;
    private String backExplain;
    private String isTaoOrderGet;
    private String moneyNo;

}
