/*
 * Confirm dialog that asks for a receiver's mobile number and transfers the voucher couponDetailId
 * to it. A phone field is inserted into the base dialog's layout under the title. The right button
 * checks the number and calls submitTransferCoupon. On success it closes the dialog and calls
 * sendCouponSuccess on the owning voucher screen.
 */
package app.zalletix.view.coupon;

import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.zalletix.api.EasySupportApi;
import app.zalletix.view.customView.ConfirmDialog;

import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

/**
 * Asks for the mobile number to give a voucher to, then transfers it; on success the voucher
 * screen closes.
 */
public class PhoneNumInputDialog extends ConfirmDialog {

    public PhoneNumInputDialog(final VoucherDetailNewActivity voucherActivity, final String couponDetailId) {
        super(voucherActivity, voucherActivity.getResources().getDisplayMetrics().widthPixels * 5 / 6);
        getTitleView().setText("请输入对方的手机号");
        final EditText phoneEt = new EditText(voucherActivity);
        phoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEt.setHint("手机号");
        phoneEt.setTextColor(Color.parseColor("#333333"));
        // Relies on ConfirmDialog placing the title directly in its vertical root LinearLayout.
        // Index 1 puts the field right after the title, above the divider line.
        LinearLayout root = (LinearLayout) getTitleView().getParent();
        root.addView(phoneEt, 1);
        getRightButton().setText("赠送");
        setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = phoneEt.getText().toString().trim();
                // An invalid number shows a toast, keeps the dialog open and sends nothing.
                if (!PhoneValidator.isMobileNumber(mobile)) {
                    ToastUtil.show(voucherActivity, "请输入正确的手机号");
                    return;
                }
                EasySupportApi.getInstance().submitTransferCoupon(couponDetailId, mobile, new SafeApiRequest(voucherActivity) {
                    @Override
                    public void onDataReceived(ApiResponse result) throws Exception {
                        dismiss();
                        voucherActivity.sendCouponSuccess();
                    }

                    @Override
                    public void onFinish2(int state) {
                    }
                });
            }
        });
    }
}
