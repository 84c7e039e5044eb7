// Stand-in for the SwiftPass payment SDK (com.switfpass.pay), not served: a billing stand-in that always
// answers unpaid, as when the user cancels: no payment is made and no result reaches the app.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.util.Log;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Log.i("PayPlugin", "unifiedAppPay " + msg.getTradeType() + ": cancelled by the user");
    }
}
