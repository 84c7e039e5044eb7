// Stand-in for the QiYu customer-service SDK (com.qiyukf.nimlib), not served: the notification settings holder.
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
