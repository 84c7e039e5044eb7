// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), not served: a billing stand-in that always
// answers unpaid, as when the user cancels (resultStatus 6001). Only code among the tests may change the
// answer, through the package-private field below; main code has no setter.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
        return result;
    }
}
