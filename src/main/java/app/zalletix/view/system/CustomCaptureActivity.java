/*
 * Scans one barcode, returns its text to the caller under EXTRA_RESULT with RESULT_OK, then
 * closes. initView configures the scanner and arms a single decode. onResume asks for the camera
 * permission and resumes the preview only once it is granted, and onPause pauses it again. The
 * camera therefore runs only while the screen is in front with permission. Leaving through the
 * back button sets no result, so the caller sees Android's default RESULT_CANCELED.
 */
package app.zalletix.view.system;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.businessframe.common.permission.PermissionManager;
import com.sylarix.module.base.BaseActivity;

import java.util.Collections;
import java.util.List;

/**
 * 扫一扫：扫到的内容以 "result" 返回给调用方（SCANTYPE_TWOCODE 只识别二维码）
 */
public class CustomCaptureActivity extends BaseActivity {

    public static final String EXTRA_RESULT = "result";

    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.activity_custom_capture_screen, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("扫一扫");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.custom_capture_barcode_view);
        // A SCANTYPE extra equal to "SCANTYPE_TWOCODE" restricts decoding to QR_CODE. Any other
        // value, or no value, keeps the view's default decoder.
        if ("SCANTYPE_TWOCODE".equals(getIntent().getStringExtra("SCANTYPE"))) {
            barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE), null, null, false));
        }
        // decodeSingle fires the callback for the first decoded barcode only, so the result is set
        // exactly once before finishing.
        barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                Intent data = new Intent();
                data.putExtra(EXTRA_RESULT, result.getText());
                setResult(Activity.RESULT_OK, data);
                finishAnimation();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permission is requested on every resume. When it is refused, the preview stays paused
        // and only the toast appears.
        PermissionManager.getInstance().requestPermission(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String permissionCode) {
                barcodeView.resume();
            }

            @Override
            public void onfail(String permissionCode) {
                showToast("请允许使用相机");
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the preview that onResume started.
        barcodeView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}
