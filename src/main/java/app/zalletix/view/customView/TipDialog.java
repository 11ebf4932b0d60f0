package app.zalletix.view.customView;

import android.app.Activity;
import android.widget.TextView;

/**
 * A message with a cancel and a confirm button, shown on the activity it is given
 * (setActivity or show).
 */
public class TipDialog {

    private ConfirmDialog dialog;

    public void setActivity(Activity activity) {
        show(activity);
    }

    public void show(Activity activity) {
        if (dialog == null) {
            dialog = new ConfirmDialog(activity, activity.getResources().getDisplayMetrics().widthPixels * 5 / 6);
        }
        dialog.show();
    }

    public void setMessage(String message) {
        dialog.getTitleView().setText(message);
    }

    public TextView getConfirmButton() {
        return dialog.getRightButton();
    }

    public TextView getConfirmView() {
        return dialog.getRightButton();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
