// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn), not served: customer service is a host,
// so this plain stand-in keeps the settings it is given and opens no chat. Called members only.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {
    private static final String TAG = "Unicorn";
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static YSFUserInfo userInfo;
    private static UnreadCountChangeListener unreadListener;

    public static boolean config(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader loader) {
        options = ysfOptions;
        imageLoader = loader;
        return true;
    }

    public static void initSdk() {
        Log.i(TAG, "initSdk");
    }

    public static void clearCache() {
        Log.i(TAG, "clearCache");
    }

    public static void logout() {
        userInfo = null;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    /** The service host is absent: nothing is opened, and no message arrives. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "openServiceActivity " + title + " user " + (userInfo == null ? null : userInfo.userId));
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        unreadListener = add ? listener : null;
    }
}
