/*
 * Unit checks for OrderStatusHelper's static rules over OrderBean fields. Each bean is built
 * through order, which sets only orderStatus. The tests pin the status-code texts, when receipt
 * confirmation is offered, when a store pickup counts as picked up, and when refund and return
 * records exist.
 */
package app.zalletix.presenter.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.zalletix.model.javabean.order.OrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderStatusHelperTest {

    private static OrderBean order(String orderStatus) {
        OrderBean order = new OrderBean();
        order.setOrderStatus(orderStatus);
        return order;
    }

    @Test
    public void statusCodesMapToTheTextsTheScreensCompare() {
        // Codes "3", "5" and "12" have fixed texts. The unknown "99" falls back to the bean's
        // status field.
        assertEquals("待发货", OrderStatusHelper.getStatusText(order("3")));
        assertEquals("已发货", OrderStatusHelper.getStatusText(order("5")));
        assertEquals("部分发货", OrderStatusHelper.getStatusText(order("12")));
        OrderBean unknown = order("99");
        unknown.setStatus("退款中");
        assertEquals("退款中", OrderStatusHelper.getStatusText(unknown));
        assertTrue(OrderStatusHelper.isWaitingShipment(order("3")));
        assertTrue(OrderStatusHelper.isShipped(order("5")));
        // isShipped matches "5" alone, so the partly shipped "12" is not counted as shipped here.
        assertFalse(OrderStatusHelper.isShipped(order("12")));
    }

    @Test
    public void receiptCanBeConfirmedOnlyForShippedOrdersTheServerAllows() {
        OrderBean shipped = order("5");
        shipped.setIsConfirmGoodsReceipt("1");
        OrderBean partly = order("12");
        partly.setIsConfirmGoodsReceipt("1");
        OrderBean waiting = order("3");
        waiting.setIsConfirmGoodsReceipt("1");
        OrderBean notAllowed = order("5");
        notAllowed.setIsConfirmGoodsReceipt("0");

        // Both shipped codes pass when IsConfirmGoodsReceipt is "1". Code "3" fails despite the
        // flag, and "5" fails when the flag is "0", so status and flag must both allow it.
        assertTrue(OrderStatusHelper.canConfirmReceive(shipped));
        assertTrue(OrderStatusHelper.canConfirmReceive(partly));
        assertFalse(OrderStatusHelper.canConfirmReceive(waiting));
        assertFalse(OrderStatusHelper.canConfirmReceive(notAllowed));
    }

    @Test
    public void storePickupCountsAsPickedUpOnceItHasAPickupTime() {
        OrderBean pickup = order("5");
        pickup.setIsStorePicked("1");
        // IsStorePicked "1" alone is not enough; the same bean passes once PickedUpTime is set.
        assertFalse(OrderStatusHelper.isPickedUp(pickup));
        pickup.setPickedUpTime("2026-12-17 10:00:00");
        assertTrue(OrderStatusHelper.isPickedUp(pickup));
    }

    @Test
    public void refundAndReturnRecordsExistOnceTheServerGivesAStatus() {
        OrderBean order = order("3");
        // A fresh bean has neither status set. A refund status of "0" already counts, so the check
        // is whether the server sent a value, not which value it sent.
        assertFalse(OrderStatusHelper.hasRefundRecord(order));
        assertFalse(OrderStatusHelper.hasReturnRecord(order));
        order.setRefundStatus("0");
        order.setReturnGoodsStatus("2");
        assertTrue(OrderStatusHelper.hasRefundRecord(order));
        assertTrue(OrderStatusHelper.hasReturnRecord(order));
    }
}
