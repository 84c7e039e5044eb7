// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn), not served: the options holder, called members only.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
