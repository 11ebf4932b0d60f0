/*
 * Turns taps on a take-away goods list into cart requests and keeps the tapped row's count in step
 * with the results. The listener installed by bindActionListener checks stock and the current
 * count. Plain items then get a one-unit request through ProSkuDialogPresenter. Items with
 * specifications instead get a ProDetailBean built and their spec data loaded so ProSkuDialog can
 * be shown. The controller registers itself with the presenter as both views and with the dialog
 * as its operator listener, so the result methods below run on it, and each result updates the
 * item held in takeAwayGoods and redraws the adapter.
 */
package app.zalletix.view.productList;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.center.CartEventPoster;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuDialogPresenter;
import app.zalletix.view.productDetail.ProSkuDialog;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;

import java.util.Map;

public class TakeAwayCartController implements ProSkuContract, ProSkuDialogContract, ProSkuDialog.IProSkuOperatorListener {
    private Activity activity;
    private TakeAwayGoodsAdapter adapter;
    private String storeId;
    /**
     * Created once in the constructor and reused for every tap, together with skuDialog.
     */
    private ProSkuDialogPresenter presenter;
    private ProSkuDialog skuDialog;

    /**
     * Item the latest request was made for; set before each request and read by addCartSuccess and
     * takeAwayCartResult.
     */
    private TakeAwayGoodsBean takeAwayGoods;
    /**
     * Built by buildProDetail when the spec dialog is requested; itemSkuInfo and addCart read it,
     * so they depend on openSkuDialog having run first.
     */
    private ProDetailBean proDetail;

    public TakeAwayCartController(Activity activity, @NonNull TakeAwayGoodsAdapter adapter, String storeId) {
        this.activity = activity;
        this.adapter = adapter;
        this.storeId = storeId;
        presenter = new ProSkuDialogPresenter(activity);
        presenter.setSkuDialogView(this);
        presenter.setSkuView(this);
        skuDialog = new ProSkuDialog(activity);
        skuDialog.setIProSkuOperatorListener(this);
    }

    /**
     * Until this is called, taps on the adapter's buttons do not reach this controller.
     */
    public void bindActionListener() {
        adapter.setTakeAwayGoodsActionListener(actionListener);
    }

    private View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row position comes from a view tag the adapter must set as an Integer; a missing
            // tag fails when unboxed.
            int position = (int) v.getTag(R.id.tag_position);
            TakeAwayGoodsBean getData = adapter.getItem(position);
            switch (v.getId()) {
                case R.id.item_take_away_goods_to_shopcart_iv:
                    // Zero stock blocks the cart icon; otherwise spec items open the dialog and
                    // plain items add one unit.
                    if (getData.getStoreCount() == 0) {
                        ToastUtil.showTip(activity, "商品库存不足");
                    } else if (getData.isHasSku()) {
                        openSkuDialog(v, getData);
                    } else {
                        addOne(v, getData);
                    }
                    break;
                case R.id.item_take_away_goods_num_remove_iv:
                    // Removing is refused at zero, and spec items can only be removed in the cart,
                    // so only plain items reach removeOne.
                    if (getData.getItemNum() <= 0) {
                        ToastUtil.showTip(activity, "不能再减少了哦");
                    } else if (getData.isHasSku()) {
                        ToastUtil.showTip(activity, "多规格商品仅可在购物车删除~");
                    } else {
                        removeOne(v, getData);
                    }
                    break;
                case R.id.item_take_away_goods_num_add_iv:
                    // A count at or above stock is refused, e.g. itemNum 5 with storeCount 5 shows
                    // the tip; below stock it makes the same choice as the cart icon.
                    if (getData.getItemNum() >= getData.getStoreCount()) {
                        ToastUtil.showTip(activity, "数量超出范围");
                    } else if (getData.isHasSku()) {
                        openSkuDialog(v, getData);
                    } else {
                        addOne(v, getData);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void removeOne(View v, TakeAwayGoodsBean getData) {
        takeAwayGoods = getData;
        // Same request as addOne except the fifth argument, 0 here and 1 there; quantity "1" and
        // sku id "0" are fixed for plain items.
        presenter.addItemToCart("" + CustomerSession.getCurrentCustomerId(), getData.getLocalItemId(), "1", "0", 0, storeId, 0, v);
    }

    private void addOne(View v, TakeAwayGoodsBean getData) {
        takeAwayGoods = getData;
        presenter.addItemToCart("" + CustomerSession.getCurrentCustomerId(), getData.getLocalItemId(), "1", "0", 1, storeId, 0, v);
    }

    private void openSkuDialog(View v, TakeAwayGoodsBean getData) {
        takeAwayGoods = getData;
        // buildProDetail copies from takeAwayGoods, so that field must be set first; the spec
        // reply arrives later in itemSkuInfo.
        buildProDetail();
        presenter.loadSkuInfo(getData.getStoreId(), CustomerSession.getCurrentCustomerId(), getData.getLocalItemId(), null);
    }

    @Override
    public void buyNow(Map<String, String> map, Button button) {

    }

    @Override
    public void addCart(Map<String, String> map, Button button) {
        // The dialog passes the chosen quantity under PRONNUM and the sku under SELECTSKUID; the
        // fifth argument comes from the dialog's operation type instead of a fixed value.
        presenter.addItemToCart("" + CustomerSession.getCurrentCustomerId(), proDetail.getLocalItemId(), map.get("PRONNUM"), map.get("SELECTSKUID"), skuDialog.getOperatottpeType(), storeId, 0, button);
    }

    @Override
    public void onClose() {

    }

    @Override
    public void addCartSuccess(int addNum) {
        CartEventPoster.getInstance().postCartStateChange();
        CartEventPoster.getInstance().postCartRefresh();
        // The count is summed as numbers before + "" makes it a string, e.g. 2 and addNum 1 give
        // "3".
        takeAwayGoods.setItemNum(takeAwayGoods.getItemNum() + addNum + "");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void takeAwayCartResult(String cartItemId, int itemNum, int isAddOrder) {
        CartEventPoster.getInstance().postCartStateChange();
        CartEventPoster.getInstance().postCartRefresh();
        // Here the returned itemNum replaces the row's count instead of being added to it.
        takeAwayGoods.setItemNum(itemNum + "");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void buyResult(String buySucessJson) {

    }

    @Override
    public void contractError(int type, ApiResponse response, String tag) {
        // Only type 0 shows the server message; other types are ignored. The + "" yields a string
        // even for a null message.
        switch (type) {
            case 0:
                ToastUtil.showMessage(activity, response.getMessage() + "");
                break;
        }
    }

    @Override
    public void onErroe(int type) {

    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean dataBean) {
        // Spec data from the reply is copied onto the bean built when the dialog was requested;
        // the limit quantity is stored as text.
        proDetail.setSkuProps(dataBean.getSkuProps());
        proDetail.setPpathIdMap(dataBean.getPpathIdMap());
        proDetail.setItemInfoList(dataBean.getItemInfoList());
        proDetail.setPromotionLimitQuantity(String.valueOf(dataBean.getPromotionLimitQuantity()));
        proDetail.setPromotionLimitQuantityTips(dataBean.getPromotionLimitQuantityTips());

        skuDialog.setProData(proDetail, 0);
        // The dialog is put in add-to-cart mode; show is skipped when it is already visible, so a
        // repeated reply only refreshes its data.
        skuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_ADD_CART);
        if (!skuDialog.isShowing()) {
            skuDialog.show();
        }
    }

    private void buildProDetail() {
        // A fresh bean each time, so no spec data from an earlier item carries over; numeric
        // fields become strings with + "" and the item type is always 1.
        proDetail = new ProDetailBean();
        proDetail.setStoreCount(takeAwayGoods.getStoreCount() + "");
        proDetail.setPrice(takeAwayGoods.getPrice() + "");
        proDetail.setMemberPrice(takeAwayGoods.getMemberPrice() + "");
        proDetail.setPicUrl(takeAwayGoods.getPicUrl());
        proDetail.setProStatus(takeAwayGoods.getItemStatus() + "");
        proDetail.setLocalItemId(takeAwayGoods.getLocalItemId());
        proDetail.setTitle(takeAwayGoods.getTitle());
        proDetail.setItemType(1);
    }


}
