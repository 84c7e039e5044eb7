package cn.norletor.game.utils;

import android.content.Context;

/**
 * Size helpers for the indicator bars and dialogs.
 */
public class Utils {

    public static int dp2px(int dp) {
        return UIUtils.dpToPx(dp);
    }

    public static int dip2px(int dp) {
        return UIUtils.dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }
}
