/*
 * ConfirmDialog subclass that joins title and content into the title view with a line break. It
 * wires the right button to either open store selection or start scan-to-pay in the host activity,
 * and the left button to cancel scan-to-pay. Which branch the right button takes depends only on
 * whether its text equals SELECT_STORE. Host activities of other types are only dismissed.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.View;

import app.zalletix.center.PageNavigator;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

/**
 * Scan-to-buy store prompt: a title line, the store (or the reason none was found) and one
 * button. "选择门店" opens the store list; "开始购物" starts scan-to-buy in the host scanner
 * (changetoStartScanForPay), and "取消" leaves it (cancelScanpay).
 */
public class LocationForStoreSelectDialog extends ConfirmDialog {

    /**
     * The right button opens store selection only when its text matches this string exactly.
     */
    private static final String SELECT_STORE = "选择门店";

    public LocationForStoreSelectDialog(final Activity activity, String title, String content, final String buttonText) {
        // The dialog width is five sixths of the screen width, for example 900 px on a 1080 px
        // wide screen.
        super(activity, activity.getResources().getDisplayMetrics().widthPixels * 5 / 6);
        titleView.setText(title + "\n" + content);
        leftButton.setText("取消");
        rightButton.setText(buttonText);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The button text doubles as the mode switch. Any other text means "start
                // scanning", and the call goes to whichever scanner activity hosts the dialog.
                if (SELECT_STORE.equals(buttonText)) {
                    PageNavigator.openStoreSelect(activity);
                } else if (activity instanceof ScannerCameraActivity) {
                    ((ScannerCameraActivity) activity).changetoStartScanForPay();
                } else if (activity instanceof CaptureActivity) {
                    ((CaptureActivity) activity).changetoStartScanForPay();
                }
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (activity instanceof ScannerCameraActivity) {
                    ((ScannerCameraActivity) activity).cancelScanpay();
                } else if (activity instanceof CaptureActivity) {
                    ((CaptureActivity) activity).cancelScanpay();
                }
            }
        });
    }
}
