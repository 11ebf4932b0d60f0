/*
 * Wraps one list of cart items typed as the homepage AvailableGoodsBean; the list is null until
 * set and the getter returns the same reference.
 */
package app.zalletix.model.javabean.shoppingCart;

import app.zalletix.model.javabean.homepage.AvailableGoodsBean;

import java.util.List;

public class DisableGoodsBean {
    private List<AvailableGoodsBean> cartItemList;

    public List<AvailableGoodsBean> getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(List<AvailableGoodsBean> cartItemList) {
        this.cartItemList = cartItemList;
    }

}
