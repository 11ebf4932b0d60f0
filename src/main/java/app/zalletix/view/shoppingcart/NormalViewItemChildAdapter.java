/*
 * Adapter for the goods of one cart group; each item view is rebuilt from CartGoodsRow. In edit
 * mode each row gains a grey line saying whether the item is selected; outside edit mode no extra
 * line appears. The group, its type and its position are stored by setters for callers, and
 * convert reads only editStatus.
 */
package app.zalletix.view.shoppingcart;

import android.widget.LinearLayout;

import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Goods lines of one cart group. In edit mode each line is marked with whether it is selected;
 * the group's type and position are kept for the group's handlers.
 */
public class NormalViewItemChildAdapter extends BaseQuickAdapter<CartItemBean, BaseViewHolder> {

    /**
     * These three fields are set from outside; convert does not read them.
     */
    private CartActivityItemBean cartActivityItem;
    private String cartActivityItemType;
    private boolean editStatus;
    private int itemPosition;

    public NormalViewItemChildAdapter(int layoutResId, List<CartItemBean> data) {
        super(layoutResId, data);
    }

    public void setCartActivityItemData(CartActivityItemBean cartActivityItem) {
        this.cartActivityItem = cartActivityItem;
    }

    public void setCartActivityItemType(String cartActivityItemType) {
        this.cartActivityItemType = cartActivityItemType;
    }

    /**
     * Redraws every row at once, so all marks appear or vanish together.
     */
    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
        notifyDataSetChanged();
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartItemBean item) {
        // The cast needs a LinearLayout root in layoutResId. Old rows are removed because item
        // views are recycled.
        LinearLayout root = (LinearLayout) helper.itemView;
        root.removeAllViews();
        // "1" means selected; any other value, null included, shows as not selected. Outside edit
        // mode the mark is null, so CartGoodsRow adds no line.
        String mark = editStatus ? ("1".equals(item.getIsSelected()) ? "已选中" : "未选中") : null;
        root.addView(CartGoodsRow.create(mContext, item, mark, "#666666"));
    }
}
