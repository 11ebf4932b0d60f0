/*
 * Shows the orderMessage string extra of each received broadcast as a toast and logs it at error
 * level as a payment exception.
 */
package app.zalletix.sdk.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sylarix.androidframe.common.toast.ToastUtil;

public class OrderBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 在这里处理支付异常
        Log.e("TAG", "支付异常：" + intent.getStringExtra("orderMessage"));
        ToastUtil.showToast(context,intent.getStringExtra("orderMessage"));
    }
}
