/*
 * Holds the result of a completed payment, mostly as string fields, and some getters convert those
 * strings on every call. payMethod, deliveryType, itemNum, pointNum, moneyId, refundMethod,
 * customerRoleType, groupStatus and isExcessPayment come back as int through NumberUtils.parseInt.
 * payment comes back as a double and isGift as a boolean. isCashOnDelivery and isCityDelivery
 * build on the parsed getters, so they reflect whatever string was last set. Group-buy members sit
 * in the nested GroupCustomerList, whose fields stay raw strings, and no call order is required.
 */
package app.zalletix.model.javabean.pay;

import app.zalletix.model.javabean.GoodsBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.io.Serializable;
import java.util.List;

/**
 * Setters for the converted fields take a String while their getters return int, double or
 * boolean, so a value read and written back must be turned into a string first. bgaaPayment is the
 * only money field offered both as a string and as a number.
 */
public class PaySuccessBean implements Serializable{
    private String orderId;//订单Id
    private String orderNo;//订单编号
    /**
     * Starts as "0.00" so getPayment has a numeric string to parse even when the payment was never
     * set.
     */
    private String payment = "0.00";//支付的钱
    private String payMethod;//支付方式
    private String deliveryType;//配送类型
    private String itemNum;//商品数量
    private String pointNum;//积分
    /**
     * Starts as "0.00" like payment; getBgaaPayment returns it unparsed and getBgaaPaymentDouble
     * parses it.
     */
    private String bgaaPayment="0.00";//bgaa 支付金额
    private String liveId;//店播code
    /**
     * Defaults to "1" and, unlike most numeric-looking fields here, is returned as the raw string.
     */
    private String liveType="1";//店播类型
    private List<GoodsBean> favorItemList;//赠品
    private String moneyId;
    private String refundMethod;

    private List<GoodsBean> groupItemList;
    private String recieverMobile;
    private String storePickedUpCode;
    private String isGift;//是否是幸运卡
    private String giftOrderType; //幸运卡类型
    private String storeId;//会员满减 门店code

    private String shareGiftImgUrl;//礼物展示卡图片
    private String shareTitle;//分享标题

    private String isScanPurchaseOrder;    //是否扫码购订单(1是,0否)
    private String scanPurchaseCode;  //扫码购预占单号

    private String isExcessPayment;//是否升级
    private String customerRoleType;//客户的分销角色
    private String customerRoleTypeLabel;//客户角色的标签说明

    private String surplusNum ;//  拼团剩余人数
    private String surplusHour;//  拼团失效剩余时间
    private String groupStatusTips;// 拼团所属状态文案
    private List<GroupCustomerList> groupCustomerList;//  拼团列表
    private String groupStatus;//  拼团状态码
    private String groupStatusLabel;//  拼团状态标签
    private String groupActivityId;//  拼团活动id
    private String groupDetailId;//  拼团人数id
    private String groupStatusId;// 拼团状态id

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
    public String getShareGiftImgUrl() {
        return shareGiftImgUrl;
    }

    public void setShareGiftImgUrl(String shareGiftImgUrl) {
        this.shareGiftImgUrl = shareGiftImgUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Returns false whenever StringUtils2 reports the value empty, which also keeps equals from
     * being reached in that case. Otherwise only the exact string "1" gives true, so "0", "true"
     * or " 1" all give false.
     */
    public boolean getIsGift() {
        return StringUtils2.isEmpty(isGift)?false:isGift.equals("1");
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    public String getGiftOrderType() {
        return giftOrderType;
    }

    public void setGiftOrderType(String giftOrderType) {
        this.giftOrderType = giftOrderType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Parses the stored string on each call; isCashOnDelivery depends on this result.
     */
    public int getPayMethod() {
        return NumberUtils.parseInt(payMethod);
    }

    // 21: 货到付款
    public boolean isCashOnDelivery() {
        // Compares the parsed int, so a stored "21" matches, while any string that NumberUtils
        // does not read as 21 does not.
        return 21 == getPayMethod();
    }

    // 3: 同城配送
    public boolean isCityDelivery() {
        // Goes through getDeliveryType, so a stored "3" yields 3 and true, and any other parsed
        // value gives false.
        return 3 == getDeliveryType();
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public int getDeliveryType() {
        return NumberUtils.parseInt(deliveryType);
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }
    public List<GoodsBean> getGroupItemList() {
        return groupItemList;
    }

    public void setGroupItemList(List<GoodsBean> groupItemList) {
        this.groupItemList = groupItemList;
    }

    public String getCustomerRoleTypeLabel() {
        return customerRoleTypeLabel;
    }

    public void setCustomerRoleTypeLabel(String customerRoleTypeLabel) {
        this.customerRoleTypeLabel = customerRoleTypeLabel;
    }

    /**
     * The outer role type is parsed to int, whereas GroupCustomerList.getCustomerRoleType hands
     * back its string unchanged, so comparisons must use the matching type.
     */
    public int getCustomerRoleType() {
        return NumberUtils.parseInt(customerRoleType);
    }

    public void setCustomerRoleType(String customerRoleType) {
        this.customerRoleType = customerRoleType;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    /**
     * surplusNum and surplusHour are returned as raw strings, not parsed like itemNum.
     */
    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getGroupStatusId() {
        return groupStatusId;
    }

    public void setGroupStatusId(String groupStatusId) {
        this.groupStatusId = groupStatusId;
    }

    public int getGroupStatus() {
        return NumberUtils.parseInt( groupStatus);
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getGroupStatusLabel() {
        return groupStatusLabel;
    }

    public void setGroupStatusLabel(String groupStatusLabel) {
        this.groupStatusLabel = groupStatusLabel;
    }

    public String getSurplusHour() {
        return surplusHour;
    }

    public void setSurplusHour(String surplusHour) {
        this.surplusHour = surplusHour;
    }

    public String getGroupStatusTips() {
        return groupStatusTips;
    }

    public void setGroupStatusTips(String groupStatusTips) {
        this.groupStatusTips = groupStatusTips;
    }

    public List<GroupCustomerList> getGroupCustomerList() {
        return groupCustomerList;
    }

    public void setGroupCustomerList(List<GroupCustomerList> groupCustomerList) {
        this.groupCustomerList = groupCustomerList;
    }

    /**
     * As a non-static inner class, each element keeps a reference to the PaySuccessBean that
     * created it, and creating one needs an outer instance. Because the outer class is
     * Serializable too, serializing an element also writes out that enclosing bean.
     */
    public class GroupCustomerList implements Serializable{
        private String customerName;
        private String payTime;
        /**
         * Held and returned as a String, so the leader check is a string comparison against "1",
         * not an int comparison.
         */
        private String customerRoleType;// 团长标识 1:团长
        private String customerRoleTypeLabel;//成员标签

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getCustomerRoleType() {
            return customerRoleType;
        }

        public void setCustomerRoleType(String customerRoleType) {
            this.customerRoleType = customerRoleType;
        }

        public String getCustomerRoleTypeLabel() {
            return customerRoleTypeLabel;
        }

        public void setCustomerRoleTypeLabel(String customerRoleTypeLabel) {
            this.customerRoleTypeLabel = customerRoleTypeLabel;
        }
    }

    /**
     * Parsed to int like the other flags, whereas isGift is turned into a boolean.
     */
    public int getIsExcessPayment() {
        return NumberUtils.parseInt(isExcessPayment);
    }

    public void setIsExcessPayment(String isExcessPayment) {
        this.isExcessPayment = isExcessPayment;
    }

    public int getMoneyId() {
        return NumberUtils.parseInt(moneyId);
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public int getRefundMethod() {
        return NumberUtils.parseInt(refundMethod);
    }

    public void setRefundMethod(String refundMethod) {
        this.refundMethod = refundMethod;
    }

    public List<GoodsBean> getFavorItemList() {
        return favorItemList;
    }

    public void setFavorItemList(List<GoodsBean> favorItemList) {
        this.favorItemList = favorItemList;
    }

    /**
     * itemNum is parsed on read, while setItemNum, declared further down, stores the string
     * untouched.
     */
    public int getItemNum() {
        return NumberUtils.parseInt(itemNum);
    }

    public String getRecieverMobile() {
        return recieverMobile;
    }

    public void setRecieverMobile(String recieverMobile) {
        this.recieverMobile = recieverMobile;
    }

    public String getStorePickedUpCode() {
        return storePickedUpCode;
    }

    public void setStorePickedUpCode(String storePickedUpCode) {
        this.storePickedUpCode = storePickedUpCode;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Parses the stored string on every call through NumberUtils.parseDouble; an instance whose
     * payment was never set parses the default "0.00".
     */
    public double getPayment() {
        return NumberUtils.parseDouble(payment);
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getBgaaPayment() {
        return bgaaPayment;
    }

    /**
     * Numeric view of bgaaPayment for arithmetic, next to the string getter above, which keeps the
     * original formatting such as trailing zeros.
     */
    public double getBgaaPaymentDouble() {
        return NumberUtils.parseDouble(bgaaPayment);
    }

    public void setBgaaPayment(String bgaaPayment) {
        this.bgaaPayment = bgaaPayment;
    }

    public int getPointNum() {
        return NumberUtils.parseInt(pointNum);
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }
}
