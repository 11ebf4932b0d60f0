/*
 * Binds a list of orders into rows of three kinds: a header per order with the shop name and a
 * status label, one goods row per entry in the order's item list, and a footer with the total, an
 * action button and a confirm-receipt button. Every row stores its order position under
 * R.id.tag_position and opens OrderDetailActivity with the order's tid when tapped. The footer's
 * action button gets its look from setAction at bind time. Its tap route (code dialog, payment or
 * logistics) is chosen at tap time from the status text, pickup flag and send time of the order
 * found by the button's tag. Confirm-receipt taps go through OrderConfirmReceiveShower, which
 * calls back onConfirm to submit the receipt.
 */
package app.zalletix.view.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.presenter.order.OrderStatusHelper;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.MultiViewTypeAdapter;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.pay.PayActivity;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends MultiViewTypeAdapter<OrderBean> implements OrderConfirmReceiveShower.OnConfirmListener {
    /**
     * Shared by header, goods and footer rows, so tapping any part of an order opens its detail
     * screen; the position is read back from the view tag set at bind time.
     */
    private View.OnClickListener orderItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Integer position = (Integer) view.getTag(R.id.tag_position);
            // Ignores tags outside 0..getCount()-1, so a tap on a row bound before the model list
            // shrank does not index past the end.
            if (position < 0 || position > getCount() - 1) {
                return;
            }
            OrderBean orderBean = getModels().get(position);
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("order_id", orderBean.getTid());

            ((BaseActivity) getContext()).startActivity(intent, false);
        }
    };
    /**
     * Always prints two decimals, so a price of 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Guards only the pickup-code dialog in actionListener, so quick repeated taps do not stack
     * several dialogs.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    /**
     * eWater or 普通模式
     */
    private boolean isEWater;

    /**
     * Builds the confirm-receipt helper and registers this adapter as its listener, so a
     * confirmation made there comes back through onConfirm.
     */
    public OrderAdapter(Context context, boolean isEWater) {
        super(context);
        orderConfirmReceiveShower = new OrderConfirmReceiveShower(context);
        orderConfirmReceiveShower.setOnConfirmListener(this);
        this.isEWater = isEWater;
    }

    /**
     * Owned by this adapter and created in both constructors; footer taps pass it the order to
     * confirm.
     */
    private OrderConfirmReceiveShower orderConfirmReceiveShower;

    /**
     * Leaves isEWater at its default of false; otherwise it wires the confirm-receipt helper the
     * same way as the other constructor.
     */
    public OrderAdapter(Context context) {
        super(context);
        orderConfirmReceiveShower = new OrderConfirmReceiveShower(context);
        orderConfirmReceiveShower.setOnConfirmListener(this);
    }

    /**
     * 捕获处理Action_Btn点击事件
     */
    private View.OnClickListener actionListener = new View.OnClickListener() {
        // Routes taps from the footer's action and confirm buttons by view id, reading the order
        // position from the plain view tag rather than R.id.tag_position.
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.item_order_bill_action_btn) {
                int position = (int) v.getTag();
                OrderBean orderBean = getModels().get(position);
                int orderStatus = orderBean.getOrderStatus();
                String statusText = OrderStatusHelper.getStatusText(orderBean);

                // Branches are tested in order. An awaiting-shipment store-pickup order shows its
                // pickup code. Otherwise an order with no send time, or a store-pickup order, may
                // only go to payment. Any other order opens logistics.
                if ("待发货".equals(statusText) && orderBean.isStorePicked()) {
                    if (!fastClickAvoider.isFastClick()) {
                        OfflineCodeDialog dialog = new OfflineCodeDialog(getContext());
                        dialog.show(orderBean.getStorePickedUpCode(),
                                "我的提货码", "",
                                "门店出示该二维码即可", "去付款");
                    }
                } else if ((StringUtils2.isEmpty(orderBean.getSendTime())) || orderBean.isStorePicked()) {
                    // Only status 1 opens payment here; other orders that reach this branch get no
                    // action.
                    if (orderStatus == 1) {
                        MobclickAgent.onEvent(getContext(), "memberPayOrderEvent");
                        Intent intent = new Intent();
                        intent.putExtra("model_order", orderBean);
                        intent.setClass(getContext(), PayActivity.class);
                        ((BaseActivity) getContext()).startActivity(intent, false);
                    }
                } else {
                    // When the order has packages, each package id is collected in list order and
                    // the multi-package screen is opened. A null or empty list falls back to the
                    // single-order logistics screen.
                    if ((orderBean.getMultiPackageList() != null) && (orderBean.getMultiPackageList().size() != 0)) {
                        String[] multiLogisticIds = new String[orderBean.getMultiPackageList().size()];
                        for (int i = 0; i < orderBean.getMultiPackageList().size(); i++) {
                            multiLogisticIds[i] = orderBean.getMultiPackageList().get(i).getPackageId();
                        }
                        startMultiLogisticsActivity(multiLogisticIds, orderBean.getTid());
                    } else {
                        startLogisticsActivity(orderBean.getTid());
                    }
                }
            } else if (id == R.id.order_bill_confirm_receiver_btn) {
                // Hands the order to the confirm helper, which calls onConfirm with the order id
                // once the user agrees.
                int position = (int) v.getTag();
                OrderBean orderBean = getModels().get(position);
                orderConfirmReceiveShower.show(orderBean);
            }
        }
    };

    @Override
    public int getCenterItemsCount(int i) {
        // Gives the number of goods rows for order i as the length of its item array, and 0 when
        // the order or its array is null, so such an order gets no goods rows.
        OrderBean order = getModels().get(i);
        if (order != null && order.getItemList() != null) {
            return order.getItemList().length;
        }
        return 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The tag under Integer.MIN_VALUE is compared with view type 0. A recycled view of another
        // type is passed to releaseItem, then a cached header from getItemFromCache(0) is reused
        // if one comes back; otherwise a new one is inflated.
        if (convertView == null || ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 0) {
            releaseItem(convertView);
            convertView = getItemFromCache(0);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order_bill_head, null);
            }
        }

        OrderBean order = getModels().get(position);
        // The position tag must be refreshed on every bind because the same view may now show a
        // different order.
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(orderItemClickListener);

        getOrderHeadView(order, convertView);

        return convertView;
    }

    @Override
    public View getCenterItemView(int position, int childPosition, View convertView, ViewGroup parent) {
        // Same recycling rule as the header, for view type 1 with the goods layout.
        if (convertView == null || ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 1) {
            releaseItem(convertView);
            convertView = getItemFromCache(1);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order_goods, null);
            }
        }
        // Tagged with the parent order's position, not the child index, so a tap on a goods row
        // opens the whole order.
        OrderBean order = getModels().get(position);
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(orderItemClickListener);

        getOrderGoodsView(order, childPosition, convertView);

        return convertView;
    }

    @Override
    public View getFooterView(int position, View convertView, ViewGroup parent) {
        // Same recycling rule as the header, for view type 2 with the footer layout.
        if (convertView == null || ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 2) {
            releaseItem(convertView);
            convertView = getItemFromCache(2);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order_bill_foot, null);
            }
        }

        OrderBean order = getModels().get(position);
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(orderItemClickListener);

        // The footer also rebinds both buttons and their tap subscriptions, since a recycled
        // footer may belong to another order.
        getOrderFootView(convertView, position, order);

        return convertView;
    }

    /**
     * Here position is the child index into the order's item list; the caller checks it against
     * getCenterItemsCount, and a null entry leaves the recycled view unchanged.
     */
    public void getOrderGoodsView(OrderBean order, int position, View convertView) {
        OrderGoodsBean itemGoodsBean = order.getItemList()[position];
        if (itemGoodsBean != null) {
            TextView orderGoodsDescription = ViewHolderUtils.get(convertView, R.id.item_order_goods_description_tv);
            StringUtils2.setText(orderGoodsDescription, itemGoodsBean.getTitle());
            TextView skuTv = ViewHolderUtils.get(convertView, R.id.item_order_goods_sku_tv);
            // An empty SKU is cleared explicitly so a recycled row does not keep the previous
            // item's SKU text.
            if (StringUtils2.isEmpty(itemGoodsBean.getProductSKU())){
                skuTv.setText("");
            }else {
                skuTv.setText(itemGoodsBean.getProductSKU());
            }
            TextView orderGoodsPriceTv1 = ViewHolderUtils.get(convertView, R.id.item_order_goods_price_tv);
            TextView orderGoodsPriceTv2 = ViewHolderUtils.get(convertView, R.id.item_order_goods_bgaa_price_tv);
            TextView orderNumTv = ViewHolderUtils.get(convertView, R.id.item_order_goods_num_tv);
            TextView orderReturnTv = ViewHolderUtils.get(convertView, R.id.item_order_goods_return_num_tv);
            TextView orderIntegralTv = ViewHolderUtils.get(convertView, R.id.item_order_goods_integration_tv);

            // Points orders blank every price, count and return text and show only the points
            // label.
            if (order.isIntegralOrder()) {
                orderIntegralTv.setVisibility(View.VISIBLE);
                //积分订单
                orderGoodsPriceTv1.setText("");
                orderGoodsPriceTv2.setText("");
                orderNumTv.setText("");
                orderReturnTv.setText("");
            } else {
                orderIntegralTv.setVisibility(View.GONE);                       // 隐藏积分商品
                // Both price strings are always built and set; bgaaPayType only decides which are
                // visible. "0" shows both, "1" shows only the ¥ price and "2" shows only the BGAA
                // price.
                String textString1 = "¥" + df.format(itemGoodsBean.getProductPrice());
                String textString2 = "BGAA" + df.format(itemGoodsBean.getBgaaMemberPrice());
                if ("0".equals(order.getBgaaPayType())) {
                    orderGoodsPriceTv1.setVisibility(View.VISIBLE);
                    orderGoodsPriceTv2.setVisibility(View.VISIBLE);
                }else if ("1".equals(order.getBgaaPayType())){
                    orderGoodsPriceTv1.setVisibility(View.VISIBLE);
                    orderGoodsPriceTv2.setVisibility(View.GONE);
                }else if ("2".equals(order.getBgaaPayType())){
                    orderGoodsPriceTv1.setVisibility(View.GONE);
                    orderGoodsPriceTv2.setVisibility(View.VISIBLE);
                }
                orderGoodsPriceTv1.setText(textString1);
                orderGoodsPriceTv2.setText(textString2);
                orderNumTv.setText("x" + itemGoodsBean.getNum());
                try {
                    // The return count appears only when it is above zero and the order has a send
                    // time. For example, returnNum 2 with a send time shows "退货数 (x2)", and
                    // without a send time the label stays hidden.
                    if (itemGoodsBean.getReturnNum() > 0 && order != null && !StringUtils2.isEmpty(order.getSendTime())) {
                        orderReturnTv.setText("退货数 (x" + itemGoodsBean.getReturnNum() + ")");
                        orderReturnTv.setVisibility(View.VISIBLE);
                    } else {
                        orderReturnTv.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    orderReturnTv.setVisibility(View.GONE);
                }
            }

            //订单备注信息
            TextView orderExplainTv = ViewHolderUtils.get(convertView, R.id.item_order_bill_foot_explain_notice_tv);
            ImageView view1 = ViewHolderUtils.get(convertView, R.id.footer_order_goods_border_view);
            // The order note and its border show only under the last goods row, and only when the
            // note is non-empty. With three items, child 2 carries the note and children 0 and 1
            // hide it.
            if (position == order.getItemList().length - 1 && !StringUtils2.isEmpty(order.getOrderExplain())) {
                orderExplainTv.setText(order.getOrderExplain());
                orderExplainTv.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
            } else {
                orderExplainTv.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
            }
            //白色间隔线
            ImageView view2 = ViewHolderUtils.get(convertView, R.id.footer_order_goods_white_border_view);
            // The white divider separates goods rows, so it is hidden under the last one. A
            // single-item order never shows it.
            if (position == order.getItemList().length - 1) {
                view2.setVisibility(View.GONE);
            } else {
                view2.setVisibility(View.VISIBLE);
            }
            ImageView imageView = ViewHolderUtils.get(convertView, R.id.item_order_goods_iv);
            // Shows the loading drawable as the placeholder while the item's picture loads into
            // the reused ImageView.
            ImageLoader.getInstance().displayImage(itemGoodsBean.getPicPath(), R.drawable.list_loading_goods2, imageView);
        }
    }

    /**
     * Checks are ordered, so the first match wins. Status 11 is tested before the
     * awaiting-shipment check, and 10 and 12 before the shipped check; anything unmatched shows
     * the server's own status string.
     */
    public void getOrderHeadView(OrderBean order, View convertView) {
        TextView orderShopName = ViewHolderUtils.get(convertView, R.id.item_order_bill_store_tv);
        TextView orderStatus = ViewHolderUtils.get(convertView, R.id.item_order_bill_status_tv);
        StringUtils2.setText(orderShopName, order.getTmallShopName());
        if (order.getOrderStatus() == 11) {
            orderStatus.setText("待成团");
        } else if (OrderStatusHelper.isWaitingShipment(order)) {
            // Among orders waiting for shipment, group orders take precedence over having a
            // scan-purchase code.
            if(order.isGroupOrder()){
                orderStatus.setText("拼团订单");
            }else {
                if(!StringUtils2.isEmpty(order.getScanPurchaseCode())){
                    orderStatus.setText("待核销");
                }else {
                    orderStatus.setText("待发货");
                }
            }
        } else if (order.getOrderStatus() == 10) {
            orderStatus.setText("清关中");
        } else if (order.getOrderStatus() == 12) {
            orderStatus.setText("部分发货");
        } else if (OrderStatusHelper.isShipped(order)) {
            // A scan-purchase code turns the shipped label into "已核销" instead of "已发货".
            if(!StringUtils2.isEmpty(order.getScanPurchaseCode())){
                orderStatus.setText("已核销");
            }else {
                orderStatus.setText("已发货");
            }
        } else {
            StringUtils2.setText(orderStatus, order.getStatus());
        }
    }

    /**
     * Binds the total with colored spans, then subscribes both buttons and sets their look and
     * visibility for this order.
     */
    public void getOrderFootView(View convertView, final int position, final OrderBean order){
        TextView orderPriceTv = ViewHolderUtils.get(convertView, R.id.item_order_bill_price_tv);
        orderPriceTv.setVisibility(View.VISIBLE);
        // Index 5 is where "订单金额：" ends. For payment "12.50" and BGAA "30", textString1 has length
        // 11 and textString2 has length 19. Spans: main color and bold from 5 to 11, normal color
        // for "或" at 11..12, BGAA color from 12, and bold from 17 (after "或BGAA ") to 19, so only
        // the BGAA number is emphasized.
        if ("0".equals(order.getBgaaPayType())) {
            String textString1 = "订单金额：¥" + order.getPayment();
            String textString2 = textString1 + "或BGAA " + order.getBgaaPayment();
            orderPriceTv.setText(SpanUtil.emphasizeRange(
                    SpanUtil.colorFrom(
                            SpanUtil.colorRange(
                                    SpanUtil.emphasizeRange(
                                            SpanUtil.colorFrom(textString2, getContext().getResources().getColor(R.color.main_color), 5),
                                            5, textString1.length()),
                                    getContext().getResources().getColor(R.color.normal_text_color), textString1.length(), textString1.length() + 1),
                            getContext().getResources().getColor(R.color.main_bgaa_color), textString1.length() + 1),
                    textString1.length() + 6, textString2.length()));
        }else if ("2".equals(order.getBgaaPayType())) {
            // BGAA-only orders show the BGAA total, colored and bold from index 5 to the end.
            String textString1 = "订单金额：BGAA" + order.getBgaaPayment();
            orderPriceTv.setText(SpanUtil.emphasizeRange(
                    SpanUtil.colorFrom(textString1, getContext().getResources().getColor(R.color.main_bgaa_color), 5),
                    5, textString1.length()));
        }else {
            // Any other pay type, including null, shows the ¥ payment in the main color.
            String textString1 = "订单金额：¥" + order.getPayment();
            orderPriceTv.setText(SpanUtil.emphasizeRange(
                    SpanUtil.colorFrom(textString1, getContext().getResources().getColor(R.color.main_color), 5),
                    5, textString1.length()));
        }
        final Button actionButton = ViewHolderUtils.get(convertView, R.id.item_order_bill_action_btn);
        // The position is kept in the plain tag and read back at tap time, so a recycled button
        // acts on the order it currently shows.
        actionButton.setTag(position);
        // throttleFirst passes the first tap and drops further taps for one second. Each bind
        // subscribes again on the same button.
        RxView.clicks(actionButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                int position = (int) actionButton.getTag();
                OrderBean orderBean = getModels().get(position);
                int orderStatus = orderBean.getOrderStatus();
                String statusText = OrderStatusHelper.getStatusText(orderBean);
                // Adds a first branch that actionListener lacks: an awaiting-shipment order with a
                // scan-purchase code shows that code with a white pay-button background, before
                // the store-pickup check.
                if ("待发货".equals(statusText) && !StringUtils2.isEmpty(orderBean.getScanPurchaseCode())) {
                    OfflineCodeDialog dialog = new OfflineCodeDialog(getContext());
                    dialog.show(orderBean.getScanPurchaseCode(),
                            "我的核销码", "核销码：",
                            "请前往购物核销区域进行验证", "");
                    dialog.setPayButtonBackground(R.color.white);
                } else if ("待发货".equals(statusText) && orderBean.isStorePicked()) {
                    OfflineCodeDialog dialog = new OfflineCodeDialog(getContext());
                    dialog.show(orderBean.getStorePickedUpCode(),
                            "我的提货码", "",
                            "门店出示该二维码即可", "去付款");
                } else if ((StringUtils2.isEmpty(orderBean.getSendTime())) || orderBean.isStorePicked()) {
                    // Clears the store-selecting flag and logs the pay event before opening
                    // PayActivity with the whole order as "model_order"; non-1 statuses do nothing
                    // here.
                    if (orderStatus == 1) {
                        AppPreferences.setSelectingStoreFlag(false);
                        MobclickAgent.onEvent(getContext(), "memberPayOrderEvent");
                        Intent intent = new Intent();
                        intent.putExtra("model_order", orderBean);
                        intent.setClass(getContext(), PayActivity.class);
                        ((BaseActivity) getContext()).startActivity(intent, false);
                    }
                } else {
                    // Same package routing as actionListener: many packages open the
                    // multi-logistics screen, none open single logistics.
                    if ((orderBean.getMultiPackageList() != null) && (orderBean.getMultiPackageList().size() != 0)) {
                        String[] multiLogisticIds = new String[orderBean.getMultiPackageList().size()];
                        for (int i = 0; i < orderBean.getMultiPackageList().size(); i++) {
                            multiLogisticIds[i] = orderBean.getMultiPackageList().get(i).getPackageId();
                        }
                        startMultiLogisticsActivity(multiLogisticIds, orderBean.getTid());
                    } else {
                        startLogisticsActivity(orderBean.getTid());
                    }
                }
            }
        });
        // Called after the subscription so the bind-time look of the button reflects this order's
        // state.
        setAction(actionButton, order);

        final Button confirmReceiverButton = ViewHolderUtils.get(convertView, R.id.order_bill_confirm_receiver_btn);
        confirmReceiverButton.setTag(position);
        RxView.clicks(confirmReceiverButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Reads the current tag so the confirm helper gets the order this footer shows
                // now.
                int position = (int) confirmReceiverButton.getTag();
                OrderBean orderBean = getModels().get(position);
                orderConfirmReceiveShower.show(orderBean);
            }
        });
        // Shipped orders with a scan-purchase code never show the confirm button; otherwise
        // OrderStatusHelper.canConfirmReceive decides.
        if (OrderStatusHelper.getStatusText(order) != null && OrderStatusHelper.getStatusText(order).equals("已发货") && !StringUtils2.isEmpty(order.getScanPurchaseCode())) {
            confirmReceiverButton.setVisibility(View.GONE);
        } else {
            if (OrderStatusHelper.canConfirmReceive(order)) {
                confirmReceiverButton.setVisibility(View.VISIBLE);
            } else {
                confirmReceiverButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置Action
     */
    private void setAction(Button button, OrderBean order) {
        // Every visual property is reset first because the footer is recycled. Without this, a
        // "付款" frame or a right-aligned label from an earlier order would carry over.
        button.getLayoutParams().width = DensityUtils.dip2px(getContext(), 69f);
        button.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        button.setCompoundDrawablePadding(0);
        button.setVisibility(View.GONE);
        button.setText("");
        button.setTextColor(getContext().getResources().getColor(R.color.light_text_color));
        button.setGravity(Gravity.CENTER);

        int orderStatus = order.getOrderStatus();
        String statusText = OrderStatusHelper.getStatusText(order);
        // Scan-purchase orders are handled apart from all other cases. When shipped, the button is
        // hidden with text "已核销". When waiting for shipment it offers "查看核销码"; any other status
        // leaves it hidden.
        if (!StringUtils2.isEmpty(order.getScanPurchaseCode())) {
            if (!StringUtils2.isEmpty(statusText) && statusText.equals("已发货")) {
                button.setVisibility(View.GONE);
                button.setText("已核销");
            } else if (!StringUtils2.isEmpty(statusText) && statusText.equals("待发货")) {
                button.setVisibility(View.VISIBLE);
                button.setText("查看核销码");
            }
        } else {
            // A picked-up order shows a non-clickable, right-aligned label in the main color
            // instead of a button.
            if (OrderStatusHelper.isPickedUp(order)) {
                button.setVisibility(View.VISIBLE);
                button.setText("已提货");
                button.setTextColor(getContext().getResources().getColor(R.color.main_color));
                button.setClickable(false);
                button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }else if (order.getOrderStatus() == 3 && order.isStorePicked()) {          // 待提货
                button.setBackgroundResource(R.drawable.bg_about_app_item);
                button.setVisibility(View.VISIBLE);
                button.setText("查看提货码");
                button.getLayoutParams().width = DensityUtils.dip2px(getContext(), 82f);
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                button.setCompoundDrawablePadding(0);
            } else if (!order.isStorePicked() && OrderStatusHelper.isShipped(order)) {         //已发货
                // Shipped non-pickup orders offer logistics. Same-city delivery instead shows the
                // server's delivery tip as a non-clickable label.
                if (!order.isCityOnDelivery()) { // 不是同城
                    button.setBackgroundResource(R.drawable.bg_about_app_item);
                    button.setVisibility(View.VISIBLE);
                    button.setText("查看物流");
                    button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    button.setCompoundDrawablePadding(0);
                } else {
                    button.setVisibility(View.VISIBLE);
                    button.setText(order.getCityDeliveryStatusTip());
                    button.setTextColor(getContext().getResources().getColor(R.color.main_color));
                    button.setClickable(false);
                    button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
            } else if (orderStatus == 1) {          // 待付款
                // Status 1 with none of the earlier cases gets the main-color framed "付款" button.
                button.setBackgroundResource(R.drawable.bg_frame_main_color);
                button.setTextColor(getContext().getResources().getColor(R.color.main_color));
                button.setVisibility(View.VISIBLE);
                button.setText("付款");
            }
        }
    }

    /**
     * 打开订单物流信息界面
     *
     * @param orderId 订单号
     */
    private void startLogisticsActivity(String orderId) {
        //友盟统计
        MobclickAgent.onEvent(getContext(), "memberWatchLogisticsEvent");
        // Logs the watch-logistics event, then opens the single-order logistics screen keyed by
        // "order_id".
        Intent orderLogisticsIntent = new Intent(getContext(), OrderLogisticsDetailActivity.class);
        orderLogisticsIntent.putExtra("order_id", orderId);

        ((BaseActivity) getContext()).startActivity(orderLogisticsIntent, false);
    }

    /**
     * 打开多物流界面
     */
    private void startMultiLogisticsActivity(String[] multiLogisticIds, String orderId) {
        // Passes the package id array and order id under "key_logistic_ids" and "key_order_id".
        Intent multiLogisticsDetailIntent = new Intent(getContext(), MultiLogisticsDetailActivity.class);
        multiLogisticsDetailIntent.putExtra("key_logistic_ids", multiLogisticIds);
        multiLogisticsDetailIntent.putExtra("key_order_id", orderId);
        ((BaseActivity) getContext()).startActivity(multiLogisticsDetailIntent, false);
    }


    /**
     * Sends nothing when no customer is in session. The customer id is turned into a string by
     * concatenating it with an empty string.
     */
    private void confirmReceive(String orderId) {
        if (CustomerSession.hasCustomer()) {
            EasySupportApi.getInstance().submitOrderConfirmReceipt(
                    "" + CustomerSession.getCurrentCustomerId(),
                    orderId,
                    new SafeApiRequest(getContext(), true) {
                        @Override
                        public void onDataReceived(ApiResponse response) throws Exception {
                            // On success, shows a toast and sends refresh broadcasts with 0 and 3
                            // so those order lists reload, then opens the evaluation center from
                            // the request's activity.
                            ToastUtil.showToast(OrderAdapter.this.getContext(), "确认收货成功");
                            OrderBroadcasts.sendRefreshOrder(OrderAdapter.this.getContext(), 0);
                            OrderBroadcasts.sendRefreshOrder(OrderAdapter.this.getContext(), 3);

                            Intent intent = new Intent(activity, EvaluatsCenterActivity.class);
                            ((BaseActivity) activity).startActivity(
                                    intent,
                                    false);
                        }

                        // Left empty, so failures get no extra handling here beyond what
                        // SafeApiRequest does.
                        @Override
                        public void onFinish2(int errorCode) {
                        }
                    });
        }
    }

    @Override
    public void onConfirm(String orderId) {
        confirmReceive(orderId);
    }

}
