package app.zalletix.view.customView;

import android.content.Context;

/**
 * Confirm dialog asking before something is deleted.
 */
public class DeleteTipDialog extends ConfirmDialog {

    public DeleteTipDialog(Context context, int width) {
        super(context, width);
        rightButton.setText("删除");
    }
}
