/*
 * Binds each activity group row of the store cart list. For each row it builds a nested
 * RecyclerView with a NormalViewItemChildAdapter over that group's cart items, set up with edit
 * mode from the shared TempBean, the group itself, the row's layout position and the group's
 * activity type. A long press on a child item posts a sticky CartParams event with eventType 2 and
 * that item's cart id. This is the same event and key the parent view uses for bulk delete, but
 * with a single id. setTempBean must run before rows are bound, since convert reads the TempBean
 * without a null check.
 */
package app.zalletix.view.shoppingcart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.utils.Kv;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.util.ListUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店商品数据绑定
 */

public class CartItemNormalViewAdapter extends BaseQuickAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean, BaseViewHolder> {

    /**
     * This is the same TempBean that CartItemNormalView holds; the parent sets it on each setData
     * call.
     */
    private TempBean mTempBean;

    public CartItemNormalViewAdapter(int layoutResId, List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean item) {

        helper.itemView.getContext();
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Each bind creates a new layout manager and child adapter, so a recycled row never keeps
        // the previous group's items or listeners.
        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.getConvertView().getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);


        NormalViewItemChildAdapter itemChildAdapter = new NormalViewItemChildAdapter(R.layout.item_cart_item_normal_child, item.getCartItemList());
        recyclerView.setAdapter(itemChildAdapter);

        boolean editStatus = mTempBean.isEditStatus();
        DeliveryTypeBean deliveryTypeBean = mTempBean.getDeliveryTypeBean();
        int deliveryTypePosition = mTempBean.getDeliveryTypePosition();
        mTempBean.getRegionCode();
        itemChildAdapter.setEditStatus(editStatus);
        itemChildAdapter.setCartActivityItemData(item);
        // The position is taken once at bind time and stored in the child adapter.
        itemChildAdapter.setItemPosition(helper.getLayoutPosition());
        // The activity type is passed on only when present; otherwise the child adapter keeps its
        // own default.
        if (!StringUtils2.isEmpty(item.getCartActivityItemType())) {
            itemChildAdapter.setCartActivityItemType(item.getCartActivityItemType());
        }

        List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = deliveryTypeBean.getDeliveryTypeList();


        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = item.getCartItemList();


        itemChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!ListUtil.isEmpty(cartItemList)) {
                    cartItemList.get(position).getLocalItemId();

                    if (!ListUtil.isEmpty(deliveryTypeList)) {
                        String deliveryTypeId = deliveryTypeList.get(deliveryTypePosition).getDeliveryTypeId();
                        if (deliveryTypeId.equals("2")) {
                        } else {
                            if (deliveryTypeId.equals("4")) {
                            }
                        }
                    }
                }
            }
        });

        //长按发送删除商品的事件
        itemChildAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ListUtil.isEmpty(cartItemList)) {
                    // The position indexes cartItemList, which is the same list handed to the
                    // child adapter, so adapter positions and list indexes match.
                    String itemId = cartItemList.get(position).getItemCartId();

                    CartParams cartParams = new CartParams(Kv.create("eventType", 2).set("goodsId", itemId));

                    EventBus.getDefault().postSticky(cartParams);
                }
                // Returning true marks the long press as handled, even when the item list is empty
                // and nothing was posted.
                return true;
            }
        });

    }


    /**
     * 设置临时数据
     */
    public void setTempBean(TempBean tempBean) {
        this.mTempBean = tempBean;
    }

}
