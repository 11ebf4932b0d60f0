/*
 * A page of coupons: an int total and a list of coupon entries. The total is set apart from the
 * list, and nothing here keeps it equal to couponList.size(); a total of 30 with a list of 10
 * entries is stored as is.
 */
package app.zalletix.model.javabean.coupon;

import java.util.List;

public class NewCouponBean {
    private int total;
    private List<CouponBean> couponList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored reference itself; null until setCouponList is called.
     */
    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }

    /** One coupon of the customer (the fields the coupon center shows and hands on). */
    public static class CouponBean {
        /**
         * recordId and couponCode are separate strings; this class treats neither one as a key and
         * does not check for duplicates.
         */
        private String recordId;
        private String couponName;
        /**
         * Int type, 0 when unset, unlike the string type in HomePageCouponBean.CouponListBean.
         */
        private int couponType;
        private String couponCode;
        private String subTitle;
        private String exchangeTime;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }
    }
}
