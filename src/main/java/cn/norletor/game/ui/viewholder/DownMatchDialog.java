package cn.norletor.game.ui.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.norletor.game.R;

/**
 * Dialog holding an inflated content view, full width ("match") at the bottom ("down") of the
 * screen. The popups in this package build their view and hand it over here.
 */
public class DownMatchDialog extends Dialog {

    public DownMatchDialog(Context context, View contentView) {
        this(context, contentView, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * height is a window height in pixels or a LayoutParams constant (-1 fills the screen).
     */
    public DownMatchDialog(Context context, View contentView, int height) {
        super(context, R.style.dialog1);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height;
        lp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.AnimBottom);
        window.setAttributes(lp);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
