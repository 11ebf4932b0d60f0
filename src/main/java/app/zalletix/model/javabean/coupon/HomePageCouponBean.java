/*
 * The outer class holds no state and only groups the nested coupon entry type.
 */
package app.zalletix.model.javabean.coupon;

public class HomePageCouponBean {
    /**
     * One home page coupon entry with seven string fields. Value and type are text as well, so a
     * numeric value must be parsed by the caller, and exchangeTime keeps whatever format it was
     * given.
     */
    public static class CouponListBean {
        private String backPic;
        private String couponName;
        /**
         * A String here, unlike the int couponType in NewCouponBean.CouponBean and CashCouponBean.
         */
        private String couponType;
        private String couponValue;
        private String exchangeTime;
        private String subTitle;
        private String title;

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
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
    }
}
