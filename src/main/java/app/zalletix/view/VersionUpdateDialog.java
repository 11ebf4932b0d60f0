/*
 * Dialog telling the user that a new version exists, with the version number and description from
 * an UpdataInfoModel. It cannot be dismissed by a tap outside or by back. A forced update removes
 * the cancel and close controls, leaving only the update button. Taps are routed to an optional
 * OnUpdateListener: cancel and close report onCancel at once, while update first requests external
 * storage write permission and reports onUpdate only when it is granted.
 */
package app.zalletix.view;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ViewStyler;

import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.common.permission.PermissionManager;
import com.sylarix.businessframe.framework.model.javabean.UpdataInfoModel;
import com.sylarix.module.widget.BaseDialog;

/**
 * 新版本提示
 */
public class VersionUpdateDialog extends BaseDialog {
    private UpdataInfoModel updateInfoBean;
    /**
     * Optional; every call checks for null, so the dialog works without a listener, and one set
     * after construction still receives later clicks.
     */
    private OnUpdateListener onUpdateListener;
    private Activity activity;

    public OnUpdateListener getOnUpdateListener() {
        return onUpdateListener;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public VersionUpdateDialog(Activity context, UpdataInfoModel updateInfo) {
        super(context, R.layout.dialog_version_update, R.style.dialog_common);
        this.activity = context;
        updateInfoBean = updateInfo;
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // init runs at the end of the constructor, after updateInfoBean is assigned, because it
        // reads that model to fill the views.
        this.init();
    }

    @Override
    public void init() {
        super.init();
        ImageView closeIv = (ImageView) this.findViewById(R.id.dialog_version_update_close_iv);
        closeIv.setOnClickListener(this);


        TextView versionTv = (TextView) this.findViewById(R.id.dialog_version_update_version_tv);
        // Prefixing "" makes the int a string. Passing the int alone would make setText read it as
        // a resource id.
        versionTv.setText("" + updateInfoBean.getVersionCode());

        TextView contentTv = (TextView) this.findViewById(R.id.dialog_version_update_content_tv);
        StringUtils2.setText(contentTv, updateInfoBean.getDescription());

        Button cancelBtn = (Button) this.findViewById(R.id.dialog_version_update_cancel_btn);
        cancelBtn.setOnClickListener(this);
        /*主题色-描边样式*/
        ViewStyler.getInstance().applyMainStroke(cancelBtn);

        // 强制升级，不能取消
        if (updateInfoBean.isForceUpdate()) {
            cancelBtn.setVisibility(View.GONE);
            closeIv.setVisibility(View.GONE);
        }

        Button updateBtn = (Button) this.findViewById(R.id.dialog_version_update_btn);
        updateBtn.setOnClickListener(this);
        /*主题色-实心样式*/
        ViewStyler.getInstance().applyMainFill(updateBtn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_version_update_close_iv:
            case R.id.dialog_version_update_cancel_btn:
                if (onUpdateListener != null) {
                    onUpdateListener.onCancel();
                }
                this.dismiss();
                break;
            case R.id.dialog_version_update_btn:
                // onUpdate is called only from the permission success callback, so the listener
                // learns of the choice only after write access is granted.
                PermissionManager.getInstance().request(activity, new PermissionCallBack() {
                    @Override
                    public void onSuccess(String permission) {
                        if (onUpdateListener != null) {
                            onUpdateListener.onUpdate(updateInfoBean);
                        }
                    }

                    @Override
                    public void onfail(String permission) {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The dialog is dismissed right after the request is made, without waiting for its
                // result.
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the caller. onUpdate receives the same model the dialog was built with.
     */
    public interface OnUpdateListener {
        void onUpdate(UpdataInfoModel updateInfo);

        void onCancel();
    }

}
