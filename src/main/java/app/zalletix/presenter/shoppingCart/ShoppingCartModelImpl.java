/*
 * Wraps each shopping-cart API call from EasySupportApi in an RxJava Observable, so the presenter
 * can compose the calls and choose their threads. Each Observable.create body sends one request
 * through a SafeApiRequest callback bound to the given fragment. On success, the result string, or
 * a bean parsed from it with JsonParser2, goes to onNext and then onCompleted. onResponseReceived
 * turns into onError. Nothing is sent until something subscribes, and every subscription runs call
 * again and so sends a new request. Before the cart-list call emits, it flattens the per-store
 * cart groups into one top-level list and stamps each activity item and cart item with its store
 * id.
 */
package app.zalletix.presenter.shoppingCart;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 购物车接口请求
 */
public class ShoppingCartModelImpl implements ShoppingCartContract.Model {

    @Override
    public Observable<NewShoppingCartBean> getUpdateCartItemList(final BaseFragment fragment,final String customerId,
                                                                 final String storeId, final String cartId, final String deliveryTypeId,
                                                                 final String areaCode){
        // The request starts inside call, so calling this method alone sends nothing; the
        // presenter's subscribe triggers it.
        return Observable.create(new Observable.OnSubscribe<NewShoppingCartBean>() {
            @Override
            public void call(final Subscriber<? super NewShoppingCartBean> subscriber) {
                // The argument after areaCode is always passed as an empty string here.
                EasySupportApi.getInstance().getUpdateCartItemList(customerId, storeId, cartId, deliveryTypeId, areaCode, "", new SafeApiRequest(fragment, true, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // The merge runs before onNext, so subscribers only ever see the flattened
                        // top-level list.
                        NewShoppingCartBean shoppingCartBean = new JsonParser2<NewShoppingCartBean>().fromJson(response.getResult(), NewShoppingCartBean.class);
                        mergeShoppingCartList(shoppingCartBean);
                        subscriber.onNext(shoppingCartBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        // This callback becomes onError with the response's message, which reaches
                        // the presenter's error handler.
                        subscriber.onError(new Exception(response.getMessage()));
                    }

                    @Override
                    public void onFinish2(int taskId) {
                        // This request reports a fixed network-error message from onFinish2, while
                        // every other request here leaves onFinish2 empty.
                        subscriber.onError(new Exception("网络异常！"));
                    }

                    /**
                     * 合并购物车list
                     */
                    private void mergeShoppingCartList(NewShoppingCartBean shoppingCartBean) {
                        // Collects the cart groups of every store into one list, keeping store
                        // order; a store whose shoppingCartList is null or empty adds nothing. For
                        // example, stores with 2 and 1 groups give a top-level list of 3 groups.
                        List<NewShoppingCartBean.ShoppingCartBean> activityList = new ArrayList<>();
                        for (NewShoppingCartBean newShoppingCartBean : shoppingCartBean.getStoreList()) {
                            if (newShoppingCartBean.getShoppingCartList() != null && newShoppingCartBean.getShoppingCartList().size() > 0) {
                                for (NewShoppingCartBean.ShoppingCartBean cartBean : newShoppingCartBean.getShoppingCartList()) {
                                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : cartBean.getCartActivityItemList()) {
                                        // Each activity item and each of its cart items gets its
                                        // store's id, so an item still knows its store once the
                                        // groups are pulled out of the per-store structure.
                                        cartActivityItemBean.setStoreId(newShoppingCartBean.getStoreId());
                                        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                                            cartItemBean.setStoreId(newShoppingCartBean.getStoreId());
                                        }
                                    }
                                }
                                activityList.addAll(newShoppingCartBean.getShoppingCartList());
                            }
                        }
                        // The top-level list is replaced only when at least one group was
                        // collected; otherwise it stays as parsed.
                        if (activityList.size() > 0) {
                            shoppingCartBean.setShoppingCartList(activityList);
                        }
                    }
                });
            }

        });
    }

    @Override
    public Observable<String> getCartItemCountInfo(final BaseFragment fragment,final String storeId, final String goodsId,
                                                   final String skuId, final String count, final String cartId){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The customer id comes from CustomerSession rather than a parameter, and the
                // count string is converted to an int with NumberUtils.parseInt before sending.
                EasySupportApi.getInstance().getCartItemCountInfo(CustomerSession.getCurrentCustomerId() + "", goodsId, skuId, NumberUtils.parseInt(count), cartId, new SafeApiRequest(fragment, true, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) {
                        // Emits the raw result string without parsing it; the presenter only uses
                        // the success signal to refresh.
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        subscriber.onError(new Exception(response.getMessage()));
                    }

                    @Override
                    public void onFinish2(int taskId) {
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> deleteCartItem(final BaseFragment fragment, final String customerId, final String cartId){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // An upcast to BaseApiRequest has no effect at run time; it can only decide which
                // deleteCartItem overload is chosen.
                EasySupportApi.getInstance().deleteCartItem(customerId, cartId, (BaseApiRequest) new SafeApiRequest(fragment, true, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        subscriber.onError(new Exception(response.getMessage()));
                    }

                    @Override
                    public void onFinish2(int taskId) {
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> submitNewShoppingCartCalc(final BaseFragment fragment,final String customerId, final String storeId, final String cartId,
                                                        final String deliveryTypeId, final String areaCode, final String customerNote){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitNewShoppingCartCalc(customerId, storeId, cartId, deliveryTypeId, areaCode,
                        customerNote, new SafeApiRequest(fragment, true, false) {

                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                subscriber.onNext(response.getResult());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResponseReceived(ApiResponse response) {
                                // Unlike the other calls, the error carries response.getResult()
                                // rather than the message, and the presenter parses that string as
                                // DisableGoodsBean JSON.
                                subscriber.onError(new Exception(response.getResult()));
                            }

                            @Override
                            public void onFinish2(int taskId) {
                            }
                        });
            }
        });
    }


    @Override
    public Observable<DeliveryTypeBean> getDeliveryBusinessList(final BaseFragment fragment, final String customerId,
                                                                final String provinceCode, final String cityCode, final String districtCode){
        return Observable.create(new Observable.OnSubscribe<DeliveryTypeBean>() {
            @Override
            public void call(final Subscriber<? super DeliveryTypeBean> subscriber) {
                EasySupportApi.getInstance().getDeliveryBusinessList(customerId, provinceCode, cityCode, districtCode,
                        new SafeApiRequest(fragment, true, false) {
                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                // Parses the delivery types, which the presenter either shows or
                                // uses to pick the first delivery type id.
                                DeliveryTypeBean deliveryTypeBean = new JsonParser2<DeliveryTypeBean>().fromJson(response.getResult(), DeliveryTypeBean.class);
                                subscriber.onNext(deliveryTypeBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResponseReceived(ApiResponse response) {
                                // Calls the superclass first, so the base handling in
                                // SafeApiRequest runs before the error is emitted; no other
                                // callback in this file does that.
                                super.onResponseReceived(response);
                                subscriber.onError(new Exception(response.getMessage()));
                            }

                            @Override
                            public void onFinish2(int taskId) {
                            }
                        });
            }
        });
    }
}
