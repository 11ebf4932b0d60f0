/*
 * Static helpers that turn a payment outcome into navigation and broadcasts: success opens the
 * pay-succeeded page for the scene, refreshes order lists and cart, and finishes the activity,
 * while failure opens the pay-or-failed page for the order.
 */
package app.zalletix.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.zalletix.center.CartEventPoster;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.pay.PayActivity;

import com.sylarix.module.base.BaseActivity;

public class PayResultHandler {

    /**
     * 处理支付结果
     *
     * @param payScene 支付场景
     */
    public static void handlePayResult(BaseActivity activity, int payScene, String orderNo, String orderId) {
        // A result code of -1 is passed when the caller has none.
        handlePayResultWithCode(activity, payScene, orderNo, orderId, -1);
    }

    /**
     * 处理支付结果
     */
    public static void handlePayResultWithCode(BaseActivity activity, int payScene, String orderNo, String orderId, int code) {

        // Scene 0 also refreshes the cart and product detail; scenes other than 0 and 1 open no
        // page but still get the broadcasts below.
        switch (payScene) {
            case 0:
                PageNavigator.openPaySucceedPage(activity, orderNo, 0, code);
                CartEventPoster.getInstance().postCartStateChange();
                CartEventPoster.getInstance().postCartRefresh();
                OrderBroadcasts.sendRefreshProDetailInfo(activity);
                break;
            case 1:
                PageNavigator.openPaySucceedPage(activity, orderNo, 1, code);
                break;
        }

        // Order lists 0, 1 and 2 are refreshed and the tab is switched to 2 before the activity
        // closes.
        OrderBroadcasts.sendRefreshOrder((Activity) activity, 0);
        OrderBroadcasts.sendRefreshOrder((Activity) activity, 1);
        OrderBroadcasts.sendRefreshOrder((Activity) activity, 2);
        OrderBroadcasts.sendChangeOrderTab(activity, 2);
        OrderBroadcasts.sendChangeOrderToSend(activity);
        OrderBroadcasts.sendRefreshFavorNum(activity);

        finishActivityDelayed(activity);

    }

    public static void showOrderResult(BaseActivity activity, OrderBean order) {
        // A null order does nothing; a PayActivity is left open, and other activities finish after
        // the page opens.
        if (order != null) {

            PageNavigator.openPayOrFailed((Context) activity, order);

            if (!(activity instanceof PayActivity)) {
                finishActivityDelayed(activity);
            }
        }
    }

    /**
     * Posts the finish 500 ms later on the calling thread's Looper, so it must be called from a
     * thread that has one, such as the main thread.
     */
    private static void finishActivityDelayed(BaseActivity activity) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                activity.finishAnimation();
            }
        }, 500);

    }
}
