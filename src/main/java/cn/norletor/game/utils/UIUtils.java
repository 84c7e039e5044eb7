/*
 * Static UI helpers used across the app: dp and sp to px conversion, px to sp, http to https
 * rewriting, version name lookup, a centred rotate animation, a single reused toast, and tinting a
 * drawable resource with one colour. Helpers without a context argument use the application
 * instance from Dollapplication.getInstance().
 */
package cn.norletor.game.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import cn.norletor.game.base.Dollapplication;

public class UIUtils {

    private static Toast toast;

    private static Bitmap sourceBitmap;

    /**
     * 网络配置是https开始替换HTTP开始的url
     *
     * @param url
     * @return
     */
    public static String toHttps(String url) {
        if (url != null && url.startsWith("http:")) {
            return url.replace("http:", "https:");
        }
        return url;
    }

    /**
     * dp转成px
     *
     * @param dp
     * @return
     */
    public static int dpToPx(int dp) {
        Resources res = getAppContext().getResources();
        float density = res.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 获取全局的上下文
     *
     * @return
     */
    public static Context getAppContext() {
        return Dollapplication.getInstance();
    }

    private static Resources getAppResources() {
        return getAppContext().getResources();
    }

    /**
     * 创建自动旋转的Animation
     *
     * @param fromDegrees
     * @param toDegrees
     * @param duration
     * @return
     */
    public static Animation createRotateAnimation(float fromDegrees, float toDegrees, int duration) {
        // Both pivots at 0.5 relative to the view rotate it around its centre, and setFillAfter
        // keeps the final angle once the animation ends.
        Animation anim = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        return anim;
    }

    /**
     * 获取版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Stays "" when the package lookup throws NameNotFoundException.
        String version = "";
        //获取包管理者
        PackageManager packageManager = context.getPackageManager();
        //获取包信息
        try {
            //参数1 包名  参数2 额外信息
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // The pixel value is divided by the font scale and rounded; 42px at scaledDensity 3.0
        // gives 14.
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static void showToastWithContext(Context context, String message) {
        // The toast is created once with the first context passed; later calls reuse it, keep that
        // context, and only change its text.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }
        toast.setText(message);
        toast.show();
    }

    public static void showToastMessage(String message) {
        showToastWithContext(getAppContext(), message);
    }

    /**
     * sp转成px
     */
    public static int spToPx(float spValue) {
        final float fontScale = getAppContext().getResources().getDisplayMetrics().scaledDensity;
        // sp is multiplied by the font scale and rounded; 14sp at scaledDensity 3.0 gives 42px.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 着色bitmap
     */
    public static Bitmap tintBitmap(int drawable, int color) {
        // The decoded bitmap is kept in the static sourceBitmap field until the next call replaces
        // it. Null is returned when the resource cannot be decoded.
        sourceBitmap = BitmapFactory.decodeResource(getAppResources(), drawable);
        if (sourceBitmap == null) {
            return null;
        }
        // The output has the same size and config as the source, so the tint is drawn pixel for
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and replaces its colour with the given one, so
        // the drawable's shape is filled with a single solid colour.
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        return bitmap;
    }
}
