/*
 * Shows a modal dialog telling the user they were removed from the live room, with one acknowledge
 * button that closes the dialog and finishes the hosting activity.
 */
package app.zalletix.view.liveShow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.widget.BaseDialog;

public class KickOutDialog extends BaseDialog {

    private Activity activity;
    @Bind(R.id.dialog_confirm_title)
    TextView dialogConfirmTitle;
    @Bind(R.id.tv_line)
    View tvLine;
    @Bind(R.id.dialog_confirm_cancel_tv)
    TextView dialogConfirmCancelTv;

    public KickOutDialog(Activity activity) {
        super(activity, R.layout.dialog_confirm);
        this.activity = activity;
        // Binds the annotated view fields against this dialog before init() runs.
        ButterKnife.bind(this, this);
        init();
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        super.initView();
        // Hides the cancel option, leaving only the acknowledge button.
        dialogConfirmCancelTv.setVisibility(View.GONE);
        dialogConfirmTitle.setText("您已被踢出直播间");
    }

    @OnClick(R.id.tv_known)
    public void onViewClicked() {
        dismiss();
        // Ends the hosting activity, so acknowledging also leaves the screen behind the dialog.
        activity.finish();
    }
}
