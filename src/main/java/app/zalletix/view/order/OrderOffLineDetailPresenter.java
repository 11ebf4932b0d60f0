/*
 * Drives the offline order detail screen: setDataSource sends the given order through
 * OfflineOrderWork using a shared SafeApiRequest, and the screen is then drawn from the server
 * response, not from the bean passed in. When data arrives, the result is parsed into an
 * OrderOffLineBean and bindDetail fills each section in turn, then reveals the root layout.
 * Binding also stores values in view tags and sets listeners. Later clicks read those tags: the
 * refund row and the logistics row open other activities, and a long press on the order number
 * copies the trade id.
 */
package app.zalletix.view.order;

import android.content.Intent;
import android.graphics.Color;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.model.javabean.order.OrderOffLineGoodsBean;
import app.zalletix.model.modelWork.order.OfflineOrderWork;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.umeng.analytics.MobclickAgent;

public class OrderOffLineDetailPresenter implements View.OnClickListener, View.OnLongClickListener, OrderOffLineDetailActivity.IOrderOffLineDetailView {
    private OrderOffLineDetailActivity activity;
    private SafeApiRequest detailRequest;
    private OfflineOrderWork orderDetailModel;


    public OrderOffLineDetailPresenter(OrderOffLineDetailActivity activity) {
        // One request serves every load; onDataReceived parses and binds, and onFinish2 is empty,
        // so nothing extra happens for any finish status.
        detailRequest = new SafeApiRequest(activity) {

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                JsonParser2<OrderOffLineBean> parser = new JsonParser2<OrderOffLineBean>();
                // If parsing gives null, each bind method skips its section through its own null
                // check, yet bindDetail still reveals and scrolls the root.
                OrderOffLineBean orderOffLineModel = parser.fromJson(response.getResult(), OrderOffLineBean.class);
                bindDetail(orderOffLineModel);
            }

            @Override
            public void onFinish2(int curStatus) {

            }
        };
        this.activity = activity;
    }

    @Override
    public void setDataSource(OrderOffLineBean orderOffLineModel) {
        // A new OfflineOrderWork wraps the same request on each call; the bean passed in only goes
        // into the upload.
        orderDetailModel = new OfflineOrderWork(detailRequest);
        orderDetailModel.uploadOfflineOrder(orderOffLineModel);
    }

    private void bindDetail(OrderOffLineBean orderOffLineModel) {
        bindHeader(orderOffLineModel);
        bindExpress(orderOffLineModel);
        bindGoods(orderOffLineModel);
        bindAmounts(orderOffLineModel);
        bindRefund(orderOffLineModel);
        bindIntegration(orderOffLineModel);
        bindOrderInfo(orderOffLineModel);
        // The root stays hidden until every section above is bound, so a half-filled screen is
        // never shown.
        activity.findViewById(R.id.activity_order_offline_detail_ll).setVisibility(View.VISIBLE);
        ScrollView scrollView = (ScrollView) activity.findViewById(R.id.activity_order_offline_detail_sv);
        scrollView.scrollTo(10, 10);
    }

    private void bindRefund(OrderOffLineBean orderOffLineModel) {
        if (orderOffLineModel != null) {
            LinearLayout refundLayout = (LinearLayout) activity.findViewById(R.id.activity_order_offline_detail_refund_ll);
            // The refund row appears only when getMoneyIdInLong() is above zero; its tag carries
            // getMoneyId() for onClick to pass as "money_id".
            if (orderOffLineModel.getMoneyIdInLong() > 0) {
                refundLayout.setVisibility(View.VISIBLE);
                TextView refundTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_refund_tv);
                // The label "退款进度：" is 5 characters, so coloring from index 5 colors only the
                // refund status.
                refundTV.setText(SpanUtil.colorSpan("退款进度：" + orderOffLineModel.getRefundStatus(), activity.getResources().getColor(R.color.main_color), 5));
                refundLayout.setTag(orderOffLineModel.getMoneyId());
                refundLayout.setOnClickListener(this);
            } else {
                refundLayout.setVisibility(View.GONE);
            }
        }
    }

    private void bindHeader(OrderOffLineBean orderOffLineModel) {
        if (orderOffLineModel != null) {
            RelativeLayout headLayout = (RelativeLayout) activity.findViewById(R.id.activity_order_offline_detail_head_rl);
            String status = orderOffLineModel.getStatus();
            // A status equal to the literal cancelled text turns the header gray (#b9b9b9); any
            // other status, null included, uses the main color.
            if ("已取消".equals(status)) {
                headLayout.setBackgroundColor(Color.parseColor("#b9b9b9"));
            } else {
                headLayout.setBackgroundColor(activity.getResources().getColor(R.color.main_color));
            }
            TextView statusTextView = (TextView) activity.findViewById(R.id.activity_order_offline_detail_status_tv);
            String str = "订单状态：" + status;
            SpannableStringBuilder spannable = new SpannableStringBuilder(str);
            // The bold-style span runs from index 5 to the end, past the 5-character label, so
            // only the status is styled.
            statusTextView.setText(SpanUtil.styleSpan(spannable, 5, str.length()));

            TextView storeNameTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_store_name_tv);
            StringUtils2.setText(storeNameTV, orderOffLineModel.getStoreName());
        }
    }

    private void bindExpress(OrderOffLineBean orderOffLineModel) {
        if (orderOffLineModel != null) {
            //物流公司
            String expressCompany = orderOffLineModel.getExpressName();
            TextView expressFromTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_express_from_tv);
            // nullToEmpty means a missing company or number shows just the label.
            expressFromTV.setText("快递公司：" + StringUtils2.nullToEmpty(expressCompany));
            //物流单号
            String expressNumber = orderOffLineModel.getExpressNo();
            TextView expressNumTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_express_num_tv);
            expressNumTV.setText("快递单号：" + StringUtils2.nullToEmpty(expressNumber));

            //查看物流
            RelativeLayout logisticsLayout = (RelativeLayout) activity.findViewById(R.id.activity_order_offline_detail_logistics_rl);
            ImageView imageView = (ImageView) activity.findViewById(R.id.activity_order_offline_detail_logistics_arrow_iv);
            // The row and its arrow are hidden together when there is no express number. The
            // listener and tag are set only when one exists, and the tag is the order number, not
            // the express number.
            if (StringUtils2.isEmpty(expressNumber)) {
                //没有物流单号
                logisticsLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            } else {
                //有物流单号
                logisticsLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                logisticsLayout.setOnClickListener(this);
                logisticsLayout.setTag(orderOffLineModel.getOrderNo());
            }
        }
    }

    private void bindGoods(OrderOffLineBean orderOffLineModel) {
        if (orderOffLineModel != null) {
            TextView goodsNumTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_goods_num_tv);
            int num = 0;
            OrderOffLineGoodsBean[] orderGoodsModels = orderOffLineModel.getItemList();
            // Adds up the quantity of every item; e.g. items with quantities 2 and 3 show "共5件商品".
            // The item list is read without a null check.
            for (int i = 0; i < orderGoodsModels.length; i++) {
                num += orderGoodsModels[i].getNum();
            }
            goodsNumTV.setText("共" + num + "件商品");

            //合计
            TextView totalTv = (TextView) activity.findViewById(R.id.activity_order_offline_detail_total_tv);
            // Shows the same consumption amount as the paid amount line in bindAmounts.
            totalTv.setText("¥" + orderOffLineModel.getConsumpMoneyText());

            ExactlyListView orderGoodsList = (ExactlyListView) activity.findViewById(R.id.activity_order_offline_detail_goods_message_elv);
            // A new adapter is built on every bind and given the same item array.
            OrderOffLineGoodsAdapter orderGoodsAdapter = new OrderOffLineGoodsAdapter(activity);
            orderGoodsAdapter.setOrderOffLineGoodsModels(orderOffLineModel.getItemList());
            orderGoodsList.setAdapter(orderGoodsAdapter);
        }
    }

    private void bindIntegration(OrderOffLineBean orderOffLineModel) {
        if (orderOffLineModel != null) {
            // Only a positive integral count shows the row; e.g. 120 shows "120积分".
            boolean haveIntegration = (orderOffLineModel.getIntegralNum() > 0);
            RelativeLayout integrationLayout = (RelativeLayout) activity.findViewById(R.id.activity_order_offline_detail_integration_rl);
            if (haveIntegration) {
                TextView integrationTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_integration_tv);
                integrationTV.setText(orderOffLineModel.getIntegralNum() + "积分");
                integrationLayout.setVisibility(View.VISIBLE);
            } else {
                integrationLayout.setVisibility(View.GONE);
            }
        }
    }

    private void bindOrderInfo(OrderOffLineBean orderOffLineModel) {
        if (orderOffLineModel != null) {
            TextView timeTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_time_tv);
            StringUtils2.setLabeledText(timeTV, "下单时间：", orderOffLineModel.getTime(), false);

            TextView orderNumTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_num_tv);
            orderNumTV.setText("订单编号：" + StringUtils2.nullToEmpty(orderOffLineModel.getTaobaoTradeId()));
            // The whole bean is stored so onLongClick can read the trade id from the view itself.
            orderNumTV.setTag(orderOffLineModel);
            orderNumTV.setOnLongClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        // Only views wired during binding reach here; a row hidden because it had no data never
        // gets this listener.
        switch (v.getId()) {
            case R.id.activity_order_offline_detail_refund_ll:
                Intent intent = new Intent(activity, RefundOrderDetailActivity.class);
                intent.putExtra("money_id", (String) v.getTag());
                activity.startActivity(intent, false);
                break;
            case R.id.activity_order_offline_detail_logistics_rl:
                // The analytics event is logged before the logistics screen opens.
                MobclickAgent.onEvent(activity, "memberWatchLogisticsEvent");
                openLogistics((String) v.getTag());
                break;
        }
    }

    private void bindAmounts(OrderOffLineBean orderOffLineModel) {
        if (orderOffLineModel != null) {
            // Discount, carriage and tariff each follow one rule: their label and amount show
            // together only when the amount is above zero, otherwise both are GONE.
            boolean haveFav = (orderOffLineModel.getDiscountAmount() > 0);
            TextView couponDescriptionTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_coupon_reduce_description_tv);
            TextView couponReduceTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_coupon_reduce_tv);
            if (haveFav) {
                couponDescriptionTV.setVisibility(View.VISIBLE);
                couponReduceTV.setVisibility(View.VISIBLE);
                couponReduceTV.setText("¥" + orderOffLineModel.getDiscountAmountText());
            } else {
                couponDescriptionTV.setVisibility(View.GONE);
                couponReduceTV.setVisibility(View.GONE);
            }

            //运费
            boolean haveCarriage = orderOffLineModel.getTransportAmount() > 0;
            TextView carriageTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_carriage_tv);
            TextView carriageDescription = (TextView) activity.findViewById(R.id.activity_order_offline_detail_carriage_description_tv);
            if (haveCarriage) {
                carriageTV.setVisibility(View.VISIBLE);
                carriageDescription.setVisibility(View.VISIBLE);
                carriageTV.setText("¥" + orderOffLineModel.getTransportAmountText());
            } else {
                carriageDescription.setVisibility(View.GONE);
                carriageTV.setVisibility(View.GONE);
            }

            //关税
            boolean haveTariff = orderOffLineModel.getTotalTariffAmount() > 0;
            TextView tariffDescriptionTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_tariff_description_tv);
            TextView tariffTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_tariff_tv);
            if (haveTariff) {
                tariffDescriptionTV.setVisibility(View.VISIBLE);
                tariffTV.setVisibility(View.VISIBLE);
                tariffTV.setText("¥" + orderOffLineModel.getTotalTariffAmountText());
            } else {
                tariffDescriptionTV.setVisibility(View.GONE);
                tariffTV.setVisibility(View.GONE);
            }

            //实付款
            TextView paymentTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_payment_tv);
            String str = "实付款：¥" + orderOffLineModel.getConsumpMoneyText();
            // The color and bold spans both start at index 4, just after the label "实付款：".
            // Example: "实付款：¥12.00" has length 10, so both cover "¥12.00".
            SpannableStringBuilder spannable = SpanUtil.colorSpan(str, activity.getResources().getColor(R.color.main_color), 4);
            SpanUtil.styleSpan(spannable, 4, str.length());
            paymentTV.setText(spannable);

            //是否含余额支付
            TextView walletTV = (TextView) activity.findViewById(R.id.activity_order_offline_detail_wallet_tv);
            // With a wallet part, the line under the payment shows it and the payment loses its
            // padding; without one, the payment gets a 10 dp bottom padding instead.
            if (orderOffLineModel.getAccountAmount() > 0) {
                walletTV.setVisibility(View.VISIBLE);
                walletTV.setText("(含余额支付：¥" + orderOffLineModel.getAccountAmountText() + ")");
                paymentTV.setPadding(0, 0, 0, 0);
            } else {
                walletTV.setVisibility(View.GONE);
                paymentTV.setPadding(0, 0, 0, DensityUtils.dip2px(activity, 10.0F));
            }
        }
    }

    private void openLogistics(String orderNo) {
        Intent intent = new Intent(activity, OrderLogisticsDetailActivity.class);
        // The value stored in the logistics row's tag, the order number, is sent under the key
        // "order_id".
        intent.putExtra("order_id", orderNo);
        activity.startActivity(intent, false);
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.activity_order_offline_detail_num_tv:
                OrderOffLineBean orderOffLineModel = (OrderOffLineBean) v.getTag();
                // Copies only when the trade id is non-empty, so an empty id gives no clipboard
                // change and no toast.
                if (!StringUtils2.isEmpty(orderOffLineModel.getTaobaoTradeId())) {
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
                    cmb.setText(orderOffLineModel.getTaobaoTradeId());
                    ToastUtil.showToast(activity, "复制订单编号成功");
                }
                break;
        }
        // Returning true for every view consumes the long press, so no click follows it.
        return true;
    }
}
