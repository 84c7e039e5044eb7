// Stand-in for the SwiftPass payment SDK (com.switfpass.pay), not served: the trade-type constant.
package com.switfpass.pay;

public class MainApplication {
    public static String WX_APP_TYPE = "pay.weixin.app";
}
