package app.zalletix.view.groupOn;

import android.app.Activity;
import android.view.View;

import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.view.customView.ConfirmDialog;

import com.sylarix.module.base.BaseActivity;

/**
 * Group-buy warning returned when buying (codes 005-008): shows the server's message for the
 * product; "继续购买" goes on to checkout with the order parameters, "取消" stops.
 */
public class GroupTipsDialog extends ConfirmDialog {

    private final Activity activity;

    public GroupTipsDialog(Activity activity) {
        super(activity, activity.getResources().getDisplayMetrics().widthPixels * 5 / 6);
        this.activity = activity;
    }

    /** Fills the dialog for the product and shows it; tipType is the warning's kind (0-3). */
    public void setProData(ProDetailBean proDetailBean, int tipType, final String orderParams, String message) {
        String title = proDetailBean == null ? "" : "" + proDetailBean.getTitle();
        getTitleView().setText(title.length() == 0 || "null".equals(title) ? message : title + "\n" + message);
        getRightButton().setText("继续购买");
        setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PageNavigator.openH5Action((BaseActivity) activity, orderParams);
            }
        });
        show();
    }
}
