/*
 * Carries cart request parameters in a loosely typed map and defines the string keys used for
 * them. It also defines small holder classes that each wrap one or two booleans or one cart
 * activity item. The map starts null under the no-argument constructor. setParams stores the given
 * map and returns this, so calls can chain, e.g. new CartParams().setParams(map).getParams().
 */
package app.zalletix.view.shoppingcart;

import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

import java.util.HashMap;

public class CartParams {
    /**
     * Keys and values are typed Object, so nothing checks that entries use the key constants below
     * or what their values hold.
     */
    private HashMap<Object, Object> params;

    public CartParams() {
    }

    public CartParams(HashMap<Object, Object> params) {
        this.params = params;
    }

    public HashMap<Object, Object> getParams() {
        return params;
    }

    public CartParams setParams(HashMap<Object, Object> params) {
        this.params = params;
        return this;
    }


    /**
     * Key names only; SmallCartView uses ITEM_CART_ID as the key in each map it builds for
     * checkout.
     */
    public static final String EVENT_TYPE = "eventType";
    public static final String ITEM_CART_ID = "itemCartId";
    public static final String GOODS_ID = "goodsId";
    public static final String SELECT_CART_ITEM_LIST = "selectCartItemList";
    public static final String CLEAR_CART_ITEM_IDS = "clearCartItemIds";
    public static final String SELF_PICKUP_DATA = "selfPickupData";
    public static final String GOODS_NUM = "goodsNum";
    public static final String CART_ACTIVITY_ITEM_TYPE_ID = "cartActivityItemTypeId";
    public static final String DELIVERY_ADDRESS_DATA = "deliveryAddressData";
    public static final String NEX_DAY_ADDRESS_TYPE = "nexDayAddressType";
    public static final String STATUS = "status";
    public static final String DIALOG_TYPE = "dialogType";
    public static final String SHOPPING_CART_BEAN = "shoppingCartBean";
    public static final String CART_NUM = "cartNum";


    /**
     * Each holder is an inner class, so it needs an enclosing CartParams instance, e.g. params.new
     * EditFlag(true); the false initializer is always replaced by the constructor argument.
     */
    public class EditFlag {
        public boolean edited = false;

        public EditFlag(boolean edited) {
            this.edited = edited;
        }
    }

    public class DeleteFlag {
        public boolean deleted = false;

        public DeleteFlag(boolean deleted) {
            this.deleted = deleted;
        }
    }

    public class ClearFlag {
        public boolean cleared = false;

        public ClearFlag(boolean cleared) {
            this.cleared = cleared;
        }
    }

    public class RefreshFlag {
        public boolean refreshed = false;

        public RefreshFlag(boolean refreshed) {
            this.refreshed = refreshed;
        }
    }

    public class ToggleFlag {
        public boolean toggled = false;

        public ToggleFlag(boolean toggled) {
            this.toggled = toggled;
        }
    }

    public class SelectFlag {
        public boolean selected = false;

        public SelectFlag(boolean selected) {
            this.selected = selected;
        }
    }

    public class CheckFlag {
        public boolean checked = false;

        public CheckFlag(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Two independent booleans, both set together by the constructor.
     */
    public class PairFlag {
        public boolean first = false;
        public boolean second = false;

        public PairFlag(boolean first, boolean second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Wraps one activity item reference; the field is public and may be reassigned or null.
     */
    public class ItemHolder {
        public NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean item;

        public ItemHolder(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean item) {
            this.item = item;
        }
    }


}
