/*
 * Connects ScannerCameraActivity to its layout. bind finds each view by id, casts it to the type
 * of the matching activity field and stores it there. Seven of the views also get a debounced
 * click listener that forwards to the activity's single onClick(View), which switches on the view
 * id. bind has to run before the activity reads any of these fields. unbind sets every field it
 * filled back to null, so the activity must not touch them afterwards.
 */
package app.zalletix.view.productList;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The bound on T lets bind and unbind assign the activity's package-private view fields directly.
 * The source object is what the finder searches for the ids.
 */
public class ScannerCameraActivity$$ViewBinder<T extends ScannerCameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted text names the field in that error. So every view looked up below must exist in
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.mTestViewShow, "field 'mTestShow'");
    target.mTestShow = finder.castView(view, R.id.mTestViewShow, "field 'mTestShow'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // Each listener is a debouncing one, so a burst of taps on the same button reaches onClick
    // once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onClick'");
    target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_scanner_camera_container_rl, "field 'scanContainerRl'");
    target.scanContainerRl = finder.castView(view, R.id.activity_scanner_camera_container_rl, "field 'scanContainerRl'");
    view = finder.findRequiredView(source, R.id.activity_scanner_camera_crop_rl, "field 'scanCropViewRl'");
    target.scanCropViewRl = finder.castView(view, R.id.activity_scanner_camera_crop_rl, "field 'scanCropViewRl'");
    view = finder.findRequiredView(source, R.id.title_rl, "field 'titleRl'");
    // titleRl and defaultTitle are declared as plain View, so the found view is stored without a
    // cast.
    target.titleRl = view;
    view = finder.findRequiredView(source, R.id.activity_scanner_camera_default_title, "field 'defaultTitle'");
    target.defaultTitle = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.activity_scanner_camera_tips_tv, "field 'codeToastTv'");
    target.codeToastTv = finder.castView(view, R.id.activity_scanner_camera_tips_tv, "field 'codeToastTv'");
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backIb' and method 'onClick'");
    target.backIb = finder.castView(view, R.id.ibt_back, "field 'backIb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks the view against the field type, here the activity's ScannerFinderView
    // field, and fails if the layout holds a different class.
    view = finder.findRequiredView(source, R.id.zxing_viewfinder_view, "field 'viewfinderView'");
    target.viewfinderView = finder.castView(view, R.id.zxing_viewfinder_view, "field 'viewfinderView'");
    view = finder.findRequiredView(source, R.id.barcode_scanner, "field 'barcodeView'");
    target.barcodeView = finder.castView(view, R.id.barcode_scanner, "field 'barcodeView'");
    view = finder.findRequiredView(source, R.id.tv_register_by_guilder, "field 'hintTv'");
    target.hintTv = finder.castView(view, R.id.tv_register_by_guilder, "field 'hintTv'");
    view = finder.findRequiredView(source, R.id.tv_go_guider_code, "field 'goGuider'");
    target.goGuider = finder.castView(view, R.id.tv_go_guider_code, "field 'goGuider'");
    // The flashlight button gets the shared listener too. Its on/off state is kept in the level of
    // its top drawable, which onClick reads and flips.
    view = finder.findRequiredView(source, R.id.mFlashLight, "field 'mFlashLight' and method 'onClick'");
    target.mFlashLight = finder.castView(view, R.id.mFlashLight, "field 'mFlashLight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mInputBarCodeTv, "field 'mInputBarCodeTv' and method 'onClick'");
    target.mInputBarCodeTv = finder.castView(view, R.id.mInputBarCodeTv, "field 'mInputBarCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mStoreChooseTv, "field 'mStoreChooseTv' and method 'onClick'");
    target.mStoreChooseTv = finder.castView(view, R.id.mStoreChooseTv, "field 'mStoreChooseTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mScanBuyIntroduceTv, "field 'mScanBuyIntroduceTv' and method 'onClick'");
    target.mScanBuyIntroduceTv = finder.castView(view, R.id.mScanBuyIntroduceTv, "field 'mScanBuyIntroduceTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.mTestShow = null;
    target.backIv = null;
    target.photoIv = null;
    target.scanContainerRl = null;
    target.scanCropViewRl = null;
    target.titleRl = null;
    target.defaultTitle = null;
    target.titleTv = null;
    target.codeToastTv = null;
    target.backIb = null;
    target.viewfinderView = null;
    target.barcodeView = null;
    target.hintTv = null;
    target.goGuider = null;
    target.mFlashLight = null;
    target.mInputBarCodeTv = null;
    target.mStoreChooseTv = null;
    target.mScanBuyIntroduceTv = null;
  }
}
