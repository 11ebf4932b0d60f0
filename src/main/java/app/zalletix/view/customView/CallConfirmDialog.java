/*
 * Confirm dialog preset with cancel and call labels. setKeepListener replaces the right (call)
 * button's listener. setConfirmListener replaces the left (cancel) one, which also drops the base
 * dialog's dismiss-on-tap.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.view.View;

/**
 * Asks before dialling: the right ("keep") button calls, the left ("confirm") button closes.
 */
public class CallConfirmDialog extends ConfirmDialog {

    public CallConfirmDialog(Context context) {
        super(context, context.getResources().getDisplayMetrics().widthPixels * 5 / 6);
        leftButton.setText("取消");
        rightButton.setText("呼叫");
    }

    public void setCustomTitle(String title) {
        titleView.setText(title);
    }

    public void setKeepListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }
}
