/*
 * Reads screen and system-bar dimensions from a Context for layout code. Each static method is
 * independent and keeps no state. Two methods reach hidden platform classes through reflection and
 * fall back to a fixed value when that fails. hasNavigationBar combines a framework resource flag
 * with a system-property override that can reverse it.
 */
package cn.norletor.game.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DeviceUtils {
    private static final String TAG = "DeviceUtils";

    /**
     * 检查底部虚拟按键栏是否存在
     * */
    public static boolean hasNavigationBar(final Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // getIdentifier returns 0 when the resource does not exist, so the id > 0 check leaves the
        // default false in place.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The static get method ignores its receiver. A value of "1" forces false and "0"
            // forces true, while any other value, null, or a reflection failure keeps the resource
            // result.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // Keep the value from the resources if the override can't be read
        }
        return hasNavigationBar;
    }

    /*
     * 获取屏幕高度
     * */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Uses Display.getHeight, a different measure from the DisplayMetrics used by
        // getScreenWidth. getNavigationBarHeight subtracts this same height.
        return display.getHeight();
    }

    /*
    * 获取屏幕宽度
    * */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取状态栏高度
     * */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        // Only the final step overwrites sbar, so 75 pixels is returned whenever any step of the
        // reflection chain fails.
        int sbar = 75;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The field holds an int resource id, read through toString and parseInt.
            // getDimensionPixelSize then converts it into a pixel size for the current density.
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            Log.d(TAG, "get status bar height fail");
            e1.printStackTrace();
        }
        return sbar;
    }

    /**
     * 获取底部虚拟按键栏高度
     * */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        try {
            Class<?> localClass = Class.forName("android.view.Display");
            Class[] arrayOfClass = new Class[]{
                    DisplayMetrics.class};
            Method localMethod = localClass.getMethod("getRealMetrics", arrayOfClass);
            localMethod.invoke(display, new Object[]{
                    outMetrics});
            int heightPixels = outMetrics.heightPixels;
            // Real full-screen height minus usable height; for example, 2340 real and 2210 usable
            // give 130. If getRealMetrics is missing or throws, result stays 0.
            result = heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
