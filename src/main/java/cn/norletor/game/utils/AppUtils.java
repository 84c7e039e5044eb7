package cn.norletor.game.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import java.util.Map;

/**
 * Facts about the phone that reports send along (version, system, network, brand, model), and the
 * app's event tracking. No statistics service is linked, so events are written to the log.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";

    public static String getVersionName(Context context) {
        return UIUtils.getVersionName(context);
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** "WIFI", "MOBILE", the type name of another network, or "NONE" when there is no network. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : info.getTypeName().toUpperCase();
    }

    public static void trackEvent(String event, Map<?, ?> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    public static void reportEvent(String event, Map<?, ?> params) {
        trackEvent(event, params);
    }

    public static void onEvent(String event, Map<?, ?> params) {
        trackEvent(event, params);
    }
}
