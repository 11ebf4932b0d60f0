/*
 * Shows a poster dialog with the product image, title, price and a QR code of the share link. A
 * long press on the poster area saves it to the gallery. The product image comes from a remote
 * URL, a local file or a resource id, checked in that order. A poster title from the first
 * ShareExtraItem that has one replaces the QR caption. The long press asks for storage permission,
 * captures the rl_1 view as a bitmap and saves it, with a toast chosen by the save result.
 */
package welrevio.umengcenter.share.engine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.module.util.ListUtil;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.file.image.ImageUtil;
import com.sylarix.androidframe.common.image.capture.ViewCaptureUtil;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.businessframe.common.permission.PermissionManager;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.Component.ZXingScanner.ZxingImageCreator;
import com.sylarix.module.request.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import welrevio.umengcenter.R;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 *
 * 海报分享.
 */
public class PosterShareEngine implements IShareEngine {

	private static final String LOG_TAG = "PosterEngine";
	
	@Override
	public void share(final Context context, ShareContent shareContent,final ShareCallback callback) {
		 // The dialog is shown first and then given its layout and window settings; every view is
		 // looked up through the dialog's window afterwards.
		 final AlertDialog dialog = new AlertDialog.Builder(context).create();
		 dialog.show();
		 dialog.setContentView(R.layout.dialog_share_poster);
	     dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_transparent);
		 // The width is a fixed 320 dp, converted to pixels for the device density; the height
		 // wraps the content.
		 dialog.getWindow().setLayout(DensityUtils.dip2px(context,320), ViewGroup.LayoutParams.WRAP_CONTENT);
		 dialog.setCanceledOnTouchOutside(true);

         final ImageView iv_product = (ImageView) dialog.getWindow().findViewById(R.id.poster_product_img_iv);
         TextView tv_title = (TextView) dialog.getWindow().findViewById(R.id.poster_product_title_tv);
		 TextView tv_price = (TextView) dialog.getWindow().findViewById(R.id.poster_product_price_tv);
         ImageView iv_close = (ImageView) dialog.getWindow().findViewById(R.id.poster_colse);
         ImageView iv_qr = (ImageView) dialog.getWindow().findViewById(R.id.qr_img);
		 final TextView tv_qr_title = (TextView) dialog.getWindow().findViewById(R.id.qr_title);
		 final RelativeLayout rl_1 = (RelativeLayout) dialog.getWindow().findViewById(R.id.rl_1);

		String imagePath = shareContent.getImagePath();
		if (!StringUtils2.isEmpty(imagePath)) {
			if(imagePath.startsWith("http://") || imagePath.startsWith("https://")){
				// Loads asynchronously, and the product view is filled when the bitmap arrives. On
				// error the view keeps whatever the layout shows.
				ImageLoader.getInstance().loadBitmap(context, imagePath, new ImageBitmapListener() {
					@Override
					public void getBitmapSuccess(String imageUrl, Bitmap loadedImage) {
						iv_product.setImageBitmap(loadedImage);
					}
					@Override
					public void getBitmapError(String imageUrl) {

					}
				});
			}else{
				File file = new File(imagePath);
				if (!file.exists()) {
					Logger.error(LOG_TAG, "### 要分享的本地图片不存在");
				} else {
					Logger.debug(LOG_TAG, "### 要分享的本地图片" + file.getAbsolutePath());
					// Decoded with 600 and 600 as size bounds. A null result is only logged, and
					// the view is left unchanged.
					Bitmap bitmap = ImageUtil.decodeFile(file, null, 600, 600);
					if (bitmap == null) {
						Logger.error(LOG_TAG, "");
					} else {
						iv_product.setImageBitmap(bitmap);

					}
				}

			}
		} else  {
			// With no image path, the resource id from the content is used instead.
			iv_product.setImageResource(shareContent.getImageResId());
		}

		tv_title.setText(shareContent.getTitle());
		// String concatenation turns the price into text before it is passed to setText.
		tv_price.setText(shareContent.getPrice() + "");
		// An empty URL skips QR generation, leaving the QR view as laid out.
		if (!StringUtils2.isEmpty(shareContent.getUrl())) {
			new ZxingImageCreator().createQrCode(shareContent.getUrl(), iv_qr);
		}
		// Uses the first ShareExtraItem whose poster title is non-empty. Items with an empty
		// title, and extras of other types, are skipped without ending the search.
		List<Object> extras = shareContent.getExtras();
		if (!ListUtil.isEmpty(extras)) {
			for (int i = 0; i < extras.size(); i++) {
				Object object = extras.get(i);
				if (object instanceof ShareExtraItem) {
					ShareExtraItem shareExtraItem = (ShareExtraItem) object;
					if (!StringUtils2.isEmpty(shareExtraItem.getPosterTitle())) {
						tv_qr_title.setText(shareExtraItem.getPosterTitle());
						break;
					}
				}
			}
		}

		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		// When the context is not an Activity, nothing is requested, but the press is still
		// reported as handled by returning true.
		rl_1.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				try {

					if (context instanceof Activity) {
						// The capture and save run only after WRITE_EXTERNAL_STORAGE is granted; a
						// denial does nothing.
						PermissionManager.getInstance().requestPermission((Activity) context, new PermissionCallBack() {
							@Override
							public void onSuccess(String permission) {

								// Captures rl_1 as it is drawn at the moment permission is
								// granted.
								Bitmap screenshot = ViewCaptureUtil.getBitmap(rl_1);
								// The file name is the current date, formatted, plus .jpg. The
								// boolean returned by saveToGallery decides which toast is shown.
								if (ImageUtil.saveToGallery(context, screenshot, "screenshot", new SimpleDateFormat("").format(new Date()) + ".jpg")) {
									ToastUtil.showLongToast(context, "");
								} else {
									ToastUtil.showLongToast(context, "");
								}
							}

							@Override
							public void onfail(String permission) {

							}
						}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
					}
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
		});
	}
}
