// Stand-in for the Alipay SDK (com.alipay.sdk, not served): no pay service, every payment answers "not paid" (status 4000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={4000};memo={支付失败};result={}";
    }
}
