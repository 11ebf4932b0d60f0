/*
 * Static helpers that turn OrderBean fields into status text and yes/no checks. Numeric order
 * statuses map to fixed labels and fall back to the server's status text. Refund and return
 * statuses use -1 for no record.
 */
package app.zalletix.presenter.order;

import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 订单状态：1 待付款，2 已取消，3 待发货，4 已完成，5 已发货，10 清关中，11 待成团，12 部分发货。
 */
public class OrderStatusHelper {

    public static String getStatusText(OrderBean order) {
        switch (order.getOrderStatus()) {
            case 1:
                return "待付款";
            case 2:
                return "已取消";
            case 3:
                return "待发货";
            case 4:
                return "已完成";
            case 5:
                return "已发货";
            case 10:
                return "清关中";
            case 11:
                return "待成团";
            case 12:
                return "部分发货";
            default:
                // Any other code, such as 6, shows the server-sent status string instead.
                return order.getStatus();
        }
    }

    /** 预购订单显示服务端给的状态文字 */
    public static boolean isUseOriginalStatus(OrderBean order) {
        // Only pre-sale orders (flag 1) with a non-empty server status qualify.
        return order.getIsPreSaleOrder() == 1 && !StringUtils2.isEmpty(order.getStatus());
    }

    public static boolean isWaitingShipment(OrderBean order) {
        return order.getOrderStatus() == 3;
    }

    public static boolean isShipped(OrderBean order) {
        return order.getOrderStatus() == 5;
    }

    /** 门店自提且已提货 */
    public static boolean isPickedUp(OrderBean order) {
        // Both must hold, so a store-pickup order with no pickup time counts as not picked up.
        return order.isStorePicked() && !StringUtils2.isEmpty(order.getPickedUpTime());
    }

    /** 已发货（含部分发货）且可确认收货 */
    public static boolean canConfirmReceive(OrderBean order) {
        // Status 12 with isConfirmGoodsReceipt true gives true; status 4 gives false whatever the
        // flag.
        return (order.getOrderStatus() == 5 || order.getOrderStatus() == 12) && order.isConfirmGoodsReceipt();
    }

    public static boolean hasRefundRecord(OrderBean order) {
        // -1 means no refund record, and any other value, including 0, counts as one.
        return order.getRefundStatus() != -1;
    }

    public static boolean hasReturnRecord(OrderBean order) {
        return order.getReturnGoodsStatus() != -1;
    }

    public static String getRefundStatusText(int refundStatus) {
        switch (refundStatus) {
            case 0:
                return "申请中";
            case 1:
                return "已拒绝";
            case 2:
                return "处理中";
            case 3:
                return "已完成";
            default:
                // Unknown codes, including -1, give an empty string.
                return "";
        }
    }

    /** 卡券类型 1微信优惠券 2红包优惠券 */
    public static String getCouponTypeText(int couponType) {
        switch (couponType) {
            case 1:
                return "微信优惠券";
            case 2:
                return "红包优惠券";
            default:
                return "优惠券";
        }
    }
}
