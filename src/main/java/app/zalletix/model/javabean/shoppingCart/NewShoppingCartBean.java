/*
 * Models a cart as a tree of four levels: a store entry with its business name, trade-type groups
 * with their amounts and tax texts, activity groups inside each, and cart items inside those. A
 * root instance can also hold further store entries of the same class through storeList.
 * Everything is plain state: no method computes a total, spreads a selection or converts text to
 * numbers. Callers that change an item must update the group amounts and selection flags
 * themselves. None of these classes implements Serializable, unlike the delivery beans.
 */
package app.zalletix.model.javabean.shoppingCart;

import java.util.List;

public class NewShoppingCartBean {
    private String businessName;
    /**
     * A String flag, not a boolean, so callers compare text; it is null until set.
     */
    private String isCrossBorderBusiness;
    /**
     * Holds the trade-type groups. The getter returns the stored list itself, so edits through it
     * change this bean, and the list is null until set.
     */
    private List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList;
    /**
     * Each of the four levels keeps its own storeId String, and nothing here keeps them equal, so
     * a moved item keeps its old storeId until it is set again.
     */
    private String storeId;
    /**
     * Entries are instances of this same class and may hold their own storeList. Nothing stops an
     * instance from listing itself, so a recursive walk over this field relies on callers having
     * built a tree.
     */
    private List<NewShoppingCartBean> storeList;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getIsCrossBorderBusiness() {
        return isCrossBorderBusiness;
    }

    public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    public List<NewShoppingCartBean.ShoppingCartBean> getShoppingCartList() {
        return shoppingCartList;
    }

    public void setShoppingCartList(List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public List<NewShoppingCartBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<NewShoppingCartBean> storeList) {
        this.storeList = storeList;
    }

    /**
     * One trade-type group within a store: its title, its activity groups and the group's amounts,
     * all kept as set and never recomputed from its items.
     */
    public static class ShoppingCartBean {
        /**
         * The bgaa tax and total amounts sit beside taxAmount and totalAmount and are set on their
         * own; none of the four is computed from another.
         */
        private String bgaaTaxAmount;
        private String bgaaTotalAmount;
        private String buyMultiItemTips;
        private List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList;
        private String cartItemTradeType;
        private String cartItemTradeTypeTitle;
        /**
         * Item, tax and total amounts are separate Strings, so totalAmount is not derived here
         * from itemTotalAmount plus taxAmount. Summing parsed doubles can drift: 0.1 plus 0.2
         * gives 0.30000000000000004, whereas BigDecimal gives 0.3.
         */
        private String itemTotalAmount;
        private String storeId;
        private String taxAmount;
        private String taxTips;
        private String totalAmount;
        /**
         * Defaults to false and is not linked to the selection flags of the activity groups or
         * items below, so selecting a group does not select its items unless a caller sets both.
         */
        private boolean itemSelected;

        public String getBgaaTaxAmount() {
            return bgaaTaxAmount;
        }

        public void setBgaaTaxAmount(String bgaaTaxAmount) {
            this.bgaaTaxAmount = bgaaTaxAmount;
        }

        public String getBgaaTotalAmount() {
            return bgaaTotalAmount;
        }

        public void setBgaaTotalAmount(String bgaaTotalAmount) {
            this.bgaaTotalAmount = bgaaTotalAmount;
        }

        public String getBuyMultiItemTips() {
            return buyMultiItemTips;
        }

        public void setBuyMultiItemTips(String buyMultiItemTips) {
            this.buyMultiItemTips = buyMultiItemTips;
        }

        public List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> getCartActivityItemList() {
            return cartActivityItemList;
        }

        public void setCartActivityItemList(List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList) {
            this.cartActivityItemList = cartActivityItemList;
        }

        public String getCartItemTradeType() {
            return cartItemTradeType;
        }

        public void setCartItemTradeType(String cartItemTradeType) {
            this.cartItemTradeType = cartItemTradeType;
        }

        public String getCartItemTradeTypeTitle() {
            return cartItemTradeTypeTitle;
        }

        public void setCartItemTradeTypeTitle(String cartItemTradeTypeTitle) {
            this.cartItemTradeTypeTitle = cartItemTradeTypeTitle;
        }

        public String getItemTotalAmount() {
            return itemTotalAmount;
        }

        public void setItemTotalAmount(String itemTotalAmount) {
            this.itemTotalAmount = itemTotalAmount;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public void setTaxAmount(String taxAmount) {
            this.taxAmount = taxAmount;
        }

        public String getTaxTips() {
            return taxTips;
        }

        public void setTaxTips(String taxTips) {
            this.taxTips = taxTips;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * This boolean getter uses the is prefix, while CartActivityItemBean and CartItemBean
         * expose theirs with get.
         */
        public boolean isItemSelected() {
            return itemSelected;
        }

        public void setItemSelected(boolean itemSelected) {
            this.itemSelected = itemSelected;
        }

        /**
         * One activity group inside a trade-type group, with its type, type id, subtitle and the
         * cart items it covers.
         */
        public static class CartActivityItemBean {
            private String cartActivityItemSubTitle;
            private String cartActivityItemType;
            private String cartActivityItemTypeId;
            /**
             * Null until set, and the getter returns the stored reference. Empty and null lists
             * are neither told apart nor replaced here.
             */
            private List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList;
            private String storeId;
            /**
             * Defaults to false, and it is a separate flag from the parent group's itemSelected
             * and from each item's isSelected and isSelectedNew.
             */
            private boolean itemSelected;

            public String getCartActivityItemSubTitle() {
                return cartActivityItemSubTitle;
            }

            public void setCartActivityItemSubTitle(String cartActivityItemSubTitle) {
                this.cartActivityItemSubTitle = cartActivityItemSubTitle;
            }

            public String getCartActivityItemType() {
                return cartActivityItemType;
            }

            public void setCartActivityItemType(String cartActivityItemType) {
                this.cartActivityItemType = cartActivityItemType;
            }

            public String getCartActivityItemTypeId() {
                return cartActivityItemTypeId;
            }

            public void setCartActivityItemTypeId(String cartActivityItemTypeId) {
                this.cartActivityItemTypeId = cartActivityItemTypeId;
            }

            public List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> getCartItemList() {
                return cartItemList;
            }

            public void setCartItemList(List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList) {
                this.cartItemList = cartItemList;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            /**
             * Named getItemSelected rather than isItemSelected, so code that reads this flag must
             * call this exact name.
             */
            public boolean getItemSelected() {
                return itemSelected;
            }

            public void setItemSelected(boolean itemSelected) {
                this.itemSelected = itemSelected;
            }

            /**
             * One cart line: ids, title, picture URL, SKU text, prices, quantities and limit
             * texts, invalid-cart type and tips, and selection flags, almost all stored as
             * Strings.
             */
            public static class CartItemBean {
                /**
                 * The String price and its double twin are separate fields, and setting one never
                 * updates the other, so the double stays 0.0 until it is set explicitly.
                 */
                private String bgaaMemberPrice;
                private double bgaaMemberPriceDouble;
                private String buyItemNum;
                private String invalidCartType;
                private String invalidCartTypeTips;
                private String isCrossBorderProduct;
                /**
                 * A String flag rather than a boolean, set on its own and not derived from itemNum
                 * and limitItemNum.
                 */
                private String isOverLimitItemNum;
                private String isPromotion;
                /**
                 * isSelected is a String and isSelectedNew is a boolean defaulting to false. They
                 * are independent, so readers must use the same one the writer set.
                 */
                private String isSelected;
                private boolean isSelectedNew;
                /**
                 * Cart line identifier as text; nothing in this class checks that it is unique
                 * within cartItemList.
                 */
                private String itemCartId;
                /**
                 * Quantities are text, so compare them only after Integer.parseInt. As Strings,
                 * "10".compareTo("9") is negative because '1' sorts before '9', while as numbers
                 * 10 is greater than 9. Integer.parseInt throws NumberFormatException on null or
                 * blank text.
                 */
                private String itemNum;
                private String limitItemNum;
                private String localItemId;
                /**
                 * Price text; parsing is left to callers, and a null or blank value fails
                 * Double.parseDouble.
                 */
                private String memberPrice;
                private String picUrl;
                private String promotionLimitQuantityTips;
                private String skuProperty;
                /**
                 * storeCount is a String like the other counts and needs the same parsing before
                 * any numeric use.
                 */
                private String storeCount;
                private String storeId;
                private String title;

                public String getBgaaMemberPrice() {
                    return bgaaMemberPrice;
                }

                public void setBgaaMemberPrice(String bgaaMemberPrice) {
                    this.bgaaMemberPrice = bgaaMemberPrice;
                }

                public double getBgaaMemberPriceDouble() {
                    return bgaaMemberPriceDouble;
                }

                public void setBgaaMemberPriceDouble(double bgaaMemberPriceDouble) {
                    this.bgaaMemberPriceDouble = bgaaMemberPriceDouble;
                }

                public String getBuyItemNum() {
                    return buyItemNum;
                }

                public void setBuyItemNum(String buyItemNum) {
                    this.buyItemNum = buyItemNum;
                }

                public String getInvalidCartType() {
                    return invalidCartType;
                }

                public void setInvalidCartType(String invalidCartType) {
                    this.invalidCartType = invalidCartType;
                }

                public String getInvalidCartTypeTips() {
                    return invalidCartTypeTips;
                }

                public void setInvalidCartTypeTips(String invalidCartTypeTips) {
                    this.invalidCartTypeTips = invalidCartTypeTips;
                }

                public String getIsCrossBorderProduct() {
                    return isCrossBorderProduct;
                }

                public void setIsCrossBorderProduct(String isCrossBorderProduct) {
                    this.isCrossBorderProduct = isCrossBorderProduct;
                }

                public String getIsOverLimitItemNum() {
                    return isOverLimitItemNum;
                }

                public void setIsOverLimitItemNum(String isOverLimitItemNum) {
                    this.isOverLimitItemNum = isOverLimitItemNum;
                }

                public String getIsPromotion() {
                    return isPromotion;
                }

                public void setIsPromotion(String isPromotion) {
                    this.isPromotion = isPromotion;
                }

                public String getIsSelected() {
                    return isSelected;
                }

                public void setIsSelected(String isSelected) {
                    this.isSelected = isSelected;
                }

                public boolean getIsSelectedNew() {
                    return isSelectedNew;
                }

                public void setIsSelectedNew(boolean isSelectedNew) {
                    this.isSelectedNew = isSelectedNew;
                }

                public String getItemCartId() {
                    return itemCartId;
                }

                public void setItemCartId(String itemCartId) {
                    this.itemCartId = itemCartId;
                }

                public String getItemNum() {
                    return itemNum;
                }

                public void setItemNum(String itemNum) {
                    this.itemNum = itemNum;
                }

                public String getLimitItemNum() {
                    return limitItemNum;
                }

                public void setLimitItemNum(String limitItemNum) {
                    this.limitItemNum = limitItemNum;
                }

                public String getLocalItemId() {
                    return localItemId;
                }

                public void setLocalItemId(String localItemId) {
                    this.localItemId = localItemId;
                }

                public String getMemberPrice() {
                    return memberPrice;
                }

                public void setMemberPrice(String memberPrice) {
                    this.memberPrice = memberPrice;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getPromotionLimitQuantityTips() {
                    return promotionLimitQuantityTips;
                }

                public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
                    this.promotionLimitQuantityTips = promotionLimitQuantityTips;
                }

                public String getSkuProperty() {
                    return skuProperty;
                }

                public void setSkuProperty(String skuProperty) {
                    this.skuProperty = skuProperty;
                }

                public String getStoreCount() {
                    return storeCount;
                }

                public void setStoreCount(String storeCount) {
                    this.storeCount = storeCount;
                }

                public String getStoreId() {
                    return storeId;
                }

                public void setStoreId(String storeId) {
                    this.storeId = storeId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
