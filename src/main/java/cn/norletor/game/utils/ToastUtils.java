/*
 * Shows short toasts through one lazily created Toast bound to the application instance. The Toast
 * is reused, so a new message replaces the current text instead of queueing another toast.
 */
package cn.norletor.game.utils;

import android.content.Context;
import android.widget.Toast;

import cn.norletor.game.base.Dollapplication;

public class ToastUtils {
    private static Toast toast = null;

    public static void showToast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(Dollapplication.getInstance(), text, Toast.LENGTH_SHORT);
        }
        toast.setText(text);
        toast.show();
    }
}
