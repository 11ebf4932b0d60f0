/*
 * Dialog with no title bar whose whole content is one padded white ImageView. setQRString draws a
 * QR code into it, and a tap anywhere on the image closes the dialog.
 */
package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.utils.image.QrCodeGenerator;

/**
 * Shows a string as a QR code; a tap closes it.
 */
public class ReimbursedDialog extends Dialog {

    private final ImageView qrIv;

    public ReimbursedDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        qrIv = new ImageView(context);
        qrIv.setBackgroundColor(Color.WHITE);
        int pad = ConfirmDialog.dp(context, 16);
        qrIv.setPadding(pad, pad, pad, pad);
        // The image fills the dialog, so any tap on the code dismisses it.
        qrIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(qrIv);
    }

    /**
     * Returns the same dialog so that creating it, setting the code and showing it can be chained.
     */
    public ReimbursedDialog setQRString(String content) {
        new QrCodeGenerator().showQrCode(content, qrIv);
        return this;
    }
}
