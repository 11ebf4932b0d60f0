/*
 * Adds a product to the shopping cart, either straight away or after the user picks a SKU in a
 * dialog. fetchSkuAndShow loads the item's SKU info through CartRequester. If the item has no spec
 * properties, it sends an add-to-cart request right away for one unit with SkuId "0". Otherwise it
 * copies the SKU data into a reused ProDetailBean and shows ProSkuDialog in its add-to-cart state.
 * The dialog's addCart callback then builds the request from the user's choice. Both paths send
 * through ProDetailPresenter, which has this helper registered as its dialog view. addCart relies
 * on the itemId saved by the last fetchSkuAndShow call.
 */
package app.zalletix.view.productDetail.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.zalletix.core.CustomerSession;
import app.zalletix.center.CartEventPoster;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.CartRequester;
import app.zalletix.presenter.productDetail.ProDetailPresenter;
import app.zalletix.utils.Kv;
import app.zalletix.view.productDetail.ProSkuDialog;
import app.zalletix.view.shoppingcart.CartParams;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProSkuCartHelper implements ProSkuDialogContract, ProSkuDialog.IProSkuOperatorListener {

    private Context context;
    private ProSkuDialog skuDialog;
    private CartRequester skuInfoPresenter;

    //保存商品SkuProps规格信息
    private ProDetailBean detailBean;
    private ProDetailPresenter cartPresenter;
    private String itemId;


    /**
     * The context is cast to Activity for the dialog and both presenters, so a non-Activity
     * context throws ClassCastException here. The dialog is built once and reused by every later
     * fetchSkuAndShow call.
     */
    public ProSkuCartHelper(Context context) {
        this.context = context;
        skuDialog = new ProSkuDialog((Activity) this.context);
        skuInfoPresenter = new CartRequester((Activity) this.context);
        skuDialog.setIProSkuOperatorListener(this);

        //加入购物车
        cartPresenter = new ProDetailPresenter((Activity) context);
        // Registers this helper as the presenter's view, so the presenter's contract callbacks,
        // such as addCartSuccess, arrive on this object.
        cartPresenter.setSkuDialogView(this);
    }

    public void fetchSkuAndShow(Activity activity, View view, int storeId, final String itemId, String salePrice) {
        // Kept in a field because addCart, called later by the dialog, gets quantity, SKU and
        // store from the dialog but not the item id.
        this.itemId = itemId;
        // Needs CustomerSession.customer to be set, because its id is read both here and when the
        // request is built.
        skuInfoPresenter.loadSkuInfo(storeId, CustomerSession.customer.getCustomerId(), itemId, "",
                new SafeApiRequest(activity, true) {
                    @Override
                    public void onDataReceived(ApiResponse apiResponse) throws Exception {
                        ProSkuInfoBean skuInfoBean = new JsonParser2<>().fromJson(apiResponse.getResult(),
                                ProSkuInfoBean.class);

                        // With no spec properties there is nothing to choose, so no dialog is
                        // shown and the fixed request below adds exactly one unit.
                        if (skuInfoBean.getSkuProps().length == 0) { //无规格
                            Map<String, String> params = new HashMap<>();
                            params.put("ItemId", itemId);
                            params.put("ItemType", "1");
                            params.put("ItemCount", "1");
                            params.put("SkuId", "0");
                            params.put("StoreId", "" + storeId);
                            params.put("StockType", "0");
                            params.put("CustomerId", "" + CustomerSession.customer.getCustomerId());
                            params.put("LiveId", "");
                            params.put("LiveType", "");
                            params.put("IsVerifyExistGroupOrder", "0");
                            params.put("RegionCode", "");

                            // The button is null because this path has no dialog button that
                            // started the request.
                            cartPresenter.addToCart(null, params);
                        } else {
                            // The bean is created once and then overwritten on each call. Any
                            // field not set below keeps its value from an earlier item.
                            if (detailBean == null) detailBean = new ProDetailBean();

                            detailBean.setStoreCount("" + skuInfoBean.getStoreCount());
                            detailBean.setPrice("" + skuInfoBean.getPrice());
                            detailBean.setMemberPrice("" + skuInfoBean.getMemberPrice());
                            detailBean.setPicUrl(skuInfoBean.getPicUrl());
                            detailBean.setProStatus("" + skuInfoBean.getItemStatus());
                            detailBean.setLocalItemId(itemId);
                            detailBean.setTitle(skuInfoBean.getTitle());

                            detailBean.setItemType(1);
                            detailBean.setStoreId(storeId);
                            detailBean.setSkuProps(skuInfoBean.getSkuProps());
                            detailBean.setPpathIdMap(skuInfoBean.getPpathIdMap());
                            detailBean.setItemInfoList(skuInfoBean.getItemInfoList());

                            if (skuDialog != null) {
                                skuDialog.setProData(detailBean, 0);
                                // Puts the dialog's button in the add-to-cart state before the
                                // dialog is shown.
                                skuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_ADD_CART);
                                skuDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFinish2(int retCode) {
                    }
                }.withView(view)
        );
    }


    @Override
    public void contractError(int errorCode, ApiResponse response, String url) {

    }

    @Override
    public void onErroe(int errorCode) {

    }

    @Override
    public void buyNow(Map<String, String> params, Button currentButton) {

    }

    /**
     * The cartItemCount argument is not used. Success shows a toast, posts a cart refresh, and
     * posts a sticky CartParams event, so EventBus subscribers that register later still receive
     * it.
     */
    @Override
    public void addCartSuccess(int cartItemCount) {
        ToastUtil.show(context, "加入购物车成功");
        CartEventPoster.getInstance().postCartRefresh();
        EventBus.getDefault().postSticky(new CartParams(Kv.create("eventType", 23)));
    }

    @Override
    public void takeAwayCartResult(String requertParams, int carItemNumber, int cartItemCount) {

    }

    @Override
    public void buyResult(String list) {

    }

    /**
     * Turns the dialog's keys PRONNUM, SELECTSKUID and STOREID into the cart request's keys. If
     * the dialog leaves out one of these keys, its request value is null. Unlike the no-spec path,
     * this request has no RegionCode entry.
     */
    @Override
    public void addCart(Map<String, String> params, Button currentButton) {
        Map<String, String> pcarmap = new HashMap<>();
        pcarmap.put("ItemId", itemId);
        pcarmap.put("ItemType", "1");
        pcarmap.put("ItemCount", params.get("PRONNUM"));
        pcarmap.put("SkuId", params.get("SELECTSKUID"));
        pcarmap.put("StoreId", params.get("STOREID"));
        pcarmap.put("StockType", "0");
        pcarmap.put("CustomerId", "" + CustomerSession.customer.getCustomerId());
        pcarmap.put("LiveId", "");
        pcarmap.put("LiveType", "");
        pcarmap.put("IsVerifyExistGroupOrder", "0");

        cartPresenter.addToCart(currentButton, pcarmap);
    }

    @Override
    public void onClose() {

    }
}
