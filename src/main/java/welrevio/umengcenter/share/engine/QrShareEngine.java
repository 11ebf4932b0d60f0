/*
 * Shows a dialog with a QR code of the share link and an optional caption. The dialog closes from
 * its close icon or by a tap outside it. The caption comes from the first ShareExtraItem in the
 * extras that has a non-empty QR title.
 */
package welrevio.umengcenter.share.engine;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarix.module.util.ListUtil;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.Component.ZXingScanner.ZxingImageCreator;

import java.util.List;

import welrevio.umengcenter.R;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 * 扫二维码分享.
 *
 */
public class QrShareEngine implements IShareEngine {

	@Override
	public void share(Context context, ShareContent shareContent,final ShareCallback callback) {
		 // Shown before its layout and window settings are applied; views are then found through
		 // the dialog's window.
		 final AlertDialog dialog = new AlertDialog.Builder(context).create();
		 dialog.show();
		 dialog.setContentView(R.layout.dialog_share_qr);
	     dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_transparent);
		 // 320 dp wide, converted to pixels for the device density, with the height wrapping the
		 // content.
		 dialog.getWindow().setLayout(DensityUtils.dip2px(context,320), ViewGroup.LayoutParams.WRAP_CONTENT);
		 dialog.setCanceledOnTouchOutside(true);
		 ImageView iv_close = (ImageView) dialog.getWindow().findViewById(R.id.qr_colse);
		ImageView iv_qr = (ImageView) dialog.getWindow().findViewById(R.id.qr_img);
		TextView tv_qr_title = (TextView) dialog.getWindow().findViewById(R.id.qr_title);
		
		// An empty URL skips QR generation, leaving the image view as laid out.
		if (!StringUtils2.isEmpty(shareContent.getUrl())) {
			new ZxingImageCreator().createQrCode(shareContent.getUrl(), iv_qr);
		}
		List<Object> extras = shareContent.getExtras();
		if (!ListUtil.isEmpty(extras)) {
			// Stops at the first ShareExtraItem with a non-empty QR title. Items with an empty
			// title, and extras of other types, are passed over.
			for (int i = 0; i < extras.size(); i++) {
				Object object = extras.get(i);
				if (object instanceof ShareExtraItem) {
					ShareExtraItem shareExtraItem = (ShareExtraItem) object;
					if (!StringUtils2.isEmpty(shareExtraItem.getQrTitle())) {
						tv_qr_title.setText(shareExtraItem.getQrTitle());
						break;
					}
				}
			}
		}
		// The isShowing check makes a tap after the dialog has closed do nothing.
		iv_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dialog.isShowing()){
					dialog.dismiss();
				}
			}
		});
	}
}
