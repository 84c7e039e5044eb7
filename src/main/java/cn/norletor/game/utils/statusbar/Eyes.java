/*
 * Colours an activity's status bar, and can also switch the status bar icons to the dark style so
 * they stay readable on a light colour; the light-mode method first applies the plain colour.
 */
package cn.norletor.game.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring.
 */
public class Eyes {

    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        // The colour set below only shows when the translucent status flag is off and the window
        // draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }

    /** Colours the status bar and, from Android 6, draws its icons dark for a light colour. */
    public static void setStatusBarLightMode(Activity activity, int statusColor) {
        setStatusBarColor(activity, statusColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
