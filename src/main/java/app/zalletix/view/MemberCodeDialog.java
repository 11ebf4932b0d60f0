/*
 * Shows a "my member code" dialog with one or two QR images while the screen is forced to full
 * brightness, then restores the earlier brightness when the dialog closes. One shared instance
 * comes from getInstance. Each show call creates and shows a new AlertDialog, fills its custom
 * layout, and registers a dismiss listener that undoes the brightness change. A link to the
 * balance page is shown only when the IS_OPEN_SCAN_PAY config flag is on.
 */
package app.zalletix.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.system.BrightnessUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

//我的会员码弹窗
public class MemberCodeDialog {
    /**
     * The dialog from the latest show call. The dismiss listener clears it only if it still points
     * to the dialog being dismissed.
     */
    private AlertDialog dialog;
    private int brightness;

    /**
     * volatile keeps the double-checked locking in getInstance from handing another thread a
     * partly built instance.
     */
    private static volatile MemberCodeDialog instance;
    /**
     * Set on every show call and read when a dialog is dismissed, so it holds whatever the most
     * recent show call recorded.
     */
    private boolean needRestore;


    public static MemberCodeDialog getInstance() {
        if (instance == null) {
            synchronized (MemberCodeDialog.class) {
                if (instance == null) {
                    instance = new MemberCodeDialog();
                }
            }
        }
        return instance;
    }


    /**
     * The context must be an Activity for the brightness calls, and a BaseActivity for the balance
     * link. Both are cast without a check.
     */
    public void show(Context context, String imgUrl, String imgUrl2) {
        // The brightness before the change is captured in a final local, so each dialog's dismiss
        // listener restores its own starting value.
        final int originalBrightness = BrightnessUtils.getBrightness((Activity) context);
        needRestore = BrightnessUtils.isAutoBrightness(context);
        // 255 is the top of the 0–255 brightness range, which keeps the QR code easy to scan.
        BrightnessUtils.setBrightness((Activity) context, 255);

        dialog = null;

        dialog = new AlertDialog.Builder(context).create();
        // Captured so the close and balance buttons dismiss this exact dialog, even if a later
        // show call replaces the field.
        final AlertDialog shownDialog = dialog;
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // The custom layout is set only after show(), because AlertDialog builds its own content
        // when first shown and would otherwise replace it.
        dialog.getWindow().setContentView(R.layout.dialog_integral_record_code);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BrightnessUtils.setBrightness((Activity) context, originalBrightness);
                // A newer show call may already have replaced the field, so it is cleared only
                // when it still refers to this dialog.
                if (MemberCodeDialog.this.dialog == dialog) {
                    MemberCodeDialog.this.dialog = null;
                }

                if (needRestore) {
                    BrightnessUtils.setAutoBrightness((Activity) context);
                }
            }
        });

        /*获取二维码图片*/
        ImageView codeImageIv = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code_image);
        ImageView codeImage2Iv = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code2_image);

        if (!StringUtils2.isEmpty(imgUrl)) {
            ImageLoader.getInstance().display(imgUrl, R.drawable.list_loading_goods2, codeImageIv);
        }

        if (!StringUtils2.isEmpty(imgUrl2)) {
            // The second image is made visible only when a second URL is given.
            codeImage2Iv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(imgUrl2, R.drawable.list_loading_goods2, codeImage2Iv);
        }
        /*设置标题栏*/
        TextView codeTitleTv = (TextView) dialog.getWindow().findViewById(R.id.dialog_code_title_tv);
        codeTitleTv.setText("我的会员码");

        TextView exchangeCode = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_exchange_code);
        exchangeCode.setPadding(0, 20, 0, 0);
        // A logged-in customer's mobile number is shown as the member code; with no customer the
        // line stays empty.
        if (CustomerSession.hasCustomer()) {
            exchangeCode.setText("会员码：" + CustomerSession.customer.getMobile());
        } else {
            exchangeCode.setText("");
        }

        TextView loadingTxt = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_tag);
        loadingTxt.setText("结算时向店员出示二维码，立即享受会员权益");

        ImageView closeDialog = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_close);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
            }
        });

        TextView toBalanceTv= (TextView) dialog.getWindow().findViewById(R.id.tv_to_balance);
        toBalanceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseModel baseModel=new BaseModel();
                baseModel.setType(57);
                // The link is built from a bare BaseModel whose only field set is type 57, then
                // handed to the banner link handler.
                PageNavigator.handleBannerLink((BaseActivity) context, baseModel);
                shownDialog.dismiss();
            }
        });

        String isShowBalance=ConfigPrefs.getString(context,"IS_OPEN_SCAN_PAY");//开关参数：1=开启
        // Comparing against "1" after a null check hides the link when the key is missing or holds
        // any other value.
        if (isShowBalance!=null && isShowBalance.equals("1")){
            toBalanceTv.setVisibility(View.VISIBLE);
        }else{
            toBalanceTv.setVisibility(View.GONE);
        }
    }

}
