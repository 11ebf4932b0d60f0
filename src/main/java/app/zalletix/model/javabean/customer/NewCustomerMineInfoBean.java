package app.zalletix.model.javabean.customer;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is a String or a List, so serializing the bean needs the runtime list and its
 * MePayMonyeBean entries to be serializable as well.
 */
public class NewCustomerMineInfoBean implements Serializable {
    /**
     * Counts like this one are stored as text and exposed as ints through NumberUtils.toInt by
     * their getters.
     */
    private String unReadSystemMsg;//	未读系统消息数目
    private String income;//	收益
    private String unEvaluationItemNum;//	未评价商品数量
    private String returnGoodsNum;//	退货退款中订单数量
    private String waitBuyerConfirmGoodsNum;//	待收货订单数量
    private String waitSellerSendGoodsNum;//	待发货订单数量
    private String waitBuyerPayNum;//	未支付订单数量
    private String barCodeUrl;//	条形码链接
    private String memberType;//	会员类型
    private String isOpenWallet;//     钱包是否开启
    private String isOpenIncome;//	        是否开启收益
    private String pointNum;//	        积分数量
    private String unUseCouponNum;//	        已领取未使用的优惠券张数
    private String currentGrowthValue;//	        当前成长值
    private String totalGrowthValue;//           总成长值
    private String isOpenSendPoint;//	        是否开启发送积分
    private String downLoadPointNum;//	                     下载APP赠送的积分数量
    private String favorCount;//                   收藏数量
    private String logo;//     客户头像
    private String nickName;//	        用户昵称
    private String qrCodeUrl;//         二维码链接
    private String orderCount;//	    订单数量
    private String currentVIPLevel;//	    当前会员等级
    private String cashCouponNum;//	            代金券数量
    private String giftCouponNum;//	        礼品券数量
    private String disCountCouponNum;//	            折扣券数量
    private String welfareCouponNum;//                福利券数量
    private String accountAmount;//         余额
    /**
     * No conversion happens for these two: getIsOpenBgaa and getBgaaIntegral return them exactly
     * as set.
     */
    private String isOpenBgaa;
    private String bgaaIntegral;
    /**
     * 是否为黄金vip
     */
    private String isSVIP;
    private String svipAdvertPicUrl;//           黄金vip广告图片链接
    private String svipLabel;//	        黄金vip广告名称
    /**
     * getIsOpenSVIPSend reads this as a boolean that is true only for the exact text "1".
     */
    private String isOpenSVIPSend;//	        是否开启开通vip赠送优惠券（白鸽券）
    private String sendCouponAmount;//	        充值VIP赠送券数量
    private String sendCouponAmountTips; //充值VIP赠送券提示文本
    private String isOpenGuide;//	        是否开通导购
    private String guideAppDownloadUrl;//	导购app下载链接
    private String recruitAdvertisingUrl;//招募广告链接
    private String isBecomeGuide;//	        是否已成为导购
    private String guiderBack;//	            门店背景图片链接
    private String guiderLogo;//	            导购头像
    private String guiderNick;//	            导购名称
    /**
     * storeId and guiderId come back from their getters as ints. businessId, set the same way,
     * comes back as text.
     */
    private String storeId;//	            导购所在店的id
    private String guiderId;//	            导购id
    private String businessId; //商家id
    private String businessLogo; //商家logo
    private String businessName; //商家名称
    private String currentVIPLevelRemark;//	            当前VIP等级文本
    private String currentVIPPriviledgeCount;//	            当前VIP等级权益数
    /**
     * Kept and returned as text, separately from the four per-type coupon counts, which come back
     * as ints. Nothing here adds the per-type counts together.
     */
    private String couponTotalNum;
    private String currentLevelGrowthValue;//	当前等级的成长值
    private String nextLevelGrowthValue;//	下个等级的成长值
    /**
     * attentionProductCount is returned as text, while favorCount is returned as an int.
     */
    private String attentionProductCount;//商品收藏数量
    /**
     * Exposed in two forms: the raw text from getExtractCommission and a double from
     * getExtractCommissionDouble.
     */
    private String extractCommission;

    public String getIsOpenBgaa() {
        return isOpenBgaa;
    }

    public void setIsOpenBgaa(String isOpenBgaa) {
        this.isOpenBgaa = isOpenBgaa;
    }

    public String getBgaaIntegral() {
        return bgaaIntegral;
    }

    public void setBgaaIntegral(String bgaaIntegral) {
        this.bgaaIntegral = bgaaIntegral;
    }

    /**
     * Returns true only when the stored text is exactly "1". Null, "0", "true" and " 1" all give
     * false. The setter keeps the text unchanged, so the getter and setter differ in type.
     */
    public boolean getIsSVIP() {
        return "1".equals(isSVIP);
    }

    public void setIsSVIP(String isVIP) {
        this.isSVIP = isVIP;
    }

    public String getSvipAdvertPicUrl() {
        return svipAdvertPicUrl;
    }

    public void setSvipAdvertPicUrl(String svipAdvertPicUrl) {
        this.svipAdvertPicUrl = svipAdvertPicUrl;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    /**
     * Uses the same exact-"1" test as getIsSVIP: "1" gives true, while "2" or an unset field gives
     * false.
     */
    public boolean getIsOpenSVIPSend() {
        return "1".equals(isOpenSVIPSend);
    }

    public void setIsOpenSVIPSend(String isOpenSVIPSend) {
        this.isOpenSVIPSend = isOpenSVIPSend;
    }

    public String getSendCouponAmount() {
        return sendCouponAmount;
    }

    public void setSendCouponAmount(String sendCouponAmount) {
        this.sendCouponAmount = sendCouponAmount;
    }

    public String getSendCouponAmountTips() {
        return sendCouponAmountTips;
    }

    public void setSendCouponAmountTips(String sendCouponAmountTips) {
        this.sendCouponAmountTips = sendCouponAmountTips;
    }

    public String getIsOpenGuide() {
        return isOpenGuide;
    }

    public void setIsOpenGuide(String isOpenGuide) {
        this.isOpenGuide = isOpenGuide;
    }

    public String getGuideAppDownloadUrl() {
        return guideAppDownloadUrl;
    }

    public void setGuideAppDownloadUrl(String guideAppDownloadUrl) {
        this.guideAppDownloadUrl = guideAppDownloadUrl;
    }

    /**
     * Parsed on every call, so the result always reflects the most recent setUnEvaluationItemNum.
     */
    public int getUnEvaluationItemNum() {
        return NumberUtils.toInt(unEvaluationItemNum);
    }

    public void setUnEvaluationItemNum(String unEvaluationItemNum) {
        this.unEvaluationItemNum = unEvaluationItemNum;
    }

    public String getRecruitAdvertisingUrl() {
        return recruitAdvertisingUrl;
    }

    public void setRecruitAdvertisingUrl(String recruitAdvertisingUrl) {
        this.recruitAdvertisingUrl = recruitAdvertisingUrl;
    }

    public String getIsBecomeGuide() {
        return isBecomeGuide;
    }

    public void setIsBecomeGuide(String isBecomeGuide) {
        this.isBecomeGuide = isBecomeGuide;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    /**
     * Returns an int, unlike getBusinessId, which returns its text unchanged.
     */
    public int getStoreId() {
        return NumberUtils.toInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getGuiderId() {
        return NumberUtils.toInt(guiderId);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * The four order-stage counts share this pattern: each setter takes a string and each getter
     * returns an int parsed by NumberUtils.toInt.
     */
    public int getWaitBuyerPayNum() {
        return NumberUtils.toInt(waitBuyerPayNum);
    }

    public void setWaitBuyerPayNum(String waitBuyerPayNum) {
        this.waitBuyerPayNum = waitBuyerPayNum;
    }

    public int getWaitSellerSendGoodsNum() {
        return NumberUtils.toInt(waitSellerSendGoodsNum);
    }

    public void setWaitSellerSendGoodsNum(String waitSellerSendGoodsNum) {
        this.waitSellerSendGoodsNum = waitSellerSendGoodsNum;
    }

    public int getWaitBuyerConfirmGoodsNum() {
        return NumberUtils.toInt(waitBuyerConfirmGoodsNum);
    }

    public void setWaitBuyerConfirmGoodsNum(String waitBuyerConfirmGoodsNum) {
        this.waitBuyerConfirmGoodsNum = waitBuyerConfirmGoodsNum;
    }

    public int getReturnGoodsNum() {
        return NumberUtils.toInt(returnGoodsNum);
    }

    public void setReturnGoodsNum(String returnGoodsNum) {
        this.returnGoodsNum = returnGoodsNum;
    }

    /**
     * income is returned unparsed, unlike accountAmount, which getAccountAmount converts to a
     * number.
     */
    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    /**
     * All four growth values (current, total, current-level and next-level) are kept and returned
     * as text. Any progress ratio between them has to be computed by the caller after parsing.
     */
    public String getCurrentGrowthValue() {
        return currentGrowthValue;
    }

    public void setCurrentGrowthValue(String currentGrowthValue) {
        this.currentGrowthValue = currentGrowthValue;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getUnUseCouponNum() {
        return unUseCouponNum;
    }

    public void setUnUseCouponNum(String unUseCouponNum) {
        this.unUseCouponNum = unUseCouponNum;
    }

    public String getTotalGrowthValue() {
        return totalGrowthValue;
    }

    public void setTotalGrowthValue(String totalGrowthValue) {
        this.totalGrowthValue = totalGrowthValue;
    }

    public String getIsOpenIncome() {
        return isOpenIncome;
    }

    public void setIsOpenIncome(String isOpenIncome) {
        this.isOpenIncome = isOpenIncome;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * This flag is read as an int, whereas isSVIP and isOpenSVIPSend are read as booleans, so
     * callers test it numerically.
     */
    public int getIsOpenSendPoint() {
        return NumberUtils.toInt(isOpenSendPoint);
    }

    public void setIsOpenSendPoint(String isOpenSendPoint) {
        this.isOpenSendPoint = isOpenSendPoint;
    }

    /**
     * Returns the parsed int. getDownLoadPointNumDouble, just below, returns the same field as
     * text instead.
     */
    public int getDownLoadPointNum() {
        return NumberUtils.toInt(downLoadPointNum);
    }

    /**
     * Concatenating with an empty string returns the stored text without parsing: "5.5" comes back
     * as "5.5", and an unset field comes back as the text null rather than a null reference. The
     * return type is String.
     */
    public String getDownLoadPointNumDouble() {
        return downLoadPointNum + "";
    }

    public void setDownLoadPointNum(String downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    public int getFavorCount() {
        return NumberUtils.toInt(favorCount);
    }

    public void setFavorCount(String favorCount) {
        this.favorCount = favorCount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getCurrentVIPLevelRemark() {
        return currentVIPLevelRemark;
    }

    public void setCurrentVIPLevelRemark(String currentVIPLevelRemark) {
        this.currentVIPLevelRemark = currentVIPLevelRemark;
    }

    public String getCurrentVIPPriviledgeCount() {
        return currentVIPPriviledgeCount;
    }

    public void setCurrentVIPPriviledgeCount(String currentVIPPriviledgeCount) {
        this.currentVIPPriviledgeCount = currentVIPPriviledgeCount;
    }

    /**
     * Parsed from its own field. It is not derived from the four order-stage counts.
     */
    public int getOrderCount() {
        return NumberUtils.toInt(orderCount);
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public int getUnReadSystemMsg() {
        return NumberUtils.toInt(unReadSystemMsg);
    }

    public void setUnReadSystemMsg(String unReadSystemMsg) {
        this.unReadSystemMsg = unReadSystemMsg;
    }

    /**
     * The level comes back as an int. Its label comes from getCurrentVIPLevelRemark, and the
     * privilege count stays as text.
     */
    public int getCurrentVIPLevel() {
        return NumberUtils.toInt(currentVIPLevel);
    }

    public void setCurrentVIPLevel(String currentVIPLevel) {
        this.currentVIPLevel = currentVIPLevel;
    }

    /**
     * Each of the four coupon-type counts is parsed into an int on every read.
     */
    public int getCashCouponNum() {
        return NumberUtils.toInt(cashCouponNum);
    }

    public void setCashCouponNum(String cashCouponNum) {
        this.cashCouponNum = cashCouponNum;
    }

    public int getGiftCouponNum() {
        return NumberUtils.toInt(giftCouponNum);
    }

    public void setGiftCouponNum(String giftCouponNum) {
        this.giftCouponNum = giftCouponNum;
    }

    public int getDisCountCouponNum() {
        return NumberUtils.toInt(disCountCouponNum);
    }

    public void setDisCountCouponNum(String disCountCouponNum) {
        this.disCountCouponNum = disCountCouponNum;
    }

    public int getWelfareCouponNum() {
        return NumberUtils.toInt(welfareCouponNum);
    }

    public void setWelfareCouponNum(String welfareCouponNum) {
        this.welfareCouponNum = welfareCouponNum;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    /**
     * This flag is returned as an int rather than a boolean.
     */
    public int getIsOpenWallet() {
        return NumberUtils.toInt(isOpenWallet);
    }

    public void setIsOpenWallet(String isOpenWallet) {
        this.isOpenWallet = isOpenWallet;
    }

    /**
     * Returns a boxed Double, so comparing two results with == compares object identity.
     * Arithmetic unboxes it automatically.
     */
    public Double getAccountAmount() {
        return NumberUtils.toDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getCouponTotalNum() {
        return couponTotalNum;
    }

    public void setCouponTotalNum(String couponTotalNum) {
        this.couponTotalNum = couponTotalNum;
    }

    public String getCurrentLevelGrowthValue() {
        return currentLevelGrowthValue;
    }

    public void setCurrentLevelGrowthValue(String currentLevelGrowthValue) {
        this.currentLevelGrowthValue = currentLevelGrowthValue;
    }

    public String getNextLevelGrowthValue() {
        return nextLevelGrowthValue;
    }

    public void setNextLevelGrowthValue(String nextLevelGrowthValue) {
        this.nextLevelGrowthValue = nextLevelGrowthValue;
    }

    public String getAttentionProductCount() {
        return attentionProductCount;
    }

    public void setAttentionProductCount(String attentionProductCount) {
        this.attentionProductCount = attentionProductCount;
    }

    /**
     * Returns the list reference held by the bean, not a copy, so changes made through it alter
     * this bean's list. The field starts as null until setRechargeMoneyList is called.
     */
    public List<MePayMonyeBean> getRechargeMoneyList() {
        return rechargeMoneyList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up here.
     */
    public void setRechargeMoneyList(List<MePayMonyeBean> rechargeMoneyList) {
        this.rechargeMoneyList = rechargeMoneyList;
    }

    /**
     * Declared after the accessors that use it; field order within a Java class does not affect
     * them.
     */
    private List<MePayMonyeBean> rechargeMoneyList;//充值金额列表

    public String getExtractCommission() {
        return extractCommission;
    }

    /**
     * Returns 0 when StringUtils2.isEmpty reports the text empty, and otherwise the result of
     * Double.parseDouble. For example, "12.5" gives 12.5, while "abc" throws
     * NumberFormatException, which this method does not catch.
     */
    public double getExtractCommissionDouble() {
        return StringUtils2.isEmpty(extractCommission) ? 0 : Double.parseDouble(extractCommission);
    }

    public void setExtractCommission(String extractCommission) {
        this.extractCommission = extractCommission;
    }

    /**
     * Prints the raw stored text, so unset fields show as null. It covers the counters, growth,
     * coupon-type and commission fields. It omits the VIP advert, guide, business, isOpenBgaa,
     * bgaaIntegral, couponTotalNum and rechargeMoneyList fields.
     */
    @Override
    public String toString() {
        return "NewCustomerMineInfoBean [income=" + income + ", currentGrowthValue=" + currentGrowthValue + ", memberType=" + memberType
                + ", pointNum=" + pointNum + ", unUseCouponNum=" + unUseCouponNum + ", totalGrowthValue=" + totalGrowthValue + ", isOpenIncome="
                + isOpenIncome + ", nickName=" + nickName + ", isOpenSendPoint=" + isOpenSendPoint + ", downLoadPointNum=" + downLoadPointNum
                + ", favorCount=" + favorCount + ", logo=" + logo + ", qrCodeUrl=" + qrCodeUrl + ", currentVIPLevelRemark=" + currentVIPLevelRemark
                + ", currentVIPPriviledgeCount=" + currentVIPPriviledgeCount + ", orderCount=" + orderCount + ", unReadSystemMsg=" + unReadSystemMsg
                + ", currentVIPLevel=" + currentVIPLevel + ", cashCouponNum=" + cashCouponNum + ", giftCouponNum=" + giftCouponNum + ", disCountCouponNum="
                + disCountCouponNum + ", welfareCouponNum=" + welfareCouponNum + ", waitBuyerPayNum=" + waitBuyerPayNum + ", waitSellerSendGoodsNum="
                + waitSellerSendGoodsNum + ", waitBuyerConfirmGoodsNum=" + waitBuyerConfirmGoodsNum + ", extractCommission=" + extractCommission + ", returnGoodsNum="
                + returnGoodsNum + "]";
    }

    /**
     * As a non-static inner class, each entry holds a reference to an enclosing
     * NewCustomerMineInfoBean. Creating one therefore needs an outer instance, and serializing an
     * entry writes that enclosing bean too.
     */
    public class MePayMonyeBean implements Serializable {
        /**
         * The amount and its id are returned exactly as set; no getter in this class parses them.
         */
        private String amountMoney;// 金额
        private String onlineMoneyId;// 金额ID
        private String presentAmountMoneyTips;// 充值金额显示文本

        public String getPresentAmountMoneyTips() {
            return presentAmountMoneyTips;
        }

        public void setPresentAmountMoneyTips(String presentAmountMoneyTips) {
            this.presentAmountMoneyTips = presentAmountMoneyTips;
        }

        public String getAmountMoney() {
            return amountMoney;
        }

        public void setAmountMoney(String amountMoney) {
            this.amountMoney = amountMoney;
        }

        public String getOnlineMoneyId() {
            return onlineMoneyId;
        }

        public void setOnlineMoneyId(String onlineMoneyId) {
            this.onlineMoneyId = onlineMoneyId;
        }
    }


}
