/*
 * MVP contract for the shopping cart screen. Each Presenter action has a matching Model method
 * that takes the view's BaseFragment and returns an rx Observable. Results go back through the
 * View callbacks: a full NewShoppingCartBean for the list, a DeliveryTypeBean for delivery
 * options, and messages, errors or dialogs otherwise. Count changes, deletes and the checkout
 * calculation yield plain strings.
 */
package app.zalletix.presenter.shoppingCart;

import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

import com.sylarix.module.base.BaseFragment;

import rx.Observable;

public interface ShoppingCartContract {

    interface View {

        /**
         * The fragment returned here is what the Model methods receive as their context argument.
         */
        BaseFragment getAppContext();

        void toast(String message);

        void showShoppingCartList(NewShoppingCartBean newShoppingCartBean);

        void showLoading();

        void hideLoading();

        void showError(Throwable e);

        void refreshList();

        /**
         * Receives the store id that the order check page opens for.
         */
        void toOrderCheckPage(String shopStoreId);

        void showCheckGoodsStatusDialog(DisableGoodsBean disableGoodsBean);

        void showMsgDialog(String taxTips);

        void showDeliveryBusinessList(DeliveryTypeBean deliveryTypeBean);
    }

    interface Presenter {

        /**
         * Takes province, city and district codes that the matching Model method does not accept,
         * so any use of them stays on the presenter side.
         */
        void getUpdateCartItemList(String customerId, String storeId, String cartId, String deliveryTypeId, String areaCode,
                                   String provinceCode, String cityCode, String districtCode);

        /**
         * The count is passed as text, and the Model answers with an unparsed string.
         */
        void getCartItemCountInfo(String storeId, String goodsId, String skuId, String count, String cartId);

        void deleteCartItem(String customerId, String cartId);

        /**
         * Carries the buyer's note through to the Model call, which accepts the same fields.
         */
        void submitNewShoppingCartCalc(String customerId, String storeId, String cartId, String deliveryTypeId, String areaCode,
                                       String customerNote);

        void getDeliveryBusinessList(String customerId, String provinceCode, String cityCode, String districtCode);
    }

    interface Model {

        Observable<NewShoppingCartBean> getUpdateCartItemList(BaseFragment fragment, String customerId, String storeId, String cartId,
                                                              String deliveryTypeId, String areaCode);

        /**
         * Returns a raw string, so the presenter, not this contract, decides what the response
         * means.
         */
        Observable<String> getCartItemCountInfo(BaseFragment fragment, String storeId, String goodsId, String skuId, String count,
                                                String cartId);

        Observable<String> deleteCartItem(BaseFragment fragment, String customerId, String cartId);

        Observable<String> submitNewShoppingCartCalc(BaseFragment fragment, String customerId, String storeId, String cartId,
                                                     String deliveryTypeId, String areaCode, String customerNote);

        Observable<DeliveryTypeBean> getDeliveryBusinessList(BaseFragment fragment, String customerId, String provinceCode,
                                                             String cityCode, String districtCode);
    }
}
