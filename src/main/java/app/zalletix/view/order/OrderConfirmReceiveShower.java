/*
 * Shows a confirm dialog five sixths of the screen wide, warning that a refund cannot be requested
 * after receipt is confirmed. Tapping the right button closes the dialog and passes the order's
 * tid to the registered listener. showConfirm does the same as show.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.view.View;

import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.customView.ConfirmDialog;

/**
 * Asks the customer to confirm receipt of an order; on "确认收货" the listener gets the order id.
 */
public class OrderConfirmReceiveShower {

    private final Context context;
    private OnConfirmListener onConfirmListener;

    public OrderConfirmReceiveShower(Context context) {
        this.context = context;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void show(final OrderBean orderBean) {
        // Width in pixels from integer math: a 1080px screen gives 1080*5/6 = 900px.
        final ConfirmDialog dialog = new ConfirmDialog(context, context.getResources().getDisplayMetrics().widthPixels * 5 / 6);
        dialog.getTitleView().setText("请确认已收到货品，确认收货后将无法申请退款");
        dialog.getRightButton().setText("确认收货");
        dialog.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs; with no listener set, the tap
                // only closes it.
                dialog.dismiss();
                if (onConfirmListener != null) {
                    // orderBean is captured as final, so the listener gets the tid of the order
                    // passed to this show call.
                    onConfirmListener.onConfirm(orderBean.getTid());
                }
            }
        });
        dialog.show();
    }

    public void showConfirm(OrderBean orderBean) {
        show(orderBean);
    }

    public interface OnConfirmListener {
        void onConfirm(String orderId);
    }
}
