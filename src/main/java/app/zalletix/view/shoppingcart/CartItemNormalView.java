/*
 * Shows one store cart group. It holds a list of activity groups, a title checkbox that selects
 * the whole group, and a footer with goods total, tax, grand total, an optional BGAA amount, a
 * free-delivery tip and a settle button. setTempBean has to be called before setData, because
 * setData reads delivery settings, edit mode and address coverage from the TempBean and hands it
 * on to CartItemNormalViewAdapter. setData chooses visibility, texts and button state from the
 * group bean and from the delivery type picked by position. Its listeners post sticky CartParams
 * events on EventBus: eventType 1 when the group checkbox changes, 2 to delete selected items in
 * edit mode, and 12 to settle. Tapping the tax row opens a dialog.
 */
package app.zalletix.view.shoppingcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.utils.Kv;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.util.ListUtil;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 门店购物车
 */
public class CartItemNormalView extends FrameLayout {

    private RecyclerView mCartItemRv;
    private CustomCheckBoxView mItemTitleCcbv;
    private TextView mTotalGoodsAmountTv;
    private TextView mTaxAmountTv;
    private CheckedTextView mSettleBtn;
    private TextView mTotalAmountTv;
    private TextView mBgaaTotalAmountTv;


    private LinearLayout mCartItemFooterLl;
    private TextView mFreeDeliveryFeeTipsTv;


    private CartItemNormalViewAdapter mCartItemNormalViewAdapter;

    private String rmb;

    /**
     * This TempBean is shared with the adapter. It stays null until setTempBean runs, and setData
     * dereferences it without a check.
     */
    private TempBean mTempBean;

    public CartItemNormalView(Context context) {
        super(context);
        init(context);
    }

    public CartItemNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // The inflated tree has no parent here, so its root layout params are ignored; it is
        // attached by addView once all child views are found.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_cart_item_normal_view, null);
        mCartItemRv = inflate.findViewById(R.id.cart_item_rv);
        mItemTitleCcbv = inflate.findViewById(R.id.item_title_ccbv);
        mTotalGoodsAmountTv = inflate.findViewById(R.id.total_goods_amount_tv);
        mTaxAmountTv = inflate.findViewById(R.id.tax_amount_tv);
        mSettleBtn = inflate.findViewById(R.id.settle_btn);
        mTotalAmountTv = inflate.findViewById(R.id.total_amount_tv);
        mBgaaTotalAmountTv = inflate.findViewById(R.id.bgaa_total_amount_tv);
        mCartItemFooterLl = inflate.findViewById(R.id.cart_item_footer_ll);
        mFreeDeliveryFeeTipsTv = inflate.findViewById(R.id.free_delivery_fee_tips_tv);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mCartItemRv.setLayoutManager(layoutManager);
        // The adapter starts empty; setData supplies the activity groups on each call.
        mCartItemNormalViewAdapter = new CartItemNormalViewAdapter(R.layout.item_cart_item_normal, null);
        mCartItemRv.setAdapter(mCartItemNormalViewAdapter);
        mCartItemRv.setHasFixedSize(true);

        rmb = getContext().getResources().getString(R.string.RMB);


        addView(inflate);

        bindEvent();
    }

    private void bindEvent() {


    }

    /**
     * 显示税费的弹窗
     */
    private void showTaxAmountTipsDialog(String taxTips) {
        // A single-button dialog whose body is the tax tips text from the group bean.
        new MaterialDialog.Builder(getContext())
                .content(taxTips)
                .positiveText("知道了")
                .show();
    }


    public void setData(NewShoppingCartBean.ShoppingCartBean enableBean) {
        //--------------------------商品的数据------------------------------
        final List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList = enableBean.getCartActivityItemList();
        mCartItemNormalViewAdapter.setNewData(cartActivityItemList);
        // The adapter's row binding reads edit mode and delivery settings from this same TempBean,
        // so both must be set before rows are laid out.
        mCartItemNormalViewAdapter.setTempBean(mTempBean);

        //获取免配送费的金额
        double maxFreeDeliveryAmount = mTempBean.getMaxFreeDeliveryAmount();
        DeliveryTypeBean deliveryTypeBean = mTempBean.getDeliveryTypeBean();
        double minDeliveryAmount = mTempBean.getMinDeliveryAmount();


        int deliveryTypePosition = mTempBean.getDeliveryTypePosition();
        boolean isCrossBorderBusiness = mTempBean.isCrossBorderBusiness();//判断是不是跨境业务  true:是  false:不是
        boolean editStatus = mTempBean.isEditStatus();
        boolean hasAddressContains = mTempBean.isHasAddressContains();  //判断地址是否在配送范围内  true:在  false:不在
        mTempBean.isHasChangeAddress();


        //处理配送方式
        if (isCrossBorderBusiness) {
            mItemTitleCcbv.setVisibility(VISIBLE);
            // In edit mode the footer is hidden, so neither the totals nor the settle button show
            // while editing.
            mCartItemFooterLl.setVisibility(editStatus ? GONE : VISIBLE);   //编辑的时候隐藏底部的操作  非编辑的时候显示
        } else {
            mItemTitleCcbv.setVisibility(GONE);
            mCartItemFooterLl.setVisibility(GONE);
        }

        //当配送方式为空  则不显示
        if (ListUtil.isEmpty(deliveryTypeBean.getDeliveryTypeList())) {
            mItemTitleCcbv.setVisibility(GONE);
        } else {
            mItemTitleCcbv.setVisibility(VISIBLE);
        }


        //处理分组标题
        if (!StringUtils2.isEmpty(enableBean.getCartItemTradeTypeTitle())) {
            mItemTitleCcbv.setText(enableBean.getCartItemTradeTypeTitle());
            mItemTitleCcbv.setLayoutPadding(DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10));
        }


        //处理分组的选中状态
        boolean b = hasItemFullCheck(enableBean);
        mItemTitleCcbv.setCheck(b);


        //处理商品总额
        if (!StringUtils2.isEmpty(enableBean.getItemTotalAmount())) {
            // Amount strings are parsed to doubles and formatted after the currency prefix; an
            // empty field leaves the row showing its previous text.
            mTotalGoodsAmountTv.setText("商品总额：" + rmb + StringUtils2.formatAmount(NumberUtils.parseDouble(enableBean.getItemTotalAmount())));
        }


        //展示税费数值
        if (!StringUtils2.isEmpty(enableBean.getTaxAmount())) {
            mTaxAmountTv.setText("税费：" + rmb + StringUtils2.formatAmount(NumberUtils.parseDouble(enableBean.getTaxAmount())));
        }

        //合计（不含运费）
        if (!StringUtils2.isEmpty(enableBean.getTotalAmount())) {
            String tempStr = "合计（不含运费）：" + rmb + StringUtils2.formatAmount(NumberUtils.parseDouble(enableBean.getTotalAmount()));

            // The label plus amount is coloured through SpanUtil with the main colour and the
            // number 9.
            mTotalAmountTv.setText(SpanUtil.getColorSpan(tempStr, getResources().getColor(R.color.main_color), 9));
        }

        //BGAA的合计
        if (!StringUtils2.isEmpty(enableBean.getBgaaTaxAmount())) {
            mBgaaTotalAmountTv.setVisibility(VISIBLE);

            // The "0.00" pattern always prints two decimals, so an amount of 12.5 shows as "BGAA
            // 12.50" after the "或" prefix.
            DecimalFormat df = new DecimalFormat("0.00");
            String bgaaInfo = "或BGAA " + df.format(NumberUtils.parseDouble(enableBean.getBgaaTaxAmount()));
            mBgaaTotalAmountTv.setText(SpanUtil.getColorSpan(bgaaInfo, getResources().getColor(R.color.main_bgaa_color), 1));
        } else {
            mBgaaTotalAmountTv.setVisibility(GONE);
        }


        //结算按钮展示
        mSettleBtn.setChecked(hasSelectItem(enableBean));
        mSettleBtn.setEnabled(hasSelectItem(enableBean));
        if (deliveryTypeBean != null) {
            List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = deliveryTypeBean.getDeliveryTypeList();


            if (!ListUtil.isEmpty(deliveryTypeList)) {

                // The entry is chosen by the TempBean's deliveryTypePosition, which must lie
                // inside the list or get throws IndexOutOfBoundsException.
                String deliveryTypeId = deliveryTypeList.get(deliveryTypePosition).getDeliveryBusinessType();

                // No thresholds apply here. maxFreeDeliveryAmount is cleared so the tip stays
                // hidden below.
                if (deliveryTypeId.equals("1") || deliveryTypeId.equals("3")) {

                    mSettleBtn.setText(editStatus ? "删除" : "去结算");
                    mFreeDeliveryFeeTipsTv.setVisibility(GONE);
                    maxFreeDeliveryAmount = 0;
                } else if (deliveryTypeId.equals("2")) {

                    // With a minimum of 30 and a total of 25, an address in range shows the
                    // formatted 30 followed by "元起送" outside edit mode. An address out of range
                    // disables the button and keeps its old text. When the total reaches the
                    // minimum, the selection-based state set above stands.
                    if (NumberUtils.parseDouble(enableBean.getTotalAmount()) >= minDeliveryAmount) {
                        mSettleBtn.setText(editStatus ? "删除" : "去结算");
                    } else {
                        if (hasAddressContains) {
                            mSettleBtn.setText(editStatus ? "删除" : StringUtils2.formatAmount(minDeliveryAmount) + "元起送");
                        } else {
                            mSettleBtn.setChecked(false);
                            mSettleBtn.setEnabled(false);
                        }
                    }
                    //免配送费
                    if (NumberUtils.parseDouble(enableBean.getTotalAmount()) >= maxFreeDeliveryAmount) {
                        mFreeDeliveryFeeTipsTv.setText("免配送费");
                    } else {
                        mFreeDeliveryFeeTipsTv.setText("满¥" + StringUtils2.formatAmount(maxFreeDeliveryAmount) + "元即免配送费");
                    }
                } else if (deliveryTypeId.equals("4")) {

                    //处理次日达的免配送费和起送金额

                    maxFreeDeliveryAmount = NumberUtils.parseDouble(deliveryTypeBean.getNextDayMaxFreeDeliveryAmount());

                    // Type "4" uses the next-day thresholds from the delivery type bean instead of
                    // the TempBean values, with the same comparison and text pattern as type "2".
                    if (NumberUtils.parseDouble(enableBean.getTotalAmount()) >= maxFreeDeliveryAmount) {
                        mFreeDeliveryFeeTipsTv.setText("免配送费");
                    } else {
                        mFreeDeliveryFeeTipsTv.setText("满¥" + StringUtils2.formatAmount(maxFreeDeliveryAmount) + "元即免配送费");
                    }

                    double nextDayMinDeliveryAmount = NumberUtils.parseDouble(deliveryTypeBean.getNextDayMinDeliveryAmount());

                    if (NumberUtils.parseDouble(enableBean.getTotalAmount()) >= nextDayMinDeliveryAmount) {
                        mSettleBtn.setText(editStatus ? "删除" : "去结算");

                    } else {
                        mSettleBtn.setText(editStatus ? "删除" : StringUtils2.formatAmount(nextDayMinDeliveryAmount) + "元起送");
                    }
                    // These two lines override the selection-based state. For example, with a
                    // next-day minimum of 50 and a total of 40, the button is disabled even in
                    // edit mode, where it reads "删除".
                    mSettleBtn.setChecked(NumberUtils.parseDouble(enableBean.getTotalAmount()) >= nextDayMinDeliveryAmount);
                    mSettleBtn.setEnabled(NumberUtils.parseDouble(enableBean.getTotalAmount()) >= nextDayMinDeliveryAmount);

                }

                // 大于0 就显示   否则隐藏
                if (maxFreeDeliveryAmount > 0) {
                    mFreeDeliveryFeeTipsTv.setVisibility(VISIBLE);
                } else {
                    mFreeDeliveryFeeTipsTv.setVisibility(GONE);
                }


            }
        }


        //交易类型为0时隐藏商品总额和税费
        if (enableBean.getCartItemTradeType().equals("0")) {
            // Other trade types make these views visible again.
            mTotalGoodsAmountTv.setVisibility(GONE);
            mTaxAmountTv.setVisibility(GONE);
        } else {
            mTotalGoodsAmountTv.setVisibility(VISIBLE);
            mTaxAmountTv.setVisibility(VISIBLE);
        }


        //给分组标题的全选按钮添加监听
        mItemTitleCcbv.setOnCheckChangeListener(new CustomCheckBoxView.OnCheckChangeListener() {
            @Override
            public void checkChange(boolean isCheck) {

                //当点击的时候需要将组下面的item的状态重新赋值
                setListItmeCheckStatus(enableBean, isCheck);

                // Only eventType 1 is sent, with no ids; the receiver works from the shared beans
                // that were just changed.
                CartParams cartParams = new CartParams(Kv.create("eventType", 1));
                EventBus.getDefault().postSticky(cartParams);
            }
        });


        //结算按钮的点击监听
        RxView.clicks(mSettleBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        // editStatus was captured when setData ran. In edit mode the selected item
                        // ids go out under "goodsId" with eventType 2; otherwise the whole group
                        // bean goes out with eventType 12.
                        if (editStatus) {
                            CartParams cartParams = new CartParams(Kv.create("eventType", 2).set("goodsId", generateDeleteItemCartIds(enableBean)));
                            EventBus.getDefault().postSticky(cartParams);
                        } else {
                            CartParams cartParams = new CartParams(Kv.create("eventType", 12).set("shoppingCartBean", enableBean));
                            EventBus.getDefault().postSticky(cartParams);
                        }

                    }
                });

        //展示税费点击
        RxView.clicks(mTaxAmountTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //点击税费项的时候  提示税费情况
                        showTaxAmountTipsDialog(enableBean.getTaxTips());
                    }
                });

    }

    /**
     * 生成删除的商品id
     */
    private String generateDeleteItemCartIds(NewShoppingCartBean.ShoppingCartBean enableBean) {

        StringBuilder stringBuilder = new StringBuilder();
        // A null bean or an empty activity list gives an empty string, so the delete event then
        // carries "" as goodsId.
        if (enableBean == null || ListUtil.isEmpty(enableBean.getCartActivityItemList())) {
            return "";
        }

        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : enableBean.getCartActivityItemList()) {
            List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartItemList) {
                // Only selected items are taken: for items 7, 8 and 9 with 8 unselected, the
                // result is "7,9" once the trailing comma at the end is removed.
                if (cartItemBean.getIsSelectedNew()) {
                    stringBuilder.append(cartItemBean.getItemCartId() + ",");
                }
            }
        }

        return StringUtils2.isEmpty(stringBuilder.toString()) ? "" : stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
    }

    /**
     * 给组下面的item 设置选中状态
     */
    private void setListItmeCheckStatus(NewShoppingCartBean.ShoppingCartBean enableBean, boolean isCheck) {
        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList = enableBean.getCartActivityItemList();
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : cartActivityItemList) {
            List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartItemList) {
                // Item selection is stored as the strings "1" and "0", while each activity group
                // keeps a boolean flag.
                cartItemBean.setIsSelected(isCheck ? "1" : "0");
            }

            cartActivityItemBean.setItemSelected(isCheck);
        }

    }

    /**
     * 判断有没有选中的item
     */
    private boolean hasSelectItem(NewShoppingCartBean.ShoppingCartBean enableBean) {
        // Starts false, so an empty group reports nothing selected. The first selected item sets
        // it true, and since nothing resets it, the result is true as soon as any item is
        // selected.
        boolean isAllFullCheck = false;
        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList = enableBean.getCartActivityItemList();

        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : cartActivityItemList) {
            List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartItemList) {
                if (cartItemBean.getIsSelectedNew()) {
                    isAllFullCheck = true;
                    break;
                }

            }
        }

        return isAllFullCheck;
    }

    /**
     * 设置临时数据
     */
    public void setTempBean(TempBean tempBean) {
        // Must be called before setData, which reads this bean at once and passes it to the
        // adapter.
        this.mTempBean = tempBean;
    }


    /**
     * 判断有没有全部选中  交易类型为4或5的组视为全部选中
     */
    private boolean hasItemFullCheck(NewShoppingCartBean.ShoppingCartBean enableBean) {
        // Starts true, so a group without items counts as fully checked. Any unselected item sets
        // it false, and nothing sets it back.
        boolean isAllFullCheck = true;

        String cartItemTradeType = enableBean.getCartItemTradeType();
        if (cartItemTradeType.equals("4") || cartItemTradeType.equals("5")) {
            isAllFullCheck = true;
            return isAllFullCheck;
        }

        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> cartActivityItemList = enableBean.getCartActivityItemList();

        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : cartActivityItemList) {
            List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();

            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartItemList) {
                if (!cartItemBean.getIsSelectedNew()) {
                    isAllFullCheck = false;
                    break;
                }
            }
        }

        return isAllFullCheck;
    }


}
