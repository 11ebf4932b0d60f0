/*
 * Actions on the compact cart: refresh, change one item's quantity by subNum, delete or clear
 * using a cartItemIds string, and submit a store's items for calculation.
 */
package app.zalletix.presenter.shoppingCart;

import java.util.List;

import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

/**
 * Cart actions of the small cart shown over the scanner screens.
 */
public interface SmallCartContract {
    void getUpdateCartItemInfo();

    void numsAction(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean bean, int subNum);

    void deleteCartItem(String cartItemIds);

    void submitCaculation(String storeId, List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItems);

    void clearShoppcart(String cartItemIds);
}
