/*
 * Holds display data for one store's cart as plain text fields plus a three-level tree, where the
 * store holds a list of groups and each group holds a list of goods. Every accessor only reads or
 * replaces a field, with no checks, so any field may be null until it is set. The nested types are
 * inner, not static, classes. A group instance therefore needs an enclosing CartInfo, and a goods
 * instance needs an enclosing CartGroup, as in info.new CartGroup().
 */
package app.zalletix.view.shoppingcart;

import java.util.List;

public class CartInfo {

    private String storeName;
    private String storeId;

    private String couponText;
    private String freightText;
    private String discountText;
    private String promotionText;

    /**
     * totalText and tipText are kept as ready-to-show strings; nothing here computes a total from
     * the goods.
     */
    private String totalText;
    private String tipText;

    private String remarkText;

    /**
     * Stays null until setCartGroups runs; the setter stores the caller's list itself, so later
     * edits to that list show through here.
     */
    private List<CartGroup> cartGroups;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCouponText() {
        return couponText;
    }

    public void setCouponText(String couponText) {
        this.couponText = couponText;
    }

    public String getFreightText() {
        return freightText;
    }

    public void setFreightText(String freightText) {
        this.freightText = freightText;
    }

    public String getDiscountText() {
        return discountText;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public String getTotalText() {
        return totalText;
    }

    public void setTotalText(String totalText) {
        this.totalText = totalText;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<CartGroup> getCartGroups() {
        return cartGroups;
    }

    public void setCartGroups(List<CartGroup> cartGroups) {
        this.cartGroups = cartGroups;
    }

    /**
     * All five fields start null; goodsList, like cartGroups, is stored exactly as passed, without
     * copying.
     */
    public class CartGroup {

        private String groupName;
        private String groupId;
        private String groupType;
        private String groupTips;
        private List<CartGoods> goodsList;


        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupType() {
            return groupType;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public String getGroupTips() {
            return groupTips;
        }

        public void setGroupTips(String groupTips) {
            this.groupTips = groupTips;
        }

        public List<CartGoods> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<CartGoods> goodsList) {
            this.goodsList = goodsList;
        }


        /**
         * Innermost level: one goods entry carrying only a name and an id, both null until set.
         */
        public class CartGoods {

            private String goodsName;
            private String goodsId;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }
        }
    }

}
