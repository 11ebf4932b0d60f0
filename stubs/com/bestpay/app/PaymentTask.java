// Stand-in for the Bestpay SDK (com.bestpay.app, not served): no pay service, so nothing is paid and no result comes back.
package com.bestpay.app;

import android.app.Activity;

public class PaymentTask {
    public PaymentTask(Activity activity) {
    }

    public void pay(String params) {
    }
}
