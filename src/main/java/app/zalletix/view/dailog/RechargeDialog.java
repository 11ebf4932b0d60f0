/*
 * Confirm dialog, five sixths of the screen wide. Its right button closes it and then calls the
 * MyClick callback, if one is set. setTv_hit shows the hint in the dialog's title view.
 */
package app.zalletix.view.dailog;

import android.app.Activity;
import android.view.View;

import app.zalletix.view.customView.ConfirmDialog;

/**
 * Asks the user to confirm an action described by the hint text; confirm calls MyClick.
 */
public class RechargeDialog extends ConfirmDialog {

    private MyClick myClick;

    public RechargeDialog(Activity activity, int themeResId) {
        // Multiplying before dividing keeps the integer width exact: 1080 * 5 / 6 = 900 px.
        super(activity, activity.getResources().getDisplayMetrics().widthPixels * 5 / 6, themeResId);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before toClickSave runs.
                dismiss();
                if (myClick != null) {
                    myClick.toClickSave();
                }
            }
        });
    }

    public void setTv_hit(String hint) {
        titleView.setText(hint);
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }

    public interface MyClick {
        void toClickSave();
    }
}
