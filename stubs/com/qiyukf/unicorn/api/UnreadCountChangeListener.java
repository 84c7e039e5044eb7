// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn), not served: the unread-count callback.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
