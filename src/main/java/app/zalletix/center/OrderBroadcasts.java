/*
 * Sends app broadcasts through the given Activity to tell other screens that order, refund, cart,
 * product, favorite, sign-in or discovery data has changed. Each method builds an Intent with a
 * fixed action string, adds extras where needed, and calls sendBroadcast. Receivers must register
 * for exactly the same action strings and extra keys. The cart-count method also posts a sticky
 * EventBus event through CartEventPoster, so both broadcast receivers and EventBus subscribers
 * hear about it.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Intent;

import com.sylarix.module.base.BaseActivity;

/**
 * (Intent)发送应用内广播。
 */
public class OrderBroadcasts {

    /** 发送 退款申请成功的广播。 */
    public static void sendRefundApplySuccess(Activity context, int refundType, String refundCode) {
        final Intent intent= new Intent();
        intent.setAction("ORDER_REFUND_APPLY_SUCCESS");
        // The refund type goes in as an int and the refund code as a String, so receivers must
        // read them with the matching getter types.
        intent.putExtra("ORDER_REFUND_TYPE", refundType);
        intent.putExtra("ORDER_REFUND_ID", refundCode);
        context.sendBroadcast(intent);
    }

    /** 发送 刷新订单列表的广播。 */
    public static void sendRefreshOrder(Activity context, int receiveType) {
        final Intent extra= new Intent("action_refresh_order");
        // receiveType goes under the same EXTRA_ORDER_TAB_ID key that sendChangeOrderTab uses, so
        // a receiver reads both from one key.
        extra.putExtra("EXTRA_ORDER_TAB_ID", receiveType);
        context.sendBroadcast(extra);
    }

    /** 发送 切换订单Tab的广播。 */
    public static void sendChangeOrderTab(Activity context, int orderTabId) {
        final Intent extra= new Intent("ACTION_CHANGE_ORDER_TAB");
        extra.putExtra("EXTRA_ORDER_TAB_ID", orderTabId);
        context.sendBroadcast(extra);
    }

    /** 切换到订单的-待发货。 */
    public static void sendChangeOrderToSend(Activity activity){
        // This action and the ones below carry no extras; the action string alone is the signal.
        activity.sendBroadcast(new Intent("ACTION_CHANGE_ORDER_TO_SEND"));
    }

    /** 刷新退货详情。 */
    public static void sendRefreshReturnGoodsDetail(Activity activity){
        activity.sendBroadcast(new Intent("REFRESH_RETURN_GOODS_DETAIL"));
    }

    public static void sendRefreshRefundDetail(Activity activity){
        activity.sendBroadcast(new Intent("REFRESH_REFUND_DETAIL"));
    }

    /** 刷新购物车数量*/
    public static void sendRefreshShopCarNum(Activity activity){
        activity.sendBroadcast(new Intent("ACTION_REFRESH_SHOP_CAR_NUM"));
        // The sticky post is kept by EventBus, so a cart subscriber that registers after this call
        // still receives the refresh.
        CartEventPoster cartEventPoster = CartEventPoster.getInstance();
        cartEventPoster.postCartRefresh();
    }

    public static void sendRefreshProDetailInfo(Activity activity){
        activity.sendBroadcast(new Intent("ACTION_REFRESH_PRODETAILINFO"));
    }

    public static void sendRefreshFavorNum(Activity activity){
        activity.sendBroadcast(new Intent("ACTION_REFRESH_FAVOR_NUM"));
    }

    /**
     * 订单状态改变时刷新
     *
     * @param activity the activity of context
     */
    public static void sendOrderStateChangeRefresh(Activity activity) {
        // setAction on an empty Intent is the same as passing the action to the constructor, as
        // the methods above do.
        Intent intent = new Intent();
        intent.setAction("ACTION_ORDER_STATE_CHANGE_REFRESH");
        activity.sendBroadcast(intent);
    }

    /**
     * 签到成功后刷新
     *
     * @param activity activity
     */
    public static void sendSigninSuccessRefresh(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("ACTION_SIGNINSUCCESS_REFRESH");
        activity.sendBroadcast(intent);
    }

    public static void sendRefreshFound(Activity acitivity){
        Intent intent = new Intent();
        intent.setAction("ACTION_REFRESH_FOUND");
        acitivity.sendBroadcast(intent);
    }

    /**
     * This takes a BaseActivity instead of a plain Activity but otherwise works like
     * sendRefreshOrder, using a different action.
     */
    public static void sendRefreshOrderWaterOrderList(BaseActivity activity, int receiveType) {
        final Intent extra= new Intent("action_refresh_order_water_orderlist");
        extra.putExtra("EXTRA_ORDER_TAB_ID", receiveType);
        activity.sendBroadcast(extra);
    }

}
