/*
 * Drives the order list and order detail screens against the inherited backend, with the customer
 * logged in before each test. Tests read the request log to find what each tab asked for. They lay
 * the list out by hand to reach its rows, and they replace a reply with server.reply to empty the
 * list or shape an order's detail. A broadcast with action_refresh_order makes a built
 * OrdersActivity reload its list, and this is how the empty view is brought up.
 */
package app.zalletix.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import server.BackendServer;

/** J10: the order list asks for the customer's orders, shows each order's store and status, and opens an order's detail; "no orders" shows only when the list is empty. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobTest extends BackendJobTest {

    @Before
    public void setUp() {
        login();
    }

    @Test
    public void orderListShowsTheOrdersAndOpensOne() {
        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        idle();

        BackendServer.Request sent = null;
        for (BackendServer.Request r : server.requests()) {
            // Keeps the last list request with DataType 0, the tab whose orders are checked below.
            if (r.method.equals("OldFarmerOrderApi.GetNewCustomerAllOrderList") && r.params.optInt("DataType") == 0) {
                sent = r;
            }
        }
        assertEquals(7, sent.params.optInt("CustomerId"));
        PullToRefreshListView orders = (PullToRefreshListView) activity.findViewById(R.id.pull_to_refresh_adapter_view);
        ListView list = orders.getRefreshableView();
        // A measure spec of 0 is UNSPECIFIED in both dimensions; the fixed 1080 by 1920 layout
        // that follows gives the rows their bounds.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int header = 0;
        // Skips header views at the top of the list; the first child that has a store label is the
        // first order row.
        while (list.getChildAt(header).findViewById(R.id.item_order_bill_store_tv) == null) {
            header++;
        }
        TextView store = (TextView) list.getChildAt(header).findViewById(R.id.item_order_bill_store_tv);
        TextView status = (TextView) list.getChildAt(header).findViewById(R.id.item_order_bill_status_tv);
        assertEquals("城东店", store.getText().toString());
        assertEquals("待发货", status.getText().toString());
        View empty = ((View) orders.getParent()).findViewById(R.id.mLlEmpty);
        // With at least one order shown, the empty view stays GONE.
        assertEquals(View.GONE, empty.getVisibility());

        list.getChildAt(header).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the order id T100 as a string under the order_id key.
        assertEquals("T100", detail.getStringExtra("order_id"));

        server.reply("OldFarmerOrderApi.GetNewCustomerAllOrderList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":0,\"orderList\":[]}}");
        // Tab id 0 in the extra targets the list that was just checked; after the refresh, the
        // empty reply must bring up the empty view with its text.
        activity.sendBroadcast(new Intent("action_refresh_order").putExtra("EXTRA_ORDER_TAB_ID", 0));
        idle();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("您还没有相关订单", ((TextView) empty.findViewById(R.id.empty_view_tv)).getText().toString());
    }

    @Test
    public void orderWithoutACouponShowsNoCouponLine() {
        // The reply's order has a couponValue of 5.00 and one item priced 80, and the
        // coupon-reduce line is still expected to be GONE.
        server.reply("OldFarmerOrderApi.GetOrderDetailByOrderId", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"orderList\":"
                + "[{\"tid\":\"T100\",\"orderStatus\":\"1\",\"couponValue\":\"5.00\",\"itemList\":[{\"productPrice\":80,\"num\":1}]}]}}");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("order_id", "T100")).setup().get();
        idle();

        assertTrue(sent(), sent().contains("OldFarmerOrderApi.GetOrderDetailByOrderId"));
        assertEquals(View.GONE, detail.findViewById(R.id.activity_order_detail_coupon_reduce_tv).getVisibility());
    }

    @Test
    public void recreatedTabsStillAskForTheirOwnOrders() {
        ActivityController<OrdersActivity> controller = Robolectric.buildActivity(OrdersActivity.class).setup();
        idle();
        // Requests are counted before the recreate, so only those sent by the recreated activity
        // are checked.
        int before = server.requests().size();
        controller.recreate();
        idle();

        boolean paidTab = false;
        for (BackendServer.Request r : server.requests().subList(before, server.requests().size())) {
            // |= keeps the flag true once any new request asks for DataType 1.
            paidTab |= r.method.equals("OldFarmerOrderApi.GetNewCustomerAllOrderList") && r.params.optInt("DataType") == 1;
        }
        assertTrue(sent(), paidTab);
    }
}
