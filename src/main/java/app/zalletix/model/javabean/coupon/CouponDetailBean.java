/*
 * Mutable detail record for one coupon: identifiers, texts, validity times, value, transfer data,
 * the categories and items it applies to, and the stores it is limited to. Most values, flags and
 * counts included, are strings kept as given; only isTransfer, totalIncrementValue and
 * useCouponTerminal are ints. Each getter returns the stored reference itself, so the contents of
 * the lists and the array can be changed through it.
 */
package app.zalletix.model.javabean.coupon;

import app.zalletix.model.javabean.StoreBean;

import java.util.List;

public class CouponDetailBean {
    /**
     * Increment data appears in three fields: this one and totalIncrementCoupon as strings,
     * totalIncrementValue as an int; nothing here relates them or keeps them in step.
     */
    private String alreadyIncrementCoupon;
    /**
     * Each entry names a first, second and third level id; the field is null until set.
     */
    private List<CouponDetailBean.ApplicableCategory> applicableCategoryList;
    private List<CouponDetailBean.ApplicableItem> applicableItemList;
    private String backPic;
    private String canUseDepositTips;
    private String couponCode;
    private String couponDetailId;
    private String couponFrom;
    private String couponId;
    private String couponMemo;
    /**
     * Held as text and never parsed here, so a non-numeric value or null is stored without error.
     */
    private String couponValue;
    /**
     * Start and end times are strings in whatever format they arrive; no parsing or ordering check
     * is done, so an end time before the start time is kept.
     */
    private String endTime;
    /**
     * A flag stored as a string rather than a boolean; any text is accepted.
     */
    private String isApplicableItem;
    private String isCanUseDeposit;
    /**
     * Primitive int flag, 0 until set; unlike the string flags it cannot be null.
     */
    private int isTransfer;
    private String localItemId;
    private String shareAddValue;
    private String startTime;
    /**
     * An array of StoreBean, while storeList beside it is a single string; they are separate
     * fields and nothing here derives one from the other.
     */
    private StoreBean[] storeLimitList;
    private String storeList;
    private String subTitle;
    private String title;
    private String totalIncrementCoupon;
    /**
     * Primitive int, so it reads as 0 rather than null when never set.
     */
    private int totalIncrementValue;
    /**
     * The store count is a string and is not checked against the length of storeLimitList.
     */
    private String totalStoreNum;
    private String transferName;
    private String transferPhone;
    /**
     * Int code kept next to the text in useCouponTerminalTips; this class only stores both and
     * does not tie one to the other.
     */
    private int useCouponTerminal;
    private String useCouponTerminalTips;
    private String useRangeTips;

    public String getAlreadyIncrementCoupon() {
        return alreadyIncrementCoupon;
    }

    public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
    }

    /**
     * Returns the stored list reference, or null when it was never set, so callers that iterate it
     * must handle null.
     */
    public List<CouponDetailBean.ApplicableCategory> getApplicableCategoryList() {
        return applicableCategoryList;
    }

    public void setApplicableCategoryList(List<CouponDetailBean.ApplicableCategory> applicableCategoryList) {
        this.applicableCategoryList = applicableCategoryList;
    }

    public List<CouponDetailBean.ApplicableItem> getApplicableItemList() {
        return applicableItemList;
    }

    public void setApplicableItemList(List<CouponDetailBean.ApplicableItem> applicableItemList) {
        this.applicableItemList = applicableItemList;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getCanUseDepositTips() {
        return canUseDepositTips;
    }

    public void setCanUseDepositTips(String canUseDepositTips) {
        this.canUseDepositTips = canUseDepositTips;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponDetailId() {
        return couponDetailId;
    }

    public void setCouponDetailId(String couponDetailId) {
        this.couponDetailId = couponDetailId;
    }

    public String getCouponFrom() {
        return couponFrom;
    }

    public void setCouponFrom(String couponFrom) {
        this.couponFrom = couponFrom;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponMemo() {
        return couponMemo;
    }

    public void setCouponMemo(String couponMemo) {
        this.couponMemo = couponMemo;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsApplicableItem() {
        return isApplicableItem;
    }

    public void setIsApplicableItem(String isApplicableItem) {
        this.isApplicableItem = isApplicableItem;
    }

    public String getIsCanUseDeposit() {
        return isCanUseDeposit;
    }

    public void setIsCanUseDeposit(String isCanUseDeposit) {
        this.isCanUseDeposit = isCanUseDeposit;
    }

    public int getIsTransfer() {
        return isTransfer;
    }

    public void setIsTransfer(int isTransfer) {
        this.isTransfer = isTransfer;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the array itself, so writing into its elements changes this bean.
     */
    public StoreBean[] getStoreLimitList() {
        return storeLimitList;
    }

    public void setStoreLimitList(StoreBean[] storeLimitList) {
        this.storeLimitList = storeLimitList;
    }

    public String getStoreList() {
        return storeList;
    }

    public void setStoreList(String storeList) {
        this.storeList = storeList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalIncrementCoupon() {
        return totalIncrementCoupon;
    }

    public void setTotalIncrementCoupon(String totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    public int getTotalIncrementValue() {
        return totalIncrementValue;
    }

    public void setTotalIncrementValue(int totalIncrementValue) {
        this.totalIncrementValue = totalIncrementValue;
    }

    public String getTotalStoreNum() {
        return totalStoreNum;
    }

    public void setTotalStoreNum(String totalStoreNum) {
        this.totalStoreNum = totalStoreNum;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getTransferPhone() {
        return transferPhone;
    }

    public void setTransferPhone(String transferPhone) {
        this.transferPhone = transferPhone;
    }

    public int getUseCouponTerminal() {
        return useCouponTerminal;
    }

    public void setUseCouponTerminal(int useCouponTerminal) {
        this.useCouponTerminal = useCouponTerminal;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    public void setUseCouponTerminalTips(String useCouponTerminalTips) {
        this.useCouponTerminalTips = useCouponTerminalTips;
    }

    public String getUseRangeTips() {
        return useRangeTips;
    }

    public void setUseRangeTips(String useRangeTips) {
        this.useRangeTips = useRangeTips;
    }

    /**
     * One applicable category given by three level ids, all plain strings, any of which may be
     * null.
     */
    public static class ApplicableCategory {
        private String firstLevelId;
        private String secondLevelId;
        private String thirdCategoryId;

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        public String getThirdCategoryId() {
            return thirdCategoryId;
        }

        public void setThirdCategoryId(String thirdCategoryId) {
            this.thirdCategoryId = thirdCategoryId;
        }
    }

    /**
     * Nested type with no fields, so each element of applicableItemList holds no data.
     */
    public static class ApplicableItem {
    }
}
