/*
 * Shows a dialog that draws one value as both a QR code and a barcode, raises screen brightness
 * while it is open and puts the old brightness back when it closes. show() saves the current
 * brightness state, fills and sizes the window, then draws the codes, fills the texts and wires
 * the buttons. Every dismissal runs the same listener, which restores brightness, recycles the
 * barcode bitmap and releases the code creator. The context must be an Activity, and a
 * BaseActivity for the pay button.
 */
package app.zalletix.view.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.system.BrightnessUtils;
import com.sylarix.businessframe.Component.ZXingScanner.ZxingImageCreator;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

public class OfflineCodeDialog implements View.OnClickListener {
    private Context context;
    private AlertDialog dialog;
    /**
     * Holds the barcode bitmap from generateBitmap; the dismiss listener recycles it and sets it
     * back to null.
     */
    private Bitmap codeBitmap = null;
    /**
     * Created lazily on the first show with a white argument and released on every dismiss.
     */
    public ZxingImageCreator scanner;
    /**
     * Whether auto brightness was on when show ran, so the dismiss listener can turn it back on.
     */
    private boolean autoBrightness;
    private ImageView qrCodeView;
    private ImageView barCodeView;

    public OfflineCodeDialog(Context context) {
        // Built once per instance, so repeated show calls reuse this dialog and replace its
        // content view each time.
        dialog = new AlertDialog.Builder(context).create();
        this.context = context;
    }

    //  设置手机亮度屏幕
    public void show(String value, String title,String description, String tip, String toPayText) {
        // A null value shows nothing and leaves brightness untouched.
        if (value != null) {
            // Saved before brightness is forced to 255; the final local is captured by the dismiss
            // listener below.
            final int beforeBrightness = BrightnessUtils.getScreenBrightness((Activity) context);
            autoBrightness = BrightnessUtils.isAutoBrightness(context);
            BrightnessUtils.setScreenBrightness((Activity) context, 255);
            if (scanner == null) {
                scanner = new ZxingImageCreator(Color.WHITE);
            }
            // The content view is set only after show(), because AlertDialog installs its own
            // layout when first shown and would replace one set earlier.
            dialog.show();
            dialog.getWindow().setContentView(R.layout.dialog_offline_goods_code);
            // Must run before loadCodes, because generateBitmap sizes the barcode from the window
            // width set here.
            adjustDialogSize(dialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    BrightnessUtils.setScreenBrightness((Activity) context, beforeBrightness);
                    if (autoBrightness) {
                        BrightnessUtils.startAutoBrightness((Activity) context);
                    }
                    if (codeBitmap != null) {
                        codeBitmap.recycle();
                        codeBitmap = null;
                    }
                    if (scanner != null) {
                        scanner.release();
                    }
                }
            });
            qrCodeView = (ImageView) dialog.getWindow().findViewById(R.id.qr_code_iv);
            barCodeView = (ImageView) dialog.getWindow().findViewById(R.id.bar_code_iv);
            loadCodes(value, qrCodeView, barCodeView);
            TextView titleTv = (TextView) dialog.getWindow().findViewById(R.id.title_tv);
            TextView codeTv = (TextView) dialog.getWindow().findViewById(R.id.tv_code);
            TextView toPayTv = (TextView) dialog.getWindow().findViewById(R.id.tv_to_pay);
            TextView tipTv = (TextView) dialog.getWindow().findViewById(R.id.tips_tv);
            titleTv.setText(title + "");
            // The description is joined directly to the value with no separator; appending ""
            // above turns a null into the text "null".
            codeTv.setText(description+value);
            tipTv.setText(tip + "");
            toPayTv.setText(toPayText + "");

            //点击去支付按钮
            toPayTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseModel offlineModel = new BaseModel();
                    // Type 57 is handed unchanged to PageNavigator.handleBannerLink; the dismiss
                    // afterwards also runs the restore listener.
                    offlineModel.setType(57);
                    PageNavigator.handleBannerLink((BaseActivity) context, offlineModel);
                    dialog.dismiss();
                }
            });

            ((ImageView) dialog.getWindow().findViewById(R.id.close_iv)).setOnClickListener(this);
        }
    }

    private void loadCodes(String goodsCode, ImageView goodsIv, ImageView customerIv) {
        // Codes are drawn only while CustomerSession reports a customer; otherwise both image
        // views keep their layout content.
        if (CustomerSession.hasCustomer()) {
            if (!StringUtils2.isEmpty(goodsCode)) {
                scanner.createQrCode(goodsCode, goodsIv, DensityUtils.dip2px(context, 150.0F),DensityUtils.dip2px(context, 150.0F));
            }
            if (!StringUtils2.isEmpty(goodsCode)) {
                generateBitmap(goodsCode, customerIv);
            }
        }
    }


    /**
     * Barcode width is 80% of the dialog width. Example: a 1080 px screen gives a 1026 px window
     * and a barcode 820 px wide and 80 dp high.
     */
    private Bitmap generateBitmap(String content,ImageView qrIv) {
        try {
            ViewGroup.LayoutParams layoutParams = qrIv.getLayoutParams();
            layoutParams.width = (int) (dialog.getWindow().getAttributes().width * 0.8);
            layoutParams.height = DensityUtils.dip2px(context,80);
            qrIv.setLayoutParams(layoutParams);
            codeBitmap = BarCodeBitmapCreator.createBarCode(content, layoutParams.width, layoutParams.height);
            qrIv.setImageBitmap(codeBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an exception the trace is printed and whatever codeBitmap holds is returned;
        // loadCodes ignores the result.
        return codeBitmap;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    /**
     * Example: a 1080 px wide screen gives (int)(1080 * 0.95) = 1026 px; the height wraps the
     * content.
     */
    public void adjustDialogSize(AlertDialog dialog) {
        int screenWidth = DensityUtils.getScreenWidth(context);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) (screenWidth * 0.95);
        dialog.getWindow().setAttributes(layoutParams);
    }

    public boolean isShowing() {
        return dialog != null & dialog.isShowing();
    }

    /**
     * The pay button exists only after show has set the content view, so this needs show to have
     * run first.
     */
    public void setPayButtonBackground(int background) {
        dialog.getWindow().findViewById(R.id.tv_to_pay).setBackgroundResource(background);
    }

}
