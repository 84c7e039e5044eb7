package cn.norletor.game.view.toast;

import android.content.Context;

import cn.norletor.game.utils.UIUtils;

/**
 * Short toasts with the app context. One Toast (held by UIUtils) is reused, so a new text replaces
 * the one on screen.
 */
public class CustomToast {

    public static void show(String message) {
        UIUtils.showToastMessage(message);
    }

    public static void showWithContext(Context context, String message) {
        UIUtils.showToastWithContext(context, message);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(Context context, String message) {
        showWithContext(context, message);
    }
}
