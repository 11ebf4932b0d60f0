package app.zalletix.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.settings.SettingActivity;

/**
 * Told when a link needs a newer app version: "去升级" opens the settings page, where the version
 * check and download are.
 */
public class CommonUpdateDialog extends ConfirmDialog {

    public CommonUpdateDialog(final Activity activity) {
        super(activity, activity.getResources().getDisplayMetrics().widthPixels * 5 / 6);
        getTitleView().setText("当前版本暂不支持该功能，请升级到最新版本");
        getLeftButton().setText("以后再说");
        getRightButton().setText("去升级");
        setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.startActivity(new Intent(activity, SettingActivity.class));
            }
        });
    }
}
