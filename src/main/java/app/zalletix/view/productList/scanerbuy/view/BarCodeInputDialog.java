/*
 * Lets the user type a product barcode by hand in a full-width dialog anchored to the bottom of
 * the screen. Confirming trims the text and rejects it if empty. Depending on the isScanPay flag,
 * it then either asks the host ScannerCameraActivity or CaptureActivity to load items for that
 * barcode, or opens the item through ScanGoodsModelWork. Callers set the flag with isScanPay
 * before showing the dialog.
 */
package app.zalletix.view.productList.scanerbuy.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.modelWork.productList.ScanGoodsModelWork;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import com.sylarix.module.widget.BaseDialog;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;

public class BarCodeInputDialog extends BaseDialog {

    private int mCurrentStoreId;
    private EditText mInputEt;
    private TextView mComfirmTv;
    private boolean isScanPay;

    /**
     * Sizes the window to the full screen width taken from the display metrics, and stops touches
     * outside the window from closing the dialog.
     */
    public BarCodeInputDialog(Activity activity) {
        super(activity, R.layout.barcode_input_layout, R.style.dialog_anim_bottom);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = dm.widthPixels;

        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);//底部滑出
        getWindow().setAttributes(params);

    }

    public void setCurrentStoreId(int mCurrentStoreId) {
        this.mCurrentStoreId = mCurrentStoreId;
    }

    @Override
    public void show() {
        super.show();

        // mInputEt stays null until initView assigns it, so the reset is skipped in that case; on
        // later shows it clears the previously entered barcode.
        if (mInputEt != null) {
            mInputEt.setText("");
        }

        init();
    }

    @Override
    public void initView() {
        mInputEt = (EditText) findViewById(R.id.mInputEt);
        mComfirmTv = (TextView) findViewById(R.id.mComfirmTv);

        mComfirmTv.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mComfirmTv:

                if (StringUtils2.isEmpty(mInputEt.getText().toString().trim())) {
                    ToastUtil.show(context, "商品条码不能为空!");
                    return;
                }

                // The two host checks are separate ifs, and the dialog dismisses only when its
                // context is one of these activities; otherwise it stays open after a valid entry.
                if (context instanceof ScannerCameraActivity) {
                    if(isScanPay){
                        ((ScannerCameraActivity) context).getItemListByBarCode(mInputEt.getText().toString().trim());

                    }else {
                        ScanGoodsModelWork.getInstance(context).openItemByBarCode(mInputEt.getText().toString().trim(),AppPreferences.getCurrentStoreId(context)+"");
                    }
                    dismiss();
                }
                if (context instanceof CaptureActivity) {
                    if(isScanPay){
                        ((CaptureActivity) context).getItemListByBarCode(mInputEt.getText().toString().trim());
                    }else {
                        ScanGoodsModelWork.getInstance(context).openItemByBarCode(mInputEt.getText().toString().trim(),AppPreferences.getCurrentStoreId(context)+"");
                    }
                    dismiss();
                }
                break;
        }
    }

    /**
     * Stores the mode that onClick reads: true sends the barcode to the host activity's
     * getItemListByBarCode, and false opens the item through ScanGoodsModelWork.
     */
    public void isScanPay(boolean isScanPay, int storeId) {
        this.isScanPay = isScanPay;
        setCurrentStoreId(storeId);
    }
}
