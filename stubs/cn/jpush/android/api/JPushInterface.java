// Stand-in for JPush (cn.jpush.android.api), not served: push is a host, so this plain stand-in keeps the
// alias and tags it is given and receives nothing. Called members only.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debugMode;
    private static String alias;
    private static Set<String> tags;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void requestPermission(Context context) {
        Log.i(TAG, "requestPermission");
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = newTags;
    }

    public static void cleanTags(Context context, int sequence) {
        tags = null;
    }
}
