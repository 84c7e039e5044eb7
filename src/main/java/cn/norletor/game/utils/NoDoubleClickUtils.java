package cn.norletor.game.utils;

/**
 * Each check answers true when it comes less than its interval after the last click it let through,
 * so a quick second tap is ignored.
 */
public class NoDoubleClickUtils {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isDoubleClick() {
        return isFastDoubleClick();
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }
}
