/*
 * Shows a cart group whose goods cannot be bought. The view inflates a layout with a title
 * checkbox view, a list of activity groups and a clear button, then adds it as its only child.
 * setData fills the list, writes the group title (coloured when it contains "不支持") and wires the
 * clear button. A click on that button, throttled, builds a comma-joined list of cart item ids and
 * posts it on the default EventBus as a sticky CartParams event with eventType 5. Whatever
 * subscribes to CartParams does the clearing; this view only sends the request.
 */
package app.zalletix.view.shoppingcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.utils.Kv;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.util.ListUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 商品异常的view
 */

public class CartItemExceptionView extends FrameLayout {

    private RecyclerView mCartItemRv;
    private CustomCheckBoxView mItemTitleCcbv;
    private TextView mClearGoodsTv;

    private int mPosition;

    private CartItemExceptionViewAdapter adapter;

    private String rmb;

    public CartItemExceptionView(Context context) {
        super(context);
        init(context);
    }

    public CartItemExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public void init(Context context) {
        // Inflating with a null parent means the layout root's own layout params are not applied;
        // the inflated tree is attached later by addView at the end of init.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_cart_item_exception_view, null);
        mCartItemRv = inflate.findViewById(R.id.cart_item_rv);
        mItemTitleCcbv = inflate.findViewById(R.id.item_title_ccbv);
        mClearGoodsTv = inflate.findViewById(R.id.clear_goods_tv);


        //隐藏选中的图标
        mItemTitleCcbv.getCbIcon().setVisibility(GONE);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mCartItemRv.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows appear only once setData hands it a non-empty
        // activity list.
        adapter = new CartItemExceptionViewAdapter(R.layout.item_cart_item_disable, null);
        mCartItemRv.setAdapter(adapter);
        mCartItemRv.setHasFixedSize(true);

        rmb = getContext().getResources().getString(R.string.RMB);

        addView(inflate);
    }


    /**
     * 不可购买的数据
     */
    public void setData(NewShoppingCartBean.ShoppingCartBean disableBean) {
        // A null or empty activity list skips setNewData, so the adapter keeps whatever rows it
        // showed before.
        if (!ListUtil.isEmpty(disableBean.getCartActivityItemList())) {
            adapter.setNewData(disableBean.getCartActivityItemList());
        }

        //设置标题
        if (!StringUtils2.isEmpty(disableBean.getCartItemTradeTypeTitle())) {
            // Horizontal padding is 15dp and vertical padding is 10dp, converted to pixels for the
            // current screen density; both are applied only when a title is present.
            mItemTitleCcbv.setLayoutPadding(DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10));
            if (disableBean.getCartItemTradeTypeTitle().contains("不支持")) {
                String showTitle = disableBean.getCartItemTradeTypeTitle();

                // SpanUtil receives the whole title, the main colour and the number 7, and its
                // result replaces the plain text.
                SpannableStringBuilder spannableStringBuilder = SpanUtil.getColorSpan(showTitle, getResources().getColor(R.color.main_color), 7);
                mItemTitleCcbv.setText(spannableStringBuilder);
                mClearGoodsTv.setText("清空");
            } else {
                mItemTitleCcbv.setText(disableBean.getCartItemTradeTypeTitle());
                mClearGoodsTv.setText("清空失效商品");
            }
        }


        // setCheck runs only for a selected group, so a false flag leaves the checkbox in whatever
        // state it already had.
        if (disableBean.isItemSelected()) {
            mItemTitleCcbv.setCheck(disableBean.isItemSelected());
        }


        // throttleFirst lets through only the first tap in each one-second window, so a quick
        // double tap posts one clear request.
        RxView.clicks(mClearGoodsTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {


                        // The clear type is "4" when the group's trade type is "4", and "5" for
                        // any other trade type; generateClearGoodsIds collects ids only on a
                        // match. For example, trade type "5" gives clear type "5" and all its ids,
                        // while trade type "3" gives clear type "5", no match, and an empty
                        // string.
                        String deleteIds = generateClearGoodsIds(disableBean, disableBean.getCartItemTradeType().equals("4") ? "4" : "5");

                        CartParams cartParams = new CartParams(Kv.create("eventType", 5).set("clearCartItemIds", deleteIds));

                        // postSticky keeps this event as the latest CartParams, so a subscriber
                        // that registers later still receives it.
                        EventBus.getDefault().postSticky(cartParams);
                    }
                });
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }


    /**
     * 生成清空失效所需要的的参数，只收集 CartItemTradeType 与 clearType 相同的组
     */
    private String generateClearGoodsIds(NewShoppingCartBean.ShoppingCartBean disableBean, String clearType) {
        StringBuilder stringBuilder = new StringBuilder();
        // The whole group is skipped unless its trade type equals clearType; every item of every
        // activity group is then taken, selected or not.
        if (disableBean.getCartItemTradeType().equals(clearType)) {
            List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList = disableBean.getCartActivityItemList();
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : cartActivityItemList) {
                List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartItemList) {
                    stringBuilder.append(cartItemBean.getItemCartId() + ",");
                }
            }
        }
        if (stringBuilder.length() == 0) {
            return "";
        }
        // Drops the trailing comma: items with ids 11 and 12 build "11,12," and return "11,12".
        return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
    }


}
