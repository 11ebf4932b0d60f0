/*
 * Connects the shopping-cart view to ShoppingCartModelImpl. Each public method gets an Observable
 * from the model, binds it to the view fragment's lifecycle, runs the request on the io scheduler
 * and delivers results on the Android main thread. The success and error handlers then call the
 * view: they show the list, refresh, show a toast, open the order check page or show a dialog of
 * goods that cannot be bought. Loading the cart list chains two requests when no delivery type is
 * given: first the delivery types, then the cart list using the first type. The presenter keeps
 * the view it was given and creates its own model.
 */
package app.zalletix.presenter.shoppingCart;

import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.util.ListUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 拿到业务数据，处理类，传递数据给View层
 */
public class ShoppingCartPresenter implements ShoppingCartContract.Presenter {
    /**
     * Used both for UI callbacks and, through getAppContext(), as the fragment that owns request
     * callbacks and lifecycle binding.
     */
    private ShoppingCartContract.View view;
    private ShoppingCartContract.Model model;

    public ShoppingCartPresenter(ShoppingCartContract.View view) {
        this.view = view;
        model = new ShoppingCartModelImpl();
    }

    /**
     * 获取购物车list
     */
    @Override
    public void getUpdateCartItemList(final String customerId, final String storeId, final String cartId,
                                      final String deliveryTypeId, final String areaCode,
                                      final String provinceCode, final String cityCode, final String districtCode) {
        // Every path below ends in hideLoading, in either the success or the error handler, so the
        // indicator is paired with this call.
        view.showLoading();
        //配送方式为空则先获取配送方式列表，取第一个配送方式
        Observable<NewShoppingCartBean> observable = null;
        // With no delivery type, flatMap runs the cart-list request only after the delivery-type
        // list arrives, and an error from either request reaches the same error handler.
        if (StringUtils2.isEmpty(deliveryTypeId)) {
            observable = model.getDeliveryBusinessList(view.getAppContext(), customerId, provinceCode, cityCode, districtCode).flatMap(new Func1<DeliveryTypeBean, Observable<NewShoppingCartBean>>() {
                @Override
                public Observable<NewShoppingCartBean> call(DeliveryTypeBean deliveryTypeBean) {
                    return toUpdateCartItemList(deliveryTypeBean);
                }

                private Observable<NewShoppingCartBean> toUpdateCartItemList(DeliveryTypeBean deliveryTypeBean) {
                    // Takes the first delivery type's id, or an empty string when the list is
                    // empty; for types [A, B], A's id is sent.
                    String firstDeliveryTypeId = ListUtil.isEmpty(deliveryTypeBean.getDeliveryTypeList()) ? "" : deliveryTypeBean.getDeliveryTypeList().get(0).getDeliveryTypeId();
                    return model.getUpdateCartItemList(view.getAppContext(), customerId, storeId, cartId, firstDeliveryTypeId, areaCode);
                }
            });
        } else {
            observable = model.getUpdateCartItemList(view.getAppContext(),customerId, storeId, cartId, deliveryTypeId, areaCode);
        }

        // bindToLifecycle ends the subscription with the fragment's lifecycle; subscribeOn(io)
        // makes the create body, and so the API call, start on an io thread; observeOn(mainThread)
        // keeps the view calls on the UI thread.
        observable
                .compose(view.getAppContext().<NewShoppingCartBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewShoppingCartBean>() {
                    @Override
                    public void call(NewShoppingCartBean newShoppingCartBean) {
                        showShoppingCartList(newShoppingCartBean);
                    }

                    private void showShoppingCartList(NewShoppingCartBean newShoppingCartBean) {
                        view.hideLoading();
                        view.showShoppingCartList(newShoppingCartBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable);
                    }

                    private void showError(Throwable throwable) {
                        view.hideLoading();
                        view.showError(throwable);
                        // Logs the message after the view has been updated.
                        Logger.e(throwable.getMessage());
                    }
                });
    }

    /**
     * 再计算（刷新列表）
     */
    @Override
    public void getCartItemCountInfo(String storeId, String goodsId, String skuId, String count, String cartId) {
        // On success the view reloads the list; on failure it shows a toast with the message and
        // still reloads, so the list matches the server either way.
        model.getCartItemCountInfo(view.getAppContext(), storeId, goodsId, skuId, count, cartId)
                .compose(view.getAppContext().<String>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        refresh(result);
                    }

                    private void refresh(String result) {
                        view.refreshList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable);
                    }

                    private void showError(Throwable throwable) {
                        view.toast(throwable.getMessage());
                        view.refreshList();
                    }
                });
    }

    /**
     * 删除购物车中item,再去刷新购物车
     */
    @Override
    public void deleteCartItem(final String customerId, String cartId) {
        // Only success reloads the list; a failure shows a toast with the message and leaves the
        // list as it is.
        model.deleteCartItem(view.getAppContext(),customerId, cartId)
                .compose(view.getAppContext().<String>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        refresh(result);
                    }

                    private void refresh(String result) {
                        view.refreshList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable);
                    }

                    private void showError(Throwable throwable) {
                        view.toast(throwable.getMessage());
                    }
                });
    }

    /**
     * 提交购物车计算
     */
    @Override
    public void submitNewShoppingCartCalc(final String customerId, String storeId, String cartId,
                                          final String deliveryTypeId, String areaCode, String customerNote) {
        model.submitNewShoppingCartCalc(view.getAppContext(), customerId, storeId, cartId, deliveryTypeId, areaCode, customerNote)
                .compose(view.getAppContext().<String>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        toOrderCheckPage(result);
                    }

                    // Navigates with the delivery type id passed to this method; the result string
                    // is not used.
                    private void toOrderCheckPage(String result) {
                        view.toOrderCheckPage(deliveryTypeId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable);
                    }

                    private void showError(Throwable throwable) {
                        // The error message here is the server's result body from the model,
                        // parsed as JSON describing unavailable goods; an empty message shows
                        // nothing.
                        if (!StringUtils2.isEmpty(throwable.getMessage())) {
                            DisableGoodsBean disableGoodsBean = new JsonParser2<DisableGoodsBean>().fromJson(throwable.getMessage(), DisableGoodsBean.class);
                            view.showCheckGoodsStatusDialog(disableGoodsBean);
                        }
                    }
                });
    }

    /**
     * 获取配送方式列表
     */
    @Override
    public void getDeliveryBusinessList(String customerId, String provinceCode,
                                        String cityCode, String districtCode) {
        // Failures here are not passed to the view, so a failed lookup simply leaves the delivery
        // list unchanged.
        model.getDeliveryBusinessList(view.getAppContext(), customerId, provinceCode, cityCode, districtCode)
                .compose(view.getAppContext().<DeliveryTypeBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeliveryTypeBean>() {
                    @Override
                    public void call(DeliveryTypeBean deliveryTypeBean) {
                        showDeliveryBusinessList(deliveryTypeBean);
                    }

                    private void showDeliveryBusinessList(DeliveryTypeBean deliveryTypeBean) {
                        view.showDeliveryBusinessList(deliveryTypeBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ignoreError(throwable);
                    }

                    private void ignoreError(Throwable throwable) {

                    }
                });
    }
}
